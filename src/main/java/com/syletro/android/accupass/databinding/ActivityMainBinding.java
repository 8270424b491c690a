/*
 * Binds the main screen layout: a ConstraintLayout root that holds the first_page_splash container
 * and its first_page_splash_icon image. bind finds both children and throws a NullPointerException
 * naming the first id it cannot find. Both inflate overloads end in bind, and the one-argument
 * form passes no parent.
 */
package com.syletro.android.accupass.databinding;

import android.view.View;
import android.widget.ImageView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.android.accupass.R;

public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView logoImage;

    public ActivityMainBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout,
                                @NonNull ImageView logoImage) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        // logoImage and firstPageSplashIcon hold one ImageView object, so a change made through
        // either name shows in the same view.
        this.firstPageSplashIcon = logoImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }


    /** The splash icon that MainActivity sizes (the same view as logoImage). */
    @NonNull
    public final ImageView firstPageSplashIcon;

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
      // The view with id first_page_splash is stored as contentLayout; no field carries its id's
      // name.
      id = R.id.first_page_splash;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.first_page_splash_icon;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }
        // Arguments go root, container, icon; a root that is not a ConstraintLayout throws
        // ClassCastException.
        return new ActivityMainBinding((ConstraintLayout) rootView, contentLayout, logoImage);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
