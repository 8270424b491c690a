/*
 * Lays out a message dialog body as a column holding a title, a message and one full-width filled
 * button that calls onClick when tapped; it holds no state of its own.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.syletro.common.R
import com.syletro.common.compose.ThemeLocals

/**
 * The button's 48dp top padding comes before its background and clickable, so that gap stays
 * outside the blue fill and ignores taps. The 14dp vertical padding after clickable is part of
 * both the fill and the tap area. The 14dp font size stays 14dp under any font scale, about 10.8sp
 * at scale 1.3.
 */
@Composable
fun MessageCardContent(title: String, message: String, onClick: () -> Unit, buttonText: String) {
    // Unlike DualActionContent, the title here has no top padding, so it starts right at the top
    // of the column.
    Column(modifier = Modifier.fillMaxWidth()) {
        // Title
        Text(
            text = title,
            color = colorResource(id = R.color.blue_gray9),
            style = ThemeLocals.LocalTypography.current.h3 // h3字体
        )

        // Message
        Text(
            text = message,
            color = colorResource(id = R.color.blue_gray8),
            modifier = Modifier.padding(top = 8.dp),
            style = ThemeLocals.LocalTypography.current.h5 // h5字体
        )

        // Button
        Text(
            text = buttonText,
            color = colorResource(id = R.color.white),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(top = 48.dp)
                .fillMaxWidth()
                .background(
                    color = colorResource(id = R.color.blue7),
                    shape = RoundedCornerShape(8.dp)
                )
                .clickable { onClick() }
                .padding(top = 14.dp, bottom = 14.dp),
            fontWeight = FontWeight.Bold,
            // font size given in dp, so it ignores the user's font scale
            fontSize = with(LocalDensity.current) { 14.dp.toSp() }
        )
    }
}
