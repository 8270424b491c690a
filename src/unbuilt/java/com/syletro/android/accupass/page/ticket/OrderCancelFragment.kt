/*
 * Lists the user's audit-unpass, time-out, cancelled and refund orders in one RecyclerView, with
 * refund orders paged as the list is scrolled. loadData fetches a page on the IO dispatcher and
 * then works on the main thread. There it refills the four typed lists and flattens them in that
 * order into allDataSet. It also records where each group ends in split1Index to split3Index.
 * ItemAdapter reads allDataSet and those indices to pick each row's group, show a group header and
 * set the row's click action, while pull-to-refresh runs reloadPage, which resets the cursor,
 * lists and indices before loading the first page again.
 */
package com.syletro.android.accupass.page.ticket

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
import android.widget.ViewSwitcher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syletro.android.accupass.R
import com.syletro.android.accupass.data.AuditUnpassOrderData
import com.syletro.android.accupass.data.CancelType
import com.syletro.android.accupass.data.CancelledOrderData
import com.syletro.android.accupass.data.CancelledOrderPageType
import com.syletro.android.accupass.data.RefundOrderData
import com.syletro.android.accupass.data.RefundOrderStatus
import com.syletro.android.accupass.data.TimeOutOrderData
import com.syletro.android.accupass.page.event.EventActivity
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.widget.EndlessRecyclerOnScrollListener
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * onCreateView must run before loadData, since loadData uses rootView, rv and the empty-state
 * views it sets. The first onResume then starts the first load.
 */
class OrderCancelFragment : Fragment() {
    private lateinit var rv: RecyclerView

    private lateinit var rootView: View

    lateinit var mtypeface: Typeface

    private var viewWidth: Int = 0
    /**
     * Screen width divided by 380, used by onBindViewHolder to scale fixed row sizes; on a
     * 1080-pixel-wide screen it is about 2.84, so the event image becomes 710 by 355 pixels.
     */
    private var imgScale: Double = 0.toDouble()
    /**
     * Set by the first onResume so the automatic load runs once per fragment instance; later
     * resumes do not reload.
     */
    private var isInitial: Boolean = false
    private var isLoadMore: Boolean = false
    /**
     * Paging cursor holding the orderID of the last refund order loaded. Empty means the next
     * request fetches the first page; loadData sets it after a response that leaves refund orders,
     * and reloadPage clears it.
     */
    var refundOrderCompareID: String = ""
    /**
     * Taken from each response, with a missing response counting as false; the scroll listener
     * only loads another page while it is true.
     */
    private var refundOrderHasMore: Boolean = false
    /**
     * Flat list the adapter shows: audit-unpass, then time-out, then cancelled, then refund
     * orders, held as Any? and cast back by group in onBindViewHolder. The adapter is given this
     * same list object, so refilling it and calling notifyDataSetChanged updates the rows.
     */
    val allDataSet = arrayListOf<Any?>()

    val auditUnpassOrderDataList = ArrayList<AuditUnpassOrderData>()
    val timeOutOrderDataList = ArrayList<TimeOutOrderData>()
    val cancelledOrderDataList = ArrayList<CancelledOrderData>()
    val refundOrderDataList = ArrayList<RefundOrderData>()

    private lateinit var imgEmpty: ImageView
    private lateinit var tvEmpty: TextView
    private var progress: ProgressBar? = null

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * End positions (exclusive) of the first three groups in allDataSet; the refund group runs
     * from split3Index to the end. Empty groups make neighbouring indices equal, e.g. 2
     * audit-unpass, 0 time-out, 3 cancelled and 4 refund orders give 2, 2 and 5.
     */
    var split1Index = 0
    var split2Index = 0
    var split3Index = 0


