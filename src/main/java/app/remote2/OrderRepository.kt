/*
 * Wraps the order endpoints of SyletroApi and a local Room DAO. The three page fetches log the raw
 * body, pass it to ResponseParser and cast the result, while the cancel call casts the body
 * directly. Each network method turns any exception into a logged null, so callers must read null
 * as failure. cacheFinishOrders turns finished orders into FinishOrderItem rows and writes them on
 * the injected dispatcher.
 */
package app.remote2

import android.app.Application
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import app.api.SyletroApi
import app.base.ValueWrapper
import app.localdata.room.FinishOrderItem
import app.localdata.room.LocalOrderDao
import app.logging.AppLogger
import app.network.ResponseParser
import com.syletro.core.model.FinishOrderData
import com.syletro.core.model.SimpleResponse
import com.syletro.core.service.CancelPendingOrderRequest
import com.syletro.core.service.RequestGetCancelledOrderPage
import com.syletro.core.service.RequestGetFinishOrderPage
import com.syletro.core.service.ResponseCancelledOrderPage
import com.syletro.core.service.ResponseGetFinishOrderPage
import com.syletro.core.service.ResponseGetPendingOrderPage
import kotlinx.coroutines.withContext

/**
 * dispatcher is used only by cacheFinishOrders, for the database write.
 */
class OrderRepository(application: Application, private val service: SyletroApi, val dao: LocalOrderDao, private val dispatcher: kotlinx.coroutines.CoroutineDispatcher) : ValueWrapper(application) {
    suspend fun fetchFinishOrderPage(volunteerId: String?): ResponseGetFinishOrderPage? {
        try {
            val result = this.service.getFinishOrderPage(RequestGetFinishOrderPage(volunteerId))
            // The body is logged before parsing, so a parse failure still leaves the raw payload
            // in the log.
            AppLogger.logInfo(result.body())
            // If the parsed value has another type, the cast throws, and the catch turns that into
            // null.
            return ResponseParser.parse(result.body()) as ResponseGetFinishOrderPage?
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            return null
        }
    }

    suspend fun fetchCancelledOrderPage(volunteerId: String?): ResponseCancelledOrderPage? {
        try {
            val result = this.service.getCancelledOrderPage(RequestGetCancelledOrderPage(volunteerId))
            AppLogger.logInfo(result.body())
            return ResponseParser.parse(result.body()) as ResponseCancelledOrderPage?
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            return null
        }
    }

    suspend fun cancelPendingOrder(orderID: String?): SimpleResponse? {
        val reqBody = CancelPendingOrderRequest(orderID)
        try {
            // Unlike the page fetches, this body is cast without ResponseParser and is not logged.
            return this.service.cancelPendingOrder(reqBody).body() as SimpleResponse?
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            return null
        }
    }

    suspend fun fetchPendingOrderPage(): ResponseGetPendingOrderPage? {
        try {
            // Unlike the finished and cancelled page requests, this one takes no volunteer id.
            val result = this.service.getPendingOrderPage()
            AppLogger.logInfo(result.body())
            return ResponseParser.parse(result.body()) as ResponseGetPendingOrderPage?
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            return null
        }
    }

    suspend fun cacheFinishOrders(orderList: List<FinishOrderData>) {
        withContext(this.dispatcher) {
            // Each order becomes one flat row holding its orderID, its ticketUsedStatus and fields
            // copied from its eventData.
            val finishOrderItemList = orderList.map { order ->
                FinishOrderItem(order.orderID, order.eventData.id, order.ticketUsedStatus, order.eventData.name, order.eventData.startDateTime, order.eventData.endDateTime, order.eventData.timeZone, order.eventData.eventPlaceType, order.eventData.orgPhotoUrl)
            }

            // performBlocking runs the insert on the DAO's database as a write inside a
            // transaction, and it blocks, which is why it sits inside withContext.
            performBlocking(dao.db, false, true) { dao.insertAdapter.insert(it, finishOrderItemList) }
            finishOrderItemList
        }
    }
}
