/*
 * Pairs a list of grid events with an integer tag view type and a HasMore flag.
 */
package com.syletro.android.accupass.service

import com.syletro.android.accupass.data.GridEventData

data class ResponseSearchGridEvent(val TagViewType: Int, val DataList: List<GridEventData>, val HasMore: Boolean)
