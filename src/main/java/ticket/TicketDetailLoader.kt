/*
 * Builds a TicketModel only from local Room data: the event row, the tickets stored for an order,
 * and optionally the organizer contact. Each lookup runs as its own query through Room's
 * performSuspending. A missing event, an event that maps to null or an empty ticket list ends the
 * load with an error Resource. Tickets are read back from the JSON that
 * TicketRepository.saveTickets writes with Gson.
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
import com.syletro.core.model.MainTicketData
import com.syletro.core.model.OrgContact
import com.syletro.core.model.Resource
import com.syletro.core.model.TicketEventData
import com.syletro.core.model.TicketModel

class TicketDetailLoader(
    val eventDao: LocalEventDao,
    val ticketDao: UserDbHolder,
    val orgContactDao: OrgContactDao
) : ResourceFetcher<Any?, TicketModel>() {
    /**
     * The argument must be a TicketQueryParams; any other type makes the cast throw.
     */
    override suspend fun doFetch(arg: Any?): Resource<TicketModel> {
        return loadTicketDetail(arg as TicketQueryParams)
    }

    suspend fun loadTicketDetail(arg: TicketQueryParams): Resource<TicketModel> {
        val inRoomTeansaction = { _: SQLiteConnection ->
            eventDao.getEvent(arg.eventId)
        }
        // The flags are read-only true and in-transaction false, so the event lookup is a plain
        // read.
        val event = androidx.room.util.performSuspending(
            eventDao.db,
            true,
            false,
            inRoomTeansaction
        ) as EventEntity?

        if (event == null) {
            return Resource.Companion.error(null, "");
        }
        val modelEvent = TicketEventData.mapping(event)
        if (modelEvent == null) {
            return Resource.Companion.error(null, "");
        }
        val inTicketTx = { _: SQLiteConnection ->
            ticketDao.fromOrderId(arg.orderId)
        }
        val localTickets = (androidx.room.util.performSuspending(
            ticketDao.database,
            true,
            false,
            inTicketTx
        ) as List<LocalTicket>)

        // Each stored row holds one ticket as JSON in dataToJson, which is parsed back into
        // MainTicketData.
        val tickets =
            localTickets.map { com.google.gson.Gson().fromJson(it.dataToJson, MainTicketData::class.java) }
        if (tickets.isEmpty()) {
            return Resource.Companion.error(null, "");
        }

        var orgContact: OrgContact? = null
        val orgId = modelEvent.orgId
        // The contact is looked up only when it is requested and the event has an orgId; a missing
        // channel row leaves orgContact null instead of failing the load.
        if (arg.isNeedOrgContact && orgId != null) {
            val contactTx = { _: SQLiteConnection ->
                orgContactDao.getChannel(orgId)
            }
            val chan =
                performSuspending(
                    orgContactDao.db,
                    true,
                    false,
                    contactTx
                ) as ChannelEntity?
            if (chan != null) {
                orgContact = OrgContact.mapping(chan)
            }
        }

        // ticketCount is the number of locally stored tickets, not a total reported by a server.
        return Resource.success(
            TicketModel(
                ticketCount = tickets.size,
                eventInfo = modelEvent,
                ticketList = tickets,
                orgContact = orgContact
            )
        )
    }
}
