/*
 * Carries a loaded page: the server total, resulting page index and merged event list.
 */
package search2

import com.syletro.core.model.SearchEventListVo

data class EventPageResult(
    val total: Int,
    val currentIndex: Int,
    val vo: SearchEventListVo
) {
    override fun toString(): String = "Result(total=$total, currentIndex=$currentIndex, vo=$vo)"
}
