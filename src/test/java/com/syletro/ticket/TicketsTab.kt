package com.syletro.ticket

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import app.session2.SessionHeaders
import com.syletro.android.accupass.R
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.login.StandIn
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import page.params.HomePageParams

/** The ticket tests' way in: the home shell as the launch path opens it, and taps on what a user sees there. */
object TicketsTab {
    /** Opens the home shell signed in as [user] (or signed out), skips the day's pop-up ad and taps the Tickets tab. */
    fun open(standIn: StandIn, user: String?): UserBrowserActivity {
        if (user != null) GlobalContext.get().get<SessionHeaders>().webToken = standIn.backend.store().issueToken(user)
        val app = RuntimeEnvironment.getApplication()
        val params = HomePageParams(null, null, null, null, null, null, null, null, null, false, 1023)
        val shell = Robolectric.buildActivity(UserBrowserActivity::class.java,
            Intent(app, UserBrowserActivity::class.java).putExtra("PARAMS", params)).setup().get()
        // The ad covers the shell until the space around its picture is tapped.
        StandIn.waitFor { shell.binding.ryFullADDialog.isShown }
        // Signed in, the order counts (the Tickets badge) have come before the tab is tapped.
        if (user != null) StandIn.waitFor { shell.getViewModel().userBadge != null }
        tap(shell.binding.ryFullADDialog)
        tap(shell.binding.navigation.findViewById(R.id.navigation_ticket))
        return shell
    }

    /** A tap on a view once the user can see it on the screen. */
    fun tap(view: View) {
        seen(view)
        view.performClick()
        StandIn.waitFor { true }
    }

    fun longPress(view: View) {
        seen(view)
        view.performLongClick()
        StandIn.waitFor { true }
    }

    /** Waits until [view] is on the screen, its whole width in sight; each step draws the screen, which runs the scroll of a page sliding in. */
    private fun seen(view: View) = StandIn.waitFor {
        view.rootView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        val shown = Rect()
        view.isShown && view.getGlobalVisibleRect(shown) && shown.width() == view.width
    }
}
