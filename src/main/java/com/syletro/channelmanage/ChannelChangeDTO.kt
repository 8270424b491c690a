/*
 * Carries whether the channel selection changed and the selected keys.
 */
package com.syletro.channelmanage

data class ChannelChangeDTO(
    var isChange: Boolean,
    var list: List<String>,
)
