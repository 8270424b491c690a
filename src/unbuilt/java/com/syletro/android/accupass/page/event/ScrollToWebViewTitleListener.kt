/*
 * Click handler that collapses the app bar and jumps the outer scroll view to the web view section
 * title.
 */
package com.syletro.android.accupass.page.event

import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.syletro.android.accupass.R
import com.google.android.material.appbar.AppBarLayout

class ScrollToWebViewTitleListener(val parent: ViewInitialLambda) : View.OnClickListener {
    override fun onClick(view: View?) {
        parent.parent.parent.findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(false)
        val outerScroll = parent.parent.parent.findViewById<NestedScrollView>(R.id.detail_scroll_view)
        val title = parent.parent.parent.findViewById<LinearLayout>(R.id.detail_web_view_title_card)
        // Scrolling one pixel past the card's top puts scrollY strictly above it, so the strict
        // comparisons in ScrollChangeListener pick the web view branch instead of none.
        outerScroll.scrollTo(0, title.top + 1)
    }
}
