/*
 * Turns finished-order records into ticket-shaped list rows and opens a ticket screen when a row
 * is tapped. onCreateViewHolder inflates one item layout for every row. onBindViewHolder then
 * styles each row in order. First, the row's position relative to lastIndex sets the divider,
 * label and margins. Next, the event fields fill the photo, place-type label and dates. Then
 * ticketUsedStatus picks the ticket shape, tint and text colours. Last comes the tap action.
 * isPast is not read here; it is only passed on to the screen opened on tap.
 */
package com.syletro.ticket.completed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.event.filter.EventPlaceTypeFinder
import com.syletro.common.EventPlaceType
import com.syletro.common.R.color
import com.syletro.common.R.drawable
import com.syletro.core.model.FinishOrderData
import com.syletro.strings.R.string
import com.syletro.ticket.content.TicketActivity
import com.syletro.ticket.databinding.ItemFinishOrderBinding
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import app.datetime.DateFormatter
import app.ui.util.ContextUtils
import app.ui.util.ImageLoader
import ui.setDebouncedClickListener
import ui.setMargins
import ui.setVisibleOrInvisible
import java.util.Locale

/**
 * lastIndex marks the row that shows the tvPast label, and the row just before it gets the rounded
 * divider. It is mutable, but changing it does not rebind any rows by itself. notchSize is scaled
 * per holder to place the notches on the ticket outline.
 */
