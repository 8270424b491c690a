/*
 * Immutable question request; roomIdType defaults to "EventIdNumber" when callers leave it out.
 */
package com.syletro.core.service

data class RequestQuestionAggregator(

    val content: String,
    val roomIdType: String = "EventIdNumber",
    val roomIdTypeValue: String,
    val eventOrderTicketIdNumber: String
)
