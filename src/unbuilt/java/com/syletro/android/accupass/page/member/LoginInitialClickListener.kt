/*
 * Handles the forgot-password click. It opens a confirmation dialog, and on OK it shows the
 * progress overlay, sends a reset request with the account field's text on an IO coroutine, then
 * hides the overlay and shows a notice. The Firebase screen log and hiding the status message
 * happen right away when the click is handled, not after the user answers the dialog.
 */
package com.syletro.android.accupass.page.member

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.syletro.android.accupass.R
import com.syletro.android.accupass.service.AccuAPIService
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginInitialClickListener(private val activity: LoginActivity1) : View.OnClickListener  {
    override fun onClick(v: View?) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.forgot_password)
            .setMessage(activity.resources.getString(R.string.member_forgot_description))
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog?.dismiss()
                // A fresh scope on Dispatchers.IO keeps the request off the main thread, and each
                // view change switches back to Main.
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        activity.findViewById<RelativeLayout>(R.id.login_progress_bar).visibility = View.VISIBLE
                    }

                    // The account text is read when OK is pressed, and no check for empty text is
                    // made here.
                    AccuAPIService.forgotPassword(activity.findViewById<EditText>(R.id.login_account).text.toString())

                    withContext(Dispatchers.Main) {
                        activity.findViewById<RelativeLayout>(R.id.login_progress_bar).visibility = View.GONE

                        // This name shadows the outer dialog parameter inside this block only.
                        val dialog = AlertDialog.Builder(activity)
                            .setTitle(activity.resources.getString(R.string.member_password_send_description))
                            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                                dialog?.dismiss()
                            }
                            .setCancelable(false)
                            .create()

                        // Together with setCancelable(false), only the OK button closes the
                        // notice.
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.show()
                    }
                }
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog?.dismiss()
            }
            .setCancelable(false)
            .create()
            .apply {
                // As with the notice, only the buttons can close the confirmation.
                setCanceledOnTouchOutside(false)
                show()
            }

        // Runs as soon as the dialog is shown, whether or not the user confirms.
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, "ForgotPassword", null)

        // Hides any earlier login failure message.
        activity.findViewById<TextView>(R.id.login_status_msg).visibility = View.GONE
    }

}
