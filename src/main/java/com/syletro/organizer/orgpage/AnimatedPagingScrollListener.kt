/*
 * Scales the organizer header's banner image and detail layout as the list scrolls, on top of
 * PagingScrollListener's paging, whose onLoadMore is a no-op here. The header's first window y is
 * stored, and later offsets from it set the scale.
 */
package com.syletro.organizer.orgpage

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syletro.common.PagingScrollListener
import com.syletro.organizer.R
import com.syletro.organizer.orgpage.viewholder.OrgHeaderVH
import kotlin.math.abs

abstract class AnimatedPagingScrollListener(
    manager: LinearLayoutManager
) : PagingScrollListener(manager) {

    /**
     * Zero means no starting y has been recorded yet.
     */
    private var initialY = 0
    private var scale = 0f
    private var currentY = 0
    private val windowLocation = IntArray(2)

    override fun onLoadMore() {
        // do nothing
    }

    final override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(rv, dx, dy)
        for (i in 0 until rv.childCount) {
            val view: View = rv.getChildAt(i) ?: break
            // Only header items are scaled, and the loop ends at the first child whose holder is
            // not an OrgHeaderVH.
            if (rv.getChildViewHolder(view) !is OrgHeaderVH) break
            view.getLocationInWindow(windowLocation)
            currentY = windowLocation[1]
            // image initial y position
            if (initialY == 0) initialY =
                currentY
            // The scale grows with distance from the first y. For a 400px header moved 40px, 2 -
            // 360/400 = 1.1.
            scale = 2 - (view.height - abs(currentY - initialY)).toFloat() /
                    view.height.toFloat()
            // stop zooming after scale = 1.2
            if (scale > 1.2) break
            val rootView = rv.getChildViewHolder(view).itemView.rootView

            val imgBannerView = rootView.findViewById<ImageView>(R.id.imgOrgBanner)
            val orgDetailLayout = rootView.findViewById<RelativeLayout>(R.id.fOrg)
            imgBannerView.scaleX = scale
            imgBannerView.scaleY = scale
            orgDetailLayout.scaleX = scale
            orgDetailLayout.scaleY = scale
        }
    }
}
