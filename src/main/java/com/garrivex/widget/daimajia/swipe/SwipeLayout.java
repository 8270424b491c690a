/*
 * Moves the last child sideways to uncover the view registered for the Left edge, and keeps one
 * open flag that open(), close() and both touch handlers read and write. A gesture starts in
 * onInterceptTouchEvent, which records downX and claims the stream once the finger passes the
 * touch slop. onTouchEvent then sets the surface offset from the open flag plus the finger's
 * travel, and on release calls open() or close() or resets the offset. That flag decides where a
 * drag starts and which listener callbacks fire.
 */
package com.garrivex.widget.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's bundled copy of daimajia's SwipeLayout (no registry serves it), with the members the SDK calls: the
 * surface (the last child) slides sideways to show the view added for a drag edge; released past half of that view
 * it opens, else it closes.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left,
        Top,
        Right,
        Bottom
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    /**
     * The drag code reads only the Left entry, so views stored for other edges are never
     * uncovered.
     */
    private final Map<DragEdge, View> dragEdges = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    /**
     * Distance in pixels the finger must move sideways before a drag is claimed.
     */
    private final int touchSlop;
    private boolean swipeEnabled = true;
    private boolean leftSwipeEnabled = true;
    private boolean rightSwipeEnabled = true;
    /**
     * True from open() until close(); a drag begins at the full Left view width when it is set and
     * at 0 when it is not.
     */
    private boolean open;
    /**
     * X of the last ACTION_DOWN, the point every move offset is measured from.
     */
    private float downX;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addDrag(DragEdge dragEdge, View child) {
        dragEdges.put(dragEdge, child);
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setLeftSwipeEnabled(boolean enabled) {
        leftSwipeEnabled = enabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
    }

    /**
     * Jumps straight to the open position with no animation. onStartOpen fires only when the
     * layout was closed, but onOpen fires on every call, even when it is already open. Without a
     * child or a Left view the call does nothing.
     */
    public void open() {
        View surface = getSurfaceView();
        View drag = dragEdges.get(DragEdge.Left);
        if (surface == null || drag == null) {
            return;
        }
        if (!open) {
            for (SwipeListener l : swipeListeners) l.onStartOpen(this);
        }
        surface.setTranslationX(drag.getWidth());
        open = true;
        for (SwipeListener l : swipeListeners) l.onOpen(this);
    }

    /**
     * The surface returns to 0 even when the layout was not open, but the close callbacks fire
     * only when it was. The open flag is already false when onClose runs.
     */
    public void close(boolean smooth) {
        View surface = getSurfaceView();
        if (surface != null) {
            if (smooth) {
                surface.animate().translationX(0).start();
            } else {
                surface.setTranslationX(0);
            }
        }
        if (open) {
            for (SwipeListener l : swipeListeners) l.onStartClose(this);
            open = false;
            for (SwipeListener l : swipeListeners) l.onClose(this);
        }
    }

    /**
     * FrameLayout draws its children in order, so the last child lies on top as the surface.
     */
    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    // Only the left edge is dragged: swiping right shows it (the only edge the SDK adds).
    private boolean canDrag() {
        return swipeEnabled && dragEdges.containsKey(DragEdge.Left) && (leftSwipeEnabled || rightSwipeEnabled);
    }

    /**
     * A move more than touchSlop from downX, in either direction, claims the gesture. Later events
     * then go to onTouchEvent, so the start callback fires once per drag: close when open, open
     * when closed.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canDrag()) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            for (SwipeListener l : swipeListeners) {
                if (open) l.onStartClose(this); else l.onStartOpen(this);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = getSurfaceView();
        View drag = dragEdges.get(DragEdge.Left);
        if (!canDrag() || surface == null || drag == null) {
            return super.onTouchEvent(ev);
        }
        // Example: with a Left view 200 pixels wide, an open layout and the finger 50 pixels left
        // of downX, the offset is 200 - 50 = 150. The clamp keeps every offset within 0..200.
        float base = open ? drag.getWidth() : 0;
        float offset = Math.max(0, Math.min(drag.getWidth(), base + ev.getX() - downX));
        switch (ev.getActionMasked()) {
            // An ACTION_DOWN that no child consumed lands here; returning true keeps the later
            // moves coming to this view.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                surface.setTranslationX(offset);
                for (SwipeListener l : swipeListeners) l.onUpdate(this, (int) offset, 0);
                return true;
            // On release, an offset past half the width opens, e.g. 120 of 200 is more than 100.
            // Otherwise the layout closes if it was open, or just snaps back to 0, so a short drag
            // from closed fires no close callbacks.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Both velocities are always reported as 0.
                for (SwipeListener l : swipeListeners) l.onHandRelease(this, 0, 0);
                if (offset > drag.getWidth() / 2f) {
                    open();
                } else if (open) {
                    close(false);
                } else {
                    surface.setTranslationX(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
