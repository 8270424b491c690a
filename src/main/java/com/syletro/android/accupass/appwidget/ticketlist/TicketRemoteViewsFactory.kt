/*
 * Supplies the rows shown in the ticket widget's list. onDataSetChanged blocks while it loads
 * finished orders and fetches each order's ticket detail. It keeps the results in two parallel
 * lists, where tickets[i] belongs to orderIds[i]. getViewAt turns one entry into a row: a date
 * range, the event name, a location, a fill-in intent carrying the order and event ids, and either
 * a QR code or an online icon. If the session lacks a web token, both lists are emptied and
 * getCount returns 0.
 */
package com.syletro.android.accupass.appwidget.ticketlist

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.syletro.android.accupass.R
import com.syletro.android.accupass.appwidget.TicketWidgetModel
import app.event.filter.EventPlaceTypeFinder
import com.syletro.common.EventPlaceType
import com.syletro.core.model.Resource
import com.syletro.core.model.TicketModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.journeyapps.barcodescanner.BarcodeEncoder
import app.datetime.DateFormatter
import kotlinx.coroutines.runBlocking
import app.logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.remote2.FinishOrderListLoader
import app.remote2.OrderRepository
import app.session2.SessionHeaders
import ticket.TicketDetailLoader
import ticket.TicketQueryParams
import java.text.SimpleDateFormat
import java.util.Date
import java.util.EnumMap
import java.util.Locale
import java.util.SimpleTimeZone

