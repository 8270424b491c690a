package com.garrivex.widget.scrollgalleryview.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one gallery item: its full media into the page's image view and its thumbnail into the strip.
 */
public interface MediaLoader {

    boolean isImage();

    void loadMedia(Context context, ImageView imageView, SuccessCallback callback);

    void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback);

    interface SuccessCallback {
        void onSuccess();
    }
}
