/*
 * Wraps a single PartnerInfo value in a property named data.
 */
package com.syletro.android.accupass.service

import com.syletro.android.accupass.data.PartnerInfo

data class ResponseChatPartnerInfo(val data: PartnerInfo)
