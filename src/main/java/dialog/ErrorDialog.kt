package dialog

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

/** An error with one button; the button and a dismiss both call [onDismiss]. */
@Composable
fun ErrorDialog(title: String, description: String, button: String, onDismiss: () -> Unit) =
    AlertDialog(onDismissRequest = onDismiss, title = { Text(title) }, text = { Text(description) },
        confirmButton = { TextButton(onDismiss) { Text(button) } })
