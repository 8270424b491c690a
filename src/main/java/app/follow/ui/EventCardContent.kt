/*
 * Draws a full-width white card with 16dp rounded corners that holds an optional warning icon, a
 * title and subtitle, and a row of two action buttons. It keeps no state of its own, so everything
 * it shows comes from its parameters. The left, outlined box shows actionOneText and calls
 * primaryAction. The right, filled box shows actionTwoText and calls secondaryAction. Colors come
 * from shared resources and text styles come from ThemeLocals typography.
 */
package app.follow.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.syletro.common.R
import com.syletro.common.compose.ThemeLocals
import com.syletro.common.compose.clickableSingle

/**
 * 圆角卡片内容：可选警示图标、标题、副标题及两个操作按钮
 *
 * @param showWarning 是否显示警示图标
 * @param title 标题
 * @param subTitre 副标题
 * @param primaryAction 主操作触发事件
 * @param secondaryAction 次操作触发事件
 */
@Composable
fun EventCardContent(
    showWarning: Boolean,
    title: String,
    subTitre: String,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    actionOneText: String,
    actionTwoText: String
) {
    // 卡片内容容器
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp)
    ) {
        // 警示图标
        if (showWarning) {
            // Padding is applied before size, so the 15dp gap sits outside the 40dp icon and the
            // icon takes 55dp of height; when showWarning is false the title starts right at the
            // card's 24dp top padding.
            Image(
                painter = painterResource(id = R.drawable.ic_warning),
                contentDescription = "",
                modifier = Modifier
                    .padding(bottom = 15.dp)
                    .size(40.dp)
            )
        }
        // 标题与副标题
        Text(
            title,
            style = ThemeLocals.typography.current.h3,
            color = colorResource(id = R.color.blue_gray9)
        )
        // The subtitle follows the title with no spacer between them, and its blue_gray8 color is
        // one step lighter than the title's blue_gray9.
        Text(
            text = subTitre,
            style = ThemeLocals.typography.current.h5,
            color = colorResource(id = R.color.blue_gray8)
        )
        // 操作布局
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(top = 48.dp)
        ) {
            // 主操作按钮
            Box(
                modifier = Modifier
                        .weight(1f)
                        .height(49.dp)
                        .fillMaxWidth()
                        .background(
                            colorResource(id = R.color.white),
                            RoundedCornerShape(8.dp)
                        )
                        .border(1.dp, colorResource(id = R.color.blue_gray4), RoundedCornerShape(8.dp))
                        .clickableSingle(onClick = { primaryAction() }),
            ) {
                // This label is centered in the 49dp box. Because clickableSingle comes last in
                // the chain, the whole bordered box is the touch target, and it forwards to
                // primaryAction.
                Text(
                    actionOneText, modifier = Modifier.align(Alignment.Center),
                    color = colorResource(R.color.blue_gray6),
                    style = ThemeLocals.typography.current.button1
                )
            }
            // The fixed 8dp gap is taken out before the weights divide the rest, so a 300dp-wide
            // row gives each button (300 - 8) / 2 = 146dp.
            Spacer(modifier = Modifier.width(8.dp))
            // 次操作按钮
            Box(
                modifier = Modifier
                        .weight(1f)
                        .height(49.dp)
                        .fillMaxWidth()
                        .background(
                            colorResource(id = R.color.blue7),
                            RoundedCornerShape(8.dp)
                        )
                        .clickableSingle(onClick = { secondaryAction() })
            ) {
                // The secondary button is filled blue7 with white text and no border; its height
                // matches the primary's 49dp, so top alignment leaves the two buttons level.
                Text(
                    actionTwoText, modifier = Modifier.align(Alignment.Center),
                    color = colorResource(R.color.white),
                    style = ThemeLocals.typography.current.button1
                )
            }
        }
    }
}
