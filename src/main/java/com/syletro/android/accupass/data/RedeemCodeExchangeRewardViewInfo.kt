package com.syletro.android.accupass.data

/**
 * 商品兌換資訊
 */
data class RedeemCodeExchangeRewardViewInfo(
    val IdNumber: String,//Id
    val LogIdNumber: String,//票證Id
    val RewardType: String,//類別
    val Name: String,//名稱(中)
    val Name_EN: String,//名稱(英)
    val Description: String,//描述(中)
    val Description_EN: String,//描述(英)
    val RealUsefulStartDatetime: String,//商品有效期間(起)
    val RealUsefulEndDatetime: String,//商品有效期間(迄)
    val AppRedirectPageType: String,//連接頁面類別
    val IsExpired: Boolean,//商品是否過期
    val CreateDatetime: String,//建立日期
    var IsNew: Boolean //是否為新獲得票券
)
