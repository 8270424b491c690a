/*
 * Lists two verification channels; each value string matches its constant name.
 */
package com.syletro.core.model

enum class VerifyType(val value: String) {
    Email("Email"),
    SMS("SMS")
}
