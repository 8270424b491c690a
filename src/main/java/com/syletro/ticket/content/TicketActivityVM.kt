package com.syletro.ticket.content

import app.account.RefundCheckUseCase
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.syletro.common.base.BaseVM
import com.syletro.core.model.MainTicketData
import com.syletro.core.model.TicketModel
import app.remote2.TicketRemote
import ticket.TicketDetailLoader
import ticket.TicketRepository

/**
 * Holds the order and event ids plus the LiveData streams that TicketActivity observes, one
 * observer per field.
 */
class TicketActivityVM(
    application: Application,
    private val ticketUseCase: TicketRemote,
    private val orderRepository: TicketRepository,
    private val eventRepository: TicketDetailLoader,
    private val userRepository: RefundCheckUseCase
) : BaseVM(application) {

    /**
     * Must be assigned before it is first read. TicketActivity sets it in onCreate from its
     * params.
     */
    lateinit var orderId: String
    /**
     * Stays null when the page params carry no event id.
     */
    var eventId: String? = null

    val ticketList = MutableLiveData<List<MainTicketData>>()

    val ticketCount = MutableLiveData<Int>()

    val selectedTicket = MutableLiveData<TicketModel>()

    val refundStatus = MutableLiveData<Any>()

    val refundSuccess = MutableLiveData<Boolean>()

    /**
     * Nullable, so observers must handle a posted null.
     */
    val orderStatus = MutableLiveData<Any?>()

    val eventDetail = MutableLiveData<Any>()

    val errorMessage = MutableLiveData<String>()

    val refundDialogState = MutableLiveData<Any>()

    val refundDialogMessage = MutableLiveData<String>()

    val loadingState = MutableLiveData<Boolean>()

    val navigationEvent = MutableLiveData<Any>()

    val toastMessage = MutableLiveData<String>()
}
