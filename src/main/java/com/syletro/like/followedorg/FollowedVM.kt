/*
 * Holds the followed-organizer list as a StateFlow and loads it one page at a time through
 * OrgListFetcher. loadFollowedOrgs uses the inherited initialized flag as a busy guard, so a call
 * made while a load is running is dropped. page advances only on success, and firstPage makes the
 * first finished load replace the list while later loads append to it. updateFollow changes one
 * entry at once and reverts that change if the follow request returns an error.
 */
package com.syletro.like.followedorg

import app.account.FollowOrganizerParams
import app.account.SimpleResponseUseCase
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.syletro.common.base.BaseVM
import com.syletro.core.model.Resource
import app.follow.ui.FollowOrgVo
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.organizer.OrgListFetcher

class FollowedVM(
    app: Application,
    val repository: OrgListFetcher,
    val service: SimpleResponseUseCase,
) : BaseVM(app) {
    private val _uiState = MutableStateFlow(
        FollowedOrgUiState(
            isInit = false,
            isLoading = false,
            isReloadLoading = false,
            list = listOf(),
        )
    )
    var loadJob: kotlinx.coroutines.Job? = null
    val uiStateFlow: StateFlow<FollowedOrgUiState> = _uiState.asStateFlow()
    var page = 1
    var firstPage = true
    var hasMore = false

    fun loadFollowedOrgs(relaunch: Boolean) {
        // The launched job sets this flag at its start and clears it at its end, so a call made
        // while a load is running returns here.
        if (initialized) return
        _uiState.update {
            // relaunch shows the reload indicator instead of the main one; both are cleared when
            // the job ends with success or error.
            if (relaunch) it.copy(isLoading = false, isReloadLoading = true)
            else it.copy(isLoading = true, isReloadLoading = false)
        }
        loadJob = viewModelScope.launch {
            initialized = true
            val result = repository.fetchResource(page)
            if (result is Resource.Success) {
                // Example: after page 1 succeeds page becomes 2, so the next call asks for page 2;
                // an error leaves page unchanged and the same page is asked for again.
                page++
                hasMore = result.data!!.hasMore
                val list = result.data!!.dataList.map { data ->
                    FollowOrgVo(
                        data.id,
                        data.name,
                        data.photoUrl,
                        data.gradePhotoUrl,
                        data.followCount,
                        data.isFollow,
                        -1
                    )
                }
                _uiState.update {
                    it.copy(
                        isInit = true,
                        isLoading = false,
                        isReloadLoading = false,
                        list = if (firstPage) list else it.list + list,
                    )
                }
            } else if (result is Resource.Error) {
                _uiState.update {
                    it.copy(isInit = true, isLoading = false, isReloadLoading = false)
                }
            }
            // firstPage is cleared even after an error, so a later success appends to the list
            // rather than replacing it.
            firstPage = false
            initialized = false
        }
    }

    fun updateFollow(id: String, follow: Boolean) {
        _uiState.update {
            it.copy(list = it.list.map { fo ->
                if (fo.id == id) {
                    // The count and flag change locally before the request is sent; they are
                    // restored if the request returns an error.
                    fo.copy(followCount = if (follow) fo.followCount + 1 else fo.followCount - 1, isFollow = follow)
                } else fo
            })
        }
        viewModelScope.launch {
            // Only an error result is acted on; any other result keeps the local change.
            val result = service.fetchResource(FollowOrganizerParams(id, follow))
            if (result is Resource.Error) {
                _uiState.update {
                    it.copy(list = it.list.map { fo ->
                        if (fo.id == id) {
                            // Inverse of the local change: with follow true and a count of 5, the
                            // entry showed 6 and now returns to 5 with isFollow false.
                            fo.copy(followCount = if (follow) fo.followCount - 1 else fo.followCount + 1, isFollow = !follow)
                        } else fo
                    })
                }
            }
        }
    }
}
