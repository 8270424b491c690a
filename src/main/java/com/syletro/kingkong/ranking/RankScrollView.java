/*
 * A NestedScrollView that passes each scroll change to at most one RankScrollListener, giving it
 * only the new horizontal and vertical offsets. The listener can be set through the public field
 * or through setOnScrollListener, and both write the same field.
 */
package com.syletro.kingkong.ranking;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class RankScrollView extends NestedScrollView {
    public RankScrollListener scrollListener;

    public RankScrollView(@NonNull Context context) {
        super(context);
    }

    public RankScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RankScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass handler runs before the listener is told, so NestedScrollView's own
        // scroll handling is kept.
        super.onScrollChanged(l, t, oldl, oldt);
        // The field is read into a local once, so the null check and the call both use the same
        // listener.
        RankScrollListener listener = this.scrollListener;
        if (listener != null) {
            // (the merged listener androidx.core.view.inputmethod.a_2 had its body inlined here; the listener is called)
            listener.onScrollChanged(l, t);
        }
    }

    public void setOnScrollListener(RankScrollListener listener) {
        this.scrollListener = listener;
    }


}
