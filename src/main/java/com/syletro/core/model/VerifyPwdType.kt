/*
 * Lists two verification purposes; each value string matches its constant name.
 */
package com.syletro.core.model

enum class VerifyPwdType(val value: String) {
    ResetPwd("ResetPwd"),
    ResetEmail("ResetEmail")
}
