/*
 * Lists five action names, each paired with a string value identical to its constant name, plus a
 * TAG string constant.
 */
package com.syletro.online

enum class ReceiveAction(val value: String) {
    RefreshOnlineUsersCount("RefreshOnlineUsersCount"),

    LogoffOnlineUser("LogoffOnlineUser"),

    VoteStatus("VoteStatus"),
    OnlineRoomAnnouncementStatus("OnlineRoomAnnouncementStatus"),

    OnlineRoomSwitch("OnlineRoomSwitch");

    companion object {
        const val TAG = "ReceiveAction"
    }
}
