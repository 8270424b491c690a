/*
 * Binds the ticket list fragment layout: a ProgressBar, a RecyclerView, a ShimmerFrameLayout
 * placeholder, a SwipeRefreshLayout and a ViewSwitcher under a ConstraintLayout root. Lookup
 * happens inside the two-argument inflate through nested null checks, with i holding the ID under
 * test so the final throw can name it; the three-argument inflate reuses it and adds the root to
 * the parent when asked. OrderCancelCallback drives the shimmer, progressBar, switcher and rv
 * fields.
 */
package com.syletro.ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.common.databinding.EmptyListBinding;
import com.syletro.ticket.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentTicketBinding implements ViewBinding {
    public final ProgressBar progressBar;
    public final ConstraintLayout root;
    public final RecyclerView rv;
    public final ShimmerFrameLayout shimmer;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ViewSwitcher switcher;

    public FragmentTicketBinding(ConstraintLayout constraintLayout, ProgressBar progressBar, RecyclerView recyclerView, ShimmerFrameLayout shimmerFrameLayout, SwipeRefreshLayout swipeRefreshLayout, ViewSwitcher viewSwitcher) {
        this.root = constraintLayout;
        this.progressBar = progressBar;
        this.rv = recyclerView;
        this.shimmer = shimmerFrameLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.switcher = viewSwitcher;
    }

    /**
     * Attaching is done here after a full bind, so viewGroup must be non-null when attachToParent
     * is true.
     */
    public static FragmentTicketBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        FragmentTicketBinding binding = inflate(layoutInflater, viewGroup);
        if (attachToParent) {
            viewGroup.addView(binding.root);
        }
        return binding;
    }

    public static FragmentTicketBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Never attaches, even with a parent; the parent only supplies layout parameters for the
        // inflated root.
        View inflate = layoutInflater.inflate(R.layout.fragment_ticket, viewGroup, false);
        int i = R.id.lyEmpty;
        View findChildViewById = ViewBindings.findChildViewById(inflate, i);
        if (findChildViewById != null) {
            // lyEmpty must exist and is bound as an EmptyListBinding, but the result is not
            // stored, so its views are not reachable through this class.
            EmptyListBinding.bind(findChildViewById);
            i = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, i);
            if (progressBar != null) {
                i = R.id.rv;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, i);
                if (recyclerView != null) {
                    i = R.id.shimmer;
                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(inflate, i);
                    if (shimmerFrameLayout != null) {
                        i = R.id.swipeRefreshLayout;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, i);
                        if (swipeRefreshLayout != null) {
                            i = R.id.switcher;
                            ViewSwitcher viewSwitcher = (ViewSwitcher) ViewBindings.findChildViewById(inflate, i);
                            if (viewSwitcher != null) {
                                // Only reached when all six lookups succeed; the constructor takes
                                // the root first, then the views in lookup order without lyEmpty.
                                return new FragmentTicketBinding((ConstraintLayout) inflate, progressBar, recyclerView, shimmerFrameLayout, swipeRefreshLayout, viewSwitcher);
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout lacking swipeRefreshLayout falls through every enclosing if with i
        // equal to R.id.swipeRefreshLayout, which becomes the named ID.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
