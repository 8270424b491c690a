/*
 * Splits event cards into a published list and an expired list, each with its own hasMore flag,
 * plus the BaseResponse status fields.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse
import com.syletro.core.model.EventCard

data class ResponseGetOrganizerEvents(
    val publishEvents: List<EventCard>,
    val expiredEvents: List<EventCard>,
    val hasMoreForPublish:Boolean,
    val hasMoreForExpired:Boolean,
    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
