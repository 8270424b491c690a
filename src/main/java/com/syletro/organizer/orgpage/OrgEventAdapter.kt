/*
 * Maps the organizer page's flat list onto RecyclerView rows. Position 0 is always the header,
 * positions 1 to items.size show items[position - 1], and the single position after them is the
 * loading row. getItemViewType turns each OrgModel's viewType into one of the companion's row
 * types, onCreateViewHolder builds the holder for that type, and onBindViewHolder fills it from
 * the item's card or, for the header, from orgInfo. orgInfo and isLoading take effect the next
 * time the header or the loading row is bound.
 */
package com.syletro.organizer.orgpage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateFormatter
import app.session2.SessionHeaders
import app.ui.util.setDebouncedClickListener
import app.ui.util.setVisibleOrInvisible
import coil.load
import com.syletro.common.base.BindingViewHolder
import com.syletro.common.databinding.ItemOrgNowEventItemBinding
import com.syletro.core.model.EventCard
import com.syletro.core.model.NowEventEmpty
import com.syletro.core.model.NowEventItem
import com.syletro.core.model.NowEventTitle
import com.syletro.core.model.OldEventItem
import com.syletro.core.model.OldEventTitle
import com.syletro.core.model.OldEventYearItem
import com.syletro.core.model.OrgModel
import com.syletro.core.model.OrganizerInformation
import com.syletro.organizer.R
import com.syletro.organizer.databinding.ItemOrgHeaderBinding
import com.syletro.organizer.databinding.ItemOrgNowEventTitleBinding
import com.syletro.organizer.databinding.ItemOrgOldEventItemBinding
import com.syletro.organizer.databinding.ItemOrgOldEventYearTitleBinding
import com.syletro.organizer.orgpage.viewholder.NowEventEmptyVH
import com.syletro.organizer.orgpage.viewholder.NowEventItemVH
import com.syletro.organizer.orgpage.viewholder.NowEventTitleVH
import com.syletro.organizer.orgpage.viewholder.OldEventItemVH
import com.syletro.organizer.orgpage.viewholder.OldEventTitleVH
import com.syletro.organizer.orgpage.viewholder.OldEventYearTitleVH
import com.syletro.organizer.orgpage.viewholder.OrgHeaderVH

/**
 * Rows of the organizer page: the header with the organizer's information, then the event rows
 * OrgEventsLoader builds (current title and events, past title, years and events), then a loading
 * row shown while a page loads. The about tab shows the header alone.
 */
