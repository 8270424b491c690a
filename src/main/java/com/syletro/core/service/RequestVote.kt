/*
 * Holds a vote id, a ticket id and a list of option indexes, with data-class equality comparing
 * the list by its elements.
 */
package com.syletro.core.service

data class RequestVote(
    val VoteIdNumber: String,
    val EventOrderTicketIdNumber: String,
    val OptionIndexs: List<Int>
)
