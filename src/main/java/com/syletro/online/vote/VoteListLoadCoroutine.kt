/*
 * Fetches the vote list for the view model's event and posts it to votes with cached selections
 * merged in. A null repository result posts an empty list, which the fragment shows as its empty
 * state.
 */
package com.syletro.online.vote

import kotlinx.coroutines.CoroutineScope
import mapper.VoteMapper

internal suspend fun loadVoteList(vm: VoteVM) {
    vm.repository.getVoteList(
        "EventIdNumber",
        vm.eventId,
        vm.eventNo
    )?.run {
        vm.votes.postValue(VoteVM.mergeCachedOptions(VoteMapper.toVoteItems(this)))
    } ?: vm.votes.postValue(ArrayList())
}

/** The block VoteActionCallback launches: one reload of the vote list. */
class VoteListLoadCoroutine(private val vm: VoteVM, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, so the reload runs in whatever coroutine invokes this.
     */
    override suspend fun invoke(p1: CoroutineScope) = loadVoteList(vm)
}
