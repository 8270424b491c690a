/*
 * Holds the root, announcement text and two dividers of an announcement sheet. It has no inflate
 * or bind, so the caller looks up the views and passes them in.
 */
package com.syletro.online.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BsAnnouncementBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textAnnouncement;

    @NonNull
    public final View viewDividerBottom;

    @NonNull
    public final View viewDividerTop;

    /**
     * imageBack is accepted but not stored, so no field exposes it.
     */
    public BsAnnouncementBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageBack, @NonNull TextView announcementTextView, @NonNull View dividerTopView, @NonNull View dividerBottomView) {
        this.rootLayout = rootLayout;
        this.textAnnouncement = announcementTextView;
        this.viewDividerTop = dividerTopView;
        this.viewDividerBottom = dividerBottomView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
