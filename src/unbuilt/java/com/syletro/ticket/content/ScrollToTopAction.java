/*
 * Scrolls the ticket content scroll view smoothly back to the vertical position of topView when
 * invoked as a Kotlin Function0. Every type value runs the same scroll.
 */
package com.syletro.ticket.content;

import com.syletro.ticket.databinding.FragmentTicketContentBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrollToTopAction implements Function0 {
    public final int type;
    public final FragmentTicketContentBinding binding;

    public ScrollToTopAction(FragmentTicketContentBinding fragmentTicketContentBinding, int i) {
        this.type = i;
        this.binding = fragmentTicketContentBinding;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                FragmentTicketContentBinding binding = this.binding;
                // getY is the float offset of topView within its parent, including translation,
                // truncated toward zero by the int cast.
                binding.scrollView.smoothScrollTo(0, (int) binding.topView.getY());
                return Unit.INSTANCE;
            default:
                FragmentTicketContentBinding binding2 = this.binding;
                binding2.scrollView.smoothScrollTo(0, (int) binding2.topView.getY());
                return Unit.INSTANCE;
        }
    }
}
