/*
 * Holds one list item's views: a relative content layout with an icon image, a circular avatar
 * image from the CircleImageView library, two AppCompat text views and two plain text views, all
 * under a linear layout root. The constructor stores each argument in its same-named field, and
 * getRoot returns the linear layout.
 */
package com.syletro.kingkong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemKingKongType3Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView priceText;

    /**
     * Four text arguments come in a row, two of each type, so nameText and subtitleText, or
     * dateText and priceText, can be swapped without a compile error.
     */
    public ItemKingKongType3Binding(@NonNull LinearLayout rootLayout,
            @NonNull RelativeLayout contentLayout, @NonNull ImageView iconImage,
            @NonNull CircleImageView avatarImage, @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView subtitleText, @NonNull TextView dateText,
            @NonNull TextView priceText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
