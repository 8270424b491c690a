/*
 * Supplies the ranking screen with events through LiveData plus a loading flag, and with
 * organizers through a StateFlow of KingKongOrgUiState. The login flag is read once when the view
 * model is created, and nothing here updates it later. setFollowed changes the local list first
 * and then sends the follow request without reading its result.
 */
package com.syletro.kingkong.ranking

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.FollowOrganizerParams
import app.account.SimpleResponseUseCase
import app.datetime.AppPreferences
import com.syletro.common.base.BaseVM
import com.syletro.core.model.GridEventData
import data.EventDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.remote2.OrganizerService
import app.remote2.UtmCacheStore
import app.session2.SessionHeaders

class RankVM(
    application: Application,
    sessionHeaders: SessionHeaders,
    val localeProvider: AppPreferences,
    val repository: OrganizerService,
    val accountRepository: UtmCacheStore,
    val followRepository: SimpleResponseUseCase,
    val dataSource: EventDataSource,
) : BaseVM(application) {

    /**
     * The Result from the data source is passed on unchanged, so the activity decides what to do
     * with failures.
     */
    val rankingLiveData by lazy { MutableLiveData<Result<List<GridEventData>>>() }
    val statusLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * isLogin is taken from the session headers at construction time only.
     */
    val stateFlow = MutableStateFlow(
        KingKongOrgUiState().copy(
            isLogin = sessionHeaders.hasWebToken(),
        )
    )
    val uiState = stateFlow.asStateFlow()

    fun loadOrganizers() {
        viewModelScope.launch {
            // The fetched list replaces the whole organizer list.
            val list = repository.getRankingOrganizers()
            stateFlow.update { it.copy(list = list) }
        }
    }

    fun loadRankingEvents() {
        viewModelScope.launch {
            // The flag brackets the fetch on the main dispatcher, so observers see true, then the
            // result, then false.
            statusLiveData.value = true
            rankingLiveData.value = dataSource.getRankingEvents()
            statusLiveData.value = false
        }
    }

    fun setFollowed(id: String, follow: Boolean) {
        // Each item with a matching id has its count moved by one and isFollow set; for example 10
        // becomes 11 on follow and 9 on unfollow.
        stateFlow.update { p ->
            val list = p.list.map { item ->
                if (item.id == id) {
                    var f = item.followCount
                    if (follow) f++ else f--
                    item.copy(
                        followCount = f,
                        isFollow = follow,
                    )
                } else item
            }
            p.copy(
                list = list
            )
        }
        // Runs after the local update, so the list shows the change before the request completes.
        viewModelScope.launch {
            followRepository.fetchResource(FollowOrganizerParams(
                id,
                follow,
            ))
        }
    }
}
