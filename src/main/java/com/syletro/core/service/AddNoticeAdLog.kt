/*
 * Pairs a NoticeAdID string with an integer Status, both read-only after construction.
 */
package com.syletro.core.service

data class AddNoticeAdLog(
    val NoticeAdID: String,
    val Status: Int
)
