package com.syletro.eventmap.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_event_map; getRoot returns the ConstraintLayout holding composeView.
 */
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
}
