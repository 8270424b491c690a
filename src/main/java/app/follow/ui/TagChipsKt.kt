/*
 * Renders a wrapping set of tag chips and marks as selected any chip equal to the given pair.
 * ChipFlowRow works out each chip's selected state and passes it to SelectableChip, which animates
 * its colors and reports taps through onToggle. Selection is not stored here, so the caller must
 * change pair before a tap shows up on screen.
 */
package app.follow.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.syletro.common.R
import com.syletro.common.compose.clickableSingle
import com.syletro.common.compose.asSp
import androidx.compose.material.Text
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.text.font.FontWeight

/** 可选标签 Chip；选中时背景 blue8，否则 colorGrey1，带 300ms 过渡 */
@Composable
fun SelectableChip(
    item: Pair<String, String>,
    selected: Boolean,
    onToggle: (Pair<String, String>) -> Unit
) {
    // The target flips whenever selected changes, so the background fades between blue8 and
    // colorGrey1 over 300ms instead of jumping.
    val bg by animateColorAsState(
        targetValue = if (selected) colorResource(R.color.blue8) else colorResource(R.color.colorGrey1),
        animationSpec = tween(300),
        label = ""
    )
    // Clip comes before clickableSingle, so the tap area follows the 16dp rounded shape, and the
    // whole pair is passed back, not just its label.
    Surface(
        modifier = Modifier.clip(RoundedCornerShape(16.dp)).clickableSingle(hasIndication = false, onClick = { onToggle(item) }),
        color = bg
    ) {
        // Only the second element of the pair is shown; selected labels use white text.
        Text(
            text = item.second,
            modifier = Modifier.padding(20.dp, 6.dp),
            color = colorResource(if (selected) R.color.white else R.color.colorGrey2),
            fontSize = 14.dp.asSp(),
            fontWeight = FontWeight.W500
        )
    }
}

/** 标签换行布局；选中状态由 [pair] 对比决定 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChipFlowRow(
    allContent: List<Pair<String, String>>,
    pair: Pair<String, String>?,
    onToggle: (Pair<String, String>) -> Unit
) {
    // The 10dp spacing applies both between chips on a line and between wrapped lines.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Selection uses Pair equality on both strings, so a null pair selects nothing and every
        // entry equal to pair shows as selected.
        allContent.forEach { item ->
            SelectableChip(item, pair == item, onToggle)
        }
    }
}
