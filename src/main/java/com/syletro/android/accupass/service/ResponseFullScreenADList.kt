/*
 * Wraps a list of AdItem values in a single DataList property.
 */
package com.syletro.android.accupass.service

import com.syletro.android.accupass.data.AdItem

data class ResponseFullScreenADList(val DataList: List<AdItem>)
