/*
 * Builds the channel page's flat item list in the view model from one repository fetch and reports
 * progress through loadingStatus. The view model's initialized flag makes calls that arrive while
 * a load is running return at once. The flag is cleared again once the fetch returns a page or
 * null. pageState.count picks the layout: count 0 builds only featured events and top-ten
 * placeholders, count 2 builds every block type, and any other count leaves items empty.
 */
package com.syletro.android.accupass.page.channel

import android.text.TextUtils
import com.syletro.core.model.ItemData
import com.syletro.core.model.Resource
import com.syletro.core.model.TopTenBlock

class ChannelPageLoader(private val viewModel: ChannelVM, private val channelId: String) {
    /**
     * Loads the channel page and rebuilds the item list from its block settings.
     */
    suspend fun load() {
        // A call made while the flag is still set returns without posting any status.
        if (!viewModel.initialized) {
            viewModel.initialized = true
        } else {
            return
        }
        viewModel.loadingStatus.postValue(Resource.loading(null))
        viewModel.channelKey.let {
            val getChannelPage = viewModel.repository.getChannelPage(channelId, it, viewModel.channelType)
            if(getChannelPage!=null){
                viewModel.pageState.run {
                    items.clear()
                    channelPage = getChannelPage
                    // Block settings without a list give no block types, leaving items empty while
                    // success is still posted.
                    val blockList: List<Int> = getChannelPage.blockSettingList?.map { blockSetting -> blockSetting.type } ?: arrayListOf()
                    when (count) {
                        0->{
                            // distinct visits each block type once, in order of first appearance;
                            // e.g. settings typed [1, 2, 2, 4] visit 1, 2 and 4, and type 2 then
                            // loops twice on its own.
                            for (i in blockList.distinct()) {
                                when (i) {
                                    6 -> {
                                        // Sets loaded from the first featured block's hasMore,
                                        // then adds a type-66 header before that block's events,
                                        // which become type-10 items.
                                        channelPage?.featuredEventList?.get(0)?.let { event ->
                                            loaded = event.hasMore
                                        }
                                        items.add(ItemData(0, "", "", false, "", 0, "", "on", 0.0, "", "", "", "").copy(type = 66))
                                        channelPage?.featuredEventList?.get(0)?.dataList?.map { data ->
                                            items.add(ItemData(10, data.endDateTime, data.id, data.isFollow, data.name, data.pageView,
                                                if (TextUtils.isEmpty(data.photoUrl)) "" else data.photoUrl,
                                                data.startDateTime, data.timeZone, data.city, data.eventPlaceType, data.adId ?: "", ""))
                                        }
                                    }
                                    7 -> {
                                        val top10 = ChannelPageData.top10Count(blockList)
                                        // Placeholders are added here only when the first top-ten
                                        // block has at least six entries; the count-2 path adds
                                        // them unconditionally.
                                        channelPage?.let { page ->
                                            if(page.top10List.isNotEmpty() && (page.top10List[0] as TopTenBlock).dataList.size>=6){
                                                addPlaceholders(top10)
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        2->{
                            for (i in blockList.distinct()) {
                                when (i) {
                                    1 -> {
                                        // All banners of the first banner block become a single
                                        // item whose ids, photo urls and ad ids are list strings
                                        // passed through J.
                                        val urls = channelPage?.bannerList?.get(0)?.dataList?.map { banner -> banner.photoUrl }
                                        // A banner with a null or empty eventID contributes its
                                        // redirectUrl instead, so the list keeps one entry per
                                        // banner.
                                        val eventIDs = channelPage?.bannerList?.get(0)?.dataList?.map { banner ->
                                            if (banner.eventID.isNullOrEmpty()) banner.redirectUrl else banner.eventID
                                        }
                                        val adIDs = channelPage?.bannerList?.get(0)?.dataList?.map { banner -> banner.adId ?: "" }
                                        items.add(ItemData(1, "", eventIDs.toString().J(), false, "", 0, urls.toString().J(), "", 0.0, "", "", adIDs.toString().J(), ""))
                                    }
                                    2 -> {
                                        // Each type-2 setting adds a title item carrying the
                                        // highlight's title and id, followed by a type-2 item
                                        // holding its index; two such settings use highlightList
                                        // entries 0 and 1.
                                        val highlightCount = blockList.filter { type -> type == 2 }.size
                                        for (index in 0 until highlightCount) {
                                            val title = channelPage?.highlightList?.get(index)?.title.toString()
                                            val id = channelPage?.highlightList?.get(index)?.id.toString()
                                            items.add(ItemData(0, "", "", false, title, 0, "", "", 0.0, "", "", "", id))
                                            items.add(ItemData(2, "", "", false, "", index, "", "", 0.0, "", "", "", ""))
                                        }
                                    }
                                    4 -> {
                                        val blockCount = blockList.filter { type -> type == 4 }.size
                                        for (index in 0 until blockCount) {
                                            items.add(ItemData(4, "", "", false, "", index, "", "", 0.0, "", "", "", ""))
                                        }
                                    }
                                    6 -> {
                                        // With neither recommended nor hot events a type-11 item
                                        // is added, and with either one a type-9 item is added, so
                                        // exactly one of the two precedes the featured events.
                                        val hasRecommend = !recommendedEvents().isNullOrEmpty() || !channelPage?.hotEventList.isNullOrEmpty()
                                        if (recommendedEvents().isNullOrEmpty() && channelPage?.hotEventList.isNullOrEmpty()) {
                                            items.add(ItemData(11, "", "", false, "", 0, "", "on", 0.0, "", "", "", ""))
                                        }
                                        if (hasRecommend) {
                                            items.add(ItemData(9, "", "", false, "", 0, "", "on", 0.0, "", "", "", ""))
                                        }
                                        // A missing first featured block adds no event items.
                                        channelPage?.featuredEventList?.getOrNull(0)?.dataList?.map { data ->
                                            items.add(ItemData(10, data.endDateTime, data.id, data.isFollow, data.name, data.pageView,
                                                if (TextUtils.isEmpty(data.photoUrl)) "" else data.photoUrl,
                                                data.startDateTime, data.timeZone, data.city, data.eventPlaceType, data.adId ?: "", ""))
                                        }
                                    }
                                    7 -> {
                                        addPlaceholders(ChannelPageData.top10Count(blockList))
                                    }
                                    8 -> {
                                        val blockCount = blockList.filter { type -> type == 8 }.size
                                        for (index in 0 until blockCount) {
                                            items.add(ItemData(8, "", "", false, "", index, "", "", 0.0, "", "", "", ""))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            // Success carries pageState itself and is posted even when count matched neither
            // branch.
            viewModel.loadingStatus.postValue(Resource.success(viewModel.pageState))
            }else{
                // A null page posts an error with no data and an empty message, and the previous
                // items stay in place.
                viewModel.loadingStatus.postValue(Resource.error(null,""))
            }
            // Clearing the flag after either outcome lets the next load call fetch again.
            viewModel.initialized = false
        }
    }
}
