/*
 * Holds one vote: its options, the current selection in voted, a loading flag used during submit,
 * and the maximum selectable count. Changes are made through copy().
 */
package com.syletro.online.vote

data class VoteItem(
    val voteId: String,
    val title: String,
    val endTime: Long,
    val options: List<VoteOption>,
    val status: VoteStatus,
    val voted: List<VoteOption>,
    val isLoading: Boolean,
    val maxVoteCount: Int
) {
    override fun toString(): String {
        return "Vote(voteId=$voteId, title=$title, endTime=$endTime, options=$options, status=$status, " +
            "voted=$voted, isLoading=$isLoading, maxVoteCount=$maxVoteCount)"
    }
}
