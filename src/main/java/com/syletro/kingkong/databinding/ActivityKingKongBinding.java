package com.syletro.kingkong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_king_kong. It only holds references to views that are already
 * inflated.
 */
public final class ActivityKingKongBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView imgFilter;
    public final ImageView imgShare;
    public final ImageView imgTopBg;
    public final ProgressBar pbLoading;
    public final RecyclerView rvEvent;
    public final TextView tvBarTitle;
    public final View vFakeBg;

    /**
     * imgFilter, imgShare and imgTopBg share a type, so passing them in the wrong order still
     * compiles but binds the wrong views.
     */
    public ActivityKingKongBinding(RelativeLayout rootView, ImageView imgFilter, ImageView imgShare, ImageView imgTopBg, ProgressBar pbLoading, RecyclerView rvEvent, TextView tvBarTitle, View vFakeBg) {
        this.rootView = rootView;
        this.imgFilter = imgFilter;
        this.imgShare = imgShare;
        this.imgTopBg = imgTopBg;
        this.pbLoading = pbLoading;
        this.rvEvent = rvEvent;
        this.tvBarTitle = tvBarTitle;
        this.vFakeBg = vFakeBg;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
