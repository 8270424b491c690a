/*
 * Binds the notification request dialog layout: a ConstraintLayout root with a close icon and a
 * text button. bind finds ivClose and tvUseTicket, and the constructor stores each under two field
 * names. Both inflate overloads go through bind, and the one-argument form passes no parent.
 */
package com.syletro.android.accupass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.android.accupass.R;

public final class DialogRequestNotificationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView messageText;

    public DialogRequestNotificationBinding(@NonNull ConstraintLayout rootLayout,
                                             @NonNull ImageView iconImage, @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.messageText = messageText;
        // The aliases receive the very objects stored in iconImage and messageText, so a listener
        // set through either name acts on one view.
        this.ivClose = iconImage;
        this.tvUseTicket = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }


    /** The close icon and the button, under the ids the dialog looks up (the same views as iconImage and messageText). */
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvUseTicket;

    @NonNull
    public static DialogRequestNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; with attachToParent true, a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.dialog_request_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRequestNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRequestNotificationBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
      // ivClose is searched first, so when both views are missing the message names ivClose.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tvUseTicket;
      TextView tvUseTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTicket == null) {
        break missingId;
      }
        // Arguments go root, icon, text, matching the constructor; a root that is not a
        // ConstraintLayout throws ClassCastException.
        return new DialogRequestNotificationBinding((ConstraintLayout) rootView, ivClose, tvUseTicket);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
