/*
 * Bundles one vote's settings, a countdown in whole seconds and a per-user voted flag with its
 * VoteOptionData options.
 */
package com.syletro.core.service

data class VoteListForUserViewData(
    val idNumber: String,
    val status: String,
    val topic: String,
    val maxVoteCount: Int,
    val roomIdType: String,
    val roomIdTypeValue: String,
    val isVoted: Boolean,
    val countdownInSecond: Int,
    val options: List<VoteOptionData>
)
