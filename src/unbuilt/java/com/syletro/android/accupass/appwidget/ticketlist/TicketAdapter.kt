/*
 * Supplies the rows of an app-widget collection that lists tickets for finished orders.
 * onDataSetChanged blocks on the repository for the finished orders and, for each one, fetches the
 * ticket through the use case. It fills two parallel lists, which getCount and getViewAt then read
 * by index. getViewAt turns one ticket into a row with a time range, event name, address or
 * e-ticket label, QR code and a fill-in click intent.
 */
package com.syletro.android.accupass.appwidget.ticketlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.syletro.android.accupass.R
import com.syletro.android.accupass.appwidget.TicketWidgetModel
import com.syletro.common.EventPlaceType
import com.syletro.core.model.Resource
import com.syletro.core.model.TicketModel

import usecase.GetTicketUseCase

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.runBlocking

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import auth.AuthManager

import qrcode.createQrCode

import repository.TicketRepository

import util.DateUtils

class TicketAdapter(val context: Context, intent: Intent) : RemoteViewsService.RemoteViewsFactory, KoinComponent {

    // Parallel lists: orderIds[i] belongs to tickets[i]
    private val tickets = mutableListOf<TicketModel>()
    /**
     * Entries are appended only as pairs, after a successful non-null fetch, so index i in both
     * lists always refers to the same order.
     */
    private val orderIds = mutableListOf<String>()

    private val ticketRepository by inject<TicketRepository>()
    private val ticketFetcher by inject<GetTicketUseCase>()
    private val authManager by inject<AuthManager>()


    override fun onCreate() {

    }

