/*
 * Exposes two ZoomImageView references, zoomImage and thumbnailImage, for one page.
 */
package com.syletro.event.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.otaliastudios.zoom.ZoomImageView;

public final class FragmentImageSlidePageBinding implements ViewBinding {
    public final ZoomImageView thumbnailImage;
    public final ZoomImageView zoomImage;

    public FragmentImageSlidePageBinding(final ZoomImageView zoomImage, final ZoomImageView thumbnailImage) {
        this.zoomImage = zoomImage;
        this.thumbnailImage = thumbnailImage;
    }

    /**
     * The root is zoomImage itself, so thumbnailImage is a separate view that getRoot never
     * returns.
     */
    @Override
    // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.zoomImage;
    }
}
