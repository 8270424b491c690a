/*
 * LitePal-persisted order record; every field is nullable with a null default, and orderid must be
 * unique across rows.
 */
package com.syletro.android.accupass.service

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

open class LocalOrder(
        @Column(unique = true) var orderid: String?=null,
        var ticketusedstatus: Int?=null,
        var name: String?=null,
        var start: String?=null,
        var end: String?=null ) : LitePalSupport()
