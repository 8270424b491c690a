/*
 * Reacts to values passed in by the order page fragment, with the behavior chosen by variant.
 * Variant 0 takes a tab index and moves the order-type view pager to it, ignoring null. Any other
 * variant takes a UserBadge and writes its ticket counts as red number badges on the order-type
 * tabs. Both branches reach their views through the fragment's binding.
 */
package com.syletro.android.accupass.page.ticket;

import com.syletro.android.accupass.databinding.FragmentOrderPageViewBinding;
import com.syletro.core.model.TicketBadge;
import com.syletro.core.model.UserBadge;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;

public final class TicketTabBadgeUpdater implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final OrderPageViewFragment fragment;

    public TicketTabBadgeUpdater(OrderPageViewFragment orderPageViewFragment, int variant) {
        this.variant = variant;
        this.fragment = orderPageViewFragment;
    }

    @Override
    public final Object invoke(Object value) {
        int intValue;
        switch (this.variant) {
            case 0:
                Integer num = (Integer) value;
                if (num != null) {
                    ((FragmentOrderPageViewBinding) this.fragment.getBinding()).vpOrderType.setCurrentItem(num.intValue());
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Without a badge (logged out) or ticket badge data no badge is touched, so earlier
                // badges stay as they were.
                TicketBadge ticketBadge = value == null ? null : ((UserBadge) value).getTicketBadge();
                if (ticketBadge != null) {
                    OrderPageViewFragment orderPageViewFragment = this.fragment;
                    int tabCount = ((FragmentOrderPageViewBinding) orderPageViewFragment.getBinding()).tabOrderType.getTabCount();
                    // The loop covers indexes 0 through tabCount inclusive. TabLayout.getTabAt
                    // returns null for the index one past the last tab, and the null check skips
                    // it. With 3 tabs, indexes 0, 1 and 2 get badges and index 3 does nothing.
                    if (tabCount >= 0) {
                        int i2 = 0;
                        while (true) {
                            TabLayout.Tab tabAt = ((FragmentOrderPageViewBinding) orderPageViewFragment.getBinding()).tabOrderType.getTabAt(i2);
                            if (tabAt != null) {
                                // Tab 1 counts pending orders, tab 2 cancelled ones, the others finished ones
                                if (i2 != 1) {
                                    if (i2 != 2) {
                                        intValue = ticketBadge.getFinishOrder();
                                    } else {
                                        intValue = ticketBadge.getCancelledOrder();
                                    }
                                } else {
                                    intValue = ticketBadge.getPendingOrder();
                                }
                                // A zero count removes the badge instead of showing 0. Any other
                                // count is shown as its number on a reused or newly created badge.
                                if (intValue == 0) {
                                    tabAt.removeBadge();
                                } else {
                                    BadgeDrawable orCreateBadge = tabAt.getOrCreateBadge();
                                    orCreateBadge.setNumber(intValue);
                                    orCreateBadge.setBackgroundColor(android.graphics.Color.RED);
                                }
                            }
                            if (i2 == tabCount) {
                                break;
                            }
                            i2++;
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
