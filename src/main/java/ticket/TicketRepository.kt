/*
 * Downloads an order's tickets page by page through TicketRemote, then writes the organizer, event
 * and tickets into Room before returning them as a TicketModel. loadTicketModel drives the flow.
 * saveTicketBundle does the writes in a fixed order: the contact row, then the event row keyed to
 * the organizer's idNumber, then one row per ticket.
 */
package ticket

import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.account2.ResourceFetcher
import app.localdata.room.ChannelEntity
import app.localdata.room.EventEntity
import app.localdata.room.LocalEventDao
import app.localdata.room.LocalTicket
import app.localdata.room.OrgContactDao
import app.localdata.room.UserDbHolder
import app.remote2.TicketRemote
import com.syletro.core.model.MainTicketData
import com.syletro.core.model.OrgContact
import com.syletro.core.model.Resource
import com.syletro.core.model.TicketEventData
import com.syletro.core.model.TicketModel

class TicketRepository(val orderTicketApi: TicketRemote, val eventDao: LocalEventDao, val ticketDao: UserDbHolder, val orgContactDao: OrgContactDao) : ResourceFetcher<Any?, TicketModel>() {
    override suspend fun doFetch(arg: Any?): Resource<TicketModel> {
        return loadTicketModel(arg as String);
    }

    suspend fun loadTicketModel(orderId: String): Resource<TicketModel> {
        val resp = orderTicketApi.getOrderTicketList(orderId, "")
        if (resp != null) {
            val eventData = resp.eventData
            val organizer = resp.organizer
            val allTicket = ArrayList<MainTicketData>(resp.dataList)
            var hasMore = resp.hasMore
            var fetchPageCount = 0;
            // Page on from the last ticket id, with at most 20 further requests
            while (hasMore && fetchPageCount < 20) {
                fetchPageCount++;
                val lastId = allTicket.last().orderTicketID;
                val resp = orderTicketApi.getOrderTicketList(orderId, lastId)
                if (resp != null) {
                    allTicket.addAll(resp.dataList);
                }
                // A null page adds nothing and sets hasMore to false, which ends the loop. If the
                // server keeps reporting more, pages 2 to 21 are fetched and the loop stops with
                // 21 pages in total.
                hasMore = resp?.hasMore ?: false;
            }
            // Saving happens before the result is built, so an exception from a write leaves
            // loadTicketModel without returning a success.
            saveTicketBundle(orderId, allTicket, eventData, organizer)
            // totalCount comes from the first response, because the loop's resp is a separate
            // variable. It can therefore differ from allTicket.size.
            return Resource.success(TicketModel(resp.totalCount, eventData, allTicket, organizer))
        } else {
            return Resource.Companion.error(null, "");
        }
    }

    /**
     * Null address, addressRemark and remark are set to "" on the passed object itself, so the
     * caller's TicketEventData changes too.
     */
    suspend fun saveEvent(data: TicketEventData, clientId: String) {
        if (data.address == null) {
            data.address = ""
        }
        if (data.addressRemark == null) {
            data.addressRemark = ""
        }
        if (data.remark == null) {
            data.remark = ""
        }
        // Other nullable fields fall back to "" or false only in the entity, leaving data
        // unchanged for them.
        val eventEntity = EventEntity(data.id, data.name, data.address ?: "", data.addressRemark ?: ""
            , data.remark ?: "", data.timeZone, data.currency, data.isNewEflow, data.isShowQRCode, data.isShowReplay, data.replayVideoReleaseTime
            ?: "", data.replayVideoExpiryTime ?: "", clientId, data.startDateTime
            ?: "", data.endDateTime ?: "", data.regIsEditable ?: false
            , data.regEditableTime
            ?: ""
        )
        val inRoomTeansaction = { _: SQLiteConnection ->
            eventDao.save(eventEntity);
        }
        // Read-only false and in-transaction true make this a write inside its own transaction.
        androidx.room.util.performSuspending(
            eventDao.db,
            false,
            true,
            inRoomTeansaction
        )
    }

    suspend fun saveTickets(tickets: List<MainTicketData>, orderId: String) {
        for (item in tickets) {
            // Each ticket is stored as Gson JSON keyed by its orderTicketID and the order id;
            // TicketDetailLoader parses this JSON back.
            val ticketEntity = LocalTicket(item.orderTicketID, orderId, com.google.gson.Gson().toJson(item))
            val inRoomTeansaction = { _: SQLiteConnection ->
                ticketDao.save(ticketEntity);
            }
            // Every ticket is written in a separate transaction, so a failure partway through
            // leaves the earlier tickets saved.
            androidx.room.util.performSuspending(
                ticketDao.database,
                false,
                true,
                inRoomTeansaction
            )
        }
    }

    suspend fun saveTicketBundle(
        orderId: String,
        tickets: List<MainTicketData>,
        eventData: TicketEventData,
        organizer: OrgContact
    ) {
        val orgContactEntity = ChannelEntity(
            organizer.idNumber,
            organizer.name,
            organizer.phone,
            organizer.email,
            organizer.phoneCountryCode,
            organizer.ext ?: ""
        );
        val inContactRoomTx = { _: SQLiteConnection ->
            orgContactDao.save(orgContactEntity)
        }
        performSuspending(orgContactDao.db, false, true, inContactRoomTx)

        saveEvent(eventData, organizer.idNumber)
        saveTickets(tickets, orderId)
    }
}
