/*
 * Drives an endless-scroll listener through a fake layout manager whose item count and last
 * visible position the test sets by hand, then checks which page numbers reach onLoadMore as the
 * list grows.
 */
package com.syletro.android.accupass.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EndlessRecyclerOnScrollListenerTest {

    private class FakeLayout : LinearLayoutManager(RuntimeEnvironment.getApplication()) {
        var count = 0
        var last = 0
        override fun getItemCount() = count
        override fun findLastVisibleItemPosition() = last
    }

    @Test
    fun asksForTheNextPageNearTheEndOnlyOnceThePreviousPageArrived() {
        val layout = FakeLayout()
        val pages = mutableListOf<Int>()
        val listener = object : EndlessRecyclerOnScrollListener(layout) {
            override fun onLoadMore(currentPage: Int) { pages += currentPage }
        }
        val list = RecyclerView(RuntimeEnvironment.getApplication())

        layout.count = 20; layout.last = 10
        listener.onScrolled(list, 0, 10)
        assertEquals(emptyList<Int>(), pages)

        // With 20 items, a last visible position of 10 asks for nothing, while 15 asks for page 2.
        // A second scroll at the same spot asks nothing more while the count is still 20.
        layout.last = 15
        listener.onScrolled(list, 0, 10)
        listener.onScrolled(list, 0, 10)
        assertEquals(listOf(2), pages)

        // Growing the count to 40, as if page 2 had arrived, lets a scroll to 36 ask for page 3.
        layout.count = 40; layout.last = 36
        listener.onScrolled(list, 0, 10)
        assertEquals(listOf(2, 3), pages)
    }
}
