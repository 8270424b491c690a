/*
 * Serves as one of two adapter callbacks taking two arguments, with the behaviour picked by kind.
 * Kind 0 stores a vote's current option selection in VoteVM's shared cache, keyed by vote id. Any
 * other kind either launches a submit in the view model's scope or swaps the changed vote into the
 * live list.
 */
package com.syletro.online.vote

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class VoteCallback(
    private val fragment: VoteFragment,
    private val kind: kotlin.Int
) : Function2<kotlin.Any?, kotlin.Any?, kotlin.Unit> {
    override fun invoke(p1: kotlin.Any?, p2: kotlin.Any?) {
        when (kind) {
            0 -> {
                // A p1 that is not a String throws ClassCastException here, and the generic cast
                // on p2 is not checked at runtime.
                val voteId = p1 as String
                val voted = p2 as ArrayList<VoteOption>?
                fragment.voteVM.let {
                    VoteVM.optionCache[voteId] = voted
                }
            }
            else -> {
                val submitMode = p1 as Boolean
                val vote = p2 as VoteItem
                // When not submitting, only the local list is updated, and nothing reaches the
                // repository.
                if (submitMode) {
                    fragment.voteVM.let { vm ->
                        vm.viewModelScope.launch { submitVote(vm, vote) }
                    }
                } else {
                    fragment.voteVM.let { vm ->
                        vm.votes.postValue(VoteVM.replaceVote(vote, vm.votes.value))
                    }
                }
            }
        }
    }
}
