/*
 * Shows the user's unfinished orders in one RecyclerView, in three groups: pending payment,
 * unfinished registration and pending verification. loadData fetches a page from AccuAPIService on
 * the IO dispatcher. On the main thread it appends that page to the three typed lists, rebuilds
 * allDataSet as their concatenation and records in split1Index and split2Index where the second
 * and third groups begin. ItemAdapter reads those same indices to pick each row's type, so the
 * lists, the indices and the adapter notification must change together on the main thread.
 * reloadPage, run by pull-to-refresh and after a cancel, clears everything and bumps
 * loadGeneration so that a load still in flight is discarded.
 */
package com.syletro.android.accupass.page.ticket

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.syletro.android.accupass.AccuTools
import com.syletro.android.accupass.Constants
import com.syletro.android.accupass.R
import com.syletro.android.accupass.data.PendingOrderData
import com.syletro.android.accupass.data.PendingVerifiedOrderData
import com.syletro.android.accupass.page.event.BuyTicketActivity
import com.syletro.android.accupass.page.event.EventActivity
import com.syletro.android.accupass.page.org.OrganizerV2Activity
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.widget.EndlessRecyclerOnScrollListener
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the order data and load state; its inner ItemAdapter reads the split indices and view-type
 * values directly from these fields.
 */
class OrderContinueFragment : Fragment() {
    //篩選後的活動資料集
    val allDataSet = ArrayList<Any>()
    /**
     * Typed lists that collect fetched orders per group; allDataSet is always rebuilt from them in
     * this order, never edited on its own.
     */
    val pendingPaymentOrderList = ArrayList<PendingOrderData>()
    val registrationUnfinishedOrderList = ArrayList<PendingOrderData>()
    val pendingVerifiedOrderList = ArrayList<PendingVerifiedOrderData>()
    /**
     * Positions in allDataSet where the unfinished-registration group and the pending-verification
     * group start; both are reset to 0 by reloadPage and recomputed by every accepted load.
     */
    private var split1Index = 0
    private var split2Index = 0

