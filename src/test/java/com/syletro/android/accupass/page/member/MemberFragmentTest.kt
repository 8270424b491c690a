/*
 * Tests the member tab in UserBrowserActivity, with StandIn supplying the backend, either signed
 * in or as a guest, depending on whether openMemberTab puts a token into SessionHeaders. Menu
 * actions are triggered by calling MemberClickHandler directly with LanguageOption entries, and
 * started activities are read from the Robolectric shadow. The logout test follows the whole path:
 * the confirmation dialog, removal of the token from the backend, the restart intent into
 * MainActivity, and the restarted launch clearing the token, a preference and Room rows.
 */
package com.syletro.android.accupass.page.member

import android.content.Intent
import android.os.Looper
import app.localdata.room.EventRecord
import app.localdata.room.HistoryEventDao
import app.session2.SessionHeaders
import app.localdata.room.LocalTicket
import app.datetime.AppPreferences
import com.syletro.common.dialog.TwoActionDialog
import com.syletro.core.localdata.room.UserDB
import com.syletro.android.accupass.main.MainActivity
import com.syletro.android.accupass.R
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.common.R as CommonR
import com.syletro.login.LoginActivity
import com.syletro.like.followedorg.FollowedOrgActivity
import com.syletro.notification.NotificationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import page.params.HomePageParams
import com.syletro.login.StandIn

/** The member tab as the home shell shows it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MemberFragmentTest {
    /**
     * StandIn owns the backend used below; stop() ends it after each test.
     */
    private val standIn = StandIn()
    private val backend = standIn.backend

    @After
    fun stop() = standIn.stop()

    /**
     * Up to 300 rounds of idle plus a 20 ms sleep; unlike a failing wait it just returns, leaving
     * the callers' assertions to fail.
     */
    private fun settle(until: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
    }

    private fun openMemberTab(user: String?): Pair<UserBrowserActivity, MemberFragment> {
        val app = RuntimeEnvironment.getApplication()
        // For a guest no token is set here.
        if (user != null) GlobalContext.get().get<SessionHeaders>().webToken = backend.store().issueToken(user)
        val params = HomePageParams(null, null, null, null, null, null, null, null, null, false, 1023)
        val activity = Robolectric.buildActivity(UserBrowserActivity::class.java,
            Intent(app, UserBrowserActivity::class.java).putExtra("PARAMS", params)).setup().get()
        // Selecting the profile item switches the frame; settle waits until MemberFragment has
        // replaced the home fragment.
        activity.binding.navigation.selectedItemId = CommonR.id.navigation_profile
        settle { activity.supportFragmentManager.findFragmentById(R.id.frame_layout) is MemberFragment }
        return activity to activity.supportFragmentManager.findFragmentById(R.id.frame_layout) as MemberFragment
    }

    @Test
    fun aSignedInMemberSeesTheStandInsProfileAndHistoryAndTheMenuOpensItsScreens() {
        // an event opened earlier (the event page records it off the main thread)
        Thread { GlobalContext.get().get<HistoryEventDao>().upsertEvent(
            EventRecord("e1001", "Jazz Night", "", "2026-12-20T19:00:00", "2026-12-20T22:00:00", "offline", "Taipei", 8.0, 5L)) }
            .apply { start(); join() }
        val (activity, fragment) = openMemberTab("u1")
        val vm = fragment.memberViewModel
        // Waits until both the profile and the history have arrived.
        settle { vm.userInfoLiveData.value?.email == "amy@example.test" && vm.historyLiveData.value != null }

        val user = vm.userInfoLiveData.value!!
        assertTrue(user.isUserLogin)
        assertEquals("https://img.example.test/user/u1.jpg", user.url)
        assertEquals(listOf("e1001"), vm.historyLiveData.value!!.map { it.eventId })
        assertTrue(vm.loginLiveData.value!!)

        // A signed-in member's NOTIFICATION item opens NotificationActivity directly.
        MemberClickHandler(fragment, 1)(LanguageOption("NOTIFICATION", 0, 0))
        assertEquals(NotificationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        MemberClickHandler(fragment, 1)(LanguageOption("FOLLOWED_ORG", 0, 0))
        val followed = shadowOf(activity).nextStartedActivity
        assertEquals(FollowedOrgActivity::class.java.name, followed.component!!.className)
        // The followed-organisers screen is told it was opened from "My".
        assertEquals("My", followed.getStringExtra("From"))
    }

    @Test
    fun aGuestGetsAnEmptyProfileAndIsSentToLoginFromMemberOnlyItems() {
        val (activity, fragment) = openMemberTab(null)
        val vm = fragment.memberViewModel
        settle { vm.userInfoLiveData.value != null }
        assertFalse(vm.userInfoLiveData.value!!.isUserLogin)
        // A guest's profile has an empty name.
        assertEquals("", vm.userInfoLiveData.value!!.name)

        MemberClickHandler(fragment, 1)(LanguageOption("NOTIFICATION", 0, 0))
        // The same member-only item sends a guest to LoginActivity instead.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun logoutTellsTheStandInAndTheRestartClearsSessionRoomAndPreferences() {
        val koin = GlobalContext.get()
        val (activity, fragment) = openMemberTab("u1")
        // The token is captured before logout so its removal from the backend can be checked.
        val token = koin.get<SessionHeaders>().webToken
        // A preference and a Room row are written first, so the restart's clearing can be seen.
        koin.get<AppPreferences>().store.putString("APP_USER_EMAIL", "amy@example.test")
        val db = koin.get<UserDB>()
        Thread { db.notificationDao().save(LocalTicket("t1", "o1", "{}")) }.apply { start(); join() }

        // the menu's logout row asks first; its first action tells the stand-in and restarts the app
        MemberClickHandler(fragment, 1)(LanguageOption("LOGIN", 0, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // The confirmation is a TwoActionDialog found by its tag in the fragment's child manager.
        val dialog = fragment.childFragmentManager.findFragmentByTag("TwoActionDialog") as TwoActionDialog
        assertEquals(listOf("Log out", "Are you sure you want to log out?", "Log out"),
            dialog.binding.run { listOf(title, message, firstAction) }.map { it.text.toString() })
        // The first action's callback is invoked directly with the dialog's view.
        dialog.onFirstAction!!(dialog.requireView())
        // peekNextStartedActivity does not remove the intent, so it can still be taken below.
        settle { token !in backend.store().tokens && shadowOf(activity).peekNextStartedActivity() != null }
        assertFalse(token in backend.store().tokens)
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)

        // the restarted launch: the stand-in answers the dead login with 101, the app logs out on its side
        val main = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        // The restarted launch counts as done once it starts its next screen.
        settle { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals("", koin.get<SessionHeaders>().webToken)
        // With default "x", a removed key would fail here; the email must have been set to an
        // empty string.
        assertEquals("", koin.get<AppPreferences>().store.sharedPreferences.getString("APP_USER_EMAIL", "x"))
        var rows = -1
        // The read runs on a worker thread for Room; -1 would remain if it failed, which the check
        // below catches.
        Thread { rows = db.notificationDao().fromOrderId("o1").size }.apply { start(); join() }
        assertEquals(0, rows)
    }
}
