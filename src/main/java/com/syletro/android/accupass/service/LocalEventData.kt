/*
 * LitePal-persisted event record linked to an order; the unique eventid allows one row per event,
 * and orderid is the only mutable field.
 */
package com.syletro.android.accupass.service

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

open class LocalEventData(
        var orderid: String,
        @Column(unique = true) val eventid: String,
        val name: String,
        val address: String,
        val addressremark: String,
        val remark: String,
        val timezone: Double,
        val currency: Int,
        val isneweflow: Boolean,
        val isshowqrcode: Boolean) : LitePalSupport()
