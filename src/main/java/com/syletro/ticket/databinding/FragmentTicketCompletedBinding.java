/*
 * Holds the completed-tickets fragment views, a ConstraintLayout root, ProgressBar, RecyclerView,
 * shimmer placeholder, a LinearLayoutCompat loading view, SwipeRefreshLayout and ViewSwitcher,
 * filled only through the public constructor; it has no inflate or bind of its own, so callers
 * must look the views up themselves.
 */
package com.syletro.ticket.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentTicketCompletedBinding implements ViewBinding {
    public final LinearLayoutCompat simmerLoadingView;
    public final ProgressBar progressBar;
    public final RecyclerView rv;
    public final ConstraintLayout root;
    public final ShimmerFrameLayout shimmer;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ViewSwitcher switcher;

    /**
     * Arguments go root, progressBar, recyclerView, shimmer, the LinearLayoutCompat,
     * swipeRefreshLayout, switcher, which differs from the field declaration order, so pass them
     * by this list.
     */
    public FragmentTicketCompletedBinding(ConstraintLayout constraintLayout, ProgressBar progressBar, RecyclerView recyclerView, ShimmerFrameLayout shimmerFrameLayout, LinearLayoutCompat linearLayoutCompat, SwipeRefreshLayout swipeRefreshLayout, ViewSwitcher viewSwitcher) {
        this.root = constraintLayout;
        this.progressBar = progressBar;
        this.rv = recyclerView;
        this.shimmer = shimmerFrameLayout;
        this.simmerLoadingView = linearLayoutCompat;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.switcher = viewSwitcher;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
