/*
 * Holds a single integer RankingType, with no range checked here.
 */
package com.syletro.core.service

 data class GetRankingEventRequest(
    val RankingType:Int
)
