/*
 * Turns a list of Notice items into notification cards for a RecyclerView. onCreateViewHolder
 * builds the card binding by hand and throws with the name of the first missing view.
 * onBindViewHolder fills one card from its Notice: the avatar from the organizer photo, the title
 * text chosen by noticeType, either an ad label or a relative age, and a click handler chosen by
 * targetType. Items are compared through NotificationDiffCallback, and the listener given to the
 * constructor is passed on only to the targetType 1 click action.
 */
package com.syletro.notification

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.syletro.common.base.BindingEventViewHolder
import com.syletro.core.model.Notice
import com.syletro.notification.databinding.NotifyCardBinding
import com.syletro.strings.R
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import app.ui.handlers.UiActionLambda
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import app.ui.util.ImageLoader
import app.ui.util.ViewHelper

/**
 * The list holds Any, and each item is cast to Notice when bound, so any other type in the list
 * fails the cast.
 */
class NotificationAdapter(val listener: androidx.lifecycle.viewmodel.compose.ComposeLambda) :
    ListAdapter<Any, RecyclerView.ViewHolder>(NotificationDiffCallback()) {

    /**
     * onCreateViewHolder ignores viewType and returns only this holder, so every row shares one
     * layout.
     */
    class EventItemViewHolder(
        val binding: NotifyCardBinding
    ) : BindingEventViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE_EVENT = 0
        }
    }

    /**
     * Each required view is checked in order, and missingId is moved forward before each lookup so
     * the exception names the first view not found. ly_left is checked only for presence and is
     * not passed into the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(com.syletro.notification.R.layout.notify_card, parent, false)
        var missingId = com.syletro.notification.R.id.ly_left
        if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
            missingId = com.syletro.notification.R.id.notify_image
            val avatarView = ViewBindings.findChildViewById<CircleImageView>(view, missingId)
            if (avatarView != null) {
                missingId = com.syletro.notification.R.id.notify_title
                val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                if (titleView != null) {
                    missingId = com.syletro.notification.R.id.tvIsAD
                    val adView = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                    if (adView != null) {
                        missingId = com.syletro.notification.R.id.tvTime
                        val timeView = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                        if (timeView != null) {
                            val binding = NotifyCardBinding(
                                view as ConstraintLayout, avatarView, titleView,
                                adView, timeView
                            )
                            return EventItemViewHolder(binding)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Holders are reused across positions, so every view this method touches is set in every
     * branch; otherwise an avatar, label or listener from an earlier notice could stay on the row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, postion: Int) {
        when (holder) {
            is EventItemViewHolder -> {
                val item = getItem(postion) as Notice
                val binding = holder.binding
                val eventData = item.eventData
                val organizerData = item.organizerData
                // A notice with no organizer, or no photo URL, takes the else branch.
                val url = organizerData?.photoUrl
                if (url != null) {
                    ImageLoader.loadPlaceholderImage(binding.avatarView, url)
                } else {
                    // Clearing the Glide request cancels any load still pending for the reused
                    // view, and the null drawable removes the previous row's avatar.
                    Glide.with(binding.avatarView.context).clear(binding.avatarView)
                    binding.avatarView.setImageDrawable(null)
                }
                // noticeType chooses the title source: 201 uses the event brief, 2 and 3 the plain
                // event name, and the other listed codes fill HTML string templates. Any unlisted
                // code falls to the upgrade message.
                when (item.noticeType) {
                    201 -> {
                        binding.titleView.text = eventData.brief
                    }
                    // Only the organizer's name fills this template, and Html.fromHtml renders the
                    // template's markup into styled text.
                    1 -> {
                        binding.titleView.text =
                            Html.fromHtml(
                                holder.itemView.context.getString(
                                    R.string.notifications_event_onsale_content,
                                    organizerData?.name
                                )
                            )
                    }
                    // Types 2 and 3 both show the raw event name as plain text, with no template
                    // and no HTML parsing.
                    2 -> {
                        binding.titleView.text = eventData.name
                    }
                    3 -> {
                        binding.titleView.text = eventData.name
                    }
                    // Types 4 through 12 each pass only the event name into their own HTML
                    // template.
                    4 -> {
                        binding.titleView.text = Html.fromHtml(
                            holder.itemView.context.getString(
                                R.string.notifications_event_on_coming_content,
                                eventData.name
                            )
                        )
                    }
                    5 -> {
                        binding.titleView.text =
                            Html.fromHtml(
                                holder.itemView.context.getString(
                                    R.string.notifications_order_on_expired_content,
                                    eventData.name
                                )
                            )
                    }
                    6 -> {
                        binding.titleView.text =
                            Html.fromHtml(
                                holder.itemView.context.getString(
                                    R.string.notifications_order_on_expired_second_time,
                                    eventData.name
                                )
                            )
                    }
                    7 -> {
                        binding.titleView.text =
                            Html.fromHtml(
                                holder.itemView.context.getString(
                                    R.string.notifications_verify_order_wait_verify,
                                    eventData.name
                                )
                            )
                    }
                    8 -> {
                        binding.titleView.text =
                            Html.fromHtml(
                                holder.itemView.context.getString(
                                    R.string.notifications_verify_order_pass,
                                    eventData.name
                                )
                            )
                    }
                    9 -> {
                        binding.titleView.text =
                            Html.fromHtml(
                                holder.itemView.context.getString(
                                    R.string.notifications_verify_order_noPass,
                                    eventData.name
                                )
                            )
                    }
                    10 -> {
                        binding.titleView.text =
                            Html.fromHtml(
                                holder.itemView.context.getString(
                                    R.string.notifications_order_finished,
                                    eventData.name
                                )
                            )
                    }
                    11 -> {
                        binding.titleView.text =
                            Html.fromHtml(
                                holder.itemView.context.getString(
                                    R.string.notifications_ticket_sale_start,
                                    eventData.name
                                )
                            )
                    }
                    12 -> {
                        binding.titleView.text =
                            Html.fromHtml(
                                holder.itemView.context.getString(
                                    R.string.notifications_ticket_add_count,
                                    eventData.name
                                )
                            )
                    }
                    // Two arguments, passed in this order: organizer name first, then event name.
                    13 -> {
                        binding.titleView.text =
                            Html.fromHtml(
                                holder.itemView.context.getString(
                                    R.string.notifications_event_publish,
                                    organizerData?.name,
                                    eventData.name
                                )
                            )
                    }
                    // Types 14 to 16 replace a null event name with an empty string. Formatting
                    // null directly would insert the text "null" into the message.
                    14 -> {
                        binding.titleView.text =
                            Html.fromHtml(
                                holder.itemView.context.getString(
                                    R.string.notifications_event_recommend,
                                    if (eventData?.name == null)
                                        ""
                                    else
                                        eventData?.name
                                )
                            )
                    }
                    15 -> {
                        binding.titleView.text =
                            Html.fromHtml(
                                holder.itemView.context.getString(
                                    R.string.notifications_event_sponsored,
                                    if (eventData?.name == null)
                                        ""
                                    else
                                        eventData?.name
                                )
                            )
                    }
                    16 -> {
                        binding.titleView.text =
                            Html.fromHtml(
                                holder.itemView.context.getString(
                                    R.string.notifications_event_start_tomorrow,
                                    if (eventData?.name == null)
                                        ""
                                    else
                                        eventData?.name
                                )
                            )
                    }
                    else -> {
                        // Unknown types replace any avatar loaded above with the app icon.
                        // dontAnimate makes Glide show it without a transition.
                        binding.avatarView.let {
                            Glide.with(it.context)
                                .load(
                                    com.syletro.common.R.drawable.accupass_icon
                                )
                                .dontAnimate()
                                .into(it)
                        }
                        binding.titleView.text = holder.itemView.context.getString(R.string.need_upgrade_msg)
                    }
                }

                // This value is always the white color resource, so every row gets the same
                // background. It is set on each bind.
                val read = holder.itemView.context.let {
                    ContextCompat.getColor(
                        it,
                        com.syletro.common.R.color.white
                    )
                }

                binding.rootLayout.setBackgroundColor(read)

                val isAD = item.isAD
                val ADTitleView = binding.tvIsAD
                val titleView = binding.tvTime
                // An ad notice removes the time view with GONE and shows the ad label. Other
                // notices do the reverse, so a recycled row never shows both.
                if (isAD) {
                    titleView.visibility = View.GONE
                    ViewHelper.setVisibleOrInvisible(ADTitleView, true)
                    ADTitleView.text = holder.itemView.context.getString(R.string.notifications_is_ad)
                } else {
                    // Show how long ago the notice was posted
                    ViewHelper.setVisibleOrInvisible(titleView, true)
                    ADTitleView.visibility = View.GONE
                    // The notice time is parsed as UTC and compared with the current time in
                    // milliseconds, so the device time zone does not shift the age.
                    val now = Calendar.getInstance().timeInMillis
                    val createTime = item.noticeDateTime
                    val noticeDate = Calendar.getInstance()
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    sdf.timeZone = TimeZone.getTimeZone("UTC")
                    // SimpleDateFormat.parse throws ParseException when the start of the string
                    // does not match yyyy-MM-dd'T'HH:mm:ss.
                    noticeDate.time = sdf.parse(createTime)

                    // Each unit is floored from the same millisecond gap. For example, a gap of
                    // 90,000,000 ms gives diffD 1, diffH 25, diffMin 1500.
                    val diff = now - noticeDate.time.time
                    // Years are counted as whole 365-day blocks, so 400 days gives diffY 1 and 364
                    // days gives 0.
                    val diffY = (diff /(1000 * 60 * 60 * 24) / 365).toInt()
                    val diffD = (diff / (1000 * 60 * 60 * 24)).toInt()
                    val diffH = (diff / (1000 * 60 * 60)).toInt()
                    val diffMin = (diff / (1000 * 60)).toInt()
                    val diffSec = (diff / (1000)).toInt()
                    // The largest non-zero unit wins. In the 90,000,000 ms example, diffY is 0 and
                    // diffD is 1, so the day plural is used with count 1 and the "ago" string as
                    // its second argument.
                    if (diffY > 0) {
                        titleView.text = holder.itemView.context.resources.getQuantityString(
                            R.plurals.year,
                            diffY,
                            diffY,
                            holder.itemView.context.getString(R.string.ago)
                        )
                    } else if (diffD > 0) {
                        titleView.text = holder.itemView.context.resources.getQuantityString(
                            R.plurals.day,
                            diffD,
                            diffD,
                            holder.itemView.context.getString(R.string.ago)
                        )
                    } else if (diffH > 0) {
                        titleView.text = holder.itemView.context.resources.getQuantityString(
                            R.plurals.hour,
                            diffH,
                            diffH,
                            holder.itemView.context.getString(R.string.ago)
                        )
                    } else if (diffMin > 0) {
                        // Minutes and seconds use plain string templates rather than plurals, so
                        // their wording does not change between 1 and more.
                        titleView.text = String.format(holder.itemView.context.getString(R.string.min), diffMin.toString(), holder.itemView.context.getString(R.string.ago))
                    } else {
                        // This branch handles any gap under one minute. A notice time later than
                        // now gives a negative diff, which also lands here with a negative seconds
                        // count.
                        titleView.text = String.format(holder.itemView.context.getString(R.string.sec), diffSec.toString(), holder.itemView.context.getString(R.string.ago))
                    }
                }

                // Without utm data the string stays empty. Otherwise each field is placed in the
                // query as is, and a null field becomes the text "null" in the Kotlin template.
                val utmData = item.utmData
                var utmString = ""
                if (utmData != null) {
                    val source = utmData.source
                    val medium = utmData.medium
                    val campaign = utmData.campaign

                    utmString = "utm_source=$source&utm_medium=$medium&utm_campaign=$campaign"
                }
                // targetType picks the click action for the whole card through ViewHelper's
                // debounced listener: 1 goes to the UiActionLambda with the adapter's listener, 2
                // and 4 to NotificationClickHandler, and 3 and every other value to
                // NotificationActionHandler with 0 or 1.
                val targetType = item.targetType
                if (targetType == 1) {
                    ViewHelper.setDebouncedClickListener(binding.rootLayout,
                        UiActionLambda(5, item, this@NotificationAdapter.listener, holder, utmString))
                } else if (targetType == 2) {
                    ViewHelper.setDebouncedClickListener(binding.rootLayout,
                        NotificationClickHandler(holder, item, utmString))
                } else if (targetType == 3) {
                    ViewHelper.setDebouncedClickListener(binding.rootLayout,
                        NotificationActionHandler(holder, 0))
                } else if (targetType == 4) {
                    // Item and holder are passed in the reverse order from type 2, so a different
                    // NotificationClickHandler constructor receives them.
                    ViewHelper.setDebouncedClickListener(binding.rootLayout,
                        NotificationClickHandler(item, holder, utmString))
                } else {
                    // Any targetType other than 1 to 4, including 0, gets this action with
                    // argument 1.
                    ViewHelper.setDebouncedClickListener(binding.rootLayout,
                        NotificationActionHandler(holder, 1))
                }

            }
        }
    }
}
