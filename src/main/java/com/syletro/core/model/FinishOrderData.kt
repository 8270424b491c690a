/*
 * Converts a stored FinishOrderItem row into FinishOrderData, nesting the event fields in a
 * FinishOrderEventSimpleData.
 */
package com.syletro.core.model

import app.localdata.room.FinishOrderItem

data class FinishOrderData(
    val orderID:String,
    val ticketUsedStatus:Int,
    val eventData:FinishOrderEventSimpleData
){
    companion object {
        /**
         * Copies fields across, renaming eventId to id and startTime and endTime to startDateTime
         * and endDateTime.
         */
        fun mapping(order:FinishOrderItem):FinishOrderData{
            // photoUrl is not taken from the order and is always set empty.
            val finishOrderEventSimpleData = FinishOrderEventSimpleData(
                id =  order.eventId,
                name = order.name,
                startDateTime =  order.startTime,
                endDateTime = order.endTime,
                timeZone =  order.timeZone,
                eventPlaceType =  order.eventPlaceType,
                orgPhotoUrl = order.orgPhotoUrl,
                photoUrl = ""
            )
            return FinishOrderData(
                orderID = order.orderId,
                ticketUsedStatus = order.ticketUsedStatus,
                eventData = finishOrderEventSimpleData
            )
        }
    }
}
