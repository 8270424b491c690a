/*
 * Loads the next batch of featured events after lastID, appends each one to the fragment's items
 * as an ItemData of type 1 and records whether more remain. Then, on the main thread, it refreshes
 * the recommend list and hides the progress indicator.
 */
package com.syletro.android.accupass

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.ItemData
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HasMoreLoad(private val fragment: ChannelFragment, private val lastID: String) {
    suspend operator fun invoke() {
        Logger.d("HAS MORE!!")

        val featureEventMore = AccuAPIService.getFeatureEventMore(
            AccuAPIService.location!!,
            fragment.channelKey,
            fragment.channelType,
            false,
            lastID
        )

        // A null response or null flag leaves hasMore unchanged.
        featureEventMore?.hasMore?.let { fragment.hasMore = it }

        // New items go after the existing ones, so earlier rows keep their positions; a null or
        // empty PhotoUrl is stored as an empty string.
        featureEventMore?.dataList?.map {
            fragment.itemDataSet.add(
                ItemData(
                    1,
                    it.EndDateTime,
                    it.ID,
                    it.IsFollow,
                    it.Name,
                    it.PageView,
                    if(TextUtils.isEmpty(it.PhotoUrl)) "" else it.PhotoUrl,
                    it.StartDateTime,
                    it.TimeZone
                )
            )
        }

        withContext(Dispatchers.Main) {
            fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_recommend)
                .adapter?.notifyDataSetChanged()
            fragment.progressSwitch(false)
        }
    }
}
