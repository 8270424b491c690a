/*
 * Raises the loading flag, fetches ranking data with argument 1, posts it only on Success, then
 * lowers the flag.
 */
package com.syletro.kingkong.ranking

import com.syletro.core.model.Resource

class LoadRankingEventsAction(private val viewModel: RankVM) {
    suspend operator fun invoke() {
        viewModel.statusLiveData.value.postValue(true)
        val ranking = viewModel.dataSource.fetchRanking(1)
        if (ranking is Resource.Success) {
            viewModel.rankingLiveData.value.postValue(ranking.data)
        }
        viewModel.statusLiveData.value.postValue(false)
    }
}
