/*
 * Two play states: PLAYING shows the pause icon, PAUSED the play icon.
 */
package com.syletro.online.ivsplayer

enum class PlayingState {
    PLAYING,
    PAUSED
}
