/*
 * A NestedScrollView that logs each vertical scroll position and passes it to an optional single
 * listener.
 */
package com.syletro.android.accupass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class RankScrollView extends NestedScrollView {
    private OnScrollListener onScrollListener;

    public RankScrollView(Context context) {
        super(context);
    }

    public RankScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RankScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        Log.d("onScrollChanged", "" + t);

        // Only the new vertical offset t is passed on and horizontal offsets are ignored. With no
        // listener set, the change is only logged.
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }

    /**
     * Receives the view's current vertical scroll offset after each scroll change.
     */
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
