/*
 * Defers tracking of a hot keyword until the search field next reports its keyboard hidden.
 */
package com.search.search

import com.syletro.core.model.HotKeyWord

class ApplyHotKeyWord(
    private val fragment: SearchFragment,
    private val hotKeyWord: HotKeyWord
) {

    operator fun invoke() {
        fragment.searchEditText.onKeyboardHide = { fragment.trackHotKeyWord(hotKeyWord) }
    }
}
