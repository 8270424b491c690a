package listeners

import android.view.View
import com.syletro.android.accupass.widget.customDialog.CheckUpdateDialog

/** The update dialog's buttons: 1 is Later, 0 and 2 update (0 on the required-upgrade dialog). */
class UpdateActionHandler(private val dialog: CheckUpdateDialog, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            1 -> {
                dialog.dismiss()
                dialog.listener?.onLater()
            }
            else -> dialog.listener?.onUpdate()
        }
    }
}