class TicketAdapter(
    var lastIndex: Int,
    private val notchSize: Int,
    private val isPast: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers replace this list wholesale. Assigning it triggers no notify call, so the caller
     * must refresh the adapter after setting it.
     */
    var items: List<FinishOrderData> = arrayListOf()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Only one view type is ever created, so every holder is an EventItemViewHolder, and the
        // cast in onBindViewHolder relies on that.
        return EventItemViewHolder(
            ItemFinishOrderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as EventItemViewHolder
        val item = items[position]
        val binding = viewHolder.binding
        // If lastIndex is 0, no position equals lastIndex - 1, so no divider row appears. If
        // lastIndex is negative, neither special case fires, and every row takes the plain branch.
        if (position == lastIndex) {
            binding.apply {
                fPastDivide.visibility = View.GONE
                tvPast.setVisibleOrInvisible(true)
                tvPast.setOnClickListener(null)
                // The row at lastIndex gets no top margin, unlike the other branches, which use
                // the holder's marginDp.
                clTicketContent.setMargins(8, 0, 8, 8)
            }
        } else {
            val marginDp = viewHolder.marginDp
            // Example: with lastIndex 5, position 4 takes this branch and position 5 takes the one
            // above. Every other position gets marginDp on all four sides.
            if (position == lastIndex - 1) {
                binding.apply {
                    fPastDivide.setVisibleOrInvisible(true)
                    clTicketContent.setMargins(marginDp, marginDp, marginDp, 0)
                    fPastDivide.setOnClickListener(null)
                    // Only the two bottom corners are rounded, at 24 dp. The shape is rebuilt on
                    // each bind of this row and tinted blue1 before it becomes vPastDivide's
                    // background.
                    val shapeAppearanceModel = ShapeAppearanceModel.builder()
                        .setBottomLeftCorner(CornerFamily.ROUNDED, ContextUtils.dpToPx(root.context, 24).toFloat())
                        .setBottomRightCorner(CornerFamily.ROUNDED, ContextUtils.dpToPx(root.context, 24).toFloat())
                        .build()
                    val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
                    shapeDrawable.setTint(
                        ContextCompat.getColor(root.context, color.blue1)
                    )
                    vPastDivide.background = shapeDrawable
                }

            } else {
                binding.apply {
                    fPastDivide.visibility = View.GONE
                    clTicketContent.setMargins(marginDp, marginDp, marginDp, marginDp)
                }
            }
            // Every row except the one at lastIndex hides tvPast, which also clears it from a
            // recycled holder that last showed it.
            binding.tvPast.visibility = View.GONE
        }
        ImageLoader.loadImage(binding.ivOrgPhoto, item.eventData.orgPhotoUrl)
        val eventPlaceType = item.eventData.eventPlaceType
        // An empty place type hides both the icon and the text instead of choosing a label.
        if (eventPlaceType.isNotEmpty()) {
            binding.ivEventType.visibility = View.VISIBLE
            binding.tvEventType.visibility = View.VISIBLE
            val online = viewHolder.itemView.context.getString(string.online_event)
            val offline = viewHolder.itemView.context.getString(string.offline_event1)
            // The raw value is lowercased with the default locale before the lookup. Online and
            // Both share the live icon and the online text. Offline and Pending share the map icon
            // and differ only in their text.
            when (EventPlaceTypeFinder.findEventPlaceType(eventPlaceType.lowercase(Locale.getDefault()))) {
                EventPlaceType.Offline -> {
                    binding.ivEventType.setImageDrawable(viewHolder.itemView.context.getDrawable(drawable.ic_map))
                    binding.tvEventType.text = offline
                }

                EventPlaceType.Online -> {
                    binding.ivEventType.setImageDrawable(viewHolder.itemView.context.getDrawable(drawable.ic_live))
                    binding.tvEventType.text = online
                }

                EventPlaceType.Both -> {
                    binding.ivEventType.setImageDrawable(viewHolder.itemView.context.getDrawable(drawable.ic_live))
                    binding.tvEventType.text = online
                }

                EventPlaceType.Pending -> {
                    binding.ivEventType.setImageDrawable(viewHolder.itemView.context.getDrawable(drawable.ic_map))
                    binding.tvEventType.text =
                        viewHolder.itemView.context.getString(string.event_location_pending)
                }
            }
        } else {
            binding.ivEventType.visibility = View.GONE
            binding.tvEventType.visibility = View.GONE
        }
        binding.tvEventName.text = item.eventData.name
        binding.tvTicketId.text = item.orderID
        // Start and end are each split into four texts with the patterns yyyy, MM.dd, HH:mm and
        // EEE. All eight are formatted against the event's own timeZone field.
        binding.tvFromYear.text =
            DateFormatter.formatDate("yyyy", item.eventData.startDateTime, item.eventData.timeZone)
        binding.tvFromDate.text =
            DateFormatter.formatDate("MM.dd", item.eventData.startDateTime, item.eventData.timeZone)
        binding.tvFromTime.text =
            DateFormatter.formatDate("HH:mm", item.eventData.startDateTime, item.eventData.timeZone)
        binding.tvFromWeek.text =
            DateFormatter.formatDate("EEE", item.eventData.startDateTime, item.eventData.timeZone)
        binding.tvToYear.text =
            DateFormatter.formatDate("yyyy", item.eventData.endDateTime, item.eventData.timeZone)
        binding.tvToDate.text =
            DateFormatter.formatDate("MM.dd", item.eventData.endDateTime, item.eventData.timeZone)
        binding.tvToTime.text =
            DateFormatter.formatDate("HH:mm", item.eventData.endDateTime, item.eventData.timeZone)
        binding.tvToWeek.text =
            DateFormatter.formatDate("EEE", item.eventData.endDateTime, item.eventData.timeZone)
        // The notch offset scales notchSize by the holder's ratio. For example, a notchSize of 12
        // with a ratio of 1.5 gives 18.0.
        val offset: Float = (notchSize * viewHolder.ratio).toFloat()
        // This outline is shared by every status except 1: 8 dp rounded corners and a
        // NotchEdgeTreatment on the top and bottom edges. The boolean argument tells the two edges
        // apart. It is built before the when, even though status 1 does not use it.
        val shapeAppearanceModel = ShapeAppearanceModel.Builder()
            .setAllCorners(CornerFamily.ROUNDED, ContextUtils.dpToPx(binding.root.context, 8).toFloat())
            .setTopEdge(NotchEdgeTreatment(binding.root.context, offset, true))
            .setBottomEdge(NotchEdgeTreatment(binding.root.context, offset, false))
            .build()
        val desColor = ContextCompat.getColor(binding.root.context, color.blue_gray9)
        val authTagTextGray6Color =
            ContextCompat.getColor(binding.root.context, color.blue_gray6)
        // Status 1 draws a used ticket and status 0 an active one. Any other value reuses the
        // notched outline with the grey colours of the used style.
        when (item.ticketUsedStatus) {
            // For used tickets, the content ends at glInside. The name, end time and place type
            // are pinned to the content's end, with 16 dp of right padding.
            1 -> {
                (binding.clTicketContent.layoutParams as ConstraintLayout.LayoutParams)
                    .endToEnd = binding.glInside.id
                (binding.tvEventName.layoutParams as ConstraintLayout.LayoutParams)
                    .endToEnd = binding.clTicketContent.id
                (binding.tvToTime.layoutParams as ConstraintLayout.LayoutParams)
                    .endToEnd = binding.clTicketContent.id
                (binding.tvEventType.layoutParams as ConstraintLayout.LayoutParams)
                    .endToEnd = binding.clTicketContent.id
                binding.tvToTime.setPadding(0, 0, ContextUtils.dpToPx(binding.root.context, 16), 0)
                binding.tvEventName.setPadding(0, 0, ContextUtils.dpToPx(binding.root.context, 16), 0)
                binding.tvEventType.setPadding(0, 0, ContextUtils.dpToPx(binding.root.context, 16), 0)
                // Used tickets get blue_gray6 text and no dotted line. The scan group is hidden
                // and the tvTicketUsed label is shown.
                EventItemViewHolder.applyTextColor(binding, authTagTextGray6Color)
                binding.vDotLine.visibility = View.GONE
                binding.tvTicketUsed.setVisibleOrInvisible(true)
                binding.groupScan.visibility = View.GONE
                binding.clRoot.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        color.blue_gray1
                    )
                )
                // The used shape has a scalloped right edge with arc treatments on the top-right
                // and bottom-right corners. It is tinted gray1 over a blue_gray1 root background.
                val xShapeAppearanceModel = ShapeAppearanceModel.Builder()
                    .setAllCorners(CornerFamily.ROUNDED, ContextUtils.dpToPx(binding.root.context, 8).toFloat())
                    .setRightEdge(ScallopEdgeTreatment(binding.root.context))
                    .setBottomRightCorner(ArcCornerTreatment())
                    .setTopRightCorner(ArcCornerTreatment())
                    .build()
                val materialShapeDrawable = MaterialShapeDrawable(xShapeAppearanceModel)
                materialShapeDrawable.setTint(
                    ContextCompat.getColor(
                        binding.root.context,
                        color.gray1
                    )
                )
                // All three branches set the drawable's elevation from the holder's spacing value.
                materialShapeDrawable.elevation = viewHolder.spacing
                binding.clTicketContent.background = materialShapeDrawable
            }

            0 -> {
                // applyConstraints is called here and in the else branch but not for status 1,
                // which sets its own endToEnd constraints and padding.
                EventItemViewHolder.applyConstraints(binding)
                EventItemViewHolder.applyTextColor(binding, desColor)
                binding.vDotLine.visibility = View.VISIBLE
                binding.clRoot.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        color.blue1
                    )
                )
                // An active ticket is the notched outline tinted white on a blue1 root, with
                // blue_gray9 text.
                val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
                shapeDrawable.setTint(
                    ContextCompat.getColor(
                        binding.root.context,
                        color.white
                    )
                )
                shapeDrawable.elevation = viewHolder.spacing
                binding.clTicketContent.background = shapeDrawable
            }

            else -> {
                EventItemViewHolder.applyConstraints(binding)
                EventItemViewHolder.applyTextColor(binding, authTagTextGray6Color)
                binding.vDotLine.visibility = View.VISIBLE
                binding.clRoot.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        color.blue_gray1
                    )
                )
                // This branch differs from status 0 only in colour: a gray1 tint, a blue_gray1
                // root and blue_gray6 text.
                val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
                shapeDrawable.setTint(
                    ContextCompat.getColor(
                        binding.root.context,
                        color.gray1
                    )
                )
                shapeDrawable.elevation = viewHolder.spacing
                binding.clTicketContent.background = shapeDrawable
            }
        }


        // The listener captures this bind's item and isPast. Rebinding replaces the listener, so a
        // recycled row opens the ticket for the item it now shows, handing both values to
        // TicketActivity through FinishOrderIntentWriter.
        binding.root.setDebouncedClickListener {
            ContextUtils.startActivityWith(viewHolder.itemView.context, TicketActivity::class.java, FinishOrderIntentWriter(item, isPast))
        }
    }
}
