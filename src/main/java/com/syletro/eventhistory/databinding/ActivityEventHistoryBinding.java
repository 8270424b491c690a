package com.syletro.eventhistory.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_event_history; getRoot returns the ConstraintLayout holding
 * composeView.
 */
public final class ActivityEventHistoryBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final ComposeView composeView;

   public ActivityEventHistoryBinding(ConstraintLayout rootView, ComposeView composeView) {
      this.rootView = rootView;
      this.composeView = composeView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
