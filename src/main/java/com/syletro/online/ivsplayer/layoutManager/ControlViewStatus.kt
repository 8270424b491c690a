/*
 * Six named states, declared in this order, carrying no data or behaviour.
 */
package com.syletro.online.ivsplayer.layoutManager

enum class ControlViewStatus {
    ForwardWithControl,
    Forward,
    BackWithControl,
    Back,
    ControlsShow,
    ControlsHide
}
