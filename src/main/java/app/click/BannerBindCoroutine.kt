/*
 * Builds a looping image banner from one ItemData whose photoUrl, id and adId hold comma-separated
 * lists, one entry per slide. invoke pairs the entries by index into BannerItem objects. For each
 * index not yet registered, it stores a CallbackQueue in holder.itemStates that logs a "banner"
 * event. It then sets up the banner view with an adapter, an indicator and a page listener. When a
 * page is selected, the listener looks up that position's queue and runs each callback with the
 * position as a string, so logging relies on itemStates keys matching adapter positions.
 */
package app.click

import android.graphics.Color
import androidx.lifecycle.LifecycleOwner
import android.os.Bundle
import app.event.filter.CallbackQueue
import com.syletro.android.accupass.page.channel.BannerImageAdapter
import com.syletro.android.accupass.page.channel.BannerItem
import com.syletro.android.accupass.page.channel.viewholder.BannerViewHolder
import com.syletro.core.model.ItemData
import app.ui.util.ContextUtils
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener

class BannerBindCoroutine(
    val holder: BannerViewHolder,
    val itemData: ItemData,
    val channelId: String,
    val channelName: String,
    val lifecycleOwner: LifecycleOwner,


    ) {
    operator fun invoke() {
        // Split photoUrl, id and adId by comma
        val urls = itemData.photoUrl.split(",")
        // ids and adIds are read at each url's index below, so they need at least as many entries
        // as photoUrl; with fewer, the lookup throws IndexOutOfBoundsException. Splitting an empty
        // string gives one empty entry, so an empty photoUrl still yields one slide.
        val ids = itemData.id.split(",")
        val adIds = itemData.adId.split(",")
        val bannerItems = mutableListOf<BannerItem>()

        // Create BannerItem objects
        urls.forEachIndexed { index, url ->
            val trimmedUrl = url.trim()
            val trimmedId = ids[index].trim()
            // Every slide in one call gets the same cacheKey, built from the chosen city (empty
            // when null) and channelId.
            val userId = app.session.ChosenRegion.city.orEmpty()
            val cacheKey = "${userId}_${channelId}_banner"

            val adId = adIds.get(index)
            val bannerItem = BannerItem(
                url = trimmedUrl,
                id = trimmedId,
                cacheKey = cacheKey,
                channelId = channelId,
                channelName = channelName,
                adId = adId
            )
            bannerItems.add(bannerItem)

            // Update holder's itemStates
            if (!holder.itemStates.containsKey(index)) {
                val dialogStates = CallbackQueue()
                // Logs the slide when it is shown (TicketContentLambda case 26, written here).
                dialogStates.add({ position: String ->
                    holder.pageListener.logEvent("banner", Bundle().apply {
                        putString("Position", position)
                        putString("City", bannerItem.city)
                        putString("Channel", bannerItem.channel)
                        val str = bannerItem.link
                        if (str != null) {
                            // A link starting with "http" is logged only as Action "url", without
                            // the link; any other non-null link goes under "Event" as is; a null
                            // link adds neither key.
                            if (str.startsWith("http")) putString("Action", "url") else putString("Event", str)
                        }
                        putString("AdId", bannerItem.adId)
                    })
                })
                holder.itemStates[index] = dialogStates
            }
        }

        // Bind data to Banner
        val binding = holder.binding
        binding.banner.addBannerLifecycleObserver(lifecycleOwner)
        binding.banner
            .setAdapter(BannerImageAdapter(ArrayList(bannerItems),holder.pageListener))
            .setIndicator(RectangleIndicator(holder.itemView.context))

            .setIndicatorHeight(ContextUtils.dpToPx(holder.itemView.context, 5))
            .setIndicatorNormalWidth(ContextUtils.dpToPx(holder.itemView.context, 5))
            .setIndicatorSpace(ContextUtils.dpToPx(holder.itemView.context, 5))

            .setIndicatorNormalColor(Color.WHITE)
            .setIndicatorSelectedColor(Color.WHITE)
            .setIndicatorSelectedWidth(ContextUtils.dpToPx(holder.itemView.context, 40))
            .setLoopTime(5000)
            .addOnPageChangeListener(object : OnPageChangeListener {
                // Left empty because only page selection triggers the logging callbacks.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}

                // Runs the shown slide's callbacks (the Delegate case 23 the first commit names, written here).
                @Suppress("UNCHECKED_CAST")
                override fun onPageSelected(position: Int) {
                    (holder.itemStates[position] as? CallbackQueue)?.forEach { (it as (String) -> Unit)(position.toString()) }
                }
            })

    }


}
