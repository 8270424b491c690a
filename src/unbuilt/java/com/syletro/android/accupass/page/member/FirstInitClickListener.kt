/*
 * This click handler checks whether the typed account already exists and switches the login screen
 * into login or signup mode. It shows the progress bar, calls AccuAPIService.checkAccountExist,
 * then hides the bar again on every path. When a reply arrives, the typed account is stored in
 * activity.email before either mode is set up. When no reply arrives, a weak-network toast is
 * shown instead.
 */
package com.syletro.android.accupass.page.member

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast
import com.syletro.android.accupass.R
import com.syletro.android.accupass.service.AccuAPIService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FirstInitClickListener(private val activity: LoginActivity1): View.OnClickListener {
    override fun onClick(v: View?) {
        // 開啟一個 IO thread 進行網路
        CoroutineScope(Dispatchers.IO).launch{
            withContext(Dispatchers.Main) {
                activity.findViewById<RelativeLayout>(R.id.login_progress_bar).visibility =
                    View.VISIBLE
            }
            val accountExist = AccuAPIService
                .checkAccountExist(activity.findViewById<EditText>(R.id.login_account).text.toString())
            //成功資料回來
            if (accountExist != null) {
                // The email is saved before branching, so loginInitial and signupInitial can both
                // read it.
                activity.email = activity.findViewById<EditText>(R.id.login_account).text.toString()
                //accupass已经存在該account
                if (accountExist.isExist) {
                    withContext(Dispatchers.Main) {
                        // This handler only ever sets alreadySignup to true, and it does so before
                        // loginInitial runs, so that setup sees the flag already set.
                        activity.alreadySignup = true
                        activity.findViewById<RelativeLayout>(R.id.login_progress_bar).visibility =
                            View.GONE
                        activity.loginInitial()
                    }
                }
                else {
                    withContext(Dispatchers.Main) {
                        activity.findViewById<RelativeLayout>(R.id.login_progress_bar).visibility =
                            View.GONE
                        activity.signupInitial()
                    }
                }
            }
            //no data
            else {
                // With no data, the progress bar is hidden and a toast is shown; the form stays as
                // it is.
                withContext(Dispatchers.Main) {
                    activity.findViewById<RelativeLayout>(R.id.login_progress_bar).visibility =
                        View.GONE
                    Toast.makeText(activity, activity.resources
                        .getString(R.string.weak_network), Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
