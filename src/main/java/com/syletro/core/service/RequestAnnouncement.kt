/*
 * Immutable data class carrying three required strings, with equals, hashCode and copy generated
 * from them.
 */
package com.syletro.core.service

data class RequestAnnouncement(
    val roomIdType: String,
    val roomIdTypeValue: String,
    val eventOrderTicketIdNumber: String

)
