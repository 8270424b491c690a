/*
 * Wraps the binding of one finished-order row and offers two static helpers that restyle it.
 * applyConstraints re-anchors the ticket content to glOutside and three text views to glInside,
 * pads those texts at the end and adjusts several views' visibility. applyTextColor gives one
 * color to the row's texts and its dotted line.
 */
package com.syletro.ticket.completed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syletro.common.base.BindingEventViewHolder
import com.syletro.ticket.databinding.ItemFinishOrderBinding
import app.ui.util.ContextUtils
import app.ui.util.ViewHelper

class EventItemViewHolder(val binding: ItemFinishOrderBinding) : BindingEventViewHolder(binding.root) {

    val spacing = 4f
    val ratio = 0.3
    val marginDp = 8

    companion object {
        const val defaultValue = 0

        @JvmStatic
        fun applyConstraints(binding: ItemFinishOrderBinding) {
            (binding.clTicketContent.layoutParams as ConstraintLayout.LayoutParams).endToEnd = binding.glOutside.id
            (binding.tvEventName.layoutParams as ConstraintLayout.LayoutParams).endToEnd = binding.glInside.id
            (binding.tvToTime.layoutParams as ConstraintLayout.LayoutParams).endToEnd = binding.glInside.id
            (binding.tvEventType.layoutParams as ConstraintLayout.LayoutParams).endToEnd = binding.glInside.id
            // Converted once with the row's own context, so all three texts get the same pixel
            // padding.
            val dp24px: Int = ContextUtils.dpToPx(binding.root.context, 24)
            binding.tvToTime.setPadding(0, 0, dp24px, 0)
            binding.tvEventName.setPadding(0, 0, dp24px, 0)
            binding.tvEventType.setPadding(0, 0, dp24px, 0)
            ViewHelper.setVisibleOrInvisible(binding.ivDoor, true)
            // GONE, unlike the ViewHelper calls around it, also frees this label's space in the
            // layout.
            binding.tvTicketUsed.visibility = View.GONE
            ViewHelper.setVisibleOrInvisible(binding.groupScan, true)
        }

        @JvmStatic
        fun applyTextColor(binding: ItemFinishOrderBinding, color: Int) {
            // color goes straight to setTextColor, so it must be a color int, not a resource id;
            // vDotLine takes it as its background.
            binding.tvEventName.setTextColor(color)
            binding.tvTicketId.setTextColor(color)
            binding.tvFromDate.setTextColor(color)
            binding.tvFromTime.setTextColor(color)
            binding.tvFromWeek.setTextColor(color)
            binding.vDotLine.setBackgroundColor(color)
            binding.tvFromYear.setTextColor(color)
            binding.tvToDate.setTextColor(color)
            binding.tvToYear.setTextColor(color)
            binding.tvToTime.setTextColor(color)
        }
    }
}
