/*
 * Moves a slider view across its track so that it mirrors how far a KingKongRecyclerView has
 * scrolled sideways.
 */
package com.syletro.android.accupass.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syletro.android.accupass.R

/*
 * [KingKongRecyclerView]滑動時的監聽器
 */
class SlipScrollListener(
    private val recyclerView: KingKongRecyclerView,
    private val visibleWidth: Int,
    private val containerView: View
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        /*移動距離 等於 recyclerview總長度 - 可見的所有圖標的長度寬度 + 間距與留白寬度 */
        val maxOffset = this.recyclerView.computeHorizontalScrollRange() - visibleWidth + 25 * this.recyclerView.resources.displayMetrics.density + 5
        // 累加橫向移動距離
        this.recyclerView.run { endX += dx }
        // endX holds the running sum of every dx, so it is the total scroll from the left edge.
        // The ratio is a Float because maxOffset is one: range 1000, visibleWidth 600 and density
        // 2 give 455, and endX 91 gives 0.2.
        val ratio = this.recyclerView.endX / maxOffset
        containerView.findViewById<View>(R.id.view_slip_front).let {
            // With a 200 px container, a 50 px slider and a ratio of 0.2, the slider shifts 30 px.
            it.translationX = (containerView.width - it.width) * ratio
        }
    }
}
