/*
 * Pairs each of the two play states with a fixed string value.
 */
package com.syletro.online

enum class PlayStateForSignalR(val value: String) {
    EVENT_START_PLAYING("StartPlaying"),
    EVENT_STOP_PLAY("StopPlay")
}
