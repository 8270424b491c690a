/*
 * Maps each cancel source to the integer code stored in its value.
 */
package com.syletro.android.accupass.data

enum class CancelType(val value: Int) {
    CancelBySystem(1), // 系統
    CancelByUser(2),   // 使用者
    CancelByOrg(3)     // 主辦方
}
