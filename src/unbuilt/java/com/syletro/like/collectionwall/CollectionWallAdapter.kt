/*
 * Shows wall events in a RecyclerView. Each row is built by hand-binding the wall_item layout into
 * a WallItemVH, then filled with organizer, event, date and a relative "time ago" label. Rows are
 * diffed by CollectionWallDiffCallback. When only the follow state or count changes, the new item
 * arrives as a payload, and only the heart icon is redrawn through WallItemVH.updateFollowIcon.
 * Click handlers are rebound on every full bind with the current item and position.
 */
package com.syletro.like.collectionwall

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import com.syletro.common.base.BindingEventViewHolder
import com.syletro.core.model.WallEventData
import com.syletro.like.R
import com.syletro.like.databinding.WallItemBinding
import com.syletro.tools.R as ToolsR
import com.google.android.material.imageview.ShapeableImageView
import de.hdodenhof.circleimageview.CircleImageView
import dateutils.DateFormatter
import dateutils.DateParser
import viewutils.ImageBinder
import viewutils.ViewClicks
import wallclicks.LikeClickAction
import wallclicks.ShareClickAction
import wallclicks.WallItemClickAction
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.abs
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes

/**
 * itemClickListener receives the bound item and its adapter position; it is handed only to the
 * action on the ivLike view.
 */
