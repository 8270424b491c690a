/*
 * Input for loading more: the search model to run and events already loaded.
 */
package search2

import com.syletro.core.model.SearchEventType
import com.syletro.core.model.SearchModel

data class SearchParameter(val model: SearchModel, val list: List<SearchEventType>) {
    override fun toString(): String = "Parameter(model=$model, list=$list)"
}
