/*
 * Calls onLoadMore on each scroll callback where the last visible position plus five reaches the
 * item count. With 20 items, position 15 fires and 14 does not, and every later callback near the
 * end fires again.
 */
package com.syletro.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PagingScrollListener(
    private val layoutManager: LinearLayoutManager
): RecyclerView.OnScrollListener() {

    protected var totalItemCount: Int = 0
    private val visibleThreshold = 5

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        totalItemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        if (lastVisibleItem + visibleThreshold >= totalItemCount) {
            onLoadMore()
        }
    }
}
