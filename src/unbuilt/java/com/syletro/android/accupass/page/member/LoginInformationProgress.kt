/*
 * Shows the login progress bar layout; like any Android view update, it must run on the main
 * thread.
 */
package com.syletro.android.accupass.page.member

import android.view.View
import android.widget.RelativeLayout
import com.syletro.android.accupass.R

internal fun showLoginProgressBar(activity: LoginActivity1) {
    activity.findViewById<RelativeLayout>(R.id.login_progress_bar).visibility =
        View.VISIBLE
}
