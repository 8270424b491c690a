/*
 * Takes the resource it is given as a Drawable and shows it in the ShapeableImageView. When that
 * drawable is a BitmapDrawable, its bitmap is handed to the SearchFragmentCallback. Other drawable
 * types are displayed but not reported.
 */
package app.ui.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.material.imageview.ShapeableImageView;

import com.search.search.SearchFragmentCallback;

public final class DrawableTarget extends v3.c {
    public final SearchFragmentCallback callback;
    public final ShapeableImageView imageView;

    public DrawableTarget(ShapeableImageView shapeableImageView, SearchFragmentCallback searchFragmentCallback) {
        super();
        this.imageView = shapeableImageView;
        this.callback = searchFragmentCallback;
    }

    @Override
    public final void j(Drawable drawable) {
    }

    @Override
    public final void g(Object resource, w3.c transition) {
        Bitmap bitmap;
        Drawable drawable = (Drawable) resource;
        this.imageView.setImageDrawable(drawable);
        // Only a BitmapDrawable exposes a Bitmap here. Any other drawable, or a null bitmap,
        // leaves the callback uncalled.
        BitmapDrawable bitmapDrawable = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
        if (bitmapDrawable != null) {
            bitmap = bitmapDrawable.getBitmap();
        } else {
            bitmap = null;
        }
        if (bitmap != null) {
            this.callback.invoke(bitmap);
        }
    }
}
