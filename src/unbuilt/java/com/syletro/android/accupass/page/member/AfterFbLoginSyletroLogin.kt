/*
 * After a Facebook sign-in, this trades the activity's Facebook token and user ID for an Account
 * through AccuAPIService.fbLogin and acts on the reply. The network call runs in the caller's
 * coroutine context, while each view change is wrapped in withContext(Dispatchers.Main). On
 * success, preferences are saved and the user browser screen opens. Status code 108 goes to
 * afterFbLoginAlreadyExists, and any other status or a null reply hides the progress bar and shows
 * the failure message.
 */
package com.syletro.android.accupass.page.member

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.syletro.android.accupass.R
import com.syletro.android.accupass.data.Account
import com.syletro.android.accupass.service.AccuAPIService
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun afterFbLoginSyletroLogin(activity: LoginActivity1, appUuid: String) {
    withContext(Dispatchers.Main) {
        afterFbLoginStart(activity)
    }
    val account: Account? = AccuAPIService.fbLogin(
        appUuid, activity.fbToken, activity.fbUserID
    )
    if (account != null) {
        when {
            account.isSuccess -> {
                //保存
                activity.updateSharePreference()
                activity.jumpToUserBrowserActivity()
            }
            // Status 108 is kept apart from every other failing status, so it never gets the
            // generic failure text.
            account.statusCode == 108 -> {
                withContext(Dispatchers.Main) {
                    afterFbLoginAlreadyExists(activity)
                }
            }
            else -> {
                Logger.d("StatusCode:" + AccuAPIService.userAccount?.statusCode)
                withContext(Dispatchers.Main) {
                    activity.findViewById<RelativeLayout>(R.id.login_progress_bar).visibility =
                        View.GONE
                    activity.findViewById<TextView>(R.id.login_status_msg).text = "Facebook " +
                            activity.resources.getString(R.string.login_failed)
                }
            }
        }

    } else {
        // A null reply gives the same display as a failing status code: the progress bar is hidden
        // and the Facebook login failure text is shown.
        withContext(Dispatchers.Main) {
            activity.findViewById<RelativeLayout>(R.id.login_progress_bar).visibility = View.GONE
            activity.findViewById<TextView>(R.id.login_status_msg).text = "Facebook " +
                    activity.resources.getString(R.string.login_failed)
        }
    }
}
