package com.search.search

import com.syletro.core.model.HotKeyWord
import com.search.search.databinding.FragmentSearchBinding

class ApplyHotKeyWord(
    private val fragment: SearchFragment,
    private val hotKeyWord: HotKeyWord
) {

    /**
     * This only sets the listener; tracking happens when searchEditText fires it.
     */
    operator fun invoke() {
        (fragment.binding as FragmentSearchBinding).etSearch.onKeyboardHide = { fragment.trackHotKeyWord(hotKeyWord) }
    }
}
