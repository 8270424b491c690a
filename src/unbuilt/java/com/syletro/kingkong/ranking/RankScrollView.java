package com.syletro.kingkong.ranking;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.syletro.kingkong.databinding.ActivityRankingBinding;

/**
 * Scroll view that passes each scroll change to the listener set with setOnScrollListener; with no
 * listener it only scrolls.
 */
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
        super.onScrollChanged(l, t, oldl, oldt);
        RankScrollListener listener = this.scrollListener;
        if (listener != null) {
            // The listener must be an a_2 whose c field holds the RankActivity; any other
            // RankScrollListener makes this cast throw ClassCastException.
            androidx.core.view.inputmethod.a_2 callback = (androidx.core.view.inputmethod.a_2) listener;
            // Keep the header at the current scroll offset
            ((ActivityRankingBinding) ((RankActivity) callback.c).getBinding()).stickyHeader.setY(t);
        }
    }

    /**
     * Passing null stops the header updates.
     */
    public void setOnScrollListener(RankScrollListener listener) {
        this.scrollListener = listener;
    }


}
