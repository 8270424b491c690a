/*
 * Shows the tickets of one order as horizontally paged cards, each with a QR code, event details,
 * usage status and, for online events, a join button. onCreate reads ORDER_ID from the intent and
 * then takes one of two paths. In airplane mode it reads the cached event and tickets from the
 * LitePal tables. Otherwise it fetches the first page from AccuAPIService, follows further pages
 * with getMoreTicket, caches them with writeToLocalDB, and swaps the list in on the main thread.
 * The inner TicketAdapter reads ticketDatas, ticketCount and eventInfo straight from the activity,
 * and all background work runs in activityScope, which onDestroy cancels.
 */
package com.syletro.android.accupass.page.ticket

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.syletro.android.accupass.AccuTools
import com.syletro.android.accupass.Constants
import com.syletro.android.accupass.LiveWebActivity
import com.syletro.android.accupass.R
import com.syletro.android.accupass.data.MainTicketData
import com.syletro.android.accupass.data.TicketEventData
import com.syletro.android.accupass.isWithinRange
import com.syletro.android.accupass.page.event.EventActivity
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.LocalEventData
import com.syletro.android.accupass.service.LocalTicket
import com.syletro.android.accupass.service.LocalizeHelper
import com.syletro.android.accupass.service.ResponseGetLiveUrl
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.litepal.LitePal

