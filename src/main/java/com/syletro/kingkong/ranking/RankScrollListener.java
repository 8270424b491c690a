package com.syletro.kingkong.ranking;

/** Marks an object that a {@link RankScrollView} notifies when it scrolls. */
public interface RankScrollListener {
    void onScrollChanged(int scrollX, int scrollY);
}
