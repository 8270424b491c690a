/*
 * Holds the three order lists for one page: pending-payment orders, registration-unfinished orders
 * and pending-verified orders.
 */
package com.syletro.android.accupass.service

import com.syletro.android.accupass.data.PendingOrderData
import com.syletro.android.accupass.data.PendingVerifiedOrderData

/**
 * The pending-verified list uses a different element type from the other two lists.
 */
data class ResponseGetPendingOrderPage(val PendingPaymentOrderList: List<PendingOrderData>, val RegistrationUnfinishedOrderList: List<PendingOrderData>,
                                       val PendingVerifiedOrderList: List<PendingVerifiedOrderData>)
