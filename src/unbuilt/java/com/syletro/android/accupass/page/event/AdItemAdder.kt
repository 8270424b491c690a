/*
 * Appends the given ad card to the activity's flexbox container, which is looked up by id each
 * time add runs.
 */
package com.syletro.android.accupass.page.event

import androidx.cardview.widget.CardView
import com.syletro.android.accupass.R
import com.google.android.flexbox.FlexboxLayout

class AdItemAdder(private val adItem: CardView, private val activity: EventActivity) {
    fun add() {
        activity.findViewById<FlexboxLayout>(R.id.detail_ad_event).addView(adItem)
    }
}
