/*
 * Pairs the hot keyword, with searchKeyword replaced by the text searched, and its model.
 */
package search2

import com.syletro.core.model.HotKeyWord
import com.syletro.core.model.SearchModel

data class KeywordResult(val hotKeyWord: HotKeyWord, val searchModel: SearchModel) {
    override fun toString(): String = "Result(hotKeyWord=$hotKeyWord, searchModel=$searchModel)"
}
