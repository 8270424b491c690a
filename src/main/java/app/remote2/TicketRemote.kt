/*
 * Fetches ticket data: an order's ticket list by phone and order code, a ticket's refund check,
 * and an online room page. The list call goes through ResponseParser and a cast. The other two
 * return the raw body after logging it at info level. Every method logs an exception as an error
 * and returns null, so a null result can mean either a failure or an empty body.
 */
package app.remote2

import android.app.Application
import app.api.SyletroApi
import app.base.ValueWrapper
import com.syletro.core.service.RequestGetOrderTicketList
import com.syletro.core.service.ResponseGetOrderTicketList
import com.syletro.core.service.ResponseOnlineRoomPage
import com.syletro.core.service.ResponseRefund
import app.logging.AppLogger
import app.network.ResponseParser

class TicketRemote(application: Application, val api: SyletroApi) : ValueWrapper(application, 8) {

    suspend fun getOrderTicketList(phone: String, orderCode: String): ResponseGetOrderTicketList? {
        try {
            // A parse result of another type makes the cast throw, which the catch turns into
            // null.
            val r = ResponseParser.parse(api.getOrderTicketList(RequestGetOrderTicketList(phone, orderCode)).body())
                as ResponseGetOrderTicketList
            return r
        } catch (self: Exception) {
            AppLogger.logError(self.toString())
        }
        return null
    }

    suspend fun refund(id: String): ResponseRefund? {
        try {
            val r = api.ticketIsRefundableCheck(id).body()
            AppLogger.logInfo(r)
            return r
        } catch (self: Exception) {
            AppLogger.logError(self.toString())
        }
        return null
    }

    suspend fun getOnlineRoomPage(id: String, refId: String): ResponseOnlineRoomPage? {
        try {
            val r = api.onlineRoomPage(id, refId).body()
            AppLogger.logInfo(r)
            return r
        } catch (self: Exception) {
            AppLogger.logError(self.toString())
        }
        return null
    }
}
