package com.bumptech.glide

import app.follow.ui.FollowOrgVo

/** Base of the actions a tab navigation carries (ChannelState, KingKonState, NotificationState ...). */
abstract class d {
    companion object {
        /** The sample followed organizer the UI samples screen copies and varies. */
        @JvmStatic
        fun g() = FollowOrgVo("1", "主辦名稱", "", "", 0, false, 0)
    }
}
