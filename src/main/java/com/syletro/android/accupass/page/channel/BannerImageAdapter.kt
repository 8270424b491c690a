/*
 * Shows banner items as full-size images in a banner carousel. Each holder wraps a bare ImageView
 * that fills its parent. Binding loads the item's image with Glide and attaches a click listener.
 * The holder's trackClick builds an analytics Bundle from the item and sends it to the tracker
 * given to the adapter, either as an event click or as a default click.
 */
package com.syletro.android.accupass.page.channel

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.syletro.common.R
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import app.analytics.AnalyticsTracker

/**
 * 帶有圖片的banner
 */
class BannerImageAdapter(dataList: ArrayList<BannerItem>, val clickTracker: AnalyticsTracker) : BannerAdapter<BannerItem, BannerImageAdapter.BannerViewHolder>(
    dataList) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })
    }

    override fun onBindView(holder: BannerViewHolder, data: BannerItem, position: Int, size: Int) {
        holder.itemView.setOnClickListener(ChannelItemClickListener(position, DEFAULT_TYPE, data, holder))
        // The image is decoded at 800x600 whatever the view's size, and the event drawable shows
        // until it loads.
        Glide.with(holder.itemView.context).load(data.imageUrl)
            .placeholder(R.drawable.event)
            .override(800, 600)
            .into(holder.image)
    }

    companion object {

        private const val DEFAULT_TYPE = 0
    }

    inner class BannerViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image) {

        fun trackClick(isEvent: Boolean, position: Int, item: BannerItem) {

            val bd = Bundle().apply {
                putString("Position", position.toString())
                putString("Slot", "banner")
                putString("Channel",item.channel)
                putString("City",item.city)
                // AdId is added only when non-empty, so items without an ad leave the key out.
                if(item.adId.isNotEmpty()){
                    putString("AdId",item.adId)
                }
            }

            // An event click needs an eventId and a default click needs an imageUrl; when the
            // needed value is null, nothing is logged.
            if (isEvent) {
                item.eventId?.let {
                    clickTracker.logClickEvent(bd, it)
                }
            } else {
                item.imageUrl?.let {
                    bd.putString("Action", "url")
                    AnalyticsTracker.logDefaultClick(clickTracker, bd)
                }
            }
        }
    }
}
