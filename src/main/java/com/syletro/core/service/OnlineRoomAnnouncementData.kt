/*
 * Carries one announcement's id, text, creation time and status, all as strings.
 */
package com.syletro.core.service

data class OnlineRoomAnnouncementData(
    val idNumber:String,
    val content:String,
    val createDatetime:String,
    val status:String
)
