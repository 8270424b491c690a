/*
 * Wraps a list of DataBanner entries, which is the banner's only content.
 */
package com.syletro.core.model

data class Banner(
    val dataList: List<DataBanner>
)
