/*
 * Holds typed references to the views of the activity_ivs_player layout, so player code can reach
 * them without repeated lookups. inflate builds the layout with no parent and hands the root to
 * bind. bind looks up each child by id and passes the results to the constructor in its parameter
 * order. The constructor stores each view in a field, renaming several along the way. getRoot
 * returns the ConstraintLayout that bind received.
 */
package com.syletro.online.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syletro.online.InterActionView;
import com.syletro.online.R;
import com.syletro.online.VideoQualitySelection;

public final class ActivityIvsPlayerBinding implements ViewBinding {

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final ImageView imageCloseQuality;

    @NonNull
    public final ImageView imageFullscreen;

    @NonNull
    public final ImageView imageLock;

    @NonNull
    public final ImageView imageMute;

    @NonNull
    public final ImageView imagePlay;

    @NonNull
    public final ImageView imageReplay;

    @NonNull
    public final InterActionView interactionView;

    @NonNull
    public final ConstraintLayout layoutBottom;

    @NonNull
    public final ConstraintLayout layoutContainer;

    @NonNull
    public final ConstraintLayout layoutOverlay;

    @NonNull
    public final LinearLayout layoutQuality;

    @NonNull
    public final RelativeLayout layoutLoading;

    @NonNull
    public final ConstraintLayout layoutTop;

    /**
     * This is the view passed to bind and returned by getRoot. Every other field is found by id
     * under it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final TextView textCurrentTime;

    @NonNull
    public final TextView textDuration;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final VideoQualitySelection qualitySelection;

    @NonNull
    public final View viewCover;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final View viewOverlay;

    @NonNull
    public final View viewShadow;

    @NonNull
    public final View viewTouchArea;

    @NonNull
    public final ImageView btnShare;

    @NonNull
    public final ImageView btnQuality;

    @NonNull
    public final LinearLayout llHint;

    /**
     * lyPlayControl, clNetworkUnstable and hintView are typed as plain View, so callers need a
     * cast to use anything beyond View methods.
     */
    @NonNull
    public final View lyPlayControl;

    @NonNull
    public final View clNetworkUnstable;

    @NonNull
    public final View hintView;

    /**
     * bind must follow the parameter order, not the field order. Many parameters share a type such
     * as ImageView, ConstraintLayout or View, so two swapped arguments still compile but wire the
     * wrong view into a field.
     */
    public ActivityIvsPlayerBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageBack,
            @NonNull ImageView imageFullscreen, @NonNull ImageView imagePlay, @NonNull ImageView imageReplay,
            @NonNull ImageView ivMute, @NonNull ConstraintLayout layoutBottom,
            @NonNull ConstraintLayout layoutTop, @NonNull RelativeLayout layoutLoading,
            @NonNull ImageView imageLock, @NonNull ImageView imageCloseQuality,
            @NonNull LinearLayout layoutQuality, @NonNull VideoQualitySelection qualitySelection,
            @NonNull InterActionView interactionView, @NonNull ConstraintLayout layoutOverlay,
            @NonNull ProgressBar progressBar, @NonNull SurfaceView surfaceView,
            @NonNull ConstraintLayout layoutContainer, @NonNull AppCompatSeekBar seekBar,
            @NonNull TextView currentTimeTextView, @NonNull TextView totalTextView,
            @NonNull TextView titleTextView, @NonNull View viewDivider,
            @NonNull View touchArea, @NonNull View viewShadow,
            @NonNull View coverView, @NonNull View overlayView, @NonNull ImageView btnShare,
            @NonNull ImageView btnQuality, @NonNull LinearLayout llHint, @NonNull View lyPlayControl,
            @NonNull View clNetworkUnstable, @NonNull View hintView) {
        this.rootLayout = rootLayout;
        this.imageBack = imageBack;
        this.imageFullscreen = imageFullscreen;
        this.imagePlay = imagePlay;
        this.imageReplay = imageReplay;
        // Several fields take a different name from their parameter. ivMute becomes imageMute,
        // currentTimeTextView becomes textCurrentTime, totalTextView becomes textDuration,
        // touchArea becomes viewTouchArea, coverView becomes viewCover, and overlayView becomes
        // viewOverlay.
        this.imageMute = ivMute;
        this.layoutBottom = layoutBottom;
        this.layoutTop = layoutTop;
        this.layoutLoading = layoutLoading;
        this.imageLock = imageLock;
        this.imageCloseQuality = imageCloseQuality;
        this.layoutQuality = layoutQuality;
        this.qualitySelection = qualitySelection;
        this.interactionView = interactionView;
        this.layoutOverlay = layoutOverlay;
        this.progressBar = progressBar;
        this.surfaceView = surfaceView;
        this.layoutContainer = layoutContainer;
        this.seekBar = seekBar;
        this.textCurrentTime = currentTimeTextView;
        this.textDuration = totalTextView;
        this.textTitle = titleTextView;
        this.viewDivider = viewDivider;
        this.viewTouchArea = touchArea;
        this.viewShadow = viewShadow;
        this.viewCover = coverView;
        this.viewOverlay = overlayView;
        this.btnShare = btnShare;
        this.btnQuality = btnQuality;
        this.llHint = llHint;
        this.lyPlayControl = lyPlayControl;
        this.clNetworkUnstable = clNetworkUnstable;
        this.hintView = hintView;
    }

    @NonNull
    public static ActivityIvsPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflater returns the layout root itself,
        // and bind treats it as the root. No parent supplies layout params to that root.
        return bind(inflater.inflate(R.layout.activity_ivs_player, null, false));
    }

    @NonNull
    public static ActivityIvsPlayerBinding bind(@NonNull View r) {
        // The root must be a ConstraintLayout, or the cast throws. Lookups fill constructor slots
        // by position, after the root takes the first slot. For example, the fifth lookup,
        // R.id.imageMute, goes to the sixth parameter, ivMute, and so ends up in imageMute.
        return new ActivityIvsPlayerBinding((ConstraintLayout) r, r.findViewById(R.id.imageBack),
                r.findViewById(R.id.imageFullscreen), r.findViewById(R.id.imagePlay), r.findViewById(R.id.imageReplay),
                r.findViewById(R.id.imageMute), r.findViewById(R.id.layoutBottom), r.findViewById(R.id.layoutTop),
                r.findViewById(R.id.layoutLoading), r.findViewById(R.id.imageLock), r.findViewById(R.id.imageCloseQuality),
                r.findViewById(R.id.layoutQuality), r.findViewById(R.id.qualitySelection), r.findViewById(R.id.interactionView),
                r.findViewById(R.id.layoutOverlay), r.findViewById(R.id.progressBar), r.findViewById(R.id.surfaceView),
                r.findViewById(R.id.layoutContainer), r.findViewById(R.id.seekBar), r.findViewById(R.id.textCurrentTime),
                r.findViewById(R.id.textDuration), r.findViewById(R.id.textTitle), r.findViewById(R.id.viewDivider),
                r.findViewById(R.id.viewTouchArea), r.findViewById(R.id.viewShadow), r.findViewById(R.id.viewCover),
                r.findViewById(R.id.viewOverlay), r.findViewById(R.id.btnShare), r.findViewById(R.id.btnQuality),
                r.findViewById(R.id.llHint), r.findViewById(R.id.lyPlayControl), r.findViewById(R.id.clNetworkUnstable),
                r.findViewById(R.id.hintView));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
