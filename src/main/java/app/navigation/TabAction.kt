package app.navigation

import app.follow.ui.FollowOrgVo
import com.syletro.android.accupass.userbrowser.UserBrowserActivity

/** Base of the actions a tab navigation carries (ChannelState, KingKonState, NotificationState ...). */
abstract class TabAction {
    companion object {
        /** The sample followed organizer the UI samples screen copies and varies. */
        @JvmStatic
        fun sampleFollowOrg() = FollowOrgVo("1", "主辦名稱", "", "", 0, false, 0)

        /**
         * The home shell's toolbar for the [tab] it shows (0 Events, 1 Likes, 2 Search, 3 Tickets, 4 Me): the
         * city row, location and search icons on Events, the tab's name as the title on the others.
         */
        @JvmStatic
        fun showTabToolbar(activity: UserBrowserActivity, tab: Int) {
            activity.getViewModel().showToolbarItems.value = tab == 0
            activity.getViewModel().pageTitle.value = if (tab == 0) "" else activity.binding.navigation.menu.getItem(tab).title.toString()
        }
    }
}