class TicketActivity : AppCompatActivity() {
    /**
     * The adapter keeps no list of its own: as an inner class it reads the activity's ticketDatas,
     * ticketCount and eventInfo at bind time.
     */
    var ticketAdapter: TicketAdapter = TicketAdapter()
    /**
     * MainScope runs on the main dispatcher, so every load below switches to Dispatchers.IO
     * explicitly and comes back with withContext(Dispatchers.Main) for view work.
     */
    private val activityScope = MainScope()
    /**
     * Set on the IO thread by both load paths before ticketDatas is swapped, so it is initialized
     * before onBindViewHolder first reads it; reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var eventInfo: TicketEventData
    /**
     * Replaced as a whole on the main thread rather than mutated in place; while it is still the
     * initial empty list, getItemCount returns 0 and no card is bound.
     */
    var ticketDatas = arrayListOf<MainTicketData>()
    /**
     * Denominator of the "n/total" counter on each card; the network path stores the server's
     * totalCount, the cached path the number of stored ticket rows.
     */
    var ticketCount: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_ticket)
        // Both load paths need this extra and assert it non-null with !!.
        val orderID = intent.getStringExtra("ORDER_ID")

        val manager = LinearLayoutManager(this)
        // A horizontal layout plus the PagerSnapHelper attached below makes the cards swipe one
        // page at a time.
        manager.orientation = LinearLayoutManager.HORIZONTAL
        var ticket_pager = findViewById<RecyclerView>(R.id.ticket_pager)
        ticket_pager.layoutManager = manager
        ticket_pager.adapter = ticketAdapter

        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(findViewById(R.id.ticket_pager))

        // The flag picks cached data over the network; in airplane mode no request is made and
        // only what writeToLocalDB saved earlier can be shown.
        if (AccuAPIService.airPlaneMode) {
            readFromLocalDB(orderID!!)
        } else {
            activityScope.launch(Dispatchers.IO) {
                // An empty cursor asks for the first page; getMoreTicket later passes the last
                // orderTicketID as the cursor. If the call returns null, nothing is cached or
                // shown.
                AccuAPIService?.getOrderTicketList(orderID!!, "")?.let { temp ->
                    if (temp != null && ticketDatas != null && temp.dataList != null) {
                        // A new list is filled each time, so reloading the same order does not
                        // duplicate cards.
                        val newDatas = arrayListOf<MainTicketData>()
                        temp.dataList?.let { newDatas.addAll(it) }
                        ticketCount = temp.totalCount
                        // These blocking requests run on the IO dispatcher and append the
                        // remaining pages to the new list before anything is cached or shown.
                        // ticketCount keeps the server's totalCount, not the size of the list.
                        getMoreTicket(orderID, newDatas, temp.dataList, temp.hasMore)
                        // Assigned before writeToLocalDB, which reads it to save the event row,
                        // and before the swap, because binding reads it.
                        eventInfo = temp.eventData

                        // Runs on the IO thread and replaces this order's cached rows, so a later
                        // airplane-mode visit shows this fetch.
                        writeToLocalDB(orderID, newDatas)

                        withContext(Dispatchers.Main) {
                            // RecyclerView must be told about the change on the main thread. The
                            // list itself was filled on IO and is swapped in here.
                            ticketDatas = newDatas
                            ticketAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }




    }

    /**
     * Trims the trailing "\n" left by the subticket and product loops, e.g. "VIP 1\nParking 2\n"
     * becomes "VIP 1\nParking 2"; null or empty input is returned unchanged.
     */
    fun removeLastChar(s: String?): String? {
        return if (s != null && s.length != 0) s.substring(0, s.length - 1) else s
    }

    /**
     * Deletes both tables' rows for this order before saving, so the cache holds only the latest
     * fetch: one event row and one row per ticket. readFromLocalDB reverses this mapping.
     */
    fun writeToLocalDB(orderId: String, ticketArray: ArrayList<MainTicketData>) {
        LitePal.deleteAll(LocalTicket::class.java, "orderid = ?", orderId);
        LitePal.deleteAll(LocalEventData::class.java, "orderid = ?", orderId);

        // Null address, addressRemark and remark are replaced by "" on the shared eventInfo
        // itself, so the adapter later sees "" for these fields on this path too.
        eventInfo?.let {
            if (eventInfo.address == null) {
                eventInfo.address = ""
            }
            if (eventInfo.addressRemark == null) {
                eventInfo.addressRemark = ""
            }
            if (eventInfo.remark == null) {
                eventInfo.remark = ""
            }
            var localEventData = LocalEventData(
                orderId,
                it.ID,
                it.name,
                it.address,
                it.addressRemark,
                it.remark,
                it.timeZone,
                it.currency,
                it.isNewEflow,
                it.isShowQRCode
            )
            localEventData.save()
        }
        // Each ticket is saved whole as Gson JSON keyed by order and ticket ID, so every
        // MainTicketData field survives without a column per field.
        for (item in ticketArray) {
            item.let {
                val localTicketData = LocalTicket(
                    orderId,
                    it.orderTicketID,
                    Gson().toJson(it).toString()
                )
                localTicketData.save()
            }

        }
    }

    /**
     * Returns early when no event row exists for the order; ticketDatas then stays empty and
     * eventInfo stays uninitialized, so no card is ever bound.
     */
    private fun readFromLocalDB(orderID: String) {
        activityScope.launch(Dispatchers.IO) {
            val list = LitePal.where("orderid = ?", orderID).find(LocalEventData::class.java)
            if ((list == null) || list.isEmpty()) {
                return@launch
            }
            // writeToLocalDB saves a single event row per order after deleting old ones, so the
            // first row is taken.
            var localEventData = list.get(0)
            val list2 = LitePal.where("orderid = ?", orderID).find(LocalTicket::class.java)
            // A new list is filled here and swapped in on the main thread below, with the notify,
            // so the adapter never reads a list that is still being filled.
            val newDatas = arrayListOf<MainTicketData>()

            // Rebuilds the event from its stored columns; the arguments follow the TicketEventData
            // constructor order, not the LocalEventData one, which starts with the order ID.
            eventInfo = TicketEventData(
                localEventData.eventid,
                localEventData.name,
                localEventData.address,
                localEventData.addressremark,
                localEventData.remark,
                localEventData.timezone,
                localEventData.currency,
                localEventData.isneweflow,
                localEventData.isshowqrcode
            )
            for (item in list2) {
                // Reverses the Gson.toJson done in writeToLocalDB, restoring each ticket exactly
                // as it was cached.
                var tempTicket = Gson().fromJson(item.datatojson, MainTicketData::class.java)
                newDatas.add(tempTicket)
            }
            // Offline the counter's total is the number of cached rows, e.g. 3 saved tickets give
            // "1/3", "2/3", "3/3".
            ticketCount = list2.size

            withContext(Dispatchers.Main) {
                ticketDatas = newDatas
                ticketAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        val helper = LocalizeHelper()
        // The base context is passed through LocalizeHelper before the activity uses it, so the
        // getString and getStringArray calls below resolve against the returned context; a null
        // newBase throws here.
        super.attachBaseContext(helper.getNewContext(newBase!!))
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen as "TicketContent" on every resume; the same tag is handed to
        // EventActivity when the title is tapped.
        FirebaseAnalytics.getInstance(this@TicketActivity)?.setCurrentScreen(
            this@TicketActivity,
            "TicketContent",
            null
        )
    }

    override fun onDestroy() {
        // Cancelling stops the pending load and live-URL coroutines at their next suspension
        // point, so their withContext(Main) blocks do not touch a destroyed activity's views.
        activityScope.cancel()
        super.onDestroy()
    }

    /**
     * Binds MainTicketData entries to ticket_qrcard_item cards; every visibility is set on each
     * bind because RecyclerView reuses card views across positions.
     */
    inner class TicketAdapter : RecyclerView.Adapter<TicketAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // attachToRoot is false because RecyclerView attaches the inflated card itself.
            val cardView = LayoutInflater.from(parent.context).inflate(
                R.layout.ticket_qrcard_item,
                parent,
                false
            )

            return ViewHolder(cardView)
        }

        override fun getItemCount(): Int {
            return ticketDatas?.size ?: 0
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Every view is looked up again on each bind; the ViewHolder stores only the root
            // view.
            ticketDatas?.get(position)?.let { ticketData ->

                val cardView_title = holder.itemView.findViewById<TextView>(R.id.ticket_card_title)
                val cardView_name = holder.itemView.findViewById<TextView>(R.id.ticket_card_name)
                val cardView_datetime =
                    holder.itemView.findViewById<TextView>(R.id.ticket_card_datetime)

                val cardView_offAddressLayout =
                    holder.itemView.findViewById<LinearLayout>(R.id.lyOfflineAddress)
                val cardView_location =
                    holder.itemView.findViewById<TextView>(R.id.ticket_card_location)

                val cardView_onAddressLayout =
                    holder.itemView.findViewById<LinearLayout>(R.id.lyOnlineAddress)
                val cardView_onAddress =
                    holder.itemView.findViewById<TextView>(R.id.tvOnlineAddress)

                val cardView_image =
                    holder.itemView.findViewById<ImageView>(R.id.ticket_card_image)
                // A fresh QR bitmap is generated from the ticket ID on every bind, on the main
                // thread; it is applied at the end of the bind whether or not the image is
                // visible.
                val bitmap = AccuAPIService.parseIDtoQRCode(
                    ticketData.orderTicketID, 200
                )

                val cardView_id = holder.itemView.findViewById<TextView>(R.id.ticket_card_id)
                val cardView_class =
                    holder.itemView.findViewById<TextView>(R.id.ticket_card_class)
                val cardView_updatetime =
                    holder.itemView.findViewById<TextView>(R.id.ticket_card_update_at)

                val cardView_price =
                    holder.itemView.findViewById<TextView>(R.id.ticket_card_price)
                val cardView_classid =
                    holder.itemView.findViewById<TextView>(R.id.ticket_card_class_id)
                val cardView_webStatus =
                    holder.itemView.findViewById<TextView>(R.id.ticket_card_web_status)
                val cardView_orderStatus =
                    holder.itemView.findViewById<TextView>(R.id.ticket_card_order_status)

                val cardView_status =
                    holder.itemView.findViewById<TextView>(R.id.ticket_card_status)
                val cardView_live_area =
                    holder.itemView.findViewById<LinearLayout>(R.id.lyEventOnlineLink)
                val cardView_join =
                    holder.itemView.findViewById<Button>(R.id.btnOnlineLink)

                val cardView_Progress =
                    holder.itemView.findViewById<ViewSwitcher>(R.id.switcher)

                val cardView_products =
                    holder.itemView.findViewById<TextView>(R.id.ticket_card_products)
                val cardView_custom_code =
                    holder.itemView.findViewById<TextView>(R.id.ticket_card_custom_code)
                val cardView_remark =
                    holder.itemView.findViewById<TextView>(R.id.ticket_card_remark)
                val cardView_subticket =
                    holder.itemView.findViewById<TextView>(R.id.ticket_card_subticket)

                val ticket_card_entertainment =
                    holder.itemView.findViewById<TextView>(R.id.ticket_card_entertainment)

                val cardView_count =
                    holder.itemView.findViewById<TextView>(R.id.ticket_card_count)

                // position is 0-based, so the third card of an order with totalCount 5 shows
                // "3/5".
                cardView_count.text = "${position + 1}/${ticketCount}"

                // Maps the place type to layouts and an isOnline flag: "Online" and "Both" give 1
                // (join area), while "Offline", "Pending", null and any other value give 0 (status
                // text). The else branch sets no visibility, so a reused card keeps the previous
                // ticket's layout.
                val isOnline: Int = when (ticketData.eventPlaceType) {
                    "Online" -> {
                        cardView_image.visibility = View.GONE
                        cardView_onAddress.text = ticketData.onlineRemark
                        cardView_onAddressLayout.visibility = View.VISIBLE
                        cardView_offAddressLayout.visibility = View.GONE
                        1
                    }
                    "Both" -> {
                        if (eventInfo.isShowQRCode) {
                            cardView_image.visibility = View.VISIBLE
                        } else {
                            cardView_image.visibility = View.GONE
                        }
                        cardView_location.text = eventInfo.address
                        // Opens the event address in the Maps app when it is installed, otherwise
                        // in a Custom Tab web search; the address is URI-encoded either way, so
                        // spaces become %20.
                        cardView_location.setOnClickListener { v ->
                            val packageName = "com.google.android.apps.maps"
                            var isInstalled: Boolean = AccuTools().appInstalledOrNot(
                                this@TicketActivity,
                                packageName
                            )
                            if (!isInstalled) {
                                var url =
                                    "https://www.google.com/map?q=" + Uri.encode(eventInfo.address)
                                val builder = CustomTabsIntent.Builder()
                                val customTabsIntent = builder.build()
                                customTabsIntent.launchUrl(this@TicketActivity, Uri.parse(url))
                            } else {
                                val gmmIntentUri =
                                    Uri.parse("geo:0,0?q=" + Uri.encode(eventInfo.address))
                                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                                mapIntent.setPackage("com.google.android.apps.maps")
                                startActivity(mapIntent)
                            }

                        }

                        cardView_offAddressLayout.visibility = View.VISIBLE
                        cardView_onAddressLayout.visibility = View.VISIBLE
                        1
                    }
                    "Offline" -> {
                        if (eventInfo.isShowQRCode) {
                            cardView_image.visibility = View.VISIBLE
                        } else {
                            cardView_image.visibility = View.GONE
                        }
                        cardView_location.text = eventInfo.address
                        cardView_location.setOnClickListener { _ ->
                            val packageName = "com.google.android.apps.maps"
                            var isInstalled: Boolean = AccuTools().appInstalledOrNot(
                                this@TicketActivity,
                                packageName
                            )
                            if (!isInstalled) {
                                var url =
                                    "https://www.google.com/map?q=" + Uri.encode(eventInfo.address)
                                val builder = CustomTabsIntent.Builder()
                                val customTabsIntent = builder.build()
                                customTabsIntent.launchUrl(this@TicketActivity, Uri.parse(url))
                            } else {
                                val gmmIntentUri =
                                    Uri.parse("geo:0,0?q=" + Uri.encode(eventInfo.address))
                                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                                mapIntent.setPackage("com.google.android.apps.maps")
                                startActivity(mapIntent)
                            }

                        }
                        cardView_onAddressLayout.visibility = View.GONE
                        cardView_offAddressLayout.visibility = View.VISIBLE
                        0
                    }
                    "Pending" -> {
                        // Pending events never show the QR code and show a placeholder instead of
                        // an address.
                        cardView_image.visibility = View.GONE
                        cardView_location.text =
                            this@TicketActivity.getString(R.string.event_location_pending)
                        cardView_offAddressLayout.visibility = View.VISIBLE
                        cardView_onAddressLayout.visibility = View.GONE
                        0
                    }
                    // When eventType is null, show official address
                    null -> {
                        cardView_location.text = eventInfo.address
                        cardView_location.setOnClickListener { v ->
                            val packageName = "com.google.android.apps.maps"
                            var isInstalled: Boolean = AccuTools().appInstalledOrNot(
                                this@TicketActivity,
                                packageName
                            )
                            if (!isInstalled) {
                                var url =
                                    "https://www.google.com/map?q=" + Uri.encode(eventInfo.address)
                                val builder = CustomTabsIntent.Builder()
                                val customTabsIntent = builder.build()
                                customTabsIntent.launchUrl(this@TicketActivity, Uri.parse(url))
                            } else {
                                val gmmIntentUri =
                                    Uri.parse("geo:0,0?q=" + Uri.encode(eventInfo.address))
                                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                                mapIntent.setPackage("com.google.android.apps.maps")
                                startActivity(mapIntent)

                            }
                        }
                        // Unlike the Online and Pending branches, the QR code follows the event's
                        // isShowQRCode flag here, as it does for Both and Offline.
                        cardView_image.visibility =
                            if (eventInfo.isShowQRCode) View.VISIBLE else View.GONE
                        cardView_onAddressLayout.visibility = View.GONE
                        cardView_offAddressLayout.visibility = View.VISIBLE
                        0
                    }
                    else -> 0

                }
                // The pattern has no zone, so ticket times are parsed in the device's default
                // zone; a string that does not match makes parse throw ParseException.
                var format: SimpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

                // Current time, passed with the ticket's start and end to isWithinRange.
                var startEventDate = Date()
                var ticketStartDate: Date = format.parse(ticketData.usefulStartDateTime)
                var ticketEndDate: Date = format.parse(ticketData.usefulEndDateTime)
                var isUsefulTime: Boolean =
                    isWithinRange(startEventDate, ticketStartDate, ticketEndDate)
                // Flag 0 shows the canUse status text; any other value hides it and shows the join
                // button for the online stream.
                when (isOnline) {
                    0 -> {
                        cardView_status.visibility = View.VISIBLE
                        cardView_live_area.visibility = View.GONE

                    }
                    else -> {
                        cardView_status.visibility = View.GONE
                        cardView_live_area.visibility = View.VISIBLE
                        // The switcher shows its second child while the request runs and returns
                        // to the first child once it finishes, on the main thread.
                        cardView_join.setOnClickListener {
                            cardView_Progress.displayedChild = 1
                            activityScope.launch(Dispatchers.IO) {
                                // A blocking request for the ticket's live link, made on the IO
                                // dispatcher; a null result is handled as a network failure below.
                                var info: ResponseGetLiveUrl? = AccuAPIService.GetLiveUrl(ticketData.orderTicketID)
                                withContext(Dispatchers.Main) {
                                    cardView_Progress.displayedChild = 0
                                }
                                info.let {
                                    if (it != null && it.isSuccess) {
                                        // A "Youtube" platform opens inside LiveWebActivity; any
                                        // other link goes to a plain ACTION_VIEW intent, so the
                                        // system picks the app.
                                        if (it.livePlatform == "Youtube") {
                                            LiveWebActivity.startLiveWebActivity(
                                                this@TicketActivity,
                                                it.liveUrl
                                            )
                                        } else {
                                            val intent = Intent(Intent.ACTION_VIEW)
                                            intent.data = Uri.parse(it.liveUrl)
                                            startActivity(intent)

                                        }
                                    } else {
                                        // A null response gives the generic error plus " Internet
                                        // Error"; status codes 301, 303, 304 and 306 get their own
                                        // strings, and any other code is appended, e.g. 500 gives
                                        // the generic text followed by "(500)".
                                        var showMsg = ""
                                        if (info == null) {
                                            showMsg =
                                                this@TicketActivity.getString(R.string.ticket_detail_online_code_error) + " Internet Error"

                                        } else {
                                            showMsg = when (info.statusCode) {
                                                301 -> {
                                                    this@TicketActivity.getString(R.string.ticket_detail_online_code_301)
                                                }
                                                304 -> {
                                                    this@TicketActivity.getString(R.string.ticket_detail_online_code_304)
                                                }
                                                303 -> {
                                                    this@TicketActivity.getString(R.string.ticket_detail_online_code_303)
                                                }
                                                306 -> {
                                                    this@TicketActivity.getString(R.string.ticket_detail_online_code_306)
                                                }
                                                else -> {
                                                    this@TicketActivity.getString(R.string.ticket_detail_online_code_error) + "(${info.statusCode})"
                                                }
                                            }
                                        }

                                        withContext(Dispatchers.Main) {

                                            // Built on the main thread with a fixed title, not a
                                            // string resource; OK only dismisses, and the dialog
                                            // can also be cancelled.
                                            var dialog = AlertDialog.Builder(this@TicketActivity)
                                                .setTitle("此連結暫時無法使用")
                                                .setMessage(showMsg)
                                                .setPositiveButton(
                                                    android.R.string.ok,
                                                    DialogInterface.OnClickListener { dialog, _ ->
                                                        dialog?.dismiss()
                                                    })
                                                .setCancelable(true)
                                                .create()
                                            dialog.show()
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
                cardView_name.text = ticketData.userName
                cardView_class.text = ticketData.ticketName
                cardView_title.text = eventInfo.name

                // Tapping the title opens the event page for eventInfo.ID and passes the
                // "TicketContent" trace tag.
                cardView_title.setOnClickListener { _ ->
                    val intent = Intent(
                        this@TicketActivity,
                        EventActivity::class.java
                    )
                    intent.putExtra(
                        "EVENT_ID",
                        eventInfo.ID
                    )
                    intent.putExtra(
                        Constants.EVENT_TRACE_KEY.GA_TAG,
                        "TicketContent"
                    )
                    startActivity(intent)
                }

                // Start and end are shown as one range in the event's own time zone.
                cardView_datetime.text = AccuTools().parseTimeFormatBeShow(
                    ticketData.usefulStartDateTime,
                    ticketData.usefulEndDateTime,
                    eventInfo.timeZone,
                    AccuTools().YYYYMMddHHMM
                )
                cardView_id.text = ticketData.orderTicketID
                // The update time is passed as both start and end, so it is shown as a single
                // moment in the event's time zone.
                cardView_updatetime.text = AccuTools().parseTimeFormatBeShow(
                    ticketData.updateDatetime,
                    ticketData.updateDatetime,
                    eventInfo.timeZone,
                    AccuTools().YYYYMMddHHMM
                )

                // Only an exact 0.0 shows the free label; other prices use Double's toString, e.g.
                // 150.0 shows as "$ 150.0".
                if (ticketData.price == 0.0) {
                    cardView_price.text =
                        this@TicketActivity.resources.getString(R.string.ticket_free)
                } else {
                    cardView_price.text = "$ ${ticketData.price}"
                }

                cardView_classid.text = ""
                // The status array needs at least two entries: index 1 (blue) when the ticket can
                // be used, index 0 (red) otherwise.
                var ticketTempStatus =
                    this@TicketActivity.resources.getStringArray(R.array.ticket_detail_order_status_array)
                        .toList()

                var ticketFinal = ""
                var bgColor: Int = -1
                if (ticketData.canUse) {
                    ticketFinal = ticketTempStatus[1]
                    bgColor = Color.parseColor("#2ea4f2")
                } else {
                    ticketFinal = ticketTempStatus[0]
                    bgColor = Color.parseColor("#d84a49")
                }

                // Set only when taxDesc is non-null; otherwise the text is left as it was.
                ticketData.taxDesc?.let {
                    ticket_card_entertainment.text = it
                }

                // Each optional section below (custom code, remark, subtickets, products) toggles
                // its own layout, so an empty value hides the whole section.
                if (!TextUtils.isEmpty(ticketData.customCode)) {
                    cardView_custom_code.text = ticketData.customCode
                    holder.itemView.findViewById<LinearLayout>(R.id.ticket_card_custom_code_layout).visibility =
                        View.VISIBLE
                } else {
                    var lytCustomCode =
                        holder.itemView.findViewById<LinearLayout>(R.id.ticket_card_custom_code_layout)
                    lytCustomCode.visibility = View.GONE
                }

                if (!TextUtils.isEmpty(eventInfo.remark)) {
                    cardView_remark.text = eventInfo.remark
                    holder.itemView.findViewById<LinearLayout>(R.id.ticket_card_remark_layout).visibility =
                        View.VISIBLE
                } else {
                    var lytCardRemark =
                        holder.itemView.findViewById<LinearLayout>(R.id.ticket_card_remark_layout)
                    lytCardRemark.visibility = View.GONE
                }

                // One "name count" line per subticket, e.g. two subtickets give "VIP 1\nParking 2"
                // once the final newline is trimmed.
                if (ticketData.subTicketList.size > 0) {
                    var tempStr = ""
                    ticketData.subTicketList?.forEach { data ->
                        tempStr += "${data.ticketName} ${data.count}\n"
                    }
                    cardView_subticket.text = removeLastChar(tempStr)
                    holder.itemView.findViewById<LinearLayout>(R.id.ticket_card_subticket_layout).visibility =
                        View.VISIBLE
                } else {
                    val cardView_subticket_layout =
                        holder.itemView.findViewById<LinearLayout>(R.id.ticket_card_subticket_layout)
                    cardView_subticket_layout.visibility = View.GONE
                }
                // One line per product: its name followed by " spec option" for each spec, e.g.
                // "Shirt Size M Color Red".
                if (ticketData.productList.size > 0) {
                    var tempStr = ""
                    ticketData.productList?.forEach { data ->
                        tempStr += "${data.productName}"
                        data.specList?.forEach { spec ->
                            tempStr += " ${spec.spctName} ${spec.optionName}"
                        }
                        tempStr += "\n"
                    }
                    cardView_products.text = removeLastChar(tempStr)
                    holder.itemView.findViewById<LinearLayout>(R.id.ticket_card_products_layout).visibility =
                        View.VISIBLE
                } else {
                    val cardView_products_layout =
                        holder.itemView.findViewById<LinearLayout>(R.id.ticket_card_products_layout)
                    cardView_products_layout.visibility = View.GONE
                }

                // Status text and color are applied last, using the values chosen from canUse
                // above.
                cardView_status.text = ticketFinal
                cardView_status.setTextColor(bgColor)
                cardView_image.setImageBitmap(bitmap)


            }
        }

        /**
         * Holds only the inflated card; onBindViewHolder finds the child views by ID on each bind.
         */
        inner class ViewHolder(val cardView: View) : RecyclerView.ViewHolder(cardView)
    }

    /**
     * Fetches the remaining pages recursively on the calling thread, using the last ticket ID of
     * the previous page as the cursor. It stops on an empty page, when hasMore is false, or on a
     * null response or list. With hypothetical pages of 10 tickets, a 25-ticket order needs two
     * calls here after the first.
     */
    fun getMoreTicket(
        orderId: String,
        allTicketArray: ArrayList<MainTicketData>,
        dataList: List<MainTicketData>,
        hasMore: Boolean
    ) {
        if (dataList.isEmpty() || !hasMore) {
            return
        } else {
            AccuAPIService?.getOrderTicketList(orderId, dataList.last().orderTicketID)?.let {
                it.dataList?.let { moreList ->
                    allTicketArray.addAll(moreList)
                    getMoreTicket(orderId, allTicketArray, moreList, it.hasMore)
                }

            }
        }
    }
}
