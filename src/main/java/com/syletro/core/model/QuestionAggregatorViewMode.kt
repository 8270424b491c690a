/*
 * Holds one question entry with its author, like and visibility data; every field has a default,
 * so it can be built with no arguments.
 */
package com.syletro.core.model

/**
 * Only likeCount, userLike, isTempData and isTempBackground are var, so these can change in place
 * after construction.
 */
data class QuestionAggregatorViewMode(
    val idNumber: String = "",
    val content: String = "",
    var likeCount: Int = 0,
    val createDateTime: String = "",
    val eventOrderTicketIdNumber:String = "",
    val userName:String = "",
    val photoUrl:String = "",
    val isHidden:Boolean = false,
    var userLike:Boolean = false,
    var isTempData: Boolean = false,
    var isTempBackground: Boolean = false
)
