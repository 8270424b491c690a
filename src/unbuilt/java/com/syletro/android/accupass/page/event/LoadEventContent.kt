/*
 * Finishes setting up the event page. eventContentInitial runs first for the id in the caller's
 * context. Then the code switches to the main thread to attach click, long-click and scroll
 * handlers to the detail views, and reveals the scroll view and the confirm area. Each handler
 * object is built around the activity itself. Because the function suspends, it must be called
 * from a coroutine.
 */
package com.syletro.android.accupass.page.event

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.syletro.android.accupass.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EventActivity.loadEventContent(eventId: String) {
    // This runs before the main-thread block, on whatever dispatcher the caller is using.
    eventContentInitial(eventId)
    // Listeners and visibility on views must be changed on the main thread.
    withContext(Dispatchers.Main) {
        findViewById<LinearLayout>(R.id.detail_datetime_card)
            .setOnClickListener(DatetimeCardClick(this@loadEventContent))

        findViewById<LinearLayout>(R.id.detail_address_card)
            .setOnClickListener(AddressCardClick(this@loadEventContent))

        findViewById<LinearLayout>(R.id.detail_address_card)
            .setOnLongClickListener(AddressCardLongClick(this@loadEventContent))

        findViewById<RelativeLayout>(R.id.detail_like_ly)
            .setOnClickListener(LikeLayoutClick(this@loadEventContent))

        findViewById<TextView>(R.id.detail_scroll_one)
            .setOnClickListener(ScrollOneClick(this@loadEventContent))

        findViewById<TextView>(R.id.detail_scroll_two)
            .setOnClickListener(ScrollTwoClick(this@loadEventContent))

        findViewById<TextView>(R.id.detail_scroll_three)
            .setOnClickListener(ScrollThreeClick(this@loadEventContent))

        findViewById<RelativeLayout>(R.id.detail_organizer_follow_btn)
            .setOnClickListener(OrganizerFollowClick(this@loadEventContent))

        findViewById<ImageView>(R.id.detail_toolbar_share)
            .setOnClickListener(ToolbarShareClick(this@loadEventContent))

        findViewById<NestedScrollView>(R.id.detail_scroll_view)
            .setOnScrollChangeListener(ScrollChangeListener(this@loadEventContent))
        // The content is shown only after every handler is attached, so no card is visible before
        // it can respond.
        findViewById<NestedScrollView>(R.id.detail_scroll_view).visibility =
            View.VISIBLE
        findViewById<ConstraintLayout>(R.id.detail_confirm).visibility =
            View.VISIBLE
    }
}
