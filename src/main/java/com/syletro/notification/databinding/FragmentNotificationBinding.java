/*
 * Inflates the fragment_notification layout and keeps typed references to its views: the
 * llNotificationHint LinearLayout with its ivClose image, a SwipeRefreshLayout, the rvNotification
 * RecyclerView, a ShimmerFrameLayout and a ViewSwitcher. inflate builds the view tree and attaches
 * it only on request. It then looks up each child by id and passes them all to the constructor,
 * while getRoot returns the RelativeLayout at the top of the tree.
 */
package com.syletro.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.syletro.notification.R;

public final class FragmentNotificationBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final LinearLayout llNotificationHint;

    public final ImageView ivClose;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final RecyclerView rvNotification;

    public final ShimmerFrameLayout shimmerLayout;

    public final ViewSwitcher switcher;

    /**
     * Parameters are matched by position, and their order differs from the field order; for
     * example, the image comes before the LinearLayout.
     */
    public FragmentNotificationBinding(RelativeLayout relativeLayout, ImageView imageView, LinearLayout linearLayout, ShimmerFrameLayout shimmerFrameLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, ViewSwitcher viewSwitcher) {
        this.rootView = relativeLayout;
        this.ivClose = imageView;
        this.llNotificationHint = linearLayout;
        this.shimmerLayout = shimmerFrameLayout;
        this.rvNotification = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.switcher = viewSwitcher;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot set to false makes inflate return the new layout itself
        // rather than the parent, and the RelativeLayout cast below relies on that.
        View root = inflater.inflate(R.layout.fragment_notification, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Each findViewById searches the inflated subtree and gives null for an id the layout
        // lacks, and the constructor stores such nulls as they are. The shimmerLayout field is
        // read from the notification_shimmer id, whose name differs from the field's.
        return new FragmentNotificationBinding((RelativeLayout) root, root.findViewById(R.id.ivClose),
                root.findViewById(R.id.llNotificationHint), root.findViewById(R.id.notification_shimmer),
                root.findViewById(R.id.rvNotification), root.findViewById(R.id.swipeRefreshLayout),
                root.findViewById(R.id.switcher));
    }
}
