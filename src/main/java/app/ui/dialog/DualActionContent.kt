/*
 * Lays out a dialog body as a vertical column: an optional icon, a title, a message, and a row of
 * two equal-width text buttons. Each button calls only its own callback when tapped. The function
 * keeps no state, so the caller decides what each tap does.
 */
package app.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.syletro.common.R
import com.syletro.common.compose.ThemeLocals

@Composable
fun DualActionContent(
    showWarning: Boolean,
    iconRes: Int,
    title: String,
    message: String,
    onFirstClick: () -> Unit,
    firstButtonText: String,
    onSecondClick: () -> Unit,
    secondButtonText: String
) {
    // The title's 16dp top padding applies whether or not the icon is drawn, so without the icon
    // the title starts 16dp below the top of the column.
    Column(modifier = Modifier.fillMaxWidth()) {
        // warning icon
        if(showWarning){
            // The icon is shown only when showWarning is true, and its content description is
            // always the fixed word "warning" whatever iconRes points to.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = "warning",
                modifier = Modifier
                    .size(40.dp)
            )
        }

        // title
        Text(
            text = title,
            color = colorResource(id = R.color.blue_gray9),
            modifier = Modifier
                .padding(top = 16.dp),
            style = ThemeLocals.LocalTypography.current.h3
        )

        // message
        Text(
            text = message,
            color = colorResource(id = R.color.blue_gray8),
            modifier = Modifier
                .padding(top = 8.dp),
            style = ThemeLocals.LocalTypography.current.h5
        )

        // Both buttons take weight(1f), so they split the row width left after the 8dp spacer
        // evenly; in a 300dp row each is 146dp. The border or background comes before clickable,
        // and the 14dp vertical padding comes after it, so the whole drawn box is the tap target.
        // At a font scale of 1.3, 14.dp.toSp() gives about 10.8sp, which still renders 14dp tall.
        Row(modifier = Modifier.padding(top = 48.dp)) {
            // button
            Text(
                text = firstButtonText,
                color = colorResource(id = R.color.blue_gray6),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .border(
                        width = 1.dp,
                        color = colorResource(id = R.color.blue_gray4),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clickable { onFirstClick() }
                    .padding(top = 14.dp, bottom = 14.dp),
                fontWeight = FontWeight.Bold,
                // font size given in dp, so it ignores the user's font scale
                fontSize = with(LocalDensity.current) { 14.dp.toSp() }
            )

            // The second button is the filled one, with a blue7 background and white text, set
            // against the outlined style of the first button.
            Spacer(modifier = Modifier.width(8.dp))

            // Second Button
            Text(
                text = secondButtonText,
                color = colorResource(id = R.color.white),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(
                        color = colorResource(id = R.color.blue7),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clickable { onSecondClick() }
                    .padding(top = 14.dp, bottom = 14.dp),
                fontWeight = FontWeight.Bold,
                fontSize = with(LocalDensity.current) { 14.dp.toSp() }
            )
        }
    }
}
