/*
 * Shows one guest's card as a pager page, with photo, name, optional job, company, description and
 * link, all read from the fragment arguments. inflateBinding builds the binding by hand and stops
 * at the first missing view. onViewCreated then fills the views and changes constraints depending
 * on which fields are empty. updateDescriptionLayout is the fallback whenever no usable link is
 * present. eventId is set only in onViewCreated, so getExtraBundle sends an empty string if it is
 * called earlier.
 */
package com.syletro.event.guestcard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.ui.util.ImageLoader
import app.ui.util.ViewHelper

import com.syletro.common.RoundConstraintLayout
import com.syletro.common.base.NewBaseFragment
import com.syletro.core.model.Guest
import com.syletro.event.R
import com.syletro.event.databinding.FragmentGuestCardBinding
import app.ui.util.ContextUtils

class GuestFragment : NewBaseFragment<FragmentGuestCardBinding>() {

    override fun getScreenName(): String = "GuestFragment"
    override fun getEventName(): String = "Guest"
    override fun initViews(binding: FragmentGuestCardBinding) = Unit

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGuestCardBinding {
        val view = inflater.inflate(R.layout.fragment_guest_card, container, false)
        // Holds the id of the view being looked up, so the error names the first missing one
        var missingId = R.id.bottomSide
        run {
            // The guidelines and llCompany are checked here, but only the views captured in vals
            // below are passed to the binding.
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
            missingId = R.id.clGuest
            val clGuest = ViewBindings.findChildViewById<RoundConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.endSide
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
            missingId = R.id.ivClose
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ivGuest
            val ivGuest = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.llCompany
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.startSide
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
            missingId = R.id.svDescription
            val svDescription = ViewBindings.findChildViewById<ScrollView>(view, missingId) ?: return@run
            missingId = R.id.topSide
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
            missingId = R.id.topSideForNoDescription
            val topSideForNoDescription = ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
            missingId = R.id.tvCompany
            val tvCompany = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvDescription
            val tvDescription = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvJob
            val tvJob = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvLink
            val tvLink = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tvName
            val tvName = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            // Because run is inlined, this return leaves inflateBinding itself, so the throw below
            // is reached only after a lookup returned null.
            return FragmentGuestCardBinding(
                view as ConstraintLayout,
                clGuest,
                ivClose,
                ivGuest,
                svDescription,
                topSideForNoDescription,
                tvCompany,
                tvDescription,
                tvJob,
                tvLink,
                tvName,
            )
        }
        // missingId still holds the id of the lookup that failed, so the message names exactly
        // that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getExtraBundle(): Bundle {
        // eventId stays "" until onViewCreated has read the arguments.
        return Bundle().apply { putString("Event", eventId) }
    }

    /**
     * Always hides the link. When the description has text, it also moves the description scroll
     * view's bottom onto the card's bottom with a 24 dp margin, in place of the constraint it had
     * before.
     */
    fun updateDescriptionLayout(guest: Guest) {
        binding.tvLink.visibility = View.GONE
        if (guest.description.isNotBlank()) {
            val layoutParams = binding.svDescription.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.apply {
                // -1 is ConstraintLayout.LayoutParams.UNSET, which clears the bottom-to-top
                // constraint so it cannot conflict with the new bottom-to-bottom one.
                bottomToTop = -1
                bottomToBottom = binding.clGuest.id
                bottomMargin = ContextUtils.dpToPx(requireActivity(), 24)
            }
        }
    }

    private var eventId = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing EVENT_ID falls back to "", and getExtraBundle then reports that value.
        eventId = requireArguments().getString("EVENT_ID") ?: ""
        val guest = requireArguments().getParcelable<Guest>("GUEST")
        // With no guest parcel, the views keep their layout defaults and no click listener is set,
        // so the close button does nothing.
        if (guest != null) {
            ImageLoader.loadCircleImage(binding.ivGuest, guest.photoUrl)
            binding.tvName.text = guest.name
            // Null and blank job titles both hide the row, so "  " is handled like null. Company
            // below follows the same rule.
            if (!guest.jobTitle.isNullOrBlank()) {
                binding.tvJob.text = guest.jobTitle
            } else {
                binding.tvJob.visibility = View.GONE
            }
            if (!guest.companyName.isNullOrBlank()) {
                binding.tvCompany.text = guest.companyName
            } else {
                binding.tvCompany.visibility = View.GONE
            }
            // Without a description, the photo's top is pinned to the topSideForNoDescription
            // guideline with zero margin, which repositions the content in place of the missing
            // text.
            if (guest.description.isBlank()) {
                binding.tvDescription.visibility = View.GONE
                val layoutParams = binding.ivGuest.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.apply {
                    topToTop = binding.topSideForNoDescription.id
                    topMargin = 0
                }
            } else {
                binding.tvDescription.text = guest.description
            }
            // When the page is created by GuestPagerAdapter, parentFragment is the GuestsDialog.
            // Under any other parent the cast yields null and the tap does nothing.
            ViewHelper.setDebouncedClickListener(binding.ivClose) {
                (parentFragment as? GuestsDialog)?.dismiss()
            }
            guest.url?.let { url ->
                if (url.isNotBlank() && url.contains("http")) {
                    ViewHelper.setVisibleOrInvisible(binding.tvLink, true)
                    ViewHelper.setDebouncedClickListener(binding.tvLink) {
                        // Hands the URL to the system with ACTION_VIEW, and the system picks the
                        // app that opens it.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                } else {
                    updateDescriptionLayout(guest)
                }
            } ?: updateDescriptionLayout(guest)
        }
    }
}
