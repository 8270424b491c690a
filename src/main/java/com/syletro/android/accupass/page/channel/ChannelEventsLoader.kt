/*
 * Loads one page of featured events for a channel and category, turns each event into an ItemData,
 * and appends the results to the view model's page state. Progress is reported through
 * errorMessage as loading, then success or error. The view model's initialized flag serves as a
 * busy guard around the whole call.
 */
package com.syletro.android.accupass.page.channel

import android.text.TextUtils
import app.remote2.FeaturedEventMoreFetch
import com.syletro.core.model.FeatureMore
import com.syletro.core.model.ItemData
import com.syletro.core.model.Resource
import kotlinx.coroutines.withContext

class ChannelEventsLoader(private val viewModel: ChannelVM, private val channelKey: String, private val category: String) {
    suspend fun load() {
        // A call made while another load is still running returns at once, because initialized is
        // set here and cleared only at the end.
        if (viewModel.initialized) return
        viewModel.initialized = true
        viewModel.errorMessage
            .postValue(Resource.loading(null))
        val repository = viewModel.repository
        // The fetch runs on the repository's dispatcher. Its result is cast to FeatureMore?, and a
        // null result takes the error branch.
        val more = withContext(repository.dispatcher) {
            FeaturedEventMoreFetch(
                channelKey,
                viewModel.channelKey,
                viewModel.channelType,
                category,
                repository.api
            )()
        } as FeatureMore?
        if (more != null) {
            // hasMore is stored so the page state can tell whether more pages remain.
            viewModel.pageState.loaded = more.hasMore

            val list = ArrayList<ItemData>()
            for (event in more.dataList) {
                // Null or empty photo URLs and null ad IDs become empty strings, so ItemData never
                // receives null for them.
                list.add(
                    ItemData(
                        10,
                        event.endDateTime,
                        event.id,
                        event.isFollow,
                        event.name,
                        event.pageView,
                        if (TextUtils.isEmpty(event.photoUrl)) "" else event.photoUrl,
                        event.startDateTime,
                        event.timeZone,
                        event.city,
                        event.eventPlaceType,
                        event.adId ?: "",
                        ""
                    )
                )
            }
            // Items are appended, not replaced, so repeated loads grow the same list. Success then
            // posts the whole page state.
            viewModel.pageState.items.addAll(list)
            viewModel.errorMessage.postValue(Resource.success(viewModel.pageState))
        } else {
            // The error carries no data and an empty message.
            viewModel.errorMessage.postValue(Resource.error(null, ""))
        }
        viewModel.initialized = false
    }
}
