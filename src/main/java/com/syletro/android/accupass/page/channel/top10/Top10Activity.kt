/*
 * Shows a city's top-ten ranking for one channel, built entirely from the Top10Params passed in
 * the intent under "PARAMS". onCreate checks the params, fills the header views, and hands the
 * event list to a Top10Adapter, with a Top10EventLauncher to handle clicks. It then logs a "top10"
 * event with the city, the channel and the "list" position.
 */
package com.syletro.android.accupass.page.channel.top10

import android.os.Bundle
import com.syletro.android.accupass.databinding.ActivityTop10Binding
import com.syletro.android.accupass.page.channel.ChannelIconEnum
import com.syletro.common.base.NewBaseActivity
import com.syletro.strings.R.string
import page.params.Top10Params
import org.koin.android.ext.android.inject
import app.session2.SessionHeaders
import app.datetime.EventTracker
import app.ui.util.ContextUtils
import app.ui.util.ImageLoader
import util.setDebouncedClickListener

class Top10Activity : NewBaseActivity<ActivityTop10Binding>() {

    private val appRepository: SessionHeaders by inject()
    private val logger: EventTracker by inject()

    companion object {
        const val INITIAL_INDEX = 0

    }

    override fun getTrackingCategory() = "Top10Activity"
    override fun getScreenName() = "Top10"

    override fun createBinding() = ActivityTop10Binding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without params there is nothing to show, so the screen logs the case and closes; the
        // return keeps the rest of onCreate from running after finish().
        val params = intent.getParcelableExtra<Top10Params>("PARAMS")
        if (params == null) {
            logger.trackEvent("Top10Activity params is null")
            finish()
            return
        }
        with(binding) {
            // The header height is half the screen width, which gives the banner a 2:1 box.
            ctl.layoutParams.height = ContextUtils.getScreenWidth(this@Top10Activity) / 2
            // The banner shows the first item's image, so params.items needs at least one entry.
            ImageLoader.loadPlaceholderImage(ivBanner, params.items[INITIAL_INDEX].imageUrl)
            tvTitle.text = buildString {
                // Builds the list of cities from each region's area cities plus the region's own
                // cities, then finds the one whose key equals params.city. With no openApp data or
                // no match, the name is empty and the title starts with " · ".
                val cityName = appRepository.openApp?.regionList
                    ?.flatMap { regionList ->
                        regionList.areaList.flatMap { areaList -> areaList.cityList } + regionList.cityList
                    }
                    ?.find { dot -> dot.key == params.city }?.label
                    .orEmpty()
                append(cityName).append(" · ").append(getString(string.popular_rankings))
            }
            ivBack.setDebouncedClickListener { finish() }
            // If no channel key matches, ivCategory keeps the image from its layout.
            ChannelIconEnum.values().find { chale -> chale.key == params.channel }?.let {
                ivCategory.setImageResource(it.drawableId)
            }
            tvCategory.text = params.title
            rvTop10.adapter = Top10Adapter(params.items, params.city, params.channel, params.title, Top10EventLauncher(this@Top10Activity, params.city, params.channel))
        }

        tracker.logEvent("top10", Bundle().apply {
            putString("City", params.city)
            putString("Channel", params.channel)
            putString("Position", "list")
        })
    }

}
