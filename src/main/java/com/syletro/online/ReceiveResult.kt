/*
 * Lists five result names whose string values match their constant names exactly, plus a TAG
 * string constant.
 */
package com.syletro.online

enum class ReceiveResult(val value: String) {

    OnConnected("OnConnected"),

    OnDisconnected("OnDisconnected"),

    UserRegister("UserRegister"),

    SendDialogueMsgToGroup("SendDialogueMsgToGroup"),

    SaveUserEventLivePlayStatus("SaveUserEventLivePlayStatus");

    companion object {
        const val TAG = "ReceiveResult"
    }
}
