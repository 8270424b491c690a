package com.garrivex.widget.photoview;

import android.widget.ImageView;

/**
 * Called when the user taps inside the photo; x and y are the tap's place as a fraction of the photo's width and height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
