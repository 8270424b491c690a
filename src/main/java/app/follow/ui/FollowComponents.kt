/*
 * Draws one row of a follower list in Compose. FollowerItem lays out an optional rank, an avatar
 * with a badge from AvatarWithBadge, the name, a formatted follow count, and a FollowButton, then
 * a divider under the row. FollowButton shows one of two fixed-size 76×30 labels, PillLabel or
 * StatusChip, depending on the follow flag. It reports taps upward without changing any state
 * itself. The displayed follow state comes only from the FollowOrgVo the caller passes in, so the
 * label changes only when the caller supplies a new value and recomposes.
 */
@file:JvmName("FollowComponents")

package app.follow.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.syletro.common.compose.ThemeLocals
import com.syletro.strings.R as StringR
import java.text.DecimalFormat

/**
 * Tapping reports the flag as it was when drawn. Computing the new follow state is left to the
 * caller.
 */
@Composable
fun FollowButton(
    isFollow: Boolean,
    onClick: (isFollow: Boolean) -> Unit,
) {
    // The remembered interaction source survives recomposition, and a null indication draws no
    // ripple or pressed highlight on tap. The 4dp padding is inside the click area, so it enlarges
    // the touch target.
    Box(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                onClick(isFollow)
            }
            .padding(4.dp)
    ) {
        // A false flag draws the filled PillLabel, and a true flag draws the outlined StatusChip.
        if (!isFollow) {
            PillLabel(text = stringResource(id = StringR.string.unfollow))
        } else {
            StatusChip(
                text = stringResource(id = StringR.string.follow),
            )
        }
    }
}

/**
 * A 76×30 outlined label with 16dp rounded corners and centred text. Its three colours default to
 * theme colour resources, but callers may override them.
 */
@Composable
fun StatusChip(
    text: String,
    textColor: Color = colorResource(id = com.syletro.common.R.color.blue_gray6),
    background: Color = colorResource(id = com.syletro.common.R.color.blue_gray1),
    borderColor: Color = colorResource(id = com.syletro.common.R.color.blue_gray3),
) {
    Box(
        modifier = Modifier
            .width(76.dp)
            .height(30.dp)
            .border(1.dp, borderColor, RoundedCornerShape(16.dp))
            .background(background, RoundedCornerShape(16.dp))
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = textColor,
            style = ThemeLocals.typography.current.body4
        )
    }
}

/**
 * Tapping anywhere in the row calls onClick, while the follow button reports separately through
 * onFollow with the item attached.
 */
@Composable
fun FollowerItem(
    modifier: Modifier = Modifier,
    followOrg: FollowOrgVo,
    onFollow: (followOrg: FollowOrgVo, isFollow: Boolean) -> Unit,
    onClick: () -> Unit,
) {
    // Because clickable comes before the caller's modifier, any padding the caller adds falls
    // inside the clickable area.
    Column(
        modifier = Modifier
            .clickable { onClick() }
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A rank of -1 hides the 40dp rank column entirely, so the avatar then starts at the
            // row's leading edge.
            if (followOrg.rank != -1) {
                Box(
                    modifier = Modifier.width(40.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = followOrg.rank.toString(),
                        modifier = Modifier.align(Alignment.Center),
                        color = colorResource(id = com.syletro.common.R.color.blue_gray5),
                        style = ThemeLocals.typography.current.h3,
                    )
                }
            }
            AvatarWithBadge(
                orgPhoto = followOrg.orgPhoto,
                badgePhoto = followOrg.badgePhoto,
            )

            // weight(1f) gives the text column all width left over after the avatar and button,
            // keeping the button at the row's end. Long names wrap to two lines, then end with an
            // ellipsis.
            Column(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .weight(1f)
            ) {
                Text(
                    text = followOrg.name,
                    color = colorResource(id = com.syletro.common.R.color.text_title),
                    style = ThemeLocals.typography.current.h5,
                    overflow = TextOverflow.Ellipsis,
                    maxLines =  2,
                )
                Row(
                    verticalAlignment = Alignment.Bottom,
                ) {
                    Text(
                        text = stringResource(id = StringR.string.follow_count),
                        color = colorResource(id = com.syletro.common.R.color.blue_gray5),
                        style = ThemeLocals.typography.current.button2,
                    )
                    // The count is parsed from followCount's string form. A value that is not an
                    // integer, or that does not fit in an Int, leaves count at 0, so "0" is shown
                    // instead of failing.
                    var count = 0
                    try {
                        count = followOrg.followCount.toString().toInt()
                    }catch (e: Exception) { }
                    // The pattern groups thousands and always shows at least one digit. For
                    // example, 1234567 becomes "1,234,567" and 0 becomes "0", with the separator
                    // taken from the default locale. The leading space separates it from the
                    // label.
                    Text(
                        text = " ${DecimalFormat("###,##0").format(count)}",
                        color = colorResource(id = com.syletro.common.R.color.blue_gray8),
                        style = ThemeLocals.typography.current.button2,
                    )
                }
            }

            // The lambda attaches this row's item to the flag FollowButton reports.
            FollowButton(
                isFollow = followOrg.isFollow,
                onClick = { onFollow(followOrg, it) },
            )
        }
        Divider(
            color = colorResource(id = com.syletro.common.R.color.blue_gray2)
        )
    }
}

/**
 * Stacks a 52dp circular avatar with a 1dp border and a 20dp circular badge pinned to the
 * bottom-end corner, overlapping it. Both show the same placeholder drawable while loading.
 */
@Composable
fun AvatarWithBadge(
    orgPhoto: String,
    badgePhoto: String,
) {
    // The box size comes from the 52dp avatar plus this padding. The extra 2dp at the bottom
    // leaves room below the badge.
    Box(modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 10.dp)) {
        AsyncImage(
            model = orgPhoto,
            contentDescription = "orgImage",
            modifier = Modifier
                .clip(CircleShape)
                .border(1.dp, colorResource(id = com.syletro.common.R.color.gray_s_1), CircleShape)
                .size(52.dp)
                .align(Alignment.Center),
            placeholder = painterResource(id = com.syletro.common.R.drawable.event),
            contentScale = ContentScale.FillBounds,
        )
        AsyncImage(
            model = badgePhoto,
            contentDescription = "orgBadge",
            modifier = Modifier
                .clip(CircleShape)
                .size(20.dp)
                .align(Alignment.BottomEnd),
            placeholder = painterResource(id = com.syletro.common.R.drawable.event),
            contentScale = ContentScale.FillBounds,
        )
    }
}

@Composable
fun PillLabel(
    text: String,
    textColor: Color = colorResource(id = com.syletro.common.R.color.white),
    background: Color = colorResource(id = com.syletro.common.R.color.blue6),
) {
    // Has the same 76×30 size and rounded shape as StatusChip, but uses a filled background
    // instead of a border. BadgeBackgroundModifier is given the background's packed colour value
    // and the plain floats 3, 2, 2 and 16 rather than Dp. The modifier it returns is chained after
    // the background.
    Box(
        modifier = Modifier
            .width(76.dp)
            .height(30.dp)
            .background(background, RoundedCornerShape(16.dp))
            .then(BadgeBackgroundModifier(background.value, 3.dp.value, 2.dp.value, 2.dp.value, 16.dp.value)(Modifier))
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = textColor,
            style = ThemeLocals.typography.current.body4
        )
    }
}
