/*
 * Submits a vote's selection. It first shows that vote as loading, then reloads the whole list if
 * the repository returns a result. If submit returns null, it restores the vote as passed in,
 * which clears the loading flag.
 */
package com.syletro.online.vote

import mapper.VoteMapper

internal suspend fun submitVote(vm: VoteVM, vote: VoteItem) {
    // Reads votes.value at this moment, then posts a copy in which only this vote has isLoading
    // set.
    vm.votes.postValue(VoteVM.replaceVote(vote.copy(isLoading = true), vm.votes.value))

    vm.repository.submitVote(
        vote.voteId, vm.eventNo, vote.voted
    )?.run {
        // reload vote list after voting:
        vm.repository.getVoteList(
            "EventIdNumber",
            vm.eventId,
            vm.eventNo
        )?.run {
            vm.votes.postValue(VoteVM.mergeCachedOptions(VoteMapper.toVoteItems(this)))
        } ?: vm.votes.postValue(ArrayList())
    } ?: vm.votes.postValue(VoteVM.replaceVote(vote, vm.votes.value))
}
