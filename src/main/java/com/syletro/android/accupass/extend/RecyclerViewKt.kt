/*
 * Scroll helpers that jump straight to the target when far from it and animate otherwise. They do
 * nothing when the list is empty or has no layout manager.
 */
package com.syletro.android.accupass.extend

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.scrollToEnd(){
    (layoutManager)?.itemCount?.let { if (it > 0) it else null }?.let { itemCount ->
        if (itemCount > 16) {
            scrollToPosition(itemCount - 1)
        } else {
            smoothScrollToPosition(itemCount - 1)
        }
    }
}

fun RecyclerView.scrollToTop(){
    (layoutManager as? LinearLayoutManager)?.let { if (it.itemCount > 0) it else null }?.let {
        // The threshold here is the first visible position, so this needs a LinearLayoutManager.
        if (it.findFirstVisibleItemPosition() > 15) {
            scrollToPosition(0)
        } else {
            smoothScrollToPosition(0)
        }
    }
}
