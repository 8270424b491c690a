/*
 * Widget payload pairing an order with its event for the launch intent.
 */
package com.syletro.android.accupass.appwidget

import java.io.Serializable

class TicketWidgetModel(val orderId: String, val eventId: String) : BaseWidgetModel(), Serializable
