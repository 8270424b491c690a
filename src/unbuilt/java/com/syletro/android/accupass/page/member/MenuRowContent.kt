/*
 * Draws the body of one dropdown menu row: the label, a tinted check mark when the label equals
 * the selected value, and a thin divider under every row but the last. MenuItemListContent calls
 * it once per option and supplies the index and the full option list.
 */
package com.syletro.android.accupass.page.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.syletro.common.R
import com.google.android.gms.internal.measurement.e

@Composable
internal fun RowScope.MenuRowContent(label: String, selectedValue: String, index: Int, items: List<String>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the label all the width left over after the check mark, which keeps
            // the mark at the end of the row.
            Text(
                text = label,
                modifier = Modifier
                    .weight(1f)
                    .padding(20.dp),
                color = colorResource(R.color.blue_gray7),
                fontSize = 17.dp.e(),
                fontWeight = FontWeight.W400,
            )

            // This is plain string equality, so if a label appears more than once and matches the
            // selection, every copy shows a check.
            if (selectedValue == label) {
                Image(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = "check",
                    modifier = Modifier
                        .padding(20.dp)
                        .size(15.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.sp_color_1)),
                )
            }
        }
        // Only the last index skips the divider. With 3 items, rows 0 and 1 get one and row 2 does
        // not.
        if (index != items.size - 1) {
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth(),
                color = colorResource(R.color.blue_gray2),
            )
        }
    }
}
