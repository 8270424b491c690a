/*
 * Holds a display label and whether it is selected, both mutable.
 */
package com.syletro.android.accupass.page.dialog

data class SelectSort(
    var label: String,
    var selected: Boolean,
)
