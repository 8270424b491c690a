/*
 * Holds one integer ranking type, and no range check is applied to it.
 */
package com.syletro.android.accupass.service

data class GetRankingEventRequest(val RankingType: Int)
