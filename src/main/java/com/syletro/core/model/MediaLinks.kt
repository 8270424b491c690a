/*
 * Describes one media link and ranks it by its type string.
 */
package com.syletro.core.model

data class MediaLinks(
    val type: String,
    val name: String,
    val url: String
) {
    fun sortValue(): Int {
        // Exact, case-sensitive match ranks Website through YouTube as 1 to 5; any other type gets
        // 0, so it sorts first ascending.
        return when(type) {
            "Website" -> 1
            "Facebook" -> 2
            "Instagram" -> 3
            "Medium" -> 4
            "YouTube" -> 5
            else -> 0
        }
    }
}
