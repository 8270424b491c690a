/*
 * Fetches one page of followed wall events on the repository's dispatcher, using vm.keyword as the
 * cursor. Each event becomes an OrgAndEventVo with its organizer and a false flag. The page
 * replaces the shown list when vm.isRefreshing is set and is appended otherwise, while a null
 * response empties the list. vm.initialized stays true for the whole call, and isRefreshing is
 * cleared at the end, so a refresh covers only one load.
 */
package com.syletro.like.collectionwall

import app.follow.ui.EventVo
import app.follow.ui.OrgAndEventVo
import app.follow.ui.OrgVo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Loads the next page of wall events after the last loaded id into the UI state.
 */
class WallEventLoader(val vm: CollectionWallVM) {
    suspend fun load(scope: CoroutineScope) {
        vm.initialized = true
        val keyword = vm.keyword
        val response = withContext(vm.repository.dispatcher) {
            vm.repository.fetchFollowWallEvents(keyword)
        }
        if (response != null) {
            vm.isInitialized = response.hasMore
            if (response.dataList.isNotEmpty()) {
                // Only a non-empty page moves the cursor; after an empty page the next call asks
                // again from the same id.
                vm.keyword = response.dataList.last().id
            }
            val list = response.dataList.map { evt ->
                OrgAndEventVo(
                    EventVo(
                        id = evt.id, name = evt.name, photoUrl = evt.photoUrl,
                        startDateTime = evt.startDateTime, endDateTime = evt.endDateTime,
                        timeZone = evt.timeZone, summary = evt.summary, placeType = evt.eventPlaceType,
                        city = evt.city, isLike = evt.isFollow, publishDateTime = evt.publishDateTime,
                    ),
                    OrgVo(evt.organizerData.id, evt.organizerData.name, evt.organizerData.photoUrl, evt.organizerData.gradePhotoUrl),
                    false
                )
            }
            vm._uiState.update { it.copy(
                isLoading = false,
                isInit = true,
                list = if (vm.isRefreshing) list else it.list + list,
            ) }
        } else {
            // A failed fetch clears the list rather than keeping earlier pages.
            vm._uiState.update { it.copy(isLoading = false, isInit = true, list = emptyList()) }
        }
        vm.isRefreshing = false
        vm.initialized = false
    }
}
