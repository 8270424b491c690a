package com.syletro.eventhistory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds one event history list row. The card view is the root; the image, titles and detail text
 * sit inside it.
 */
public final class ItemHistoryEventBinding implements ViewBinding {
    @NonNull
    public final CardView rootCardView;

    @NonNull
    public final ImageView imageView;

    /**
     * ShapeableImageView comes from the Material components library, so corner shaping is set on
     * this view.
     */
    @NonNull
    public final ShapeableImageView eventImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    /**
     * Every argument must be non-null. Only the first card view becomes the root returned by
     * getRoot.
     */
    public ItemHistoryEventBinding(@NonNull CardView rootCardView,
            @NonNull CardView rootCardView2, @NonNull ImageView imageView,
            @NonNull ShapeableImageView eventImage, @NonNull AppCompatTextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView detailText) {
        this.rootCardView = rootCardView;
        this.imageView = imageView;
        this.eventImage = eventImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootCardView;
    }

}
