/*
 * Dispatches animation frames to one of several targets, with the constructor's mode deciding how
 * target is cast and what each frame does. Mode 0 scrolls a MarqueeAdapter's RecyclerView
 * sideways, and modes 1 and 2 pass the animator to Material helpers for a rounded-corner layout
 * and a drawer. Mode 3 either invalidates a CompositionDrawable or advances its layer. Any other
 * mode copies the animated value into a DefaultTimeBar and redraws it.
 */
package com.syletro.android.accupass.page.channel.top10;

import android.animation.ValueAnimator;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.AsyncUpdates;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.motion.MaterialMainContainerBackHelper;
import com.google.android.material.navigation.DrawerLayoutUtils;

import drawables.AsyncUpdateDefaults;
import drawables.CompositionDrawable;

import java.lang.ref.Reference;

import layers.CompositeLayer;

public final class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object target;

    /**
     * target must match the type the mode expects, or the cast in onAnimationUpdate throws
     * ClassCastException.
     */
    public AnimationUpdateHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Reference reference;
        switch (this.mode) {
            case 0:
                MarqueeAdapter adapter = (MarqueeAdapter) this.target;
                // While autoScroll is off, frames are ignored.
                if (adapter.autoScroll) {
                    // the first update scrolls by the first step, later updates by the regular step
                    if (!adapter.started) {
                        adapter.started = true;
                        // The RecyclerView is held through a Reference, so a null or cleared
                        // reference skips the scroll.
                        reference = adapter.recyclerViewRef;
                        if (reference != null) {
                            RecyclerView recyclerView = (RecyclerView) reference.get();
                            if (recyclerView != null) {
                                // started is set before the view lookup, so the first step is used
                                // up even when the view is gone, and later frames scroll by step.
                                recyclerView.scrollBy(adapter.firstStep, 0);
                            }
                        }
                    } else {
                        reference = adapter.recyclerViewRef;
                        if (reference != null) {
                            RecyclerView recyclerView = (RecyclerView) reference.get();
                            if (recyclerView != null) {
                                recyclerView.scrollBy(adapter.step, 0);
                            }
                        }
                    }
                }
                return;
            case 1:
                MaterialMainContainerBackHelper.a((ClippableRoundedCornerLayout) this.target, valueAnimator);
                return;
            case 2:
                DrawerLayoutUtils.a((DrawerLayout) this.target, valueAnimator);
                return;
            case 3:
                CompositionDrawable drawable = (CompositionDrawable) this.target;
                AsyncUpdates asyncUpdates = drawable.asyncUpdates;
                // A null asyncUpdates falls back to the shared default. Only ENABLED invalidates;
                // otherwise the composite layer's progress is set straight from the progress
                // animator.
                if ((asyncUpdates != null ? asyncUpdates : AsyncUpdateDefaults.DEFAULT) == AsyncUpdates.ENABLED) {
                    drawable.invalidateSelf();
                    return;
                }
                CompositeLayer layer = drawable.compositeLayer;
                if (layer != null) {
                    // With no composite layer, the frame is dropped.
                    layer.setProgress(drawable.progressAnimator.getProgress());
                    return;
                }
                return;
            default:
                int timeBarField = DefaultTimeBar.b0;
                DefaultTimeBar defaultTimeBar = (DefaultTimeBar) this.target;
                // Throws NullPointerException when the target is null.
                defaultTimeBar.getClass();
                // The animated value must be a Float, or this cast throws ClassCastException.
                defaultTimeBar.R_2 = (Float) valueAnimator.getAnimatedValue();
                defaultTimeBar.invalidate(defaultTimeBar.a);
                return;
        }
    }
}
