/*
 * Emits one full-width dropdown item per option, in list order, inside a menu column.
 * MenuRowContent draws each item's body and receives the index and the whole list, which it uses
 * to decide the check mark and the divider.
 */
package com.syletro.android.accupass.page.member

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.MenuItemListContent(
    options: List<String>,
    selectedValue: String,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    options.forEachIndexed { index, label ->
        val onClickItem = remember(selectedValue, label, onSelect, onDismiss) {
            fun() {
                onSelect(label)
                onDismiss()
            }
        }
        DropdownMenuItem(
            onClick = onClickItem,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(0.dp),
        ) {
            MenuRowContent(label, selectedValue, index, options)
        }
    }
}
