/*
 * Immutable like request; roomIdType defaults to "EventIdNumber", so omitting it needs named
 * arguments.
 */
package com.syletro.core.service

data class RequestQuestionAggregatorLike(
    val questionAggregatorIdNumber: String,
    val roomIdType: String = "EventIdNumber",
    val roomIdTypeValue: String,
    val thumb: String,
    val eventOrderTicketIdNumber: String
)
