/*
 * Logs a user in through AccuAPIService and drives the login screen from the outcome. It shows the
 * progress overlay, sends the credentials, then reads the shared userAccount. A 200 status saves
 * preferences and moves on. Any other status shows a failure message and hides the keyboard. run
 * must be called from a coroutine, and every view change is switched to Dispatchers.Main.
 */
package com.syletro.android.accupass.page.member

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.syletro.android.accupass.R
import com.syletro.android.accupass.service.AccuAPIService
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginInformationTask(private val activity: LoginActivity1,
                           private val appUuid:String,
                           private val account:String,
                           private val passwd:String)  {
    suspend fun run() {

        withContext(Dispatchers.Main) {
            // The overlay is shown before the network call so it covers the whole wait.
            activity.findViewById<RelativeLayout>(R.id.login_progress_bar).visibility = View.VISIBLE
        }

        AccuAPIService.accountLogin(appUuid, account, passwd)

        // The outcome is read from the service's shared userAccount after the call, not from a
        // return value.
        val result = AccuAPIService.userAccount
        // A null userAccount or any status other than 200 takes the failure branch.
        if (result?.statusCode == 200) {
            // This runs on the caller's dispatcher, before switching to Main for the navigation.
            activity.updateSharePreference()
            withContext(Dispatchers.Main) {
                activity.findViewById<RelativeLayout>(R.id.login_progress_bar).visibility = View.GONE
                activity.jumpToUserBrowserActivity()
            }
        } else {
            withContext(Dispatchers.Main) {
                activity.findViewById<TextView>(R.id.login_status_msg).text =
                    activity.resources.getText(R.string.login_failed)
                Logger.d(AccuAPIService.userAccount?.statusCode)
                // Clears the flag on failure so a later attempt starts with it false.
                activity.fbRegisterEvent = false

                activity.findViewById<RelativeLayout>(R.id.login_progress_bar).visibility = View.GONE

                // Uses the root window token of the status message view to dismiss the soft
                // keyboard.
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    activity.findViewById<TextView>(R.id.login_status_msg).rootView.windowToken,
                    0)
            }
        }
    }

}
