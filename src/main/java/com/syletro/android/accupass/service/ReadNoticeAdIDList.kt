/*
 * Payload wrapping a list of notice ad ID strings.
 */
package com.syletro.android.accupass.service

data class ReadNoticeAdIDList(
        val ReadNoticeAdIDList: ArrayList<String>)
