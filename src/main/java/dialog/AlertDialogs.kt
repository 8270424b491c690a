package dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/** The confirm and message dialogs of the compose screens (Material AlertDialog). */
object AlertDialogs {
    /** Two buttons; showIcon puts the drawable iconRes above the title. Dismissing counts as cancel. */
    @Composable
    fun showConfirmDialog(
        showIcon: Boolean, iconRes: Int, title: String, content: String, texCancel: String,
        textConfirm: String, onClickCancel: () -> Unit, onClickConfirm: () -> Unit
    ) {
        AlertDialog(
            onDismissRequest = onClickCancel,
            title = { Column { if (showIcon) Image(painterResource(iconRes), null); Text(title) } },
            text = { Text(content) },
            confirmButton = { TextButton(onClick = onClickConfirm) { Text(textConfirm) } },
            dismissButton = { TextButton(onClick = onClickCancel) { Text(texCancel) } }
        )
    }

    /** One button; it and dismissing both call onDismiss. */
    @Composable
    fun showMessageDialog(title: String, content: String, buttonText: String, onDismiss: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(title) },
            text = { Text(content) },
            confirmButton = { TextButton(onClick = onDismiss) { Text(buttonText) } }
        )
    }
}
