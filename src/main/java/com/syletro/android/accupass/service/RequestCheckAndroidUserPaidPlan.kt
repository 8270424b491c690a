/*
 * Request payload carrying a single order ID string.
 */
package com.syletro.android.accupass.service

data class RequestCheckAndroidUserPaidPlan (val OrderId: String)
