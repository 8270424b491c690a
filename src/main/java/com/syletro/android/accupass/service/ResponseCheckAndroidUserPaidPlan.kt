/*
 * Has the same flag and status-code fields as ResponseBase, plus a mutable transaction id string.
 */
package com.syletro.android.accupass.service

data class ResponseCheckAndroidUserPaidPlan( var IsSuccess: Boolean,
                                              var StatusCode: Int,
                                              var OriginalTransactionId: String)
