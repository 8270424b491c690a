/*
 * Wraps a single-button message body in the same white card frame as DualActionCard, with 24dp
 * rounded corners, a 24dp side margin and the same inner insets.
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
fun MessageCard(
    title: String,
    message: String,
    onClick: () -> Unit,
    buttonText: String
    ) {
    Surface(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 24.dp, end = 24.dp)
        .background(color = Color.White, shape = RoundedCornerShape(24.dp))
        .padding(top = 24.dp, bottom = 16.dp, start = 24.dp, end = 24.dp),
        color = Color.White
    ) {
        // Arguments go by position, and three of them are Strings, so this order must match
        // MessageCardContent's parameters or the texts swap without a compile error.
        MessageCardContent(title, message, onClick, buttonText)
    }
}
