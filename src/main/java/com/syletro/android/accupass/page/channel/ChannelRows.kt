package com.syletro.android.accupass.page.channel

import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.event.filter.CallbackQueue
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.click.BannerBindCoroutine
import app.click.GridItemClickListener
import com.syletro.android.accupass.page.channel.top10.Top10Activity
import com.syletro.android.accupass.page.channel.viewholder.BannerViewHolder
import com.syletro.android.accupass.page.channel.viewholder.EventViewHolder
import com.syletro.android.accupass.page.channel.viewholder.GridBlockViewHolder
import com.syletro.android.accupass.page.channel.viewholder.HighlightViewHolder
import com.syletro.android.accupass.page.channel.viewholder.TopTenViewHolder
import com.syletro.core.model.ChannelEventData
import com.syletro.core.model.GridItem
import com.syletro.core.model.ItemData
import com.syletro.core.model.Resource
import page.params.Top10Params
import page.params.TopTenEventItem

/** Awaits the screen request [trackScreenEvent] hands this queue (any key when [key] is null). */
suspend fun CallbackQueue.awaitBy(key: String?) {
    // Requests for other keys are passed over; the matching one ends the wait and, as collect
    // does, the channel.
    for (name in requestChannel) if (key == null || name == key) break
    requestChannel.cancel()
}

/** Hands the screen event [name] to the queue's waiting [awaitBy], if any. */
fun CallbackQueue.trackScreenEvent(name: String) = requestChannel.trySend(name)

fun Context.showToast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

/** How far a channel page's load has come. */
enum class Status { LOADING, SUCCESS, ERROR }

/** A channel page's two loads as ChannelFragment shows them: [page], the page itself, and [more], the last load of more events. */
class LoadState(val page: Resource<*>?, val more: Resource<*>?) {
    val status: Status?
        get() = when (page) {
            null -> null
            is Resource.Loading -> Status.LOADING
            is Resource.Success -> Status.SUCCESS
            else -> Status.ERROR
        }

    /** Not a load of more events. */
    val isRefresh: Boolean get() = more !is Resource.Loading
}

/** What a channel page's rows ask its fragment to do. */
sealed class ChannelPageEvents {
    /** A tapped event: open its page. */
    data class OnEvent(val eventId: String) : ChannelPageEvents()
}

/** A list's text without its brackets ("[a, b]" gives "a, b"), which the banner row splits at the commas. */
fun String.J(): String = removePrefix("[").removeSuffix("]")

fun BannerViewHolder.bind(item: ItemData, channelCode: String, city: String, owner: LifecycleOwner) =
    BannerBindCoroutine(this, item, channelCode, city, owner)()

private fun clickBundle(city: String, channel: String, slot: String?, position: Int, adId: String?) = Bundle().apply {
    putString("City", city)
    putString("Channel", channel)
    putString("Slot", slot)
    putString("Position", position.toString())
    if (!adId.isNullOrEmpty()) putString("AdId", adId)
}

/** A highlight card: logs the click in its slot, then opens the event. */
fun HighlightViewHolder.onEventClick(eventId: String, channelCode: String, city: String, slotId: String?, index: Int,
                                     data: ChannelEventData, open: (String) -> Unit) {
    clickListener.logClickEvent(clickBundle(city, channelCode, slotId, index, data.adId), eventId)
    open(eventId)
}

/** A featured-list card: logs the click with its place in the list (from the first card), then opens the event. */
fun EventViewHolder.onEventClick(item: ItemData, city: String, channelCode: String, position: Int, firstEvent: Int,
                                 open: (String) -> Unit, utm: String) {
    clickListener.logClickEvent(clickBundle(city, channelCode, "guessyoulike", position - firstEvent, item.adId).apply { putString("Utm", utm) }, item.id)
    open(item.id)
}

/** The touch layer over the two marquee rows hands each touch to the row itself, so a tap opens the top 10. */
fun TopTenViewHolder.dispatchTouch(event: MotionEvent): Boolean = itemView.onTouchEvent(event)

/** Opens the channel's top 10 list. */
fun TopTenViewHolder.onChannelClick(events: List<ChannelEventData>, city: String, channelCode: String, channelTitle: String) {
    clickListener.logClickEvent(clickBundle(city, channelCode, "top10", 0, null), "top10")
    val items = ArrayList(events.map {
        TopTenEventItem(it.id, it.name, it.photoUrl, it.startDateTime, it.endDateTime, it.timeZone, it.eventPlaceType, it.city, it.adId.orEmpty())
    })
    itemView.context.startActivity(Intent(itemView.context, Top10Activity::class.java).putExtra("PARAMS", Top10Params(items, city, channelCode, channelTitle)))
}

fun GridBlockViewHolder.onGridItemClick(item: GridItem, view: View, channelCode: String) =
    GridItemClickListener(item, this, view, channelCode).onClick(view)
