/*
 * Same shape as RegistEvent: a RegistEventItem list plus an integer total.
 */
package com.syletro.android.accupass.data

data class RegistedEvent(
        val items: List<RegistEventItem>,
        val total: Int
)
