/*
 * Shows a swipe-to-refresh list of event cards that grows page by page from
 * AccuAPIService.old_getUserFollower. findFollowEvent fetches the page at itemIndex on an IO
 * coroutine, then on the main thread appends its items to dataSet, which ItemAdapter renders
 * directly, and advances itemIndex and itemTotal. Binding the last card starts the next fetch
 * while loading is false and fewer items are held than itemTotal. A pull to refresh empties
 * dataSet and followOrganizerStatus and restarts from index zero.
 */
package com.syletro.android.accupass.page.member.favorite

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syletro.android.accupass.AccuTools
import com.syletro.android.accupass.R
import com.syletro.android.accupass.data.FollowOrganizer
import com.syletro.android.accupass.data.FollowOrganizerItem
import com.syletro.android.accupass.page.event.EventActivity
import com.syletro.android.accupass.service.AccuAPIService
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CollectionEventFragment : Fragment() {
    var follows:FollowOrganizer? = null
    /**
     * Total reported by the latest accepted response; it stays zero until then, so no binding can
     * start a further load before the first page arrives.
     */
    var itemTotal = 0
    /**
     * Index of the next page to ask for; it advances on every accepted response, even when that
     * response's items are not added.
     */
    var itemIndex = 0
    /**
     * Set while a fetch is in flight so that binding the last card does not start a second one.
     */
    private var loading = false
    private var progress:ProgressBar? = null

    val dataSet = ArrayList<FollowOrganizerItem>()
    lateinit var rv: RecyclerView
    /**
     * Flips visibility instead of setting it, so the bar shows the right state only while calls
     * stay paired: onCreateView flips it once, and each findFollowEvent flips it at the start and
     * again on completion.
     */
    private fun progressSwitch(){
        if(progress != null){
            progress!!.visibility = if (progress!!.visibility ==  View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Per-position flags read when binding; each accepted page appends dataSet.size entries, so
     * this list is never shorter than dataSet and followOrganizerStatus[position] always has an
     * entry.
     */
    var followOrganizerStatus = ArrayList<Boolean>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_ticket, container, false)

        progress = view.findViewById(R.id.ticket_recycle_progress)
        progress?.isIndeterminate = true
        progress?.progress = 25
        progressSwitch()

        val myRv = view.findViewById<RecyclerView>(R.id.ticket_recycle_view)

        myRv.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(view.context)
        // The adapter holds this same list, so changes to dataSet appear after a notify.
        val myDataset = dataSet
        val adapters = ItemAdapter(myDataset, view)

        myRv.layoutManager = layoutManager
        myRv.adapter = adapters

        findFollowEvent()
        // This is assigned after the fetch starts but before its result is used, because the
        // result is handled on the main thread, which cannot run it until onCreateView returns.
        rv = myRv

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)

        // The spinner is stopped at once, leaving the progress bar to show the pending load.
        swipeRefreshLayout.setOnRefreshListener {
            dataSet.clear()
            followOrganizerStatus.clear()
            itemIndex =0
            itemTotal = 0
            rv.adapter?.notifyDataSetChanged()
            findFollowEvent()
            swipeRefreshLayout.isRefreshing = false
        }

        return  view
    }

    override fun onResume() {
        super.onResume()
    }

    private fun findFollowEvent(){
        progressSwitch()
        loading = true
        // Captured now so the main-thread handler can tell whether itemIndex moved while the
        // request ran.
        val requestIndex = itemIndex

        CoroutineScope(Dispatchers.IO).launch {
            val response = AccuAPIService.old_getUserFollower(2, requestIndex)

            withContext(Dispatchers.Main){
                follows = response
                val followsItems = follows
                // A page asked for before a refresh reset itemIndex, or one already added, is
                // dropped.
                if(followsItems != null && requestIndex == itemIndex){
                    // Items are added only while the total still covers itemIndex times ten: with
                    // a total of 25, index 2 gives 5 and the items are added, while index 3 gives
                    // -5 and nothing is added.
                    if (followsItems.total - (itemIndex * 10) >= 0 ){
                        dataSet.addAll(followsItems.items)
                        for ( n in 1..dataSet.size){
                            followOrganizerStatus.add(true)
                        }
                    }
                    itemIndex++
                    itemTotal = followsItems.total
                }

                // Runs whether or not the response was accepted, so a null or stale result still
                // clears loading and flips the bar back.
                rv.adapter?.notifyDataSetChanged()
                progressSwitch()
                loading = false
            }
        }
    }

    inner class ItemAdapter(val myDataset: ArrayList<FollowOrganizerItem>, private val view: View):RecyclerView.Adapter<ItemAdapter.EventItemViewHolder>(){
        inner class EventItemViewHolder(val cardView: CardView): RecyclerView.ViewHolder(cardView)


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventItemViewHolder {
            val cardView = LayoutInflater.from(parent.context)
                .inflate(R.layout.event_recycler_item, parent, false) as CardView

            return EventItemViewHolder(cardView)
        }

        override fun onBindViewHolder(holder: EventItemViewHolder, position: Int) {
            val eventTitle = holder.cardView.findViewById<AppCompatTextView>(R.id.card_name)
            eventTitle.text = myDataset[position].title
            val followBtn = holder.cardView.findViewById<MaterialButton>(R.id.card_follow_btn)
            val picture =  holder.cardView.findViewById<ImageView>(R.id.card_image)
            Glide.with(holder.cardView.context)
                .load(myDataset[position].image200)
                .placeholder(R.drawable.event)
                .fitCenter()
                .into(picture)

            // The button colours follow this position's flag, though the button is hidden further
            // down.
            if(followOrganizerStatus[position]==true){
                followBtn.setTextColor(resources.getColor(R.color.colorGrey))
                followBtn.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.colorWhite))

            }else{
                followBtn.setTextColor(resources.getColor(R.color.colorWhite))
                followBtn.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.colorDodgerBlue))
            }

            val cardEventTime = holder.cardView.findViewById<AppCompatTextView>(R.id.card_event_time)
            cardEventTime.text = AccuTools().parseTimeFormatBeShow(myDataset[position].start, myDataset[position].end, myDataset[position].time_zone, AccuTools().getMMDD()).toString()

            val calendarImg = holder.cardView.findViewById<ImageView>(R.id.card_event_time_calendar_img)
            calendarImg.visibility = View.VISIBLE
            followBtn.visibility = View.GONE

            holder.cardView.setOnClickListener {
                EventActivity.startEventPage(context!!, myDataset[position].event_id, "favorite_follow_event", "")
            }

            // Load the next page when the end of the list is reached
            if (!loading && position > myDataset.size - 2 && myDataset.size < itemTotal){
                // position > size - 2 holds only for the last position: with 10 items and an
                // itemTotal of 25, binding position 9 starts the fetch, while position 8 does not.
                findFollowEvent()
            }
        }

        override fun getItemCount() = myDataset.size

    }

}