    /**
     * Flips the progress bar between shown and gone, and does nothing before the bar is found. It
     * keeps no count, so each show must be matched by one hide: loadData calls it once before its
     * request and once after the response.
     */
    fun progressSwitch() {
        if (progress != null) {
            if (progress!!.visibility == View.VISIBLE)
                progress!!.visibility = View.GONE
            else
                progress!!.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_ticket, container, false)
        progress = view?.findViewById(R.id.ticket_recycle_progress)
        progress?.isIndeterminate = true
        progress?.progress = 25
        progressSwitch()
        viewWidth = resources.displayMetrics.widthPixels
        imgScale = viewWidth.toDouble() / 380

        rv = view.findViewById(R.id.ticket_recycle_view)

        rv.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(view.context)
        val recycleAdapter = ItemAdapter(allDataSet, view)
        rv.layoutManager = layoutManager
        rv.adapter = recycleAdapter

        // Near the end of the list the listener asks for more, but a page is fetched only if the
        // last response reported more refund orders; that request uses refundOrderCompareID as its
        // cursor.
        rv.addOnScrollListener(object : EndlessRecyclerOnScrollListener(layoutManager) {
            override fun onLoadMore(current_page: Int) {
                if (refundOrderHasMore)
                    loadData()
            }
        })


        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        swipeRefreshLayout.setOnRefreshListener {
            reloadPage()
        }
        imgEmpty = view.findViewById(R.id.imgEmpty)
        tvEmpty = view.findViewById(R.id.tvEmpty)
        rootView = view

        mtypeface = Typeface.createFromAsset(context?.assets, "din_medium.ttf")

        return view
    }


    /**
     * Starts over from the first page: clearing the cursor makes loadData send a first-page
     * request and also clear refundOrderDataList. The adapter is told about the emptied list
     * before the request, so no row points at a removed item.
     */
    fun reloadPage() {
        refundOrderCompareID = ""
        refundOrderHasMore = false

        allDataSet.clear()
        auditUnpassOrderDataList.clear()
        timeOutOrderDataList.clear()
        cancelledOrderDataList.clear()
        refundOrderDataList.clear()

        split1Index = 0
        split2Index = 0
        split3Index = 0

        rv.adapter?.notifyDataSetChanged()

        loadData()

        // The pull-down spinner is stopped right away without waiting for the response; loadData's
        // own progress bar covers the wait.
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()

        // Reports the screen to Firebase Analytics as Ticket on every resume; activity!! throws if
        // the fragment is not attached.
        FirebaseAnalytics.getInstance(activity!!).setCurrentScreen(activity!!, "Ticket", null)

        if (!isInitial) {
            isInitial = true
            loadData()
        }
    }

    private fun cancelOrder(orderId: String) {

        CoroutineScope(Dispatchers.IO).launch {
            AccuAPIService.postCancelPendingOrder(orderId)

            withContext(Dispatchers.Main) {
                //更新頁面
                reloadPage()
            }

        }
    }

    /**
     * Fetches one page on the IO dispatcher and applies it on the main thread, where the lists,
     * adapter and views are touched. The cursor is copied into compareID before the request, so
     * the first-page check below refers to the request actually sent.
     */
    fun loadData() {
        progressSwitch()

        CoroutineScope(Dispatchers.IO).launch {
            val recycle = rootView.findViewById<RecyclerView>(R.id.ticket_recycle_view)

            val compareID = refundOrderCompareID
            val newCancelledOrderData = AccuAPIService.getCancelledOrderPage(compareID)

            withContext(Dispatchers.Main) {
                // Each load replaces the unpaged lists with this response's. Refund orders are
                // paged, so a later page adds to them and only a first-page load clears them.
                auditUnpassOrderDataList.clear()
                timeOutOrderDataList.clear()
                cancelledOrderDataList.clear()
                if (compareID.isEmpty()) {
                    refundOrderDataList.clear()
                }

                newCancelledOrderData?.auditUnpassOrderList?.let {
                    auditUnpassOrderDataList.addAll(it)
                }
                newCancelledOrderData?.timeOutOrderList?.let {
                    timeOutOrderDataList.addAll(it)
                }
                newCancelledOrderData?.cancelledOrderList?.let {
                    cancelledOrderDataList.addAll(it)
                }
                newCancelledOrderData?.refundOrderList?.let {
                    refundOrderDataList.addAll(it)
                }
                // A null response leaves the lists empty, apart from refund orders from earlier
                // pages, and stops paging.
                refundOrderHasMore = newCancelledOrderData?.refundOrderHasMore ?: false

                // The cursor only advances when refund orders exist, so a response without them
                // keeps the previous cursor.
                if (refundOrderDataList.isNotEmpty()) {
                    refundOrderCompareID = refundOrderDataList.last().orderID
                }

                //準備全部資料集
                allDataSet.run {
                    // Rebuilds the flat list in group order, storing the size after each of the
                    // first three groups as its split index. With 1, 2, 0 and 3 items the list has
                    // 6 entries and the indices are 1, 3 and 3.
                    clear()
                    addAll(auditUnpassOrderDataList)
                    split1Index = if (size > 0) size else 0
                    addAll(timeOutOrderDataList)
                    split2Index = if (size > 0) size else 0
                    addAll(cancelledOrderDataList)
                    split3Index = if (size > 0) size else 0
                    addAll(refundOrderDataList)
                }

                recycle.adapter?.notifyDataSetChanged()
                progressSwitch()
                // Child 0 of the switcher is shown when there are rows, and child 1 when there are
                // none, after the empty image and text are set. If the fragment's view is gone,
                // view is null and the switch is skipped.
                if (allDataSet.isNotEmpty()) {
                    view?.findViewById<ViewSwitcher>(R.id.switcher)?.let {
                        it.displayedChild = 0
                    }
                } else {
                    view?.findViewById<ViewSwitcher>(R.id.switcher)?.let {
                        it.displayedChild = 1
                    }
                    imgEmpty.setImageResource(R.drawable.ic_no_any_register_evnet)
                    tvEmpty.setText(R.string.order_no_any_canceled)
                }
            }
        }
    }


