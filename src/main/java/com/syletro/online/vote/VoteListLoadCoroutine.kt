package com.syletro.online.vote

import mapper.VoteMapper

/**
 * A null response posts an empty list, which the fragment shows as the empty state.
 */
internal suspend fun loadVoteList(vm: VoteVM) {
    vm.repository.getVoteList(
        "EventIdNumber",
        vm.eventId,
        vm.eventNo
    )?.run {
        vm.votes.postValue(VoteVM.mergeCachedOptions(VoteMapper.toVoteItems(this)))
    } ?: vm.votes.postValue(ArrayList())
}
