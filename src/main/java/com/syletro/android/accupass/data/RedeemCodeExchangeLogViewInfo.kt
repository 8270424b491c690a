package com.syletro.android.accupass.data

/**
 * 票證兌換資訊
 */
data class RedeemCodeExchangeLogViewInfo(
    val IdNumber: String, //Id
    val RewardGroupType: String, //票證
    val RewardGroupName: String, //名稱(中)
    val RewardGroupName_EN: String, //名稱(英)
    val RewardGroupDescription: String, //描述(中)
    val RewardGroupDescription_EN: String, //描述(英)
    val CreateDatetime: String //建立日期

)