class TicketRemoteViewsFactory(private val context: Context) : RemoteViewsService.RemoteViewsFactory,
    KoinComponent {
    /**
     * Parallel to orderIds. Both lists are cleared and appended together, so their positions stay
     * aligned.
     */
    private val tickets = ArrayList<TicketModel>()
    private val orderIds = ArrayList<String>()

    /**
     * These are resolved from Koin lazily, on first .value access inside onDataSetChanged.
     */
    private val ticketRepository: Lazy<OrderRepository> = inject()
    private val eventRepository: Lazy<TicketDetailLoader> = inject()
    private val loginManager: Lazy<SessionHeaders> = inject()

    override fun onCreate() {
    }

    override fun onDataSetChanged() {
        if (loginManager.value.lacksWebToken()) {
            tickets.clear()
            orderIds.clear()
            return
        }
        // Blocks the calling thread until the order list and every detail request finish, fetching
        // one order at a time.
        runBlocking {
            val value = ticketRepository.value
            val list = FinishOrderListLoader(value).load()
            // The lists are cleared only after load returns, so an exception from load leaves the
            // previous rows in place.
            tickets.clear()
            orderIds.clear()
            if (list.isEmpty()) return@runBlocking
            list.forEach {
                val ticket = eventRepository.value.fetchResource(
                    TicketQueryParams(
                        it.orderID,
                        it.eventData.id,
                        false
                    )
                )
                // Failed results and null data are skipped, so there can be fewer rows than
                // orders. For example, three orders with one failed fetch give two rows.
                if (ticket is Resource.Success) {
                    ticket.data?.let { model ->
                        tickets.add(model)
                        orderIds.add(it.orderID)
                    }
                }
            }

        }
    }

    override fun onDestroy() {
        tickets.clear()
        orderIds.clear()
    }

    override fun getCount(): Int = tickets.size

    override fun getViewAt(position: Int): RemoteViews? {
        // An out-of-range position yields null instead of indexing past the lists.
        if (position < 0 || position >= tickets.size) return null
        val ticketModel = tickets[position]
        val orderId = orderIds[position]
        val views = RemoteViews(context.packageName, R.layout.widget_item_ticket)

        // set date
        val date = ticketModel.ticketList.first().let { ticket ->
            val usefulStartDateTime = ticket.usefulStartDateTime ?: return@let ""
            // Strings containing T go through the ISO parser; all others go through the plain date
            // parser.
            val localStartDate: Date?
            val localEndDate: Date?
            if (usefulStartDateTime.contains("T")) {
                localStartDate = DateFormatter.parseIsoDate(usefulStartDateTime)
                localEndDate = DateFormatter.parseIsoDate(ticket.usefulEndDateTime)
            } else {
                localStartDate = DateFormatter.parseDate(usefulStartDateTime)
                localEndDate = DateFormatter.parseDate(ticket.usefulEndDateTime)
            }
            // These three formatters use the device default time zone and drive only the same-day,
            // same-year and same-month checks. The printed text comes from sdfs.
            val yyyyMMddContract =
                SimpleDateFormat("yyyy/MM/dd")
            val yyyyContract =
                SimpleDateFormat("yyyy")
            val MMContract =
                SimpleDateFormat("MM")
            // Index 0 prints the start, and the end in the fallback case. Index 1 (time only)
            // prints a same-day end. Index 2 has the same pattern as index 0.
            val item_format = arrayOf("MM/dd HH:mm", "HH:mm", "MM/dd HH:mm")
            // The offset is localOffsetHours(8.0) hours converted to milliseconds. A result of
            // 2.0, for example, gives 7,200,000 ms.
            val mTimeZone = SimpleTimeZone(
                (DateFormatter.localOffsetHours(8.0) * 60 * 60 * 1000).toInt(),
                "GMT"
            )
            val matchLength = item_format.size
            val sdfs = arrayOfNulls<SimpleDateFormat>(matchLength)
            for (i in 0 until matchLength) {
                sdfs[i] = SimpleDateFormat(item_format[i])
                sdfs[i]?.timeZone = mTimeZone
            }
            var str = ""
            // A same-day range renders as "MM/dd HH:mm ~ HH:mm". The same-year, same-month and
            // fallback branches all render "MM/dd HH:mm ~ MM/dd HH:mm", because index 2 matches
            // index 0.
            str = when {
                yyyyMMddContract.format(localStartDate) == yyyyMMddContract.format(localEndDate) -> "${
                    sdfs[0]?.format(
                        localStartDate
                    )
                } ~ ${sdfs[1]?.format(localEndDate)}"
                yyyyContract.format(localStartDate) == yyyyContract.format(localEndDate) -> "${
                    sdfs[0]?.format(
                        localStartDate
                    )
                } ~ ${sdfs[2]?.format(localEndDate)}"
                MMContract.format(localStartDate) == MMContract.format(localEndDate) -> "${
                    sdfs[0]?.format(
                        localStartDate
                    )
                } ~ ${sdfs[2]?.format(localEndDate)}"
                else -> "${sdfs[0]?.format(localStartDate)} ~ ${sdfs[0]?.format(localEndDate)}"
            }
            val replace = str.replace("週", "")
            replace.toString()
        }
        views.setTextViewText(R.id.tvDate, date)

        views.setTextViewText(R.id.tvEventName, ticketModel.eventInfo.name)

        // Next, set a fill-intent, which will be used to fill in the pending intent template
        // that is set on the collection view in TicketAppWidget.
        val eventId = ticketModel.eventInfo.id
        // These extras merge into the mutable template set by TicketAppWidget, so tapping a row
        // launches MainActivity with this order and event pair under the key BaseWidgetModel.
        val fillInIntent = Intent()
        val extras = Bundle()
        extras.putSerializable("BaseWidgetModel", TicketWidgetModel(orderId, eventId))
        fillInIntent.putExtras(extras)

        views.setOnClickFillInIntent(R.id.llRoot, fillInIntent)

        // The place type is matched on the string lowercased with the default locale. Offline and
        // Both show the address and a QR code, Online shows a fixed label and icon, and Pending
        // leaves the layout's defaults.
        when (EventPlaceTypeFinder.findEventPlaceType(
            ticketModel.ticketList.first().eventPlaceType.lowercase(Locale.getDefault())
        )) {
            EventPlaceType.Offline -> {
                views.setTextViewText(R.id.tvEventLocation, ticketModel.eventInfo.address)
                setQrCodeBitmap(views, ticketModel)
            }
            EventPlaceType.Online -> {
                views.setTextViewText(
                    R.id.tvEventLocation,
                    context.getString(com.syletro.strings.R.string.app_widget_online_events)
                )
                views.setImageViewResource(R.id.iv, R.drawable.ic_widget_online)
            }
            EventPlaceType.Both -> {
                views.setTextViewText(R.id.tvEventLocation, ticketModel.eventInfo.address)
                setQrCodeBitmap(views, ticketModel)
            }
            EventPlaceType.Pending -> {
            }
        }
        return views
    }

    /**
     * Returning null lets the host show its default loading view.
     */
    override fun getLoadingView(): RemoteViews? {
        return null
    }

    /**
     * Every row inflates widget_item_ticket, so there is one view type.
     */
    override fun getViewTypeCount(): Int = 1

    /**
     * Ids are just positions and hasStableIds is false, so rows are not matched by identity across
     * reloads.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean = false

    companion object {
        /**
         * Encodes the first ticket's orderTicketID as a 100x100 QR bitmap with zero margin. If
         * encoding fails, the error is logged and a null bitmap is set on the image view.
         */
        private fun setQrCodeBitmap(views: RemoteViews, ticketModel: TicketModel) {
            val qrCodeString = ticketModel.ticketList.first().orderTicketID
            val hints: EnumMap<EncodeHintType, Any> = EnumMap(EncodeHintType::class.java)
            hints[EncodeHintType.MARGIN] = 0
            var qrCodeBitmap: Bitmap? = null
            try {
                qrCodeBitmap = BarcodeEncoder().encodeBitmap(qrCodeString, BarcodeFormat.QR_CODE, 100, 100, hints)
            } catch (e: Exception) {
                AppLogger.error(e.toString())
            }
            views.setImageViewBitmap(R.id.iv, qrCodeBitmap)
        }
    }
}
