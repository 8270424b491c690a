/*
 * Binds the no-network fragment layout: a ConstraintLayout root with a message text and a button
 * text. bind requires both children, stores the view with id tvMessage as messageText and the view
 * with id tvBtn as tvBtn. Both inflate overloads go through bind.
 */
package com.syletro.android.accupass.databinding;

import android.view.View;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.android.accupass.R;

public final class FragmentNoNetworkBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView messageText;

    public FragmentNoNetworkBinding(@NonNull ConstraintLayout rootLayout,
                                     @NonNull TextView messageText, @NonNull TextView tvBtn) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
        this.tvBtn = tvBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final TextView tvBtn;

    @NonNull
    public static FragmentNoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; addView does the attaching, so a true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_no_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNoNetworkBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
      // The id is tvMessage while the field is messageText, so searching the layout for a
      // messageText id finds nothing.
      id = R.id.tvMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }
        // Message text comes before the button, matching the constructor; a root that is not a
        // ConstraintLayout throws ClassCastException.
        return new FragmentNoNetworkBinding((ConstraintLayout) rootView, messageText, tvBtn);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
