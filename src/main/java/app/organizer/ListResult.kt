/*
 * Pairs a list of OrgModel display rows with a flag saying whether more can load.
 */
package app.organizer

import com.syletro.core.model.OrgModel

data class ListResult(
    val list: ArrayList<OrgModel>,
    val hasMore: Boolean
) {
    override fun toString(): String = "Result(list=$list, hasMore=$hasMore)"
}
