/*
 * Shows the login progress overlay; run switches no dispatcher, so its caller must already be on
 * the main thread.
 */
package com.syletro.android.accupass.page.member

import android.view.View
import android.widget.RelativeLayout
import com.syletro.android.accupass.R

class SignUpShowProgress(private val activity: LoginActivity1) {
    suspend fun run() {
        activity.findViewById<RelativeLayout>(R.id.login_progress_bar).visibility = View.VISIBLE
    }
}
