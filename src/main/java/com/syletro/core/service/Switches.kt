/*
 * Holds two independent on/off flags, one for question aggregation and one for online room voting.
 */
package com.syletro.core.service

data class Switches(
    val isQuestionAggregator: Boolean,
    val isOnlineRoomVote: Boolean,
)
