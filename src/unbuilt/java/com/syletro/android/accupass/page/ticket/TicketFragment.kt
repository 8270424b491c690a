/*
 * Shows the user's finished orders as ticket cards in a list, with available orders first and past
 * orders after a divider. onCreateView sets up the progress bar, a RecyclerView with endless
 * scrolling and swipe-to-refresh. It then fills the list either from the LitePal store (airplane
 * mode) or from AccuAPIService, one page at a time. loadData fetches on IO, merges the result into
 * the shared lists on Main, notifies the adapter, and then rewrites the local store with a
 * snapshot of the merged list. The lists, splitIndex, the pastOrderId cursor and pastOrderHasMore
 * are shared by loading, refresh and the adapter, and loadJob keeps loads from overlapping.
 */
package com.syletro.android.accupass.page.ticket

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syletro.android.accupass.AccuTools
import com.syletro.android.accupass.R
import com.syletro.android.accupass.data.EventSimpleData
import com.syletro.android.accupass.data.FinishOrderData
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.LocalOrder
import com.syletro.android.accupass.widget.EndlessRecyclerOnScrollListener
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.litepal.LitePal
import java.util.Calendar

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class TicketFragment : Fragment() {
    /**
     * Null until onCreateView finds it in the inflated layout, so progressSwitch does nothing
     * before then.
     */
    private var progress: ProgressBar? = null
    private var isLoadMore = false
    /**
     * Assigned at the end of onCreateView and read by every bind, so binding must not run before
     * onCreateView finishes.
     */
    lateinit var mtypeface: Typeface
    /**
     * Screen density in pixels per dp, used to turn the title's dp margins into pixels.
     */
    var dpRatio = 0f

    @Suppress("UNUSED_EXPRESSION")
    fun progressSwitch() {
        progress?.let {  //set progress bar visibility
            val visible =  progress?.visibility
            var switch = View.VISIBLE
            if(visible == View.VISIBLE){
                switch = View.GONE
            }
            progress?.visibility = switch
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_ticket, container, false)
        progress = v.findViewById(R.id.ticket_recycle_progress)
        progress?.isIndeterminate =true
        // Because the bar is indeterminate, this fixed value only matters if indeterminate mode is
        // turned off.
        progress?.progress = 25

        progressSwitch()

        // Card width and height in onBindViewHolder are derived from this pixel width.
        viewWidth =resources.displayMetrics.widthPixels
        dpRatio = resources.displayMetrics.density

        //set recycler view
        val recycleView: RecyclerView = v.findViewById(R.id.ticket_recycle_view)
        recycleView.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(v.context)
        // The adapter gets the same allDataSet instance that the loaders mutate in place, so
        // notifyDataSetChanged alone makes new rows visible.
        val adapter = ItemAdapter(allDataSet,v)
        recycleView.apply {
            layoutManager =  linearLayoutManager
            this.adapter = adapter
            // onLoadMore fires as the list nears its end, but a new page is requested only when
            // the last response reported more past orders, and loadData also returns early while a
            // load is running.
            addOnScrollListener(object: EndlessRecyclerOnScrollListener(linearLayoutManager)
            {
                override fun onLoadMore(current_page: Int) {
                    // do somethings when list reach the bottom
                    if (pastOrderHasMore) {
                        loadData(v)
                    }

                }
            })
        }
        rv = recycleView


        swipeRefreshLayout  = v.findViewById<View>(R.id.ticketSwipe) as SwipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener {
            // A refresh is refused while a load runs, because clearing the lists now would lose
            // the data the running job is about to merge into them.
            if (loadJob?.isActive == true) {
                swipeRefreshLayout.isRefreshing = false
                return@setOnRefreshListener
            }
            // Resets the paging cursor, the more-pages flag, all three lists and the divider
            // position so the next load starts again from the first page.
            pastOrderId = ""
            pastOrderHasMore = false
            allDataSet.clear()
            availableDataSet.clear()
            pastDataSet.clear()
            splitIndex = 0
            // Notifies before reloading so the RecyclerView does not keep positions past the end
            // of the now-empty list.
            rv.adapter?.notifyDataSetChanged()
            loadData(v)
            // The swipe spinner stops at once, and the fragment's own progress bar shows the load
            // instead.
            swipeRefreshLayout.isRefreshing = false
        }
        //load Data
        if(AccuAPIService.airPlaneMode) loadDataAirPlaneMode(v)
        else loadData(v)
        //typeface for ticket
        mtypeface = Typeface.createFromAsset(context?.assets, "din_medium.ttf")
        return v
    }

    /**
     * Rebuilt by each load as availableDataSet followed by pastDataSet, and it is the list the
     * adapter displays.
     */
    private val allDataSet = ArrayList<FinishOrderData>()
    /**
     * Available and past orders build up across pages until a refresh clears them.
     */
    private val availableDataSet = ArrayList<FinishOrderData>()
    private val pastDataSet = ArrayList<FinishOrderData>()
    /**
     * Paging cursor: the id of the last past order on the newest page that reported more to come.
     */
    var pastOrderId = ""
    var pastOrderHasMore = false
    private var viewWidth = 0
    /**
     * Position of the first past order, which is where the divider is drawn. With 3 available and
     * 5 past orders, rows 0 to 2 are available and row 3 shows the divider.
     */
    var splitIndex = 0
    private lateinit var rv : RecyclerView //for refresh

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout //for refresh

    /**
     * The running fetch, if any, which loadData and the refresh listener check before starting
     * another.
     */
    private var loadJob: Job? = null

    override fun onDestroyView() {
        // Cancelling here stops a pending fetch from resuming into the Main block that touches the
        // views after the view is destroyed.
        loadJob?.cancel()
        super.onDestroyView()
    }


    inner class ItemAdapter(
        private val myDataset: ArrayList<FinishOrderData>,
        private val view: View
    ) : RecyclerView.Adapter<ItemAdapter.EventItemViewHolder>() {

        // Provide a direct reference to each of the views within a data item
        // Used to cache the views within the item layout for fast access
        class EventItemViewHolder(val cardView: View) : RecyclerView.ViewHolder(cardView)

        // Create new views (invoked by the layout manager)
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): EventItemViewHolder {
            // create a new view

            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_finish_order,
                    parent,
                    false
                )

            return EventItemViewHolder(view)
        }

        /**
         * Reads allDataSet directly while binding reads myDataset, which agrees only because both
         * name the same list instance.
         */
        override fun getItemCount() = allDataSet.size

        override fun onBindViewHolder(
            holder: EventItemViewHolder,
            position: Int) {
            // Both branches set visibility because recycled views keep whatever state their last
            // bind left.
            if(position == splitIndex) {
                holder.cardView.findViewById<LinearLayout>(R.id.lySplit).visibility = View.VISIBLE
            }
            else holder.cardView.findViewById<LinearLayout>(R.id.lySplit).visibility = View.GONE

            // Card size is 0.9 of the screen width, with height at 0.47 of that. For example, 1080
            // px gives a card of 972 by 456 px.
            val eventCard = holder.cardView.findViewById<RelativeLayout>(R.id.lyOrderContent)
            // stretch the card to keep the same ratio as the original ticket

            eventCard.layoutParams = LinearLayout.LayoutParams((0.9 * viewWidth).toInt(), (0.9 * viewWidth * 0.47).toInt())
            // scale the title margins by the same factor
            val layoutParamsTitle = holder.cardView.findViewById<TextView>(R.id.tvEventName).layoutParams as RelativeLayout.LayoutParams
            // Title margins of 27, 13 and 8 dp are scaled by the same 0.9. At density 3 the left
            // margin is 27 × 3 × 0.9 = 72.9, truncated to 72 px.
            layoutParamsTitle.setMargins((27 * dpRatio * 0.9).toInt(), (13 * dpRatio * 0.9).toInt(), (8 * dpRatio * 0.9).toInt(),0)
            holder.cardView.findViewById<TextView>(R.id.tvEventName).layoutParams = layoutParamsTitle

            val data: FinishOrderData = myDataset[position]
            // set event name and order Id
            holder.cardView.findViewById<TextView>(R.id.tvEventName).text = data.eventData.name
            // The label and the order id are joined with a full-width colon.
            holder.cardView.findViewById<TextView>(R.id.tvOrderId).text = getString(R.string.order_id) + "：" +data.orderID
            //set date and time
            val startCal = AccuTools().timeFormatToCal(data.eventData.startDateTime)
            val endCal = AccuTools().timeFormatToCal(data.eventData.endDateTime)
            // Month, day, hour and minute are zero-padded to two digits, so 5 March at 09:07 shows
            // as "03", "05" and "09:07".
            holder.cardView.findViewById<TextView>(R.id.tvStartYear).text = startCal.get(Calendar.YEAR).toString()
            holder.cardView.findViewById<TextView>(R.id.tvStartMonth).text = String.format("%02d", startCal.get(Calendar.MONTH)+1) //Calendar.MONTH is 0-based
            holder.cardView.findViewById<TextView>(R.id.tvStartDay).text = String.format("%02d", startCal.get(Calendar.DAY_OF_MONTH))
            holder.cardView.findViewById<TextView>(R.id.tvStartTime).text = String.format("%02d:%02d", startCal.get(Calendar.HOUR_OF_DAY), startCal.get(Calendar.MINUTE))
            holder.cardView.findViewById<TextView>(R.id.tvEndYear).text = endCal.get(Calendar.YEAR).toString()
            holder.cardView.findViewById<TextView>(R.id.tvEndMonth).text =String.format("%02d", endCal.get(Calendar.MONTH)+1)
            holder.cardView.findViewById<TextView>(R.id.tvEndDay).text =String.format("%02d", endCal.get(Calendar.DAY_OF_MONTH))
            holder.cardView.findViewById<TextView>(R.id.tvEndTime).text= String.format("%02d:%02d", endCal.get(Calendar.HOUR_OF_DAY), endCal.get(Calendar.MINUTE))
            // The asset font loaded in onCreateView is applied to all eight date and time fields.
            holder.cardView.findViewById<TextView>(R.id.tvStartYear).typeface = mtypeface
            holder.cardView.findViewById<TextView>(R.id.tvStartMonth).typeface = mtypeface
            holder.cardView.findViewById<TextView>(R.id.tvStartDay).typeface = mtypeface
            holder.cardView.findViewById<TextView>(R.id.tvStartTime).typeface = mtypeface
            holder.cardView.findViewById<TextView>(R.id.tvEndYear).typeface = mtypeface
            holder.cardView.findViewById<TextView>(R.id.tvEndMonth).typeface = mtypeface
            holder.cardView.findViewById<TextView>(R.id.tvEndDay).typeface = mtypeface
            holder.cardView.findViewById<TextView>(R.id.tvEndTime).typeface = mtypeface
            //set done image
            when(data.ticketUsedStatus){
                // Status 1 gets the used background and icon, 0 gets the plain background with no
                // icon, and any other value gets the expired style.
                1->{
                    holder.cardView.findViewById<LinearLayout>(R.id.lyOrder)
                        .setBackgroundResource(R.drawable.bg_order_used)
                    holder.cardView.findViewById<ImageView>(R.id.imgOrderIcon).visibility =  View.VISIBLE
                    holder.cardView.findViewById<ImageView>(R.id.imgOrderIcon)
                        .setImageResource(R.drawable.ic_order_used)
                }
                0 -> {
                    holder.cardView.findViewById<LinearLayout>(R.id.lyOrder)
                        .setBackgroundResource(R.drawable.bg_order)
                    // The icon is hidden explicitly so a recycled card that was used or expired
                    // does not keep its old icon.
                    holder.cardView.findViewById<ImageView>(R.id.imgOrderIcon).visibility =  View.GONE
                }
                else->{
                    holder.cardView.findViewById<LinearLayout>(R.id.lyOrder)
                        .setBackgroundResource(R.drawable.bg_order_expired)
                    holder.cardView.findViewById<ImageView>(R.id.imgOrderIcon).visibility = View.VISIBLE
                    holder.cardView.findViewById<ImageView>(R.id.imgOrderIcon).setImageResource(
                        R.drawable.ic_order_expired)
                }
            }
            //jump to the ticket info page
            holder.cardView.setOnClickListener {
                // The detail activity receives the order id and the event serialized to JSON with
                // Gson.
                val intent = Intent(context, TicketActivity::class.java)
                intent.putExtra("ORDER_ID", data.orderID)
                intent.putExtra("EVENT", Gson().toJson(data.eventData))
                Logger.d(data.orderID)
                startActivity(intent)
            }

        }
    }//Adapter

    /**
     * Deletes every LocalOrder row, then saves one row per order, so the table mirrors only the
     * last list passed in. loadData passes all pages merged so far.
     */
    internal fun localDBStore(internetData: List<FinishOrderData>) {
        LitePal.deleteAll(LocalOrder::class.java)
        for (data in internetData) {
            //store data to local
            val toStore = LocalOrder(
                data.orderID, data.ticketUsedStatus,
                data.eventData.name, data.eventData.startDateTime, data.eventData.endDateTime
            )
            toStore.save()
        }
    }

    /**
     * Returns every stored order, logging each id and name on the way.
     */
    private fun localDBShow() : List<LocalOrder> {
        val result = LitePal.findAll(LocalOrder::class.java)
        result.map { Logger.d("${it?.orderid} ${it?.name}") }
        return result
    }

    /**
     * Rebuilds the list from the local store without contacting the server. Fields that are not
     * stored are filled with empty strings and 8.0, and any null stored column throws at the !!
     * operator.
     */
    private fun loadDataAirPlaneMode(view: View) {
        progressSwitch()
        // splitIndex is not updated here, so on a fresh fragment it stays 0 and the divider sits
        // above the first row.
        localDBShow().map {
            allDataSet.add(
                FinishOrderData(
                    it.orderid!!, it.ticketusedstatus!!,
                    EventSimpleData("", it.name!!, "", it.start!!, it.end!!, 8.0) //notes: hard-code
                )
            )
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.ticket_recycle_view)
        recyclerView.adapter?.notifyDataSetChanged()
        progressSwitch()
    }

    internal fun loadData(view: View) {
        // Returns early while a fetch is active, so scrolling and refresh cannot start overlapping
        // requests or unpaired progress toggles.
        if (loadJob?.isActive == true) return
        progressSwitch()
        // Only the request runs on the IO thread; lists are filled and the adapter notified
        // together on Main, because view calls must run on the main thread.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            val recyclerView = view.findViewById<RecyclerView>(R.id.ticket_recycle_view)
            // load data
            val result = AccuAPIService.getFinishOrderPage(pastOrderId)
            val stored = withContext(Dispatchers.Main) {
            //process data
            result?.let {
                // This flag alone decides whether the scroll listener asks for another page.
                pastOrderHasMore = it.pastOrderHasMore
            }
            result?.availableOrderList?.let {
                availableDataSet.addAll(it)
            }
            result?.pastOrderList?.let {
                // The cursor advances only when the page holds past orders and more exist, so the
                // final page leaves it unchanged.
                if (it.isNotEmpty() && result.pastOrderHasMore) {
                    //set lastId
                    pastOrderId = it.last().orderID
                }
                //append data from list
                pastDataSet.addAll(it)
            }

            //consolidate data
            allDataSet.run {
                // Cleared and refilled rather than replaced, keeping the instance the adapter
                // holds.
                clear()
                addAll(availableDataSet)
            }
            // Both branches give the count of available orders, so with none the divider is at
            // position 0.
            if (allDataSet.size > 0) {
                splitIndex = allDataSet.size
            } else splitIndex = 0
            allDataSet.addAll(pastDataSet)

                recyclerView.adapter?.notifyDataSetChanged()
                progressSwitch()
                // Returns a copy so the database write on IO works on a snapshot that later
                // Main-thread changes to allDataSet do not affect.
                ArrayList(allDataSet)
            }//Ui

            //stored data to DataBase
            if (result != null) localDBStore(stored)
        }//Coroutine

    }//Fun loadData

}
