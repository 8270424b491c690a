/*
 * Opens a full-screen popup with one guest's photo, name, job title, company and description when
 * the attached view is clicked. Each click inflates a fresh layout and PopupWindow, fills them
 * from the Guest passed in, and wires the close icon to a PopupCloseListener that holds this
 * popup. The window is shown centred over the clicked view's window.
 */
package com.syletro.android.accupass.page.event

import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.syletro.android.accupass.R
import com.syletro.android.accupass.data.Guest
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class GuestPopupClickListener(private val width: Int, private val guest: Guest, private val activity: EventActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val inflater = activity.layoutInflater
        val layout = inflater.inflate(R.layout.guest_pop_item, null)
        val popup = PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val card = layout.findViewById<CardView>(R.id.guest_popup_card)
        // The card is the given width divided by 1.2. For example, 1080 becomes 900, which leaves
        // a margin on both sides of the card.
        card.layoutParams.width = (width/1.2).toInt()
        popup.elevation = 10f
        // Touches outside the window do not dismiss it, so the close icon is the way out.
        popup.isOutsideTouchable = false
        val photo = layout.findViewById<ImageView>(R.id.guest_popup_avatar)
        val name = layout.findViewById<TextView>(R.id.guest_popup_name)
        val description = layout.findViewById<TextView>(R.id.guest_popup_description)
        val jobView = layout.findViewById<TextView>(R.id.guest_popup_job_title)
        val companyView = layout.findViewById<TextView>(R.id.guest_popup_company)
        val linkView = layout.findViewById<TextView>(R.id.guest_popup_link)
        val closeButton = layout.findViewById<ImageView>(R.id.guest_popup_close)
        Glide.with(layout).load(this.guest.photoUrl).apply(RequestOptions.circleCropTransform()).into(photo)
        name.text = this.guest.name
        jobView.text = this.guest.jobTitle
        companyView.text = this.guest.companyName
        description.text = this.guest.description
        // A scrolling movement method lets a long description scroll inside its own TextView.
        description.movementMethod = ScrollingMovementMethod.getInstance()
        closeButton.setOnClickListener(PopupCloseListener(popup))
        val url = guest?.url
        // The link row is made visible only for a non-blank url that starts with http. Otherwise
        // it keeps the visibility set in the layout.
        if (!url.isNullOrBlank() && url.startsWith("http")) {
            linkView.visibility = View.VISIBLE
            linkView.setOnClickListener(LinkClickListener(url, this, linkView))
        }
        // The clicked view supplies the window to attach to, and the zero offsets keep the popup
        // exactly centred.
        popup.showAtLocation(view, Gravity.CENTER, 0, 0)
    }
}
