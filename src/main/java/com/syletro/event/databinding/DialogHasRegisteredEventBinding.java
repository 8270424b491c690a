/*
 * Keeps references to an image view and title and date text views next to a ConstraintLayout root,
 * which getRoot returns.
 */
package com.syletro.event.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogHasRegisteredEventBinding implements ViewBinding {
    public final ImageView eventImage;
    public final TextView eventTitleText;
    public final TextView eventDateText;
    public final ConstraintLayout rootLayout;

    /**
     * Takes the root first, then image, title and date, matching the field order; the fields are
     * final, so a different view tree needs a new binding.
     */
    public DialogHasRegisteredEventBinding(final ConstraintLayout rootLayout, final ImageView eventImage, final TextView eventTitleText, final TextView eventDateText) {
        this.rootLayout = rootLayout;
        this.eventImage = eventImage;
        this.eventTitleText = eventTitleText;
        this.eventDateText = eventDateText;
    }

    @Override
    // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
