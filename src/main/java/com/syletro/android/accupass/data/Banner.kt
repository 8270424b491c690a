/*
 * Wraps a list of banner entries in a single immutable container.
 */
package com.syletro.android.accupass.data

data class Banner(
    val DataList: List<DataBanner>
)
