/*
 * Wraps a list of Channel entries under the ChannelList property.
 */
package com.syletro.core.model

data class ChannelData(

    val ChannelList: List<Channel>

)
