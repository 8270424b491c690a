/*
 * View binding for the event map activity layout: a ConstraintLayout root with one required
 * ComposeView. Both inflate overloads build the tree and pass it to bind. bind finds the
 * ComposeView by id and throws if it is missing, so every binding holds both views.
 */
package com.syletro.eventmap.databinding;

import com.syletro.eventmap.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityEventMapBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final ComposeView composeView;

   public ActivityEventMapBinding(ConstraintLayout rootView, ComposeView composeView) {
      this.rootView = rootView;
      this.composeView = composeView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the returned root.
   */
  public static ActivityEventMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. addView runs only when attachToParent is true, and then
   * parent must be non-null.
   */
  public static ActivityEventMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_event_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEventMapBinding bind(View rootView) {
    int id;
    // The labelled block gives a failed lookup one exit to the shared missing-view error.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityEventMapBinding((ConstraintLayout) rootView, composeView);
    }
    // The thrown message names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
