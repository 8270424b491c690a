/*
 * Holds an immutable room id type, its value and a ticket id, with the type defaulting to a fixed
 * string when omitted.
 */
package com.syletro.core.service

data class RequestQuestionPersonalLike(
    val roomIdType: String = "EventIdNumber",
    val roomIdTypeValue: String,
    val eventOrderTicketIdNumber: String
)