    override fun onDataSetChanged() {
        // When logged out, both lists are emptied without any fetch, so getCount reports 0 and the
        // widget shows no rows.
        if (authManager.isLoggedOut()) {
            tickets.clear()
            orderIds.clear()
            return
        }

        // Widget factories load synchronously, so block until the tickets are fetched
        runBlocking(EmptyCoroutineContext) {
            val finishOrders = ticketRepository.getFinishOrders()
            // The lists are cleared only after getFinishOrders returns, so if that call throws,
            // the previous rows stay in place.
            tickets.clear()
            orderIds.clear()
            if (finishOrders.isEmpty()) {
                return@runBlocking
            }

            // An order whose fetch is not a Success, or whose data is null, is skipped, so the row
            // count can be lower than the number of finished orders.
            finishOrders.forEach {
                val result = ticketFetcher.execute(
                    GetTicketUseCase.Params(
                        it.orderID,
                        it.eventData.ID,
                        false
                    )
                )

                if (result is Resource.Success) {
                    result.data?.let { data ->
                        tickets.add(data)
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

    override fun getCount(): Int {
        return tickets.size
    }

    override fun getViewAt(p0: Int): RemoteViews? {
        // Any position outside the current list returns null instead of throwing; when the list is
        // empty, every position does.
        if (p0 !in 0..tickets.lastIndex) {
            return null
        }

        val model = tickets[p0]
        val orderId = orderIds[p0]

        val listItem = RemoteViews(context.packageName, R.layout.item_ticket_list)

        // Only the first ticket's window is shown, and a null start yields an empty time text.
        val getTime = if (model.ticketList.first().usefulStartDateTime != null) {
            // A value containing "T" is parsed as ISO date-time and any other value with the plain
            // parser; the start value's shape also decides how the end value is parsed.
            val startDate = if (model.ticketList.first().usefulStartDateTime!!.contains("T")) {
                DateUtils.parseIsoDateTime(model.ticketList.first().usefulStartDateTime)
            } else {
                DateUtils.parseDateTime(model.ticketList.first().usefulStartDateTime)
            }
            val endDate = if (model.ticketList.first().usefulStartDateTime!!.contains("T")) {
                DateUtils.parseIsoDateTime(model.ticketList.first().usefulEndDateTime)
            } else {
                DateUtils.parseDateTime(model.ticketList.first().usefulEndDateTime)
            }
            val cross = SimpleDateFormat("yyyy/MM/dd")
            val crossYear = SimpleDateFormat("yyyy")
            val crossMonth = SimpleDateFormat("MM")
            val cross2 = arrayOf("MM/dd HH:mm", "HH:mm", "MM/dd HH:mm")
            // The offset in hours is turned into milliseconds for a fixed GMT zone; a returned 8.0
            // gives 28,800,000 ms.
            val d = DateUtils.getTimeZoneOffset(8.0)
            val timeZone: TimeZone =
                SimpleTimeZone((d * 3600 * 1000).toInt(), "GMT")
            val simpleDateFormat = SimpleDateFormat(cross2[0])
            simpleDateFormat.timeZone = timeZone
            val simpleDateFormat2 = SimpleDateFormat(cross2[1])
            simpleDateFormat2.timeZone = timeZone
            val simpleDateFormat3 = SimpleDateFormat(cross2[2])
            simpleDateFormat3.timeZone = timeZone
            // Same day: show only the end time; otherwise show the full end date
            if (cross.format(startDate) == cross.format(endDate)) {
                simpleDateFormat.format(startDate) + " ~ " + simpleDateFormat2.format(endDate)
            } else {
                // Patterns 0 and 2 are the same, so every span that is not a single day prints as
                // "MM/dd HH:mm ~ MM/dd HH:mm", such as "05/01 10:00 ~ 05/03 18:00".
                if (crossYear.format(startDate) == crossYear.format(endDate)) {
                    simpleDateFormat.format(startDate) + " ~ " + simpleDateFormat3.format(endDate)
                } else {
                    if (crossMonth.format(startDate) == crossMonth.format(endDate)) {
                        simpleDateFormat.format(startDate) + " ~ " + simpleDateFormat3.format(
                            endDate
                        )
                    } else {
                        simpleDateFormat.format(startDate) + " ~ " + simpleDateFormat.format(endDate)
                    }
                }
            }.replace("週", "")
        } else {
            ""
        }
        listItem.setTextViewText(R.id.tv_time, getTime)
        listItem.setTextViewText(R.id.tv_event_name, model.eventInfo.name)

        val eventId = model.eventInfo.ID
        // This intent is merged into the collection's pending-intent template, so the receiver
        // gets the order and event IDs under the "BaseWidgetModel" key.
        listItem.setOnClickFillInIntent(
            R.id.cl_ticket_list,
            Intent().apply {
                putExtras(Bundle().apply {
                    putSerializable("BaseWidgetModel", TicketWidgetModel(orderId, eventId))
                })
            })

        // The place type is lowercased before matching, and a value with no match leaves the
        // address and QR views untouched.
        when (EventPlaceType.fromValue(model.ticketList.first().eventPlaceType.lowercase(Locale.getDefault()))) {
            EventPlaceType.Online -> {
                listItem.setTextViewText(R.id.tv_address, context.getString(R.string.event_info__e_ticket))
                // Online rows show the e-ticket label and a drawable in place of a QR code.
                listItem.setImageViewResource(R.id.iv_qr_code, R.drawable.theme_wave_bg)
            }
            EventPlaceType.Offline -> {
                listItem.setTextViewText(R.id.tv_address, model.eventInfo.address)
                setQrCode(listItem, model)
            }
            EventPlaceType.Both -> {
                listItem.setTextViewText(R.id.tv_address, model.eventInfo.address)
                setQrCode(listItem, model)
            }
            else -> {}
        }

        return listItem
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * The position doubles as the item ID, and hasStableIds reports false to match this.
     */
    override fun getItemId(p0: Int): Long {
        return p0.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * The QR code encodes the first ticket's orderTicketID and is built with the size argument
     * 100.
     */
    private fun setQrCode(listItem: RemoteViews, model: TicketModel) {
        listItem.setImageViewBitmap(
            R.id.iv_qr_code, createQrCode(
                model.ticketList.first().orderTicketID,
                100
            )
        )
    }
}
