/*
 * Holds the views of one language spinner row: an image view and a text view inside a constraint
 * layout root. The constructor only stores the three views, and getRoot returns the constraint
 * layout as the row's view.
 */
package com.syletro.android.accupass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LanguageSpinnerItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public LanguageSpinnerItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
