/*
 * One attach-state listener class with three behaviours picked by actionId. Mode 0 cancels an
 * ObjectAnimator when its view leaves the window. Mode 1 ties a LifecycleStateObserver to the view
 * tree's lifecycle while the view is attached and lowers it to CREATED on detach. Any other mode
 * completes a CompletableMapView with null on detach. Mode 0 and the last mode unregister
 * themselves on their first detach, so they fire once.
 */
package com.search.search;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import completion.CompletableMapView;
import completion.ValueOwner;
import viewlifecycle.LifecycleStateObserver;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final int actionId;
    // The watched view, or for the lifecycle variant the view's lifecycle while attached
    public Object lifecycle;
    public final Object target;
    
    public ViewAttachListener(View view, Object target, int actionId) {
        this.actionId = actionId;
        this.lifecycle = view;
        this.target = target;
    }
    
    private final void attachHook(View view) {
    }
    
    private final void detachHook(View view) {
    }
    
    @Override
    public final void onViewAttachedToWindow(View view) {
        switch(this.actionId) {
            case 0: {
                break;
            }
            case 1: {
                // Reads the lifecycle of the nearest owner in the view tree and keeps it so detach
                // can remove the same observer.
                Lifecycle viewLifecycle = ViewTreeLifecycleOwner.get(view).getLifecycle();
                viewLifecycle.addObserver((LifecycleStateObserver) this.target);
                this.lifecycle = viewLifecycle;
                break;
            }
            default: {
                return;
            }
        }
    }
    
    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch(this.actionId) {
            case 0: {
                ((View) this.lifecycle).removeOnAttachStateChangeListener(this);
                ((ObjectAnimator) this.target).cancel();
                return;
            }
            case 1: {
                Lifecycle viewLifecycle = (Lifecycle) this.lifecycle;
                LifecycleStateObserver observer = (LifecycleStateObserver) this.target;
                // Null when built with the single-argument constructor and detached before any
                // attach.
                if(viewLifecycle != null) {
                    viewLifecycle.removeObserver(observer);
                }
                this.lifecycle = null;
                Lifecycle.State currentState = observer.currentState;
                Lifecycle.State createdState = Lifecycle.State.CREATED;
                // States order DESTROYED < INITIALIZED < CREATED < STARTED < RESUMED. A STARTED or
                // RESUMED observer is lowered to CREATED; CREATED or lower is left as is.
                if(currentState.compareTo(createdState) > 0) {
                    observer.moveToState(createdState);
                }
                return;
            }
            default: {
                ((View) this.lifecycle).removeOnAttachStateChangeListener(this);
                ((CompletableMapView) (ValueOwner) this.target).complete(null);
                return;
            }
        }
    }
    
    /**
     * Lifecycle variant: lifecycle starts null and is filled on attach.
     */
    public ViewAttachListener(LifecycleStateObserver target) {
        this.actionId = 1;
        this.target = target;
    }
}
