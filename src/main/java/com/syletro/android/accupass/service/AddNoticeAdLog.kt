/*
 * Body of the notice/AddNoticeAdLog call: a notice ad id plus an integer status.
 */
package com.syletro.android.accupass.service

data class AddNoticeAdLog(
    val NoticeAdID: String,
    val Status: Int
)