class OrgEventAdapter(
    private val pageTag: String,
    private val orgId: String,
    private val sessionHeaders: SessionHeaders,
    private val onEventClick: (EventCard) -> Unit,
    private val onOrgDetailClick: (OrganizerInformation) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var orgInfo: OrganizerInformation? = null
    val items = ArrayList<OrgModel>()
    var isLoading = false
    /**
     * True only during updateItems: it is set before the list is swapped and cleared after
     * notifyDataSetChanged returns.
     */
    var isRefreshing = false
    private var showAbout = false

    /**
     * Replaces every item and calls notifyDataSetChanged, so the header is rebound too and picks
     * up the new showAbout. An empty list leaves only the header and loading rows.
     */
    fun updateItems(list: List<OrgModel>, showAbout: Boolean) {
        isRefreshing = true
        this.showAbout = showAbout
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
        isRefreshing = false
    }

    /**
     * Adds the header and loading rows. For example, 3 items give 5 rows: the header at 0, the
     * items at 1 to 3 and the loading row at 4.
     */
    override fun getItemCount(): Int = items.size + 2

    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> HEADER
        position > items.size -> LOADING
        else -> when (items[position - 1].viewType) {
            // The four title and item kinds are matched by equality, and the year row is matched
            // by type because each year entry carries its own year. Every other viewType falls
            // through to OLD_ITEM.
            NowEventTitle -> NOW_TITLE
            NowEventEmpty -> NOW_EMPTY
            NowEventItem -> NOW_ITEM
            OldEventTitle -> OLD_TITLE
            is OldEventYearItem -> OLD_YEAR
            else -> OLD_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADER -> {
                // Assumes the list lives in an OrganizerActivity; any other context makes this
                // cast throw.
                val activity = parent.context as OrganizerActivity
                // The holder gets one OrganizerActivityHandler built with 1, and the four buttons
                // share a second one built with 0.
                OrgHeaderVH(ItemOrgHeaderBinding.inflate(inflater, parent, false), OrganizerActivityHandler(activity, 1)).also {
                    val onClick = OrganizerActivityHandler(activity, 0)
                    listOf(it.binding.btnOrgEvent, it.binding.btnOrgAbout, it.binding.layoutButton, it.binding.btnContact)
                        .forEach { view -> view.setDebouncedClickListener(onClick) }
                }
            }
            // Both title rows inflate the same layout; onBindViewHolder gives them different text
            // through tvTitle.
            NOW_TITLE -> NowEventTitleVH(ItemOrgNowEventTitleBinding.inflate(inflater, parent).root)
            OLD_TITLE -> OldEventTitleVH(ItemOrgNowEventTitleBinding.inflate(inflater, parent).root)
            // This row has no binding and no bind work. onBindViewHolder reaches its last branch
            // for it and, because its type is not LOADING, leaves it as inflated.
            NOW_EMPTY -> NowEventEmptyVH(inflater.inflate(R.layout.item_org_now_event_empty, parent, false))
            NOW_ITEM -> NowEventItemVH(ItemOrgNowEventItemBinding.inflate(inflater, parent, false))
            OLD_YEAR -> OldEventYearTitleVH(ItemOrgOldEventYearTitleBinding.inflate(inflater, parent, false))
            OLD_ITEM -> OldEventItemVH(ItemOrgOldEventItemBinding.inflate(inflater, parent, false))
            else -> object : BindingViewHolder(ProgressBar(parent.context)) {}
        }
    }

    /**
     * Rows that hold an item get its card; the header and the loading row get null. The loading
     * row is shown while isLoading is true and is gone otherwise, so it takes no space between
     * page loads.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = if (position in 1..items.size) items[position - 1].item else null
        when (holder) {
            is OrgHeaderVH -> bindHeader(holder)
            is NowEventTitleVH -> holder.itemView.findViewById<android.widget.TextView>(R.id.tvTitle)
                .setText(com.syletro.strings.R.string.org_now_events)
            is OldEventTitleVH -> holder.itemView.findViewById<android.widget.TextView>(R.id.tvTitle)
                .setText(com.syletro.strings.R.string.org_past_events)
            is NowEventItemVH -> if (card != null) holder.binding.run {
                title.text = card.name
                // Formats the start time in the event's own time zone as year.month.day, then the
                // weekday in brackets, then hours and minutes. A missing page view count shows as
                // 0.
                date.text = DateFormatter.formatDate("yyyy.MM.dd(EEE) HH:mm", card.startDateTime, card.timeZone)
                type.text = card.location
                watchAndLike.watchCount.text = (card.pageView ?: 0).toString()
                watchAndLike.likeCount.text = card.likeCount.toString()
                image.load(card.photoUrl)
                // The listener is set again on every bind because holders are recycled, so each
                // click reports the card of the row now shown.
                root.setDebouncedClickListener { onEventClick(card) }
            }
            is OldEventYearTitleVH -> holder.binding.tvYearTitle.text = (items[position - 1].viewType as OldEventYearItem).year
            is OldEventItemVH -> if (card != null) holder.binding.run {
                tvEventName.text = card.name
                // Leaves out the year, which the OLD_YEAR rows above these events show. The card's
                // isShowDate decides whether the date appears.
                tvDate.text = DateFormatter.formatDate("MM.dd(EEE)", card.startDateTime, card.timeZone)
                tvDate.setVisibleOrInvisible(card.isShowDate)
                ivImg.load(card.photoUrl)
                root.setDebouncedClickListener { onEventClick(card) }
            }
            else -> if (getItemViewType(position) == LOADING) holder.itemView.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun bindHeader(holder: OrgHeaderVH) {
        // The tab state and the about section are set before the orgInfo check, so they follow
        // showAbout even before the organizer's information arrives. Everything else in the header
        // waits for orgInfo, and a null brief shows as empty text.
        if (showAbout) holder.showOldTab() else holder.showNowTab()
        holder.binding.layoutAbout.visibility = if (showAbout) View.VISIBLE else View.GONE
        val info = orgInfo ?: return
        holder.binding.run {
            tvOrgName.text = info.name
            tvOrgDescription.text = info.brief.orEmpty()
            tvFans.text = info.followCount.toString()
            tvEventNumber.text = info.totalEvents.toString()
            tvOrgFollow.setText(if (info.isFollow) com.syletro.strings.R.string.follow else com.syletro.strings.R.string.unfollow)
            imgOrg.load(info.photoUrl)
            imgOrgBanner.load(info.photoBannerUrl)
            imgOrg.setDebouncedClickListener { onOrgDetailClick(info) }
        }
    }

    /**
     * Row type ids returned by getItemViewType must stay distinct. LOADING has no case of its own
     * in onCreateViewHolder and falls to its last branch, which builds a bare ProgressBar row.
     */
    private companion object {
        const val HEADER = 0
        const val NOW_TITLE = 1
        const val NOW_EMPTY = 2
        const val NOW_ITEM = 3
        const val OLD_TITLE = 4
        const val OLD_YEAR = 5
        const val OLD_ITEM = 6
        const val LOADING = 7
    }
}
