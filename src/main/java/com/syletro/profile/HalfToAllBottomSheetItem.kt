/*
 * Draws one row of a lazy list of string pairs for the item index it is given. Each row shows the
 * pair's second value as text. A click launches SelectAndHideSheet in the held scope with the
 * click callback, that pair and the sheet state. The list, scope, callback and sheet state are all
 * fixed at construction, so every row of one instance shares them.
 */
package com.syletro.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.syletro.common.R
import com.syletro.common.compose.clickableSingle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HalfToAllBottomSheetItem(
    private val items: List<Pair<String, String>>,
    private val scope: CoroutineScope,
    private val onItemClick: (Pair<String, String>) -> Unit,
    private val bottomSheetState: ModalBottomSheetState
) {
    @Composable
    operator fun invoke(p1: LazyItemScope, p2: Int) {
        // An index outside 0 until items.size throws IndexOutOfBoundsException, so the item count
        // given to the lazy list must equal items.size.
        val item = items[p2]
        // Each row is 62dp high and full width; the whole Pair is passed to SelectAndHideSheet.
        Box(
            modifier = Modifier
                    .height(62.dp)
                    .fillMaxWidth()
                    .clickableSingle(onClick = { scope.launch { SelectAndHideSheet(onItemClick, item, bottomSheetState) } }),   // ProfileStateProvider's case 0
            contentAlignment = Alignment.TopStart
        ) {
            // The text has 24dp padding on both sides and is centred vertically against the start
            // edge of the 62dp box.
            Text(
                text = item.second as String,
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp)
                    .align(Alignment.CenterStart),
                color = colorResource(id = R.color.blue_gray7)
            )
        }
        // The divider is drawn after the box, not inside it, with 18dp padding at its end only.
        Divider(modifier = Modifier.padding(end = 18.dp))
    }
}
