/*
 * Binds ranking rows of events. Each row shows its rank, a start-date label, a low-ticket warning,
 * an image, name, location and organizer, and opens the event page on tap. The date label compares
 * each parsed start time against instants the adapter fixes once at construction, so labels
 * reflect that moment, not the bind time.
 */
package com.syletro.kingkong.ranking

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syletro.common.base.BindingViewHolder
import com.syletro.core.model.GridEventData
import com.syletro.event.EventActivity
import com.syletro.kingkong.EventIntentExtraSetter
import com.syletro.kingkong.R
import com.syletro.kingkong.databinding.ItemKingKongType2Binding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.ceil
import app.ui.util.ContextUtils
import app.ui.util.ImageLoader
import ui.setDebouncedClickListener
import ui.setVisibleOrInvisible

class RankingEventAdapter(
    private val sourcePage: String,
    private val sourceBlock: String,
    private val items: List<GridEventData>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One day in milliseconds, 86,400,000, which fits in an Int.
     */
    private val dayMillis = (1000 * 60 * 60 * 24).toInt()
    private val nowMillis = Calendar.getInstance().timeInMillis
    // Last second of today
    private val endOfTodayMillis = Calendar.getInstance().run {
        this.set(this.get(Calendar.YEAR), this.get(Calendar.MONTH), this.get(Calendar.DATE), 23, 59, 59)
        this.timeInMillis
    }
    // Last second of tomorrow
    private val endOfTomorrowMillis = Calendar.getInstance().run {
        this.set(this.get(Calendar.YEAR), this.get(Calendar.MONTH), this.get(Calendar.DATE), 23, 59, 59)
        this.add(Calendar.DATE, 1)
        this.timeInMillis
    }

    inner class RankingEventViewHolder(val binding: ItemKingKongType2Binding) : BindingViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates RankingEventViewHolder.
        val p2Holder = holder as RankingEventViewHolder
        val data = items[position]
        val startDate = data.startDateTime
        val startCal = Calendar.getInstance()
        // A new formatter is made on every bind. The pattern has no zone, so the string is read as
        // UTC, and a startDateTime that does not match makes parse throw.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        startCal.time = sdf.parse(startDate)
        val startDateMillis = startCal.time.time
        val today = startDateMillis - nowMillis
        // Whole days from the end of today, rounded up: a start 36 hours after the end of today
        // gives ceil(1.5) = 2.
        val signUpDeadline = ceil((startDateMillis - endOfTodayMillis).toFloat() / dayMillis).toInt()
        // This is also true for events that already started, but the when below tests today < 0
        // first.
        val aboutToStart = startDateMillis <= endOfTodayMillis
        // True only for starts after the end of today, up to the end of tomorrow.
        val oneDay = startDateMillis <= endOfTomorrowMillis && !aboutToStart
        val binding = p2Holder.binding
        // The first three rows (ranks 1 to 3) get a different badge background from the rest.
        if (position < 3) {
            binding.lyTop.setBackgroundResource(R.drawable.ic_top1)
        } else {
            binding.lyTop.setBackgroundResource(R.drawable.ic_top2)
        }
        val number = position + 1
        binding.tvTop.text = number.toString()
        // Checked in order: a start before nowMillis, then any time left today, then tomorrow,
        // else the day count, e.g. 2 in the 36-hour case.
        binding.tvEventDate.text = when {
            today < 0 -> p2Holder.itemView.context.getString(com.syletro.strings.R.string.grid_publish_today)
            aboutToStart -> p2Holder.itemView.context.getString(com.syletro.strings.R.string.grid_about_to_start)
            oneDay -> p2Holder.itemView.context.getString(com.syletro.strings.R.string.grid_publish_date_one)
            else -> p2Holder.itemView.context.getString(com.syletro.strings.R.string.grid_publish_date, signUpDeadline)
        }

        val remainingAmount = data.remainingTicketAmount
        binding.tvLastTickets.apply {
            // Values of 8 or less, negatives included, show the warning; 9 or more removes the
            // view with GONE.
            if (remainingAmount < 9) {
                this.setVisibleOrInvisible(true)
                val str = context.getString(com.syletro.strings.R.string.grid_remaining_amount, remainingAmount)
                this.text = str
            } else {
                this.visibility = View.GONE
            }
        }
        val photoUrl = data.photoUrl
        ImageLoader.loadRoundedImage(binding.imgEvent, photoUrl)
        binding.tvEventName.text = data.name
        binding.tvLocation.apply {
            val location = data.location
            text = location
            setTextColor(Color.parseColor("#4D4D4D"))
        }
        // Resets to the non-online state first, because a recycled holder may still show the
        // previous item's online icon, text or color.
        binding.imgOnlineEventIcon.visibility = View.GONE
        binding.imgLocationIcon.setVisibleOrInvisible(true)
        // A null place type keeps the plain location. The match ignores case, and a type
        // containing both words counts as online.
        data.eventPlaceType?.let {
            if (it.lowercase().contains("online")) {
                binding.imgOnlineEventIcon.setVisibleOrInvisible(true)
                binding.imgLocationIcon.visibility = View.GONE
                val str = p2Holder.itemView.context.getString(com.syletro.strings.R.string.grid_online_event)
                binding.tvLocation.text = str
                binding.tvLocation.setTextColor(Color.parseColor("#f57d00"))
            } else if (it.lowercase().contains("pending")) {
                val str = p2Holder.itemView.context.getString(com.syletro.strings.R.string.grid_location_pedding)
                binding.tvLocation.text = str
            }
        }
        binding.tvOrgName.text = data.organizerData.name
        p2Holder.itemView.setDebouncedClickListener {
            // the event page, with the ranking list's params (EventIntentExtraSetter's ranking case)
            ContextUtils.launchActivity(it.context, EventActivity::class.java, EventIntentExtraSetter(data, sourcePage, sourceBlock, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false so RecyclerView adds the view itself; viewType is ignored because
        // there is a single row layout.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_king_kong_type2, parent, false)
        val binding = ItemKingKongType2Binding.bind(itemView)
        return RankingEventViewHolder(binding)
    }

}
