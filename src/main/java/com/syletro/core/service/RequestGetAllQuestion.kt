/*
 * Data class where roomIdType and limit have defaults, so only roomIdTypeValue,
 * eventOrderTicketIdNumber and the nullable idNumber must be passed.
 */
package com.syletro.core.service

data class RequestGetAllQuestion(
    val roomIdType: String = "EventIdNumber",
    val roomIdTypeValue: String,
    val eventOrderTicketIdNumber: String,
    val idNumber: String?,
    val limit: Int = 20
)
