/*
 * Wraps a non-null list of VoteListForUserViewData entries, which may be empty.
 */
package com.syletro.core.service

data class VoteList(
    val votes: List<VoteListForUserViewData>
)
