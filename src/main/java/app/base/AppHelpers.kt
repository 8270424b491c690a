package app.base

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.logging.AppLogger
import com.syletro.accountmanage.dialog.CanNotDeleteAccountViewInfoDialog
import com.syletro.core.model.AccountCanNotDeleteReason

/** The shrunk helper the repositories call with the status code of a failed response: it logs it. */
object AppHelpers {
    @JvmStatic
    fun logFailedStatus(statusCode: Int) = AppLogger.logError("request failed with status $statusCode")

    /** The utm text of an organic (not advertised) event opened from [medium], as UiActionLambda case 8 writes it. */
    @JvmStatic
    fun organicUtm(medium: String) = "utm_source=android_accupass&utm_medium=$medium&utm_campaign=accu_e_organic"

    /** Shows why the account cannot be deleted: one row per reason in [reasons]. */
    @JvmStatic
    fun showCanNotDeleteAccountDialog(reasons: List<*>, context: Context, fm: FragmentManager) = CanNotDeleteAccountViewInfoDialog().apply {
        arguments = android.os.Bundle().apply {
            putString("title", context.getString(com.syletro.strings.R.string.can_not_delete_account))
            putString("action", context.getString(com.syletro.strings.R.string.close))
            putStringArrayList("ERROR_REASONS", ArrayList(reasons.map { if (it is AccountCanNotDeleteReason) context.getString(it.value) else it.toString() }))
        }
    }.show(fm, "CanNotDeleteAccountViewInfoDialog")
}
