package com.syletro.android.accupass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Notification request dialog views: an icon and a message under one root.
 */
public final class DialogRequestNotificationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView messageText;

    /**
     * All three references are fixed once; callers set the icon and text through them.
     */
    public DialogRequestNotificationBinding(@NonNull ConstraintLayout rootLayout,
                                             @NonNull ImageView iconImage, @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
