/*
 * Plain holder for one channel; status and type are raw integer codes.
 */
package com.syletro.core.model

data class Channel(
    val key: String,
    val label: String,
    val status: Int,
    val type: Int,
)
