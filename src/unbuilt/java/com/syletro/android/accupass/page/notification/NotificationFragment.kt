/*
 * Shows a logged-in user's notifications as a scrolling list of cards, with pull-to-refresh and
 * loading of further pages when the list is scrolled to its end. onCreateView builds the list and
 * the refresh control only when a user is logged in, then makes the first request through
 * loadNotification, which hands the fragment itself and a more-pages flag to loadNotificationBlock
 * on an IO coroutine. The list rows come from dataSet, which the inner ItemAdapter holds by
 * reference. ItemAdapter picks each card's title, age label and click target from the notice's
 * noticeType, isAD and targetType fields. The paging fields noticeTotal, adId and compareId sit on
 * the fragment and are read or reset by the scroll and refresh listeners.
 */
package com.syletro.android.accupass.page.notification

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syletro.android.accupass.AccuTools
import com.syletro.android.accupass.R
import com.syletro.android.accupass.data.Notice
import com.syletro.android.accupass.service.AccuAPIService
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Calendar
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationFragment : Fragment() {
    private lateinit var rv: RecyclerView
    /**
     * Nothing shown here creates this timer; onPause cancels any timer stored here and clears the
     * field.
     */
    var timer: Timer? = null
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /** 活動在商品上架前(販售中或已售完) */
    val EventOnShelf = 1

    /** 活動商品即將售完 */
    val TicketSellOutSoon = 2

    /** 活動開始 */
    val EventOnStart = 3

    /** 主辦單位發布即將舉辦的活動 */
    val EventOnComing = 4

    /** 訂單逾期 */
    val OrderOnExpired = 5

    /** 訂單逾期2nd次 */
    val OrderOnExpiredSecondTime = 6

    /** 訂單狀態 - 待驗證 */
    val VerifyOrderWaitVerify = 7

    /** 訂單狀態 - 驗證通過(購票成功) */
    val VerifyOrderPass = 8

    /** 訂單狀態 - 未通過(取消訂單) */
    val VerifyOrderNoPass = 9

    /** 訂單狀態 - 已完成(訂單建立完成) */
    val OrderFinished = 10

    /** 新開賣(票券資訊-票券發佈) */
    val TicketSaleStart = 11

    /** 票種增加數量(票券資訊-票券追加) */
    val TicketAddCount = 12

    /** 主辦單位發布的新活動資訊(新版活動上稿) */
    val NewEventPublish = 13

    /** 活動推薦 */
    val RecommendEvent = 14

    /** 專屬活動 */
    val SponsoredEvent = 15

    /** 活動資訊 - 收藏活動近一日即將開始 */
    val EventStartTomorrow = 16

    /** AD Notice */
    val AD = 201

    /**
     * The adapter is handed this same list object, so clearing or adding notices here changes what
     * the adapter shows once it is notified.
     */
    val dataSet = arrayListOf<Notice>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_notification, container, false)
        // When no user is logged in, the inflated layout is returned as is: rv and
        // swipeRefreshLayout stay uninitialized and nothing is loaded.
        if (!AccuAPIService.isNotLogin()) {
            view.findViewById<RecyclerView>(R.id.notify_list).apply {

                setHasFixedSize(true)
                // Stored so the refresh listener can notify the adapter later.
                rv = this
                val manager = LinearLayoutManager(view.context)
                // use a linear layout manager
                layoutManager = manager
                // specify an viewAdapter
                adapter = ItemAdapter(dataSet)

                // Asks for the next page only while noticeTotal is above zero and fewer notices
                // are held than that total. For example, with noticeTotal 25 and 10 notices held,
                // a scroll that leaves index 9 fully visible with a bound holder calls
                // loadNotification(true).
                addOnScrollListener(object: RecyclerView.OnScrollListener() {
                    // Starts true and is not reassigned in the code shown, so the footer-only
                    // branch below depends on this value.
                    var isLoadMore = true

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        // A noticeTotal of zero turns off paging completely, so the first load has
                        // to set it before any scroll can request more.
                        if (noticeTotal>0) {
                            if(dataSet.size < noticeTotal) {
                                if (!isLoadMore && dy == 0) { // 無更多項目 && 滑動中
                                    // 到底加入footer loading icon
                                    view.findViewById<ProgressBar>(R.id.recycler_progress).visibility =
                                        View.VISIBLE
                                } else {
                                    // 送出取得資料
                                    if (manager.findLastCompletelyVisibleItemPosition() == (dataSet.size - 1) &&
                                        recyclerView.findViewHolderForAdapterPosition(dataSet.size - 1) != null
                                    ) {
                                        loadNotification(true)
                                    }
                                }
                            }
                        }
                    }
                })
            }

            // A pull resets the paging markers and empties the list, then requests the first page
            // again with isMore false.
            view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).apply {
                setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener {
                    override fun onRefresh() {
                        // adId and compareId are cleared so that the reload does not carry markers
                        // from the previous list.
                        adId = ""
                        compareId = ""
                        dataSet.clear()
                        // The adapter must be notified right after clearing, or it would still
                        // report the old item count for a list that is now empty.
                        rv.adapter?.notifyDataSetChanged()
                        loadNotification(false)
                        // The spinner is hidden as soon as the request is launched, not when its
                        // data arrives.
                        swipeRefreshLayout.isRefreshing = false
                    }

                })
                // This assignment runs after the listener is set, but the listener only runs on a
                // later pull, so the lateinit field is set by then.
                swipeRefreshLayout = this
            }

            // Requests the first page. Here isMore is false, so requireView is not called yet,
            // since onCreateView has not returned the view.
            loadNotification(false)
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        // Restarts the shimmer placeholder on each resume, provided the view exists and the layout
        // contains progress_view.
        view?.findViewById<ShimmerFrameLayout>(R.id.progress_view)?.startShimmer()
    }


    /**
     * The log call runs on an IO coroutine, so callers on the main thread are not blocked. Each
     * call creates its own scope, so the work is not tied to the fragment's lifecycle.
     */
    fun addNoticeAdLog(targetId: String, isClick: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            addNoticeAdLogBlock(isClick, targetId)
        }
    }

    /**
     * Use isMore true for a further page and false for a first load or a refresh. The true case
     * needs the fragment's view, because requireView throws when there is none.
     */
    fun loadNotification(isMore: Boolean) {
        if (isMore) {
            // 送出滑動動作時, 無 footer loading icon就加入
            requireView().findViewById<ProgressBar>(R.id.recycler_progress).visibility = View.VISIBLE
        }

        CoroutineScope(Dispatchers.IO).launch {
            // The fragment is passed as a whole, so the called block can reach dataSet and the
            // paging fields.
            loadNotificationBlock(this@NotificationFragment, isMore)
        }
    }

    var adId = ""

    var compareId = ""

    /**
     * Read by the scroll listener as the total number of notices available; paging stays off while
     * it is zero.
     */
    var noticeTotal = 0
    var noticeIndex = 1

    /**
     * Cancels the timer before the superclass pause, so no timer tick runs while the fragment is
     * paused.
     */
    override fun onPause() {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        super.onPause()
    }

    /**
     * Binds each Notice in the shared list to a notify_card view. Because holders are recycled,
     * every bind rewrites the image, title, background, labels and click listener.
     */
    inner class ItemAdapter(private val myDataset: ArrayList<Notice>) :
        RecyclerView.Adapter<ItemAdapter.EventItemViewHolder>() {

        inner class EventItemViewHolder(val cardView: ViewGroup) : RecyclerView.ViewHolder(cardView)

        // Create new views (invoked by the layout manager)
        override fun onCreateViewHolder(parent: ViewGroup,
                                        viewType: Int): EventItemViewHolder {
            // create a new view
            val cardView = LayoutInflater.from(parent.context)
                .inflate(R.layout.notify_card, parent, false) as ViewGroup


            return EventItemViewHolder(cardView)
        }

        // Replace the contents of a view (invoked by the layout manager)
        override fun onBindViewHolder(holder: EventItemViewHolder, position: Int) {
            // - get element from your dataset at this position
            // - replace the contents of the view with that element
            Glide.with(holder.cardView.context).load(myDataset[position].organizerData?.photoUrl).placeholder(
                R.drawable.event).into(holder.cardView.findViewById<CircleImageView>(R.id.notify_image))

            // The notice-type fields are plain instance vals, so each branch is an equality test
            // against their values. For example, a noticeType of 201 matches AD, and a value with
            // no branch falls to else.
            when (myDataset[position].noticeType) {
                EventOnShelf -> {
                    holder.cardView.findViewById<AppCompatTextView>(R.id.notify_title).text =
                        Html.fromHtml(getString(R.string.notifications_event_onsale_content, myDataset[position].organizerData.name))
                }
                TicketSellOutSoon -> {
                    holder.cardView.findViewById<AppCompatTextView>(R.id.notify_title).text =
                        myDataset[position].eventData.name
                }
                EventOnStart -> {
                    holder.cardView.findViewById<AppCompatTextView>(R.id.notify_title).text =
                        myDataset[position].eventData.name
                }
                EventOnComing -> {
                    holder.cardView.findViewById<AppCompatTextView>(R.id.notify_title).text =
                        Html.fromHtml(getString(R.string.notifications_event_on_coming_content, myDataset[position].eventData.name))
                }
                OrderOnExpired -> {
                    holder.cardView.findViewById<AppCompatTextView>(R.id.notify_title).text =
                        Html.fromHtml(getString(R.string.notifications_order_on_expired_content, myDataset[position].eventData.name))
                }
                OrderOnExpiredSecondTime -> {
                    holder.cardView.findViewById<AppCompatTextView>(R.id.notify_title).text =
                        Html.fromHtml(getString(R.string.notifications_order_on_expired_second_time, myDataset[position].eventData.name))
                }
                VerifyOrderWaitVerify -> {
                    holder.cardView.findViewById<AppCompatTextView>(R.id.notify_title).text =
                        Html.fromHtml(getString(R.string.notifications_verify_order_wait_verify, myDataset[position].eventData.name))
                }
                VerifyOrderPass -> {
                    holder.cardView.findViewById<AppCompatTextView>(R.id.notify_title).text =
                        Html.fromHtml(getString(R.string.notifications_verify_order_pass, myDataset[position].eventData.name))
                }
                VerifyOrderNoPass -> {
                    holder.cardView.findViewById<AppCompatTextView>(R.id.notify_title).text =
                        Html.fromHtml(getString(R.string.notifications_verify_order_noPass, myDataset[position].eventData.name))
                }
                OrderFinished -> {
                    holder.cardView.findViewById<AppCompatTextView>(R.id.notify_title).text =
                        Html.fromHtml(getString(R.string.notifications_order_finished, myDataset[position].eventData.name))
                }
                TicketSaleStart -> {
                    holder.cardView.findViewById<AppCompatTextView>(R.id.notify_title).text =
                        Html.fromHtml(getString(R.string.notifications_ticket_sale_start, myDataset[position].eventData.name))
                }
                TicketAddCount -> {
                    holder.cardView.findViewById<AppCompatTextView>(R.id.notify_title).text =
                        Html.fromHtml(getString(R.string.notifications_ticket_add_count, myDataset[position].eventData.name))
                }
                NewEventPublish -> {
                    holder.cardView.findViewById<AppCompatTextView>(R.id.notify_title).text =
                        Html.fromHtml(getString(R.string.notifications_event_publish, myDataset[position].organizerData.name, myDataset[position].eventData.name))
                }
                RecommendEvent -> {
                    holder.cardView.findViewById<AppCompatTextView>(R.id.notify_title).text =
                        Html.fromHtml(getString(R.string.notifications_event_recommend, myDataset[position].eventData?.name ?: ""))
                }
                SponsoredEvent -> {
                    holder.cardView.findViewById<AppCompatTextView>(R.id.notify_title).text =
                        Html.fromHtml(getString(R.string.notifications_event_sponsored, myDataset[position].eventData?.name ?: ""))
                }
                EventStartTomorrow -> {
                    holder.cardView.findViewById<AppCompatTextView>(R.id.notify_title).text =
                        Html.fromHtml(getString(R.string.notifications_event_start_tomorrow, myDataset[position].eventData?.name ?: ""))
                }
                AD -> {
                    holder.cardView.findViewById<AppCompatTextView>(R.id.notify_title).text =
                        myDataset[position].eventData.brief
                }
                else -> {
                    Glide.with(holder.cardView.context).load(R.drawable.accupass_icon).into(holder.cardView.findViewById<CircleImageView>(R.id.notify_image))
                    holder.cardView.findViewById<AppCompatTextView>(R.id.notify_title).text =
                        getString(R.string.first_page_force_update_msg)

                }
            }
            // White is set on every bind so that a recycled card never keeps a previous
            // background.
            holder.cardView.setBackgroundColor(resources.getColor(R.color.colorWhite))
            // Both labels get their visibility set in each branch, because a recycled card may
            // still show the other state.
            if (myDataset[position].isAD) {
                holder.cardView.findViewById<AppCompatTextView>(R.id.tvTime).visibility = View.GONE
                holder.cardView.findViewById<AppCompatTextView>(R.id.tvIsAD).visibility = View.VISIBLE
                holder.cardView.findViewById<AppCompatTextView>(R.id.tvIsAD).text = getString(R.string.notifications_is_ad)
            } else {
                holder.cardView.findViewById<AppCompatTextView>(R.id.tvTime).visibility = View.VISIBLE
                holder.cardView.findViewById<AppCompatTextView>(R.id.tvIsAD).visibility = View.GONE
                val cal = Calendar.getInstance()
                // diff is the age of the notice in milliseconds, now minus the parsed
                // noticeDateTime. A time in the future makes it negative and falls through to the
                // seconds branch.
                var diff = cal.timeInMillis - AccuTools().timeFormat(myDataset[position].noticeDateTime).time
                // The divisor 1000*60*60*24 is Int arithmetic equal to 86,400,000, which fits in
                // an Int. For example, a diff of 90,000,000 ms gives totalDays 1.
                val totalDays = (diff / (1000 * 60 * 60 * 24)).toInt()
                val years = (totalDays / 365)
                // days is the total day count, not what is left after whole years. For example,
                // 400 days shows as 1 year, and 200 days shows as 200 days.
                val days = totalDays
                val hours = (diff / (1000 * 60 * 60)).toInt()
                val minutes = (diff / (1000 * 60)).toInt()
                val second = (diff / (1000)).toInt()
                // Only the largest unit above zero is shown. For example, 3,000,000 ms gives 0
                // days and 0 hours but 50 minutes, so the minutes format is used.
                when {
                    years > 0 -> {
                        holder.cardView.findViewById<AppCompatTextView>(R.id.tvTime).text =
                            resources.getQuantityString(R.plurals.year, years, years, getString(R.string.ago))
                    }
                    days > 0 -> {
                        holder.cardView.findViewById<AppCompatTextView>(R.id.tvTime).text = resources.getQuantityString(R.plurals.day, days, days, getString(R.string.ago))
                    }
                    hours > 0 -> {
                        holder.cardView.findViewById<AppCompatTextView>(R.id.tvTime).text =
                            resources.getQuantityString(R.plurals.hour, hours, hours, getString(R.string.ago))
                    }
                    minutes > 0 -> {
                        holder.cardView.findViewById<AppCompatTextView>(R.id.tvTime).text =
                            String.format(getString(R.string.min), minutes.toString(), getString(R.string.ago))
                    }
                    else -> {
                        holder.cardView.findViewById<AppCompatTextView>(R.id.tvTime).text =
                            String.format(getString(R.string.sec), second.toString(), getString(R.string.ago))
                    }
                }
            }

            // Holds a query string built from the three utm values, and stays empty when utmData
            // is null. The event and web URLs below then end in a bare "?".
            var utmCampaign = ""
            if (myDataset[position].utmData != null) {
                utmCampaign = "utm_source=" + myDataset[position].utmData?.source + "&utm_medium=" + myDataset[position].utmData?.medium + "&utm_campaign=" + myDataset[position].utmData?.campaign
            }

            // Each branch, the else included, sets a click listener, so a recycled card never
            // keeps the previous notice's target. Each listener reads the notice by the position
            // captured at bind time.
            when (myDataset[position].targetType) {
                1 -> {
                    //1 - Event
                    holder.cardView.setOnClickListener {

                        AccuTools().notifyFLog("refresh", myDataset[position].eventNo.toString(), "key_event_click", bundleOf("eventId" to myDataset[position].eventNo.toString()))
                        // The event page gets the full URL with the utm query, the event number as
                        // KEY_EVENT_ID, and, when utmData exists, the query again under
                        // KEY_UTM_CAMPAIGN.
                        val intent = Intent(it.context, EventActivity::class.java)
                        intent.putExtra(
                            "url", "https://www.ticketing.example/event/${myDataset[position].eventNo}?$utmCampaign")
                        if (myDataset[position].utmData != null) {
                            AccuTools().accuLog(
                                "refresh notify utm --> $utmCampaign")

                            intent.putExtra(KEY_UTM_CAMPAIGN, utmCampaign)
                        }
                        intent.putExtra(KEY_EVENT_ID, myDataset[position].eventNo.toString())
                        it.context.startActivity(intent)
                    }

                }
                2 -> {
                    holder.cardView.setOnClickListener {
                        AccuTools().notifyFLog("refresh", myDataset[position].organizerData?.authorId.toString(), "key_member_click")
                        // The organizer page receives the organizer's authorId, and receives the
                        // utm query only when utmData is present.
                        val intent = Intent(it.context, OrganizerActivity::class.java)
                        if (myDataset[position].utmData != null) {
                            intent.putExtra("utm_campaign", utmCampaign)
                        }
                        intent.putExtra("author_id", myDataset[position].organizerData?.authorId)
                        it.context.startActivity(intent)

                    }

                }
                3 -> {
                    holder.cardView.setOnClickListener {
                        // This is the only click target that logs no id or source, and it opens
                        // the member list with no extras.
                        AccuTools().notifyFLog("", "", "key_member_center_noticelist")

                        val intent = Intent(it.context, MemberListActivity::class.java)
                        it.context.startActivity(intent)
                    }

                }
                4 -> {
                    holder.cardView.setOnClickListener {

                        AccuTools().notifyFLog("refresh", "from notice", "key_url_click", bundleOf(
                            "url" to "${"https://event.ticketing.example/${myDataset[position].urlName}"}"))

                        // This target leaves the app: the URL is built from urlName plus the utm
                        // query and handed to ACTION_VIEW, so it opens in whatever app handles the
                        // link.
                        val uri = Uri.parse("https://event.ticketing.example/${myDataset[position].urlName}?$utmCampaign")
                        AccuTools().accuLog("refresh eventAccupassWebSiteUrl --> $uri")

                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        it.context.startActivity(intent)
                    }

                }
                else -> {
                    // Any other targetType opens the dashboard with no extras.
                    holder.cardView.setOnClickListener {
                        it.context.startActivity(
                            Intent(it.context, DashboardActivity::class.java))
                    }
                }
            }
        }


        // Return the size of your dataset (invoked by the layout manager)
        override fun getItemCount() = myDataset.size
    }
}
