/*
 * Switches a header row between two tab states and gives a shared helper for press highlighting.
 * showNowTab and showOldTab each set the same five views: llTop, two underlines, and the colors of
 * tvOrgEvent and tvOrgRank. Because every call sets all five, the two can be called in any order
 * or repeatedly without leftover state. The companion helper works on any layout, image and title,
 * not only this header.
 */
package com.syletro.organizer.orgpage.viewholder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.session2.SessionHeaders
import app.ui.handlers.TouchHighlightListener
import app.ui.util.ViewHelper
import com.syletro.common.R
import com.syletro.common.base.BindingViewHolder
import com.syletro.organizer.databinding.ItemOrgHeaderBinding
import com.syletro.organizer.orgpage.OrganizerActivityHandler

class OrgHeaderVH(
    val binding: ItemOrgHeaderBinding,
    val listener: OrganizerActivityHandler
) : BindingViewHolder(binding.root) {
    companion object {
        /**
         * Resolves all three colors from the layout's context on each call: blue_gray8 while
         * pressed, blue_gray6 normally, and white for the held image.
         */
        fun setupTouchHighlight(
            layout: ViewGroup,
            img: ImageView,
            title: TextView,
        ) {
            val pressedBg = ContextCompat.getColor(layout.context, R.color.blue_gray8)
            val normalBg = ContextCompat.getColor(layout.context, R.color.blue_gray6)
            val imgHoldColor = ContextCompat.getColor(layout.context, R.color.white)
            // Attaching this listener replaces any touch listener the layout already had.
            layout.setOnTouchListener(
                TouchHighlightListener(
                    img,
                    pressedBg,
                    title,
                    layout,
                    normalBg,
                    imgHoldColor
                )
            )
        }
    }

    var tabHelper: SessionHeaders? = null
    private val blueColor = Color.parseColor("#0088D2")
    private val grayColor = Color.parseColor("#6d7278")
    /**
     * llTop and underLineOrgAbout are shown through ViewHelper. underLineOrgEvent gets GONE, so it
     * takes no layout space. tvOrgEvent turns blue (#0088D2) and tvOrgRank gray (#6d7278).
     */
    fun showNowTab() {
        val head = binding
        ViewHelper.setVisibleOrInvisible(head.llTop, true)
        ViewHelper.setVisibleOrInvisible(head.underLineOrgAbout, true)
        head.tvOrgEvent.setTextColor(blueColor)
        head.underLineOrgEvent.visibility = View.GONE
        head.tvOrgRank.setTextColor(grayColor)
    }


    /**
     * This is the inverse of showNowTab. llTop and underLineOrgAbout become GONE,
     * underLineOrgEvent is shown, and the two text colors swap, leaving tvOrgRank blue.
     */
    fun showOldTab() {
        val head = binding
        head.llTop.visibility = View.GONE
        head.underLineOrgAbout.visibility = View.GONE
        head.tvOrgEvent.setTextColor(grayColor)
        ViewHelper.setVisibleOrInvisible(head.underLineOrgEvent, true)
        head.tvOrgRank.setTextColor(blueColor)
    }

}
