/*
 * Compose UI for a member page: a strip of recently viewed event cards, a scrolling list that
 * stacks that strip above settings rows and a footer, a language row with a dropdown, and a
 * profile header. Data comes in as lists, flags and strings, and each user action goes back out
 * through a lambda, so the callers own the state. The one exception is the dropdown's open flag,
 * which LanguageSelectorRow keeps in a remembered state. HistoryList is the top-level path: it
 * places BrowsingHistorySection first, then one row for each option, then CompanyInfoFooter.
 */
package com.syletro.android.accupass.page.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import coil.compose.AsyncImage
import com.syletro.android.accupass.R
import com.syletro.common.compose.LocalAppTypography
import androidx.compose.foundation.clickable
import com.syletro.common.compose.body
import com.syletro.common.compose.bodySmall
import com.syletro.common.compose.caption
import com.syletro.common.compose.headline
import com.syletro.strings.R as StringsR
import com.syletro.common.R as CommonR
import app.localdata.room.EventRecord

/**
 * Shows a header row with an icon, a title and an "All" link, then a horizontal strip of
 * HistoryItemCard, one for each record. The link calls onAll when enabled is true and onItem
 * otherwise. HistoryList passes its onLogin as onItem, so tapping the link while disabled leads to
 * login instead of the full list.
 */
@Composable
fun BrowsingHistorySection(
    list: List<EventRecord>,
    enabled: Boolean,
    onAll: () -> Unit,
    onItem: () -> Unit,
    onEvent: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_time_elapse),
                contentDescription = "_time elapse",
                modifier = Modifier
                    .padding(start = 24.dp)
                    .size(14.dp),
                colorFilter = ColorFilter.tint(colorResource(id = CommonR.color.blue_gray8))
            )
            Text(
                text = stringResource(id = StringsR.string.browsing_history),
                modifier = Modifier.padding(start = 8.dp),
                color = colorResource(id = CommonR.color.blue_gray8),
                style = LocalAppTypography.current.headline
            )
            // The weighted spacer takes up the leftover width, which pushes the "All" link to the
            // end of the row.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(id = StringsR.string.all),
                modifier = Modifier
                    .padding(end = 12.dp)
                    .clickable {
                        // The choice is made at tap time, so the most recent enabled value decides
                        // which callback fires.
                        if (enabled) onAll() else onItem()
                    },
                color = colorResource(id = CommonR.color.blue7),
                style = LocalAppTypography.current.bodySmall
            )
        }
        // The strip composes only the cards in view. An empty list still shows the header, above
        // an empty strip.
        LazyRow(

            modifier = Modifier.padding(start = 12.dp, top = 16.dp),
        ) {
            // Every card gets the same onEvent, and each one reports its own record's eventId.
            this.items(list) {
                HistoryItemCard(it, onEvent)
            }
        }
    }
}

/**
 * Draws one record as a rounded, shadowed white card. Padding comes first in the modifier chain,
 * so the shadow, clip, background and tap area all sit inside the 12/8 dp margins. The card
 * content itself is drawn by EventCardContent.
 */
@Composable
fun HistoryItemCard(item: EventRecord, onClick: (String) -> Unit) {

    Surface(
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp, bottom = 8.dp)
            .shadow(1.dp, RoundedCornerShape(8.dp))
            .clip(
                RoundedCornerShape(8.dp)
            )
            .background(colorResource(id = CommonR.color.white), RoundedCornerShape(8.dp))
            .clickable { onClick(item.eventId) },
    ) {
        EventCardContent(item)
    }
}


/**
 * Builds a single lazy column with one history section, then options.size rows, then one footer.
 * onEvent, onItem and onDismiss go only to the option rows. onAll, onLogin and onHistoryEvent go
 * only to the history section.
 */
@Composable
fun HistoryList(
    list: List<EventRecord>,
    enabled: Boolean,
    options: ArrayList<MemberState>,
    title: String,
    titles: Array<String>,
    onEvent: (String) -> Unit,
    onItem: (LanguageOption) -> Unit,
    onAll: () -> Unit,
    onLogin: () -> Unit,
    onHistoryEvent: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    LazyColumn(
        modifier = Modifier.padding(top = 24.dp),
    ) {
        item {
            BrowsingHistorySection(list, enabled, onAll, onLogin, onHistoryEvent)
        }
        // The rows are indexed by position. The lambda that HistoryListAndSettingItemContent
        // returns is invoked with this item scope and the index, so for three options it runs with
        // indexes 0, 1 and 2.
        this.items(options.size) {
            HistoryListAndSettingItemContent(options, title, titles, onEvent, onItem, onDismiss).invoke(this, it)
        }
        item { CompanyInfoFooter(this) }
    }
}

/**
 * Shows the labels as an open popup menu and colours the current one blue. A selected value of
 * "zh-TW" marks list[0], and any other value marks list[1]; "en-US", for example, highlights
 * list[1]. The list must therefore hold at least two entries.
 */
@Composable
fun LanguageDropdown(
    list: List<String>,
    selected: String,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val selectedLabel = if (selected == "zh-TW") {
        list[0]
    } else {
        list[1]
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // expanded is fixed at true, so the caller decides visibility by composing this only while
        // it should show. Taps outside the menu are passed on to onDismiss.
        androidx.compose.material.DropdownMenu(
            expanded = true,
            onDismissRequest = {
                onDismiss()
            },
            modifier = Modifier.fillMaxWidth(),
            properties = PopupProperties(
                focusable = true,
            ),
        ) {
            // A tap reports the label and then dismisses, so the caller can close the menu after
            // every pick.
            list.forEach { label ->
                DropdownMenuItem(
                    onClick = {
                        onSelect(label)
                        onDismiss()
                    },
                ) {
                    Text(
                        text = label,
                        color = colorResource(
                            id = if (label == selectedLabel) CommonR.color.blue7 else CommonR.color.blue_gray7
                        ),
                    )
                }
            }
        }
    }
}

