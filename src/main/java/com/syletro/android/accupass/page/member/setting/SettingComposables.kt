/*
 * Provides the two building blocks of the settings list: a full-width 1dp divider in a resource
 * color, and a 50dp clickable row with a title at the left and a subtitle at the right, both sized
 * from 17.dp through asSp.
 */
package com.syletro.android.accupass.page.member.setting

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.syletro.common.R
import com.syletro.common.compose.clickableSingle
import com.syletro.common.compose.asSp

@Composable
fun Divider() {
    // This resolves to the material Divider, not to itself, because only that overload takes
    // modifier and color; called with no arguments, the local zero-parameter Divider would win and
    // recurse.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp),
        color = colorResource(R.color.blue_gray3)
    )
}

@Composable
fun SettingRow(title: String, subtitle: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clickableSingle(onClick = { onClick() }),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 16.dp)
                .align(Alignment.CenterStart),
            fontSize = 17.dp.asSp()
        )

        Text(
            text = subtitle,
            modifier = Modifier
                .padding(end = 20.dp)
                .align(Alignment.CenterEnd),
            fontSize = 17.dp.asSp()
        )
    }
}
