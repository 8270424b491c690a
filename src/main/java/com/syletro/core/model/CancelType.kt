/*
 * Pairs each cancel type with the integer code exposed through value.
 */
package com.syletro.core.model

/**
 * 订单取消类型
 *   取消订单状态(1:系统自动取消,2用户取消,3主办方取消)
 */
enum class CancelType(val value: Int) {
    CancelBySystem(1), CancelByUser(2), CancelByOrg(3)
}
