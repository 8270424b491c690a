/*
 * Records one redeem code exchange; reward name and description appear both plain and with an _EN
 * suffix, all as Strings.
 */
package com.syletro.core.model

data class RedeemCodeExchangeLogViewInfo(
    val IdNumber: String,
    val RewardGroupType: String,
    val RewardGroupName: String,
    val RewardGroupName_EN: String,
    val RewardGroupDescription: String,
    val RewardGroupDescription_EN: String,
    val CreateDatetime: String,
)
