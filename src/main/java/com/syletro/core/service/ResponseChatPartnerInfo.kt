/*
 * Wraps a single PartnerInfo value under the field name data.
 */
package com.syletro.core.service

import com.syletro.core.model.PartnerInfo

data class ResponseChatPartnerInfo(
    val data: PartnerInfo
)
