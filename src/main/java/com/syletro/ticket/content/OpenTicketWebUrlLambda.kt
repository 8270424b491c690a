/*
 * When invoked, builds the web order-form URL for one ticket and hands it, with the adapter
 * position, to the callback.
 */
package com.syletro.ticket.content

import com.syletro.core.model.MainTicketData
import com.syletro.core.model.TicketEventData

class OpenTicketWebUrlLambda(
    private val holder:TicketContentViewHolder,
    private val eventData:TicketEventData,
    private val orderPath:String,
    private val ticketData: MainTicketData,
    private val isTestEnv:Boolean,
    private val callback:TicketAdapterAction,
    private val position:Int
):()->Unit {

    override fun invoke() {
        val formControl = if(eventData.isNewEflow) {
            String.format("order/neweflow/%s?formId=%s&isWebview=true", orderPath, ticketData.orderTicketID)
        } else {
            String.format("order/%s?formId=%s&isWebview=true", orderPath, ticketData.orderTicketID)
        }
        val host = if(isTestEnv) "https://newtest.ticketsite.example/" else "https://www.ticketsite.example/"
        val finalUrl = host + formControl

        callback.invoke(finalUrl, position)
    }
}