class CollectionWallAdapter(val itemClickListener: (WallEventData, Int) -> Unit) :
    ListAdapter<WallEventData, BindingEventViewHolder>(CollectionWallDiffCallback()) {

    /**
     * Full bind: only WallItemVH holders are filled, and other holder types are left untouched.
     */
    override fun onBindViewHolder(holder: BindingEventViewHolder, position: Int) {
        if (holder is WallItemVH) {
            with(holder) {
                val entity = getItem(position)
                val onItemClickListener = itemClickListener
                val context = itemView.context

                with(binding.tvTimeDiff) {
                    // This exact publish value is treated as having no publish time, so the label
                    // is cleared. return@with leaves only this with block, so the rest of the row
                    // is still bound.
                    if (entity.publishDateTime == "0001-01-01T12:00:00") {
                        text = ""
                        return@with
                    }
                    //計算艇文 與現在時間差距
                    val date = if (entity.publishDateTime.contains("T")) {
                        val calendar = Calendar.getInstance()
                        DateParser.parse(
                            "UTC",
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"),
                            entity.publishDateTime,
                            calendar
                        )
                    } else {
                        val calendar = Calendar.getInstance()
                        DateParser.parse(
                            "UTC",
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss"),
                            entity.publishDateTime,
                            calendar
                        )
                    }
                    // abs makes a publish time in the future give a positive difference too, so it
                    // still lands in one of the branches below.
                    val timeDif = abs(date.time - System.currentTimeMillis())
                    // Branches are checked in order, each bound is exclusive, and every count is
                    // truncated, not rounded. For example, 5,400,000 ms (90 minutes) fails the
                    // hour test, passes the day test and shows 1 hour, while 59 seconds shows
                    // just_now.
                    text = when {
                        timeDif < 1.minutes.inWholeMilliseconds -> context.getString(ToolsR.string.just_now)
                        timeDif < 1.hours.inWholeMilliseconds -> {
                            val minute = timeDif.milliseconds.inWholeMinutes.toInt()
                            // The count is used twice: as the quantity that picks the plural form,
                            // and as the first format argument, with the ago string as the second.
                            context.resources.getQuantityString(
                                com.syletro.tools.R.plurals.minute,
                                minute,
                                minute,
                                context.getString(com.syletro.tools.R.string.ago)
                            )
                        }

                        timeDif < 1.days.inWholeMilliseconds -> {
                            val hour = timeDif.milliseconds.inWholeHours.toInt()
                            context.resources.getQuantityString(
                                com.syletro.tools.R.plurals.hour,
                                hour,
                                hour,
                                context.getString(com.syletro.tools.R.string.ago)
                            )
                        }

                        // Anything from one whole day up to 29 whole days is shown in days.
                        timeDif < 30.days.inWholeMilliseconds -> {
                            val day = timeDif.milliseconds.inWholeDays.toInt()
                            context.resources.getQuantityString(
                                com.syletro.tools.R.plurals.day,
                                day,
                                day,
                                context.getString(com.syletro.tools.R.string.ago)
                            )
                        }

                        timeDif < 360.days.inWholeMilliseconds -> {
                            // Months are approximated as 30 days with integer division, so 45 days
                            // gives 1, and 59 days still gives 1.
                            val day = timeDif.milliseconds.inWholeDays.toInt() / 30
                            context.resources.getQuantityString(
                                com.syletro.tools.R.plurals.month,
                                day,
                                day,
                                context.getString(com.syletro.tools.R.string.ago)
                            )
                        }
                        else -> {
                            // Years are approximated as 360 days: 400 days gives 1, and 720 days
                            // is the first to give 2.
                            val day = timeDif.milliseconds.inWholeDays.toInt() / 360
                            context.resources.getQuantityString(
                                com.syletro.tools.R.plurals.year,
                                day,
                                day,
                                context.getString(com.syletro.tools.R.string.ago)
                            )
                        }
                    }
                }

                ImageBinder.loadImage(binding.ivOrganizerPhoto, entity.organizerData.photoUrl)
                ImageBinder.loadGradeImage(binding.imgGrade, entity.organizerData.gradePhotoUrl)
                ImageBinder.loadImage(binding.imgEventImage, entity.photoUrl)
                ImageBinder.setCornerRadius(binding.imgEventImage, R.dimen.top10_image_radius)
                binding.tvOrganizerTitle.text = entity.organizerData.name
                binding.tvEventTitle.text = entity.name
                bindPlace(entity.eventPlaceType, entity.city, binding.ivEventType, binding.tvEventTypeOrCity, false)
                binding.tvDate.text = DateFormatter.format(entity.startDateTime, entity.endDateTime, entity.timeZone, 2)
                binding.tvEventDescription.text = entity.summary

                // Shares the heart-icon logic with the payload path, so a full bind and a partial
                // update draw the same state.
                updateFollowIcon(entity)

                // The actions are built from the entity and, for ivLike, from the position at bind
                // time. They are recreated only on a full bind, so a payload-only update keeps the
                // ones from the last full bind.
                ViewClicks.bindClick(binding.ivLike, WallItemClickAction(onItemClickListener, entity, position))
                ViewClicks.bindClick(binding.layoutWallItem, LikeClickAction(this, entity))
                ViewClicks.bindClick(binding.lyOrganizer, ShareClickAction(this, entity))
            }
        }
    }

    /**
     * viewType is ignored, so every row is a WallItemVH. The row binding is assembled by hand with
     * findChildViewById rather than by an inflate helper.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingEventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.wall_item, parent, false)
        // The layout root must be a ConstraintLayout; any other root type fails this cast with
        // ClassCastException.
        val layoutWallItem = view as ConstraintLayout
        // Each required child is looked up in turn; the id of the first missing one is reported
        var viewId = R.id.imgEventImage
        val imgEventImage = ViewBindings.findChildViewById<ShapeableImageView>(view, viewId)
        if (imgEventImage != null) {
            viewId = R.id.imgGrade
            val imgGrade = ViewBindings.findChildViewById<ImageView>(view, viewId)
            if (imgGrade != null) {
                viewId = R.id.ivEventType
                val ivEventType = ViewBindings.findChildViewById<ImageView>(view, viewId)
                if (ivEventType != null) {
                    viewId = R.id.ivLike
                    val ivLike = ViewBindings.findChildViewById<ImageView>(view, viewId)
                    if (ivLike != null) {
                        viewId = R.id.ivOrganizerPhoto
                        val ivOrganizerPhoto = ViewBindings.findChildViewById<CircleImageView>(view, viewId)
                        if (ivOrganizerPhoto != null) {
                            viewId = R.id.lyOrganizer
                            val lyOrganizer = ViewBindings.findChildViewById<ConstraintLayout>(view, viewId)
                            if (lyOrganizer != null) {
                                viewId = R.id.tvDate
                                val tvDate = ViewBindings.findChildViewById<TextView>(view, viewId)
                                if (tvDate != null) {
                                    viewId = R.id.tvEventDescription
                                    val tvEventDescription = ViewBindings.findChildViewById<TextView>(view, viewId)
                                    if (tvEventDescription != null) {
                                        viewId = R.id.tvEventTitle
                                        val tvEventTitle = ViewBindings.findChildViewById<TextView>(view, viewId)
                                        if (tvEventTitle != null) {
                                            viewId = R.id.tvEventTypeOrCity
                                            val tvEventTypeOrCity =
                                                ViewBindings.findChildViewById<TextView>(view, viewId)
                                            if (tvEventTypeOrCity != null) {
                                                viewId = R.id.tvOrganizerTitle
                                                val tvOrganizerTitle =
                                                    ViewBindings.findChildViewById<TextView>(view, viewId)
                                                if (tvOrganizerTitle != null) {
                                                    viewId = R.id.tvTimeDiff
                                                    val tvTimeDiff =
                                                        ViewBindings.findChildViewById<TextView>(view, viewId)
                                                    if (tvTimeDiff != null) {
                                                        // The root ConstraintLayout is supplied for both of
                                                        // the first two constructor arguments, and the found
                                                        // children follow in constructor order.
                                                        val binding = WallItemBinding(
                                                            layoutWallItem, layoutWallItem,
                                                            imgEventImage, imgGrade, ivEventType, ivLike,
                                                            ivOrganizerPhoto, lyOrganizer, tvDate,
                                                            tvEventDescription, tvEventTitle, tvEventTypeOrCity,
                                                            tvOrganizerTitle, tvTimeDiff
                                                        )
                                                        return WallItemVH(binding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id still
        // held in viewId into its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Payload-aware bind that RecyclerView calls for both full and partial changes.
     */
    override fun onBindViewHolder(
        holder: BindingEventViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val bindingViewHolder = holder
        super.onBindViewHolder(bindingViewHolder, position, payloads)

        // Empty payloads mean a full rebind. Otherwise the payload is the new item returned by
        // CollectionWallDiffCallback.getChangePayload, and only the heart icon is refreshed from
        // it.
        if (payloads.isEmpty()) {
            onBindViewHolder(bindingViewHolder, position)
        } else {
            if (bindingViewHolder is WallItemVH) {
                // When several payloads are merged into one update, only the first entry is read.
                bindingViewHolder.updateFollowIcon(payloads[0] as WallEventData)
            }
        }
    }
}
