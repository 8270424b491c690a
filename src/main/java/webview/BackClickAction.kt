package webview

import android.view.View
import androidx.activity.ComponentActivity

/** Click action that goes back, as the system back button does. */
class BackClickAction(private val activity: ComponentActivity) : (View) -> Unit {
    override fun invoke(view: View) = activity.onBackPressedDispatcher.onBackPressed()
}
