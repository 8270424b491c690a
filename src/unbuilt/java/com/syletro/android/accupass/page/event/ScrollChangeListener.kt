/*
 * Colours the three section tabs as the nested scroll view moves. At most one tab turns turquoise,
 * chosen by comparing the vertical scroll offset with the tops of the web view, guest and
 * organizer title cards. Every callback looks each view up again by id and rereads its top, so the
 * thresholds follow the current layout.
 */
package com.syletro.android.accupass.page.event

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.syletro.android.accupass.R

class ScrollChangeListener(val parent: ViewInitialLambda) : NestedScrollView.OnScrollChangeListener {
    // Highlights the section tab matching the current scroll position
    override fun onScrollChange(scrollView: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Above the web view title, all three tabs use the title colour. For example, scrollY 100
        // with that card's top at 300 lands here. Because every comparison is strict, a scrollY
        // exactly equal to any card's top matches no branch and leaves the colours unchanged.
        if (scrollY < parent.parent.parent.findViewById<LinearLayout>(R.id.detail_web_view_title_card).top) {
            parent.parent.parent.findViewById<TextView>(R.id.detail_scroll_one)
                    .setTextColor(parent.parent.parent.resources.getColor(R.color.text_title))
            parent.parent.parent.findViewById<TextView>(R.id.detail_scroll_two)
                    .setTextColor(parent.parent.parent.resources.getColor(R.color.text_title))
            parent.parent.parent.findViewById<TextView>(R.id.detail_scroll_three)
                    .setTextColor(parent.parent.parent.resources.getColor(R.color.text_title))
        } else if (scrollY > parent.parent.parent.findViewById<LinearLayout>(R.id.detail_web_view_title_card).top && scrollY < parent.parent.parent.findViewById<LinearLayout>(R.id.detail_guest_card_title_card).top) {
            // Tab one is highlighted between the web view and guest titles. With tops 300 and 900,
            // scrollY 500 lands here.
            parent.parent.parent.findViewById<TextView>(R.id.detail_scroll_one)
                    .setTextColor(parent.parent.parent.resources.getColor(R.color.colorTurquoise))
            parent.parent.parent.findViewById<TextView>(R.id.detail_scroll_two)
                    .setTextColor(parent.parent.parent.resources.getColor(R.color.text_title))
            parent.parent.parent.findViewById<TextView>(R.id.detail_scroll_three)
                    .setTextColor(parent.parent.parent.resources.getColor(R.color.text_title))
        } else if (scrollY > parent.parent.parent.findViewById<LinearLayout>(R.id.detail_guest_card_title_card).top && scrollY < parent.parent.parent.findViewById<LinearLayout>(R.id.detail_organizer_title_card).top) {
            // Tab two is highlighted while the offset lies between the guest and organizer title
            // tops.
            parent.parent.parent.findViewById<TextView>(R.id.detail_scroll_one)
                    .setTextColor(parent.parent.parent.resources.getColor(R.color.text_title))
            parent.parent.parent.findViewById<TextView>(R.id.detail_scroll_two)
                    .setTextColor(parent.parent.parent.resources.getColor(R.color.colorTurquoise))
            parent.parent.parent.findViewById<TextView>(R.id.detail_scroll_three)
                    .setTextColor(parent.parent.parent.resources.getColor(R.color.text_title))
        } else if (scrollY > parent.parent.parent.findViewById<LinearLayout>(R.id.detail_organizer_title_card).top) {
            // Tab three is highlighted once the offset is strictly past the organizer title's top.
            // This last branch has no upper bound.
            parent.parent.parent.findViewById<TextView>(R.id.detail_scroll_one)
                    .setTextColor(parent.parent.parent.resources.getColor(R.color.text_title))
            parent.parent.parent.findViewById<TextView>(R.id.detail_scroll_two)
                    .setTextColor(parent.parent.parent.resources.getColor(R.color.text_title))
            parent.parent.parent.findViewById<TextView>(R.id.detail_scroll_three)
                    .setTextColor(parent.parent.parent.resources.getColor(R.color.colorTurquoise))
        }
    }
}
