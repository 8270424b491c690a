/*
 * Fetches the last order for an event. It posts success(true) to the view model's state only when
 * the order is online and has an order ID number.
 */
package com.syletro.event

import com.syletro.core.model.Resource
import com.syletro.core.service.LastOrder

/**
 * Lambda扩展函数用于处理最后订单检查逻辑
 * @param eventId 事件ID
 */
suspend fun  EventVM.lastOrderCheckLambda(eventId:String) {
    val resource = favoriteRepository.fetchResource(eventId)
    // Errors and other non-success results post nothing.
    if (resource !is Resource.Error && resource is Resource.Success) {
        val lastOrder = resource.data as LastOrder
        // 检查orderIdNumber是否存在且该事件是否是线上活动
        if (lastOrder.isOnlineEvent && lastOrder.lastOrderIdNumber.isNotEmpty()) {
            // 切换到主线程更新UI
            stateLazy.value.postValue(Resource.success(true))
        }
    }
}
