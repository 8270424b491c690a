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

        /**
         * Each cast needs the view's parent to be a ConstraintLayout; any other parent throws
         * ClassCastException.
         */
        @JvmStatic
        fun applyConstraints(binding: ItemFinishOrderBinding) {
            (binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams).endToEnd = binding.contentEndAnchor.id
            (binding.titleText.layoutParams as ConstraintLayout.LayoutParams).endToEnd = binding.textEndAnchor.id
            (binding.subtitleText.layoutParams as ConstraintLayout.LayoutParams).endToEnd = binding.textEndAnchor.id
            (binding.detailText.layoutParams as ConstraintLayout.LayoutParams).endToEnd = binding.textEndAnchor.id
            // setPadding takes pixels, so 24dp is converted for the device density; the calls also
            // set left, top and bottom padding to 0.
            val dp24px: Int = ContextUtils.dpToPx(binding.root.context, 24)
            binding.subtitleText.setPadding(0, 0, dp24px, 0)
            binding.titleText.setPadding(0, 0, dp24px, 0)
            binding.detailText.setPadding(0, 0, dp24px, 0)
            ViewHelper.setVisibleOrInvisible(binding.endIcon, true)
            // GONE takes the button out of layout, so it occupies no space.
            binding.endButton.visibility = View.GONE
            ViewHelper.setVisibleOrInvisible(binding.endBadge, true)
        }

        @JvmStatic
        fun applyTextColor(binding: ItemFinishOrderBinding, color: Int) {
            // setTextColor takes a color int, not a resource ID; the same color goes to every text
            // and the color bar.
            binding.titleText.setTextColor(color)
            binding.infoText.setTextColor(color)
            binding.dateText.setTextColor(color)
            binding.timeText.setTextColor(color)
            binding.locationText.setTextColor(color)
            binding.colorBar.setBackgroundColor(color)
            binding.countText.setTextColor(color)
            binding.priceText.setTextColor(color)
            binding.statusText.setTextColor(color)
            binding.subtitleText.setTextColor(color)
        }
    }
}
