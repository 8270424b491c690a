package listeners

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

/** The notification prompt's controls: 0 asks for the permission (the host listens on "ONCLICK"), 1 closes. */
class NotificationClickAction(private val dialog: DialogFragment, private val code: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        if (code == 0) dialog.setFragmentResult("ONCLICK", bundleOf())
        dialog.dismiss()
    }
}
