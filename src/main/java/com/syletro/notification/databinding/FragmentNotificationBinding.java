package com.syletro.notification.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding for a RelativeLayout root holding an image, a container, a shimmer placeholder, a
 * swipe-refreshable list and a ViewSwitcher.
 */
public final class FragmentNotificationBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final LinearLayout containerLayout;

    public final ImageView imageView;

    public final SwipeRefreshLayout refreshLayout;

    public final RecyclerView recyclerView;

    public final ShimmerFrameLayout shimmerLayout;

    public final ViewSwitcher viewSwitcher;

    /**
     * Argument order is root, image, container, shimmer, recycler, refresh, switcher, which
     * differs from the field order.
     */
    public FragmentNotificationBinding(RelativeLayout relativeLayout, ImageView imageView, LinearLayout linearLayout, ShimmerFrameLayout shimmerFrameLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, ViewSwitcher viewSwitcher) {
        this.rootView = relativeLayout;
        this.imageView = imageView;
        this.containerLayout = linearLayout;
        this.shimmerLayout = shimmerFrameLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.viewSwitcher = viewSwitcher;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
