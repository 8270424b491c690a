/*
 * Holds the vote list as LiveData, plus the event id and number used for repository calls. A
 * companion cache of in-progress selections is shared by every instance. mergeCachedOptions lays
 * cached selections over freshly loaded votes, and replaceVote swaps one vote into a list by id.
 */
package com.syletro.online.vote

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.syletro.common.base.BaseVM
import io.reactivex.disposables.CompositeDisposable
import app.remote3.VoteRepository

class VoteVM(application: Application, val repository: VoteRepository) :
        BaseVM(application) {

    val votes = MutableLiveData<List<VoteItem>>()
    val disposables = CompositeDisposable()
    var eventId = ""
    var eventNo = ""

    companion object {
        @JvmField
        val optionCache: LinkedHashMap<String, List<VoteOption>?> = linkedMapOf()

        fun mergeCachedOptions(votes: ArrayList<VoteItem>): List<VoteItem> {
            // With an empty cache, the input list is returned as it is, without copying.
            return if (optionCache.isEmpty()) votes
            else ArrayList<VoteItem>(votes.size).apply {
                votes.forEach {
                    // Only Ready or Active votes take a cached selection; a Finish vote keeps the
                    // voted list it was loaded with.
                    add(if ((it.status == VoteStatus.Ready || it.status == VoteStatus.Active)
                        && optionCache.containsKey(it.voteId)
                    ) {
                        optionCache[it.voteId]?.let { voted -> it.copy(voted = voted) } ?: it
                    } else {
                        it
                    })
                }
            }
        }

        fun replaceVote(vote: VoteItem, votes: List<VoteItem>?): ArrayList<VoteItem> =
            votes?.let { list ->
                ArrayList<VoteItem>(list.size).apply {
                    list.forEach {
                        add(if (vote.voteId == it.voteId) vote else it)
                    }
                }
            } ?: ArrayList<VoteItem>()
    }
}