    private var isInitial = false
    private var isLoadMore = false
    private var pastOrderId = ""
    private var pastOrderHasMore = false
    /**
     * Bumped by reloadPage; each load captures it at start and applies its result only if it is
     * unchanged when the result arrives.
     */
    private var loadGeneration = 0
    /**
     * View-type values 0, 1 and 2 returned by getItemViewType and matched in onBindViewHolder's
     * when branches.
     */
    private var PendingPaymentOrder = 0
    private val RegistrationUnfinished = 1
    private val PendingVerified = 2
    private var viewWidth = 0
    /**
     * Screen width divided by 380, used to scale row parts so they keep the same share of the
     * screen width on every device.
     */
    private var imgScale = 0.0
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private var progress: ProgressBar? = null
    /**
     * Toggles rather than sets visibility, so it is correct only while calls stay paired; loadData
     * calls it once before fetching and once after the result, on both the accepted and the
     * dropped path.
     */
    fun progressSwitch() {
        progress?.let { it ->
            it.visibility = when(it.visibility){
                View.VISIBLE -> View.GONE
                else -> View.VISIBLE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_ticket, container, false)
        // Inflate the layout for this fragment
        progress = rootView.findViewById(R.id.ticket_recycle_progress)
        progress?.let {
            it.isIndeterminate = true
        }
        // This call flips the layout's starting visibility, and loadData's first call flips it
        // again.
        progress?.progress = 25
        progressSwitch()

        val displayMetrics: DisplayMetrics = resources.displayMetrics
        viewWidth = displayMetrics.widthPixels
        // For example, a 1080 px wide screen gives 1080 / 380 ≈ 2.84, so the event image becomes
        // 710 × 355 px.
        imgScale = viewWidth.toDouble() / 380
        //載入事件清單
        rv = rootView.findViewById<RecyclerView>(R.id.ticket_recycle_view)
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        rv.setHasFixedSize(true)
        // use a linear layout manager
        val linearLayoutManager =LinearLayoutManager(rootView.context)
        // The adapter holds the same allDataSet object, so loadData and reloadPage change the list
        // in place and then only need notifyDataSetChanged.
        val myAdapter = ItemAdapter(allDataSet, rootView)
        // specify an adapter
        rv.apply {
            layoutManager = linearLayoutManager
            adapter = myAdapter
            addOnScrollListener(object : EndlessRecyclerOnScrollListener(linearLayoutManager) {
                override fun onLoadMore(current_page: Int) {
                    // Scrolling near the end triggers a load only while pastOrderHasMore is true;
                    // reloadPage sets it to false.
                    if (pastOrderHasMore){
                        loadData()
                    }
                }
            })
        }
        swipeRefreshLayout = rootView.findViewById(R.id.swiperefresh) as SwipeRefreshLayout
        // Pull-to-refresh drops everything and starts over through reloadPage.
        swipeRefreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            reloadPage()
        })
        imgEmpty = rootView.findViewById(R.id.imgEmpty)
        tvEmpty = rootView.findViewById(R.id.tvEmpty)
        this.rootView = rootView
        // The DIN font is used only for the countdown text in onBindViewHolder.
        mtypeface = Typeface.createFromAsset(context?.assets, "din_medium.ttf")
        return rootView
    }

    /**
     * Resets paging and all lists, then starts a fresh load; relies on rv and swipeRefreshLayout,
     * so it must run after onCreateView.
     */
    fun reloadPage() {
        pastOrderId = ""
        pastOrderHasMore = false
        // Invalidates any load still running, so its result cannot be appended to the lists that
        // were just cleared.
        loadGeneration++
        allDataSet.clear()
        pendingPaymentOrderList.clear()
        registrationUnfinishedOrderList.clear()
        pendingVerifiedOrderList.clear()
        split1Index = 0
        split2Index = 0
        // Notifies right after clearing, so the adapter never reports positions that are no longer
        // in allDataSet while the new load is running.
        rv.adapter?.notifyDataSetChanged()
        loadData()
        // The swipe spinner stops at once; the fragment's own progress bar, toggled by loadData,
        // shows the wait instead.
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()

        // Records the screen as "Ticket" in Firebase Analytics on every resume; the !! throws if
        // the fragment has no activity.
        activity!!.let {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(it)
            mFirebaseAnalytics.setCurrentScreen(it, "Ticket", null)
        }

        // Only the first resume loads data; later visits keep the shown list until a refresh or a
        // cancel.
        if (!isInitial){
            isInitial = true
            loadData()
        }
    }

    internal fun cancelOrder(id: String){
        // The cancel request runs on IO, and reloadPage starts only after that call returns, so
        // the reload is requested after the cancel.
        CoroutineScope(Dispatchers.IO).launch {
            AccuAPIService.postCancelPendingOrder(id)
            withContext(Dispatchers.Main) {
                reloadPage()
            }
        }
    }

    private lateinit var rv: RecyclerView
    /**
     * Shows the progress bar, fetches one page off the main thread and then merges it into the
     * lists, the adapter and the empty-state switcher on the main thread.
     */
    internal fun loadData(){
        //顯示進度條
        progressSwitch()
        // Captured before the coroutine starts, so a reloadPage that runs during the fetch makes
        // the comparison below fail.
        val generation = loadGeneration

        CoroutineScope(Dispatchers.IO).launch {
            // Looked up again from rootView; it has the same id as rv, so it is the same
            // RecyclerView whose adapter gets notified.
            val recyclerView = rootView.findViewById<RecyclerView>(R.id.ticket_recycle_view)
            val result = AccuAPIService.getPendingOrderPage()

            // The lists, the adapter and the ViewSwitcher must be updated on the main thread.
            withContext(Dispatchers.Main) {
                // A result from a load started before the latest reloadPage is dropped.
                if (generation == loadGeneration) {
                    // A null result or a null list adds nothing, and the steps below still run, so
                    // the list or the empty page is shown from what is already held.
                    result?.pendingPaymentOrderList?.let { pendingPaymentOrderList.addAll(it) }
                    result?.registrationUnfinishedOrderList?.let { registrationUnfinishedOrderList.addAll(it) }
                    result?.pendingVerifiedOrderList?.let { pendingVerifiedOrderList.addAll(it) }

                    // Example: 2 payment orders, 3 unfinished and 1 verified give split1Index 2,
                    // split2Index 5 and 6 rows in all.
                    allDataSet.clear()
                    allDataSet.addAll(pendingPaymentOrderList)
                    // Both conditional forms give allDataSet.size, including 0 for an empty list.
                    split1Index = if (allDataSet.size > 0) allDataSet.size else 0
                    allDataSet.addAll(registrationUnfinishedOrderList)
                    split2Index = if (allDataSet.size > 0) allDataSet.size else 0
                    allDataSet.addAll(pendingVerifiedOrderList)

                    recyclerView.adapter?.notifyDataSetChanged()
                }

                //先隱藏進度條
                progressSwitch()

                //顯示資料內容或preview頁
                if (allDataSet.isNotEmpty()) {
                    // Child 0 of the switcher holds the order list and child 1 the empty page;
                    // this step runs even when the result was dropped, and it uses whatever
                    // allDataSet then holds.
                    val switcher = view?.findViewById<ViewSwitcher>(R.id.switcher)
                    switcher?.displayedChild = 0
                } else {
                    val switcher = view?.findViewById<ViewSwitcher>(R.id.switcher)
                    switcher?.displayedChild = 1

                    // The empty page gets its picture and message here, each time no order is left
                    // to show.
                    imgEmpty.setImageResource(R.drawable.ic_no_any_register_evnet)
                    tvEmpty.setText(R.string.order_no_any_order)
                }
            }
        }
    }

    internal lateinit var imgEmpty: ImageView
    internal lateinit var tvEmpty: TextView
    internal lateinit var rootView: View
    lateinit var mtypeface: Typeface
    /**
     * Binds the three order kinds from one shared list with one layout; the row's position
     * relative to the split indices decides how it is drawn.
     */
    inner class ItemAdapter(private val myDataset: ArrayList<Any>, private val view: View) : RecyclerView.Adapter<ItemAdapter.EventItemViewHolder>() {
        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        inner class EventItemViewHolder(val cardView: View) : RecyclerView.ViewHolder(cardView)

        /**
         * With split1Index 2 and split2Index 5, positions 0–1 give 0, 2–4 give 1 and 5 or more
         * give 2; an empty first group makes split1Index 0, so position 0 falls into the second
         * group.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position < split1Index){
                PendingPaymentOrder
            } else if (position >= split1Index && position < split2Index){
                RegistrationUnfinished
            } else {
                PendingVerified
            }
        }

        /**
         * Every view type uses the same item layout; onBindViewHolder fills in the differences.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventItemViewHolder {
            // create a new view
            val cardView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_order_continue, parent, false)

            val vh = EventItemViewHolder(cardView)
            return vh
        }

        @SuppressLint("DefaultLocale")
        override fun onBindViewHolder(holder: EventItemViewHolder, position: Int) {
            // The split section is shown on the first row of each group; if a group is empty, its
            // index equals the next group's start and that row still shows the section only once.
            if (position == 0 || position == split1Index || position == split2Index){
                holder.cardView.findViewById<LinearLayout>(R.id.lySplit).visibility = View.VISIBLE
            } else {
                holder.cardView.findViewById<LinearLayout>(R.id.lySplit).visibility = View.GONE
            }

            // Sizes come from the 380-based scale, so image 250 × 125 and action/time areas 100
            // wide keep their share of the screen width.
            holder.cardView.findViewById<ImageView>(R.id.imgEvent).layoutParams.width = (250 * imgScale).toInt()
            holder.cardView.findViewById<ImageView>(R.id.imgEvent).layoutParams.height = (125 * imgScale).toInt()
            holder.cardView.findViewById<RelativeLayout>(R.id.lyOrderAction).layoutParams.height = (125 * imgScale).toInt()
            holder.cardView.findViewById<RelativeLayout>(R.id.lyOrderAction).layoutParams.width = (100 * imgScale).toInt()
            holder.cardView.findViewById<RelativeLayout>(R.id.lyOrderTime).layoutParams.width = (100 * imgScale).toInt()

            when(getItemViewType(position)){
                PendingPaymentOrder,RegistrationUnfinished -> {
                    // The cast holds because positions below split2Index come from the two
                    // PendingOrderData lists.
                    val data = myDataset[position] as PendingOrderData
                    holder.cardView.findViewById<TextView>(R.id.tvEventName).text = data.eventData.name
                    holder.cardView.findViewById<TextView>(R.id.tvOrderId).text = getString(R.string.order_id)+"："+data.orderID
                    Glide.with(view)
                        .load(data.eventData.photoUrl)
                        .fitCenter()
                        .placeholder(R.drawable.event)
                        .into(holder.cardView.findViewById(R.id.imgEvent))

                    // Payment and registration rows differ only in header, action label and
                    // reminder text here; the timing logic below also splits on the type.
                    if (getItemViewType(position) == PendingPaymentOrder){
                        holder.cardView.findViewById<TextView>(R.id.tvOrderHeader).text = getString(R.string.order_header_pay)
                        holder.cardView.findViewById<TextView>(R.id.tvOrderAction).text = getString(R.string.order_action_payment)
                        holder.cardView.findViewById<TextView>(R.id.tvOrderStatusDescribe).text = getString(R.string.order_remind_payment)
                    } else {
                        holder.cardView.findViewById<TextView>(R.id.tvOrderHeader).text = getString(R.string.order_header_register)
                        holder.cardView.findViewById<TextView>(R.id.tvOrderAction).text = getString(R.string.order_action_continue)
                        holder.cardView.findViewById<TextView>(R.id.tvOrderStatusDescribe).text = getString(R.string.order_remind_continue)
                    }

                    //到期倒數
                    val expiryDate = AccuTools().timeFormat(data.expireDateTime).time
                    val currentTimestamp = Calendar.getInstance().timeInMillis
                    // diff is the parsed expiry value minus Calendar's current time in
                    // milliseconds; zero or less takes the expired branch.
                    val diff : Long = expiryDate - currentTimestamp
                    if (diff > 0){
                        // When time is left and the expiry string starts with "2999", the row gets
                        // no countdown, gray icons and a click that does nothing.
                        if (data.expireDateTime.startsWith("2999")){
                            holder.cardView.findViewById<TextView>(R.id.tvOrderTimes).text = ""
                            holder.cardView.findViewById<TextView>(R.id.tvOrderStatusDescribe).text = ""

                            holder.cardView.findViewById<ImageView>(R.id.imgOrderAction).setImageResource(R.drawable.ic_order_action_gray)
                            holder.cardView.findViewById<ImageView>(R.id.imgOrderStatusDescribe).setImageResource(R.drawable.ic_clock_gray)
                            // Each branch sets a click listener, even an empty one, so a recycled
                            // holder never keeps the listener of the row it showed before.
                            holder.cardView.setOnClickListener(object : View.OnClickListener{
                                override fun onClick(v: View) {
                                }
                            })
                        } else {
                            // txMinutes counts every minute left and txSecond is the remainder
                            // after whole minutes. For example, diff 3,725,000 ms gives 1 hr,
                            // 62 min, 5 s.
                            val txHours = TimeUnit.MILLISECONDS.toHours(diff)
                            val txMinutes = TimeUnit.MILLISECONDS.toMinutes(diff)
                            val txSecond = TimeUnit.MILLISECONDS.toSeconds(diff)%60

                            // %02d pads to two digits, so 5 minutes and 7 seconds show as "05:07".
                            // Hours count as minutes, so 2 h 5 min 7 s shows as "125:07".
                            val minutesText = String.format("%02d", txMinutes)
                            val secondsText = String.format("%02d", txSecond)

                            // Pending payment turns urgent below one hour, unfinished registration below ten minutes
                            if (if (getItemViewType(position) == PendingPaymentOrder) txHours >= 1 else txMinutes > 10){
                                // Payment with 30 min left gives txHours 0 and goes orange;
                                // registration with 10 min 30 s gives txMinutes 10, which fails >
                                // 10 and goes orange too.
                                holder.cardView.findViewById<TextView>(R.id.tvOrderTimes).setTextSize(TypedValue.COMPLEX_UNIT_SP, 30F)

                                if (getItemViewType(position) == PendingPaymentOrder){
                                    // Whole hours are truncated, so 2 h 59 min left shows "2 hr".
                                    holder.cardView.findViewById<TextView>(R.id.tvOrderTimes).text = txHours.toString()+" hr"
                                } else {
                                    holder.cardView.findViewById<TextView>(R.id.tvOrderTimes).text = minutesText+":"+secondsText
                                }
                                holder.cardView.findViewById<TextView>(R.id.tvOrderTimes).setTextColor(Color.parseColor("#0076b5"))
                                holder.cardView.findViewById<TextView>(R.id.tvOrderTimes).typeface =mtypeface
                                holder.cardView.findViewById<TextView>(R.id.tvOrderAction).setTextColor(Color.parseColor("#0076b5"))
                                holder.cardView.findViewById<TextView>(R.id.tvOrderStatusDescribe).setTextColor(Color.parseColor("#0076b5"))
                                holder.cardView.findViewById<ImageView>(R.id.imgOrderAction).setImageResource(R.drawable.ic_order_action_blue)
                                holder.cardView.findViewById<ImageView>(R.id.imgOrderStatusDescribe).setImageResource(R.drawable.ic_clock_blue)
                            } else {
                                // The orange style always shows the minutes:seconds form, for both
                                // payment and registration rows.
                                holder.cardView.findViewById<TextView>(R.id.tvOrderTimes).setTextSize(TypedValue.COMPLEX_UNIT_SP, 30F)

                                holder.cardView.findViewById<TextView>(R.id.tvOrderTimes).text = minutesText+":"+secondsText
                                holder.cardView.findViewById<TextView>(R.id.tvOrderTimes).setTextColor(Color.parseColor("#f16647"))
                                holder.cardView.findViewById<TextView>(R.id.tvOrderTimes).typeface =mtypeface
                                holder.cardView.findViewById<TextView>(R.id.tvOrderAction).setTextColor(Color.parseColor("#f16647"))
                                holder.cardView.findViewById<TextView>(R.id.tvOrderStatusDescribe).setTextColor(Color.parseColor("#f16647"))
                                holder.cardView.findViewById<ImageView>(R.id.imgOrderAction).setImageResource(R.drawable.ic_order_action_orange)
                                holder.cardView.findViewById<ImageView>(R.id.imgOrderStatusDescribe).setImageResource(R.drawable.ic_clock_orange)
                            }
                            // Tapping a live order opens BuyTicketActivity with the event ID,
                            // organizer ID and the order's continueUrl.
                            holder.cardView.setOnClickListener(object : View.OnClickListener{
                                override fun onClick(v: View) {
                                    val intent = Intent(context, BuyTicketActivity::class.java)
                                    intent.putExtra("EVENT_ID", data.eventData.ID)
                                    intent.putExtra("ORGANIZER_ID", data.organizerID)
                                    intent.putExtra("url", data.continueUrl)
                                    startActivity(intent)
                                }
                            })
                        }
                    } else {
                        // An expired order shows the expired text in a smaller 23 sp size with
                        // orange colors, and its tap does nothing.
                        holder.cardView.findViewById<TextView>(R.id.tvOrderTimes).setTextSize(TypedValue.COMPLEX_UNIT_SP, 23F)
                        holder.cardView.findViewById<TextView>(R.id.tvOrderTimes).text = getString(R.string.order_header_expired)
                        holder.cardView.findViewById<TextView>(R.id.tvOrderTimes).setTextColor(Color.parseColor("#f16647"))
                        holder.cardView.findViewById<TextView>(R.id.tvOrderStatusDescribe).text = getString(R.string.order_remind_expired)
                        holder.cardView.findViewById<TextView>(R.id.tvOrderStatusDescribe).setTextColor(Color.parseColor("#f16647"))
                        holder.cardView.findViewById<TextView>(R.id.tvOrderAction).setTextColor(Color.parseColor("#f16647"))

                        holder.cardView.findViewById<ImageView>(R.id.imgOrderAction).setImageResource(R.drawable.ic_order_action_orange)
                        holder.cardView.findViewById<ImageView>(R.id.imgOrderStatusDescribe).setImageResource(R.drawable.ic_clock_orange)
                        holder.cardView.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View) {
                            }
                        })
                    }

                    // A long press on payment or registration rows opens a dialog to cancel the
                    // order, open the event page or dismiss.
                    holder.cardView.setOnLongClickListener(object : View.OnLongClickListener{
                        override fun onLongClick(v: View?): Boolean {
                            // context!! throws if the fragment is detached when the long press
                            // arrives.
                            val dialog: AlertDialog =  AlertDialog.Builder(context!!)
                                .setTitle(R.string.order_do_cancel)
                                .setPositiveButton(R.string.order_do_cancel, object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface?, which: Int) {
                                        cancelOrder(data.orderID)
                                        dialog?.dismiss()
                                    }
                                })
                                .setNegativeButton(R.string.order_do_to_event_page, object : DialogInterface.OnClickListener{
                                    override fun onClick(dialog: DialogInterface?, which: Int) {
                                        EventActivity.startEventPage(context!!, data.eventData.ID, "", "")
                                        dialog?.dismiss()
                                    }
                                })
                                .setNeutralButton(android.R.string.cancel, object : DialogInterface.OnClickListener{
                                    override fun onClick(dialog: DialogInterface?, which: Int) {
                                        dialog?.dismiss()
                                    }
                                })
                                .setCancelable(false)
                                .create()
                            // Together with setCancelable(false), this leaves the three buttons as
                            // the only way to close the dialog.
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.show()

                            // Returning true consumes the long press, so the row's click listener
                            // does not also fire.
                            return true
                        }
                    })
                }
                else -> {
                    // Positions from split2Index on come from pendingVerifiedOrderList, so this
                    // cast holds; these rows have no countdown and are styled gray.
                    val data = myDataset[position] as PendingVerifiedOrderData
                    holder.cardView.findViewById<TextView>(R.id.tvEventName).text = data.eventData.name
                    holder.cardView.findViewById<TextView>(R.id.tvOrderId).text = getString(R.string.order_id)+"："+data.orderID
                    Glide.with(view)
                        .load(data.eventData.photoUrl)
                        .fitCenter()
                        .placeholder(R.drawable.event)
                        .into(holder.cardView.findViewById(R.id.imgEvent))
                    holder.cardView.findViewById<TextView>(R.id.tvOrderAction).text = getString(R.string.order_action_detail)
                    holder.cardView.findViewById<TextView>(R.id.tvOrderAction).setTextColor(Color.parseColor("#6d7278"))
                    holder.cardView.findViewById<TextView>(R.id.tvOrderStatusDescribe).text = getString(R.string.order_remind_detail)
                    holder.cardView.findViewById<TextView>(R.id.tvOrderStatusDescribe).setTextColor(Color.parseColor("#6d7278"))
                    holder.cardView.findViewById<TextView>(R.id.tvOrderTimes).setTextSize(TypedValue.COMPLEX_UNIT_SP, 23F)
                    holder.cardView.findViewById<TextView>(R.id.tvOrderTimes).text = getString(R.string.order_header_review)
                    holder.cardView.findViewById<TextView>(R.id.tvOrderTimes).setTextColor(Color.parseColor("#6d7278"))
                    holder.cardView.findViewById<ImageView>(R.id.imgOrderAction).setImageResource(R.drawable.ic_order_action_gray)
                    holder.cardView.findViewById<ImageView>(R.id.imgOrderStatusDescribe).setImageResource(R.drawable.ic_clock_gray)
                    holder.cardView.findViewById<TextView>(R.id.tvOrderHeader).text = getString(R.string.order_header_review)
                    // Tapping a verification row opens the organizer page with that organizer ID,
                    // a tracking tag and SELECT_INDEX 2.
                    holder.cardView.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View) {
                            val intent = Intent(context, OrganizerV2Activity::class.java)
                            intent.putExtra("ORGANIZER_ID", data.organizerID)
                            intent.putExtra(Constants.EVENT_TRACE_KEY.GA_TAG, "TicketContent")
                            intent.putExtra("SELECT_INDEX", 2)
                            startActivity(intent)
                        }
                    })
                    // Same cancel, event-page or dismiss dialog as the other rows, built from this
                    // row's PendingVerifiedOrderData.
                    holder.cardView.setOnLongClickListener(object : View.OnLongClickListener{
                        override fun onLongClick(v: View?): Boolean {
                            val dialog: AlertDialog =  AlertDialog.Builder(context!!)
                                .setTitle(R.string.order_do_cancel)
                                .setPositiveButton(R.string.order_do_cancel, object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface?, which: Int) {
                                        cancelOrder(data.orderID)
                                        dialog?.dismiss()
                                    }
                                })
                                .setNegativeButton(R.string.order_do_to_event_page, object : DialogInterface.OnClickListener{
                                    override fun onClick(dialog: DialogInterface?, which: Int) {
                                        EventActivity.startEventPage(context!!, data.eventData.ID, "", "")
                                        dialog?.dismiss()
                                    }
                                })
                                .setNeutralButton(android.R.string.cancel, object : DialogInterface.OnClickListener{
                                    override fun onClick(dialog: DialogInterface?, which: Int) {
                                        dialog?.dismiss()
                                    }
                                })
                                .setCancelable(false)
                                .create()
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.show()

                            return true
                        }
                    })
                }
            }
        }

        /**
         * Counts every row of the merged list across all three groups.
         */
        override fun getItemCount(): Int {
            return myDataset.size
        }

    }
}