    /**
     * Shows a message with one OK button that only dismisses it; back or a tap outside also closes
     * it.
     */
    fun showOneClickDialog(title: String, content: String) {
        val dialog = AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok) { di, _ -> di?.dismiss() }
                .setCancelable(true)
                .create()
        dialog.show()
    }

    /**
     * Every row uses one layout, and the view type only tells onBindViewHolder which group a
     * position is in. myDataset is the fragment's allDataSet, which the methods below read
     * directly, and view is the context Glide loads images for.
     */
    inner class ItemAdapter(private val myDataset: ArrayList<Any?>, private val view: View) : RecyclerView.Adapter<ItemAdapter.EventItemViewHolder>() {

        /**
         * Picks the group by comparing the position with the split indices. With indices 1, 3 and
         * 3, position 0 is audit-unpass, 1 and 2 are time-out, and 3 onward are refund; the empty
         * cancelled group is skipped because no position p satisfies 3 <= p < 3.
         */
        override fun getItemViewType(position: Int): Int {
            return when {
                position < split1Index -> CancelledOrderPageType.AuditUnpassOrder.value
                position >= split1Index && position < split2Index -> CancelledOrderPageType.TimeOutOrder.value
                position >= split2Index && position < split3Index -> CancelledOrderPageType.CancelledOrder.value
                else -> CancelledOrderPageType.RefundOrder.value
            }
        }

        inner class EventItemViewHolder(val cardView: View) : RecyclerView.ViewHolder(cardView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventItemViewHolder {
            val cardView = LayoutInflater.from(parent.context).inflate(R.layout.item_order_cancel, parent, false)

            return EventItemViewHolder(cardView)
        }

        override fun onBindViewHolder(holder: EventItemViewHolder, position: Int) {

            // Shows the group header on the first row of each group. An index equal to the list
            // size matches no row, and equal indices point at the same row, so that row gets one
            // header.
            if (position == 0 || position == split1Index || position == split2Index || position == split3Index)
                holder.cardView.findViewById<LinearLayout>(R.id.lySplit).visibility = View.VISIBLE
            else
                holder.cardView.findViewById<LinearLayout>(R.id.lySplit).visibility = View.GONE

            // Rows are recycled, so the scaled sizes are set on every bind; each is a base size
            // times imgScale.
            holder.cardView.findViewById<ImageView>(R.id.imgEvent).layoutParams.width = (250 * imgScale).toInt()
            holder.cardView.findViewById<ImageView>(R.id.imgEvent).layoutParams.height = (125 * imgScale).toInt()
            holder.cardView.findViewById<RelativeLayout>(R.id.lyOrderAction).layoutParams.height = (125 * imgScale).toInt()
            holder.cardView.findViewById<RelativeLayout>(R.id.lyOrderAction).layoutParams.width = (100 * imgScale).toInt()
            holder.cardView.findViewById<View>(R.id.vCover).layoutParams.width = (375 * imgScale).toInt()
            holder.cardView.findViewById<View>(R.id.vCover).layoutParams.height = (125 * imgScale).toInt()
            holder.cardView.findViewById<RelativeLayout>(R.id.lyOrderTime).layoutParams.width = (100 * imgScale).toInt()


            // Each branch casts the item to its group's type, which holds only while the split
            // indices match allDataSet; loadData sets both together before notifying.
            when (getItemViewType(position)) {
                CancelledOrderPageType.AuditUnpassOrder.value -> {
                    val auditUnpassOrderData = allDataSet[position] as AuditUnpassOrderData
                    holder.cardView.findViewById<TextView>(R.id.tvEventName).text = auditUnpassOrderData.eventData.name
                    holder.cardView.findViewById<TextView>(R.id.tvOrderId).text = getString(R.string.order_id) + "：" + auditUnpassOrderData.orderID

                    Glide.with(view)
                            .load(auditUnpassOrderData.eventData.photoUrl)
                            .fitCenter()
                            .placeholder(R.drawable.event)
                            .into(holder.cardView.findViewById(R.id.imgEvent))

                    // The order time area is hidden here and shown for time-out and cancelled
                    // rows. Because it is set on every bind, a recycled row does not keep another
                    // group's setting.
                    holder.cardView.findViewById<RelativeLayout>(R.id.lyOrderTime).visibility = View.GONE

                    holder.cardView.findViewById<ImageView>(R.id.imgOrderAction).setImageResource(R.drawable.ic_into_order_ticket)
                    holder.cardView.findViewById<TextView>(R.id.tvOrderHeader).text = getString(R.string.order_header_review_unpass)
                    holder.cardView.findViewById<TextView>(R.id.tvOrderAction).text = getString(R.string.order_action_cancel_detail)
                    holder.cardView.findViewById<TextView>(R.id.tvOrderStatusDescribe).text = getString(R.string.order_remind_review_fail)

                    // Tapping shows the order's cancelReason in a dialog.
                    holder.cardView.setOnClickListener {
                        showOneClickDialog(getString(R.string.order_action_cancel_detail), auditUnpassOrderData.cancelReason)
                    }
                }
                CancelledOrderPageType.TimeOutOrder.value -> {
                    val timeOutOrderData = allDataSet[position] as TimeOutOrderData
                    holder.cardView.findViewById<TextView>(R.id.tvEventName).text = timeOutOrderData.eventData.name
                    holder.cardView.findViewById<TextView>(R.id.tvOrderId).text = getString(R.string.order_id) + "：" + timeOutOrderData.orderID

                    Glide.with(view)
                            .load(timeOutOrderData.eventData.photoUrl)
                            .fitCenter()
                            .placeholder(R.drawable.event)
                            .into(holder.cardView.findViewById(R.id.imgEvent))

                    holder.cardView.findViewById<RelativeLayout>(R.id.lyOrderTime).visibility = View.VISIBLE

                    holder.cardView.findViewById<TextView>(R.id.tvOrderHeader).text = getString(R.string.order_header_review_timeout)
                    holder.cardView.findViewById<TextView>(R.id.tvOrderAction).text = getString(R.string.order_action_re_registration)
                    holder.cardView.findViewById<TextView>(R.id.tvOrderStatusDescribe).text = getString(R.string.order_remind_expired)

                    holder.cardView.setOnClickListener {
                        // Opens the event page for this order's event, passing the two other
                        // arguments empty.
                        EventActivity.startEventPage(requireContext(), timeOutOrderData.eventData.ID, "", "")
                    }
                }
                CancelledOrderPageType.CancelledOrder.value -> {
                    val cancelledOrderData = allDataSet[position] as CancelledOrderData
                    holder.cardView.findViewById<TextView>(R.id.tvEventName).text = cancelledOrderData.eventData.name
                    holder.cardView.findViewById<TextView>(R.id.tvOrderId).text = getString(R.string.order_id) + "：" + cancelledOrderData.orderID

                    Glide.with(view)
                            .load(cancelledOrderData.eventData.photoUrl)
                            .fitCenter()
                            .placeholder(R.drawable.event)
                            .into(holder.cardView.findViewById(R.id.imgEvent))

                    holder.cardView.findViewById<RelativeLayout>(R.id.lyOrderTime).visibility = View.VISIBLE

                    holder.cardView.findViewById<TextView>(R.id.tvOrderHeader).text = getString(R.string.order_header_review_cancel)
                    holder.cardView.findViewById<TextView>(R.id.tvOrderAction).text = getString(R.string.order_action_cancel_detail)
                    holder.cardView.findViewById<TextView>(R.id.tvOrderStatusDescribe).text = getString(R.string.order_remind_review_fail)

                    holder.cardView.setOnClickListener {
                        // Builds the message from the cancel type, then adds the order's
                        // cancelReason on a new line when it is not null. An organizer cancel with
                        // reason "sold out" gives the organizer text, a line break and "sold out".
                        // An unmatched type gives a leading line break and the reason, or an empty
                        // message if the reason is null.
                        var reason = ""
                        when (cancelledOrderData.cancelType) {
                            CancelType.CancelBySystem.value -> {
                                reason = getString(R.string.order_cancel_reason_system)
                            }
                            CancelType.CancelByUser.value -> {
                                reason = getString(R.string.order_cancel_reason_customer)
                            }
                            CancelType.CancelByOrg.value -> {
                                reason = getString(R.string.order_cancel_reason_organizer)
                            }
                        }

                        if (cancelledOrderData.cancelReason != null)
                            reason += "\n" + cancelledOrderData.cancelReason

                        showOneClickDialog(getString(R.string.order_action_cancel_detail), reason)
                    }
                }
                else -> {
                    val refundOrderData = allDataSet[position] as RefundOrderData
                    holder.cardView.findViewById<TextView>(R.id.tvEventName).text = refundOrderData.eventData.name
                    // Refund rows show refundOrderID under the refund ID label rather than the
                    // order ID.
                    holder.cardView.findViewById<TextView>(R.id.tvOrderId).text = getString(R.string.order_refund_id) + "：" + refundOrderData.refundOrderID

                    Glide.with(view)
                            .load(refundOrderData.eventData.photoUrl)
                            .fitCenter()
                            .placeholder(R.drawable.event)
                            .into(holder.cardView.findViewById(R.id.imgEvent))

                    holder.cardView.findViewById<RelativeLayout>(R.id.lyOrderTime).visibility = View.GONE

                    holder.cardView.findViewById<ImageView>(R.id.imgOrderAction).setImageResource(R.drawable.ic_into_order_ticket)
                    holder.cardView.findViewById<TextView>(R.id.tvOrderHeader).text = getString(R.string.order_header_review_refund)
                    holder.cardView.findViewById<TextView>(R.id.tvOrderAction).text = getString(R.string.order_action_cancel_status)
                    holder.cardView.findViewById<TextView>(R.id.tvOrderStatusDescribe).text = getString(R.string.order_remind_detail_status)

                    holder.cardView.setOnClickListener {
                        // Maps the refund status to its text; a status matching none of the four
                        // cases shows an empty message.
                        var reason = ""
                        when (refundOrderData.refundOrderStatus) {
                            RefundOrderStatus.Processing.value -> {
                                reason = getString(R.string.order_refunded_reason_processing)
                            }
                            RefundOrderStatus.Transfering.value -> {
                                reason = getString(R.string.order_refunded_reason_transfering)
                            }
                            RefundOrderStatus.Completed.value -> {
                                reason = getString(R.string.order_refunded_reason_completed)
                            }
                            RefundOrderStatus.Cancelled.value -> {
                                reason = getString(R.string.order_refunded_reason_cancelled)
                            }
                        }

                        showOneClickDialog(getString(R.string.order_action_cancel_detail), reason)
                    }
                }
            }
        }


        /**
         * Counted from allDataSet, the same list that getItemViewType's split indices and
         * onBindViewHolder index.
         */
        override fun getItemCount() = allDataSet.size

    }
}
