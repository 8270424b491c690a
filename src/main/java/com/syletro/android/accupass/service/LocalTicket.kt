/*
 * LitePal-persisted ticket, unique by ticketid, linked by orderid, storing its data as JSON text.
 */
package com.syletro.android.accupass.service

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

open class LocalTicket(
        var orderid: String?=null,
        @Column(unique = true) var ticketid: String?=null,
        var datatojson: String?=null) : LitePalSupport()
