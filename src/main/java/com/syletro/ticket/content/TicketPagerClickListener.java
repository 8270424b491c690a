/*
 * Steps the ticket ViewPager2 one page per click: type 0 goes back a page and any other type goes
 * forward. ViewPager2 clamps the target to its adapter's range, so back on page 0 or forward on
 * the last page leaves the page unchanged.
 */
package com.syletro.ticket.content;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.syletro.ticket.databinding.ActivityTicketBinding;

public final class TicketPagerClickListener implements View.OnClickListener {
    public final int type;
    public final ActivityTicketBinding binding;

    public TicketPagerClickListener(ActivityTicketBinding activityTicketBinding, int i) {
        this.type = i;
        this.binding = activityTicketBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityTicketBinding binding = this.binding;
        switch (this.type) {
            case 0:
                ViewPager2 viewPager2 = binding.vp2Ticket;
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1);
                return;
            default:
                ViewPager2 viewPager22 = binding.vp2Ticket;
                viewPager22.setCurrentItem(viewPager22.getCurrentItem() + 1);
                return;
        }
    }
}