/**
 * Draws one settings row with an icon, a label, an optional current value and an arrow, followed
 * by a divider. The row compares the option's label resource id with the language_family string.
 * For the language row, a tap opens a local dropdown. For any other row, a tap calls onDismiss and
 * then onOpen with the option.
 */
@Composable

fun LanguageSelectorRow(
    option: LanguageOption,
    selected: String,
    titles: Array<String>,
    onSelect: (String) -> Unit,
    onOpen: (LanguageOption) -> Unit,
    onDismiss: () -> Unit,

    ) {
    // Remembered per row, so only the language row's dropdown visibility lives here and it
    // survives recomposition.
    var expanded by remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .height(54.dp)
                .clickable {
                    if (option.label == StringsR.string.language_family) {
                        expanded = true
                    } else {
                        onDismiss()
                        onOpen(option)
                    }
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = option.icon),
                contentDescription = "_time elapse",
                modifier = Modifier
                    .padding(start = 24.dp)
                    .size(16.dp),
                colorFilter = ColorFilter.tint(colorResource(id = CommonR.color.blue_gray8))
            )
            Text(
                text = stringResource(id = option.label),
                modifier = Modifier.padding(start = 16.dp),
                color = colorResource(id = CommonR.color.blue_gray7),
                style = LocalAppTypography.current.body
            )
            // The spacer pushes the current value and the arrow to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            if (option.label == StringsR.string.language_family) {
                // Only "en-US" selects titles[1]. Any other value, including "zh-TW", shows
                // titles[0].
                val currentText: String = if (selected == "en-US") {
                    titles[1]
                } else {
                    titles[0]
                }
                Text(
                    text = currentText,
                    modifier = Modifier.padding(start = 8.dp),
                    color = colorResource(id = CommonR.color.blue_gray7),
                    style = LocalAppTypography.current.body
                )
            }
            Image(
                painterResource(id = CommonR.drawable.ic_arrow_right_2),
                contentDescription = "time elapse",
                modifier = Modifier
                    .padding(start = 16.dp, end = 24.dp)
                    .size(16.dp)
            )
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = colorResource(id = CommonR.color.blue_gray3)
        )
        // While open, the dropdown forwards picks to onSelect, and its dismiss resets expanded.
        // Because LanguageDropdown dismisses after every pick, choosing a language also closes it.
        if (expanded) {
            LanguageDropdown(
                list = titles.toList(),
                selected = selected,
                onSelect = { onSelect(it) },
                onDismiss = { expanded = false },
            )
        }
    }
}

/**
 * Shows an avatar, a name, an email and a login-method line. When profile is null, a placeholder
 * with the "not logged in" strings and an empty url is shown instead. Taps call onClick only when
 * isUserLogin is false. The tap follows this parameter, not the profile's own flag.
 */
@Composable
fun UserProfileHeader(
    isUserLogin: Boolean,
    profile: UserInfo?,
    loginType: Int,
    onClick: () -> Unit,
) {

    val currentProfile = profile ?: UserInfo(
        name = stringResource(id = StringsR.string.not_login_user),
        email = stringResource(id = StringsR.string.login_to_get_more),
        url = "",
        isUserLogin = false
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { if (!isUserLogin) onClick() }
            .padding(top = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // An empty url uses the bundled default avatar and loads nothing. Otherwise the same
        // drawable stands in while the image loads and if loading fails.
        if (currentProfile.url.isEmpty()) {

            Image(
                painter = painterResource(id = R.drawable.ic_default_avatar),
                contentDescription = "user avatar empty",
                modifier = Modifier
                    .padding(start = 24.dp)
                    .size(80.dp)
                    .clip(CircleShape),
            )
        } else {
            AsyncImage(
                model = currentProfile.url,
                contentDescription = "user avatar",
                placeholder = painterResource(id = R.drawable.ic_default_avatar),
                contentScale = ContentScale.FillBounds,
                error = painterResource(id = R.drawable.ic_default_avatar),
                modifier = Modifier
                    .padding(start = 24.dp)
                    .size(80.dp)
                    .clip(CircleShape),
            )
        }

        Column(
            modifier = Modifier.padding(start = 20.dp, end = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = currentProfile.name,
                color = colorResource(id = CommonR.color.blue_gray10),
                style = LocalAppTypography.current.headline,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = currentProfile.email,
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(id = CommonR.color.blue_gray10),
                style = LocalAppTypography.current.bodySmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Row(
                modifier = Modifier.padding(top = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                // The text starts as "not logged in". loginType 1 or 2 adds an icon and swaps in
                // the matching text. Any other value keeps the default text and shows no icon.
                var text = stringResource(id = StringsR.string.not_login)
                // 1: e-mail login, 2: Facebook login
                when (loginType) {
                    1 -> {
                        Image(
                            painter = painterResource(id = R.drawable.ic_mail_s),
                            contentDescription = "mail",
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .size(24.dp)
                        )
                        text = stringResource(id = StringsR.string.member_by_email)
                    }

                    2 -> {
                        Image(
                            painter = painterResource(id = R.drawable.ic_fb_s),
                            contentDescription = "fb",
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .size(24.dp)
                        )
                        text = stringResource(id = StringsR.string.member_by_fb)
                    }

                    else -> {
                    }
                }
                Text(
                    text = text,
                    color = colorResource(id = CommonR.color.blue_gray6),
                    style = LocalAppTypography.current.caption
                )
            }
        }
    }
}
