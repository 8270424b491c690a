/*
 * Wraps a list of id strings under a property that shares the class name.
 */
package com.syletro.core.service

data class ReadNoticeAdIDList(
    val ReadNoticeAdIDList:List<String>
)
