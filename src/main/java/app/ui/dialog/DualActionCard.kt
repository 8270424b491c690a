/*
 * Wraps the two-button dialog body in a white card with 24dp rounded corners, inset from the
 * parent's sides; it keeps no state and passes every argument, callbacks included, unchanged to
 * DualActionContent.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun DualActionCard(
    showWarning: Boolean,
    iconRes: Int,
    title: String,
    message: String,
    onFirstClick: () -> Unit,
    firstButtonText: String,
    onSecondClick: () -> Unit,
    secondButtonText: String
) {
    // Modifier order matters here. The first padding is a 24dp side margin outside the rounded
    // white background, and the second insets the content inside it. The content therefore sits
    // 48dp from each parent edge, 24dp below the card's top and 16dp above its bottom.
    Surface(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 24.dp, end = 24.dp)
        .background(color = Color.White, shape = RoundedCornerShape(24.dp))
        .padding(top = 24.dp, bottom = 16.dp, start = 24.dp, end = 24.dp),
        color = Color.White
    ) {
        DualActionContent(
            showWarning = showWarning,
            iconRes = iconRes,
            title = title,
            message = message,
            onFirstClick = onFirstClick,
            firstButtonText = firstButtonText,
            onSecondClick = onSecondClick,
            secondButtonText = secondButtonText
        )
    }
}
