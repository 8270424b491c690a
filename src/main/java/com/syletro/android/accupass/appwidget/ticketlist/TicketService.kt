/*
 * Gives each widget list binding a new TicketRemoteViewsFactory built on the application context.
 */
package com.syletro.android.accupass.appwidget.ticketlist

import android.content.Intent
import android.widget.RemoteViewsService

class TicketService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return TicketRemoteViewsFactory(applicationContext)
    }
}
