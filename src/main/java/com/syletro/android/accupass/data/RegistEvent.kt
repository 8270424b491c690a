/*
 * Pairs a list of RegistEventItem entries with a separate integer total.
 */
package com.syletro.android.accupass.data

data class RegistEvent(
        val items: List<RegistEventItem>,
        val total: Int
)
