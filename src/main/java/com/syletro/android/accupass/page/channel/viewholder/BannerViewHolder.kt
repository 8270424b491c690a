/*
 * Holds a top banner row and, as a lifecycle observer, stops the banner when its owner pauses and
 * starts it again when the owner resumes.
 */
package com.syletro.android.accupass.page.channel.viewholder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.AnalyticsTracker
import com.syletro.android.accupass.databinding.TopRecyclerItemBinding
import com.syletro.common.base.BaseViewHolder

class BannerViewHolder(val binding: TopRecyclerItemBinding,
                       val pageListener: AnalyticsTracker): BaseViewHolder(binding.root), LifecycleObserver {

    val itemStates = LinkedHashMap<Any, Any>()

    /**
     * These callbacks fire only after the holder has been added as an observer of some Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(){
        binding.banner.stop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(){
        binding.banner.start()
    }

}
