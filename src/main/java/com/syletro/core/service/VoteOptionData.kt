/*
 * One option entry, with its index, text, vote tally and its own isVoted flag.
 */
package com.syletro.core.service

data class VoteOptionData(
    val index: Int,
    val content: String,
    val votedCount: Int,
    val isVoted: Boolean
)
