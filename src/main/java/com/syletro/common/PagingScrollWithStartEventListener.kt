/*
 * On every scroll callback, calls onLoadMore when the last visible position plus five reaches the
 * item count, then reports whether that position is below 10. onScrolled is final, so subclasses
 * react only through the two abstract hooks.
 */
package com.syletro.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PagingScrollWithStartEventListener(
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    var totalItemCount: Int = 0
    var lastVisibleItem: Int = 0

    private val startThreshold = 10
    private val loadThreshold = 5

    final override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        totalItemCount = layoutManager.itemCount
        lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        if (lastVisibleItem + loadThreshold >= totalItemCount) {
            onLoadMore()
        }
        // Sent on every callback, not only when the value changes: position 9 gives true and 10
        // gives false.
        onNearStartChanged(lastVisibleItem < startThreshold)
    }

    abstract fun onLoadMore()

    abstract fun onNearStartChanged(isNearStart: Boolean)
}
