/*
 * Pairs a list of notices with a HasMore flag.
 */
package com.syletro.android.accupass.data

data class Notification(
    val NoticeList: List<Notice>,
    val HasMore: Boolean
)
