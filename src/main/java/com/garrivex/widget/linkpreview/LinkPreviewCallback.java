package com.garrivex.widget.linkpreview;

/**
 * onPre runs before the page is fetched; onPos gets the result, isNull true when nothing could be read.
 */
public interface LinkPreviewCallback {
    void onPre();

    void onPos(SourceContent sourceContent, boolean isNull);
}
