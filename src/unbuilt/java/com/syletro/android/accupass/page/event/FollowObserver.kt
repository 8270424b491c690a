/*
 * Reacts to a Boolean follow state by moving the event's like count up or down by one and swapping
 * the heart icon on the event page. The count change and the count text update run on the main
 * thread inside a coroutine started from an IO scope. The icon is chosen on the calling thread and
 * set in a separate main-thread coroutine. The two UI updates therefore run as independent
 * coroutines with no ordering between them.
 */
package com.syletro.android.accupass.page.event

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.syletro.android.accupass.R
import com.syletro.android.accupass.extend.logd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FollowObserver<T>(private val activity: EventActivity) :
    Observer<Boolean> {
    override fun onChanged(follow: Boolean?) {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                // Inside the coroutine a null value fails on this forced unwrap. Either way, the
                // when below has already thrown on the calling thread.
                if (follow!!) {
                    if (activity.viewModel.eventInfo.value != null) {
                        // The new count is written into the current EventInfo object rather than
                        // set as a new value, so 12 becomes 13 on follow and 11 on unfollow.
                        activity.viewModel.eventInfo.value!!.likeCount = activity.viewModel.eventInfo.value?.likeCount!! + 1
                    }
                } else {
                    if (activity.viewModel.eventInfo.value != null) {
                        activity.viewModel.eventInfo.value!!.likeCount = activity.viewModel.eventInfo.value?.likeCount!! - 1
                    }
                }
                logd("likeCount1:" + activity.viewModel.eventInfo.value?.likeCount.toString())
                // The text shows whatever count the object holds after the change, or null if
                // there is no event info.
                activity.findViewById<TextView>(R.id.detail_title_loves_text).text = activity.viewModel.eventInfo.value?.likeCount?.toString()
            }
        }
        // Null cannot be mapped to an icon, so it throws here before the icon coroutine is
        // launched.
        val image: Drawable = when (follow) {
            true -> activity.resources.getDrawable(R.drawable.ic_heart_full_red)
            false -> activity.resources.getDrawable(R.drawable.ic_heart_outline_gray)
            null -> throw NoWhenBranchMatchedException()
        }
        CoroutineScope(Dispatchers.Main).launch {
            activity.findViewById<ImageView>(R.id.detail_like_btn)
                .setImageDrawable(image)
        }

    }
}
