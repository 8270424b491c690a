/*
 * A full-screen dialog that pages through guests in a ViewPager2, starting at a given index. It
 * requires "INDEX" and "GUEST_LIST" in its arguments and dismisses itself when either is missing.
 * "EVENT_ID" is optional and is handed to every page. onResume widens the window to match the
 * screen each time the dialog resumes.
 */
package com.syletro.event.guestcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import app.ui.util.CardPageTransformer

import com.syletro.common.base.BaseDialogFragment
import com.syletro.core.model.Guest
import com.syletro.event.R
import com.syletro.event.databinding.DialogGuestsBinding

class GuestsDialog : BaseDialogFragment<DialogGuestsBinding>() {

    override fun getTrackingCategory(): String = "GuestsDialog"
    override fun getScreenName(): String = "Guest"
    override fun setupViews(binding: DialogGuestsBinding) = Unit

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogGuestsBinding {
        val view = inflater.inflate(R.layout.dialog_guests, container, false)
        // The pager is the only required view, and a missing one is reported by its resource name.
        val vp2 = R.id.vp2
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, vp2)
        if (pager == null) {
            val resourceName = view.resources.getResourceName(vp2)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return DialogGuestsBinding(view as ConstraintLayout, pager)
    }

    override fun onResume() {
        // Writing the attributes back to the window applies the match-parent size, and this
        // happens before super.onResume on every resume.
        dialog?.window?.attributes?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = it
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // -1 marks a missing index, and the dialog closes before it reads anything else.
        val firstGuest = requireArguments().getInt("INDEX", -1)
        if (firstGuest == -1) {
            dismiss()
            return
        }
        val guests = requireArguments().getParcelableArrayList<Guest>("GUEST_LIST")
        val eventId = requireArguments().getString("EVENT_ID") ?: ""
        guests?.let {
            val adapter = GuestPagerAdapter(this, it, eventId)
            binding.guestPager.apply {
                this.adapter = adapter
                // Keeps up to three pages on each side of the current one attached.
                offscreenPageLimit = 3
                setOverScrollMode(View.OVER_SCROLL_NEVER)
                // Turning off clipping lets neighbouring cards draw outside the pager's bounds
                // while the page transformer moves them.
                clipChildren = false
                clipToPadding = false
                // Jumps straight to the starting guest without a scroll animation.
                setCurrentItem(firstGuest, false)
                setPageTransformer(CardPageTransformer(this, 0.25f, 0.8f))
            }
        } ?: run {
            // Without a guest list there is nothing to page through, so the dialog closes.
            dismiss()
        }
    }
}
