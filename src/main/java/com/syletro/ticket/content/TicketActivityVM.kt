/*
 * Holds the order and event ids of the ticket screen, plus one MutableLiveData for each kind of
 * result the screen shows, from ticket lists to refund, navigation and network states.
 * TicketActivity writes orderId and eventId in onCreate and attaches an observer to each stream.
 */
package com.syletro.ticket.content

import app.account.RefundCheckUseCase
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.syletro.common.base.BaseVM
import com.syletro.core.model.OnLineRoomPageVO
import com.syletro.core.model.Resource
import com.syletro.core.model.TicketModel
import app.remote2.TicketRemote
import ticket.TicketDetailLoader
import ticket.TicketRepository

class TicketActivityVM(
    application: Application,
    val ticketUseCase: TicketRemote,
    val orderRepository: TicketRepository,
    val eventRepository: TicketDetailLoader,
    val userRepository: RefundCheckUseCase
) : BaseVM(application) {

    /**
     * This must be assigned before it is read, or reading it throws. eventId may stay null.
     */
    lateinit var orderId: String
    var eventId: String? = null

    val ticketList = MutableLiveData<Resource<TicketModel>>()

    val ticketCount = MutableLiveData<Resource<TicketModel>>()

    val selectedTicket = MutableLiveData<Resource<OnLineRoomPageVO>>()

    val refundStatus = MutableLiveData<Any>()

    val refundSuccess = MutableLiveData<Any>()

    val orderStatus = MutableLiveData<Any?>()

    val eventDetail = MutableLiveData<Any>()

    val errorMessage = MutableLiveData<Boolean>()

    val refundDialogState = MutableLiveData<Boolean>()

    val refundDialogMessage = MutableLiveData<Boolean>()

    val loadingState = MutableLiveData<Boolean>()

    val navigationEvent = MutableLiveData<Any>()

    val networkUnavailable = MutableLiveData<Boolean>()
}
