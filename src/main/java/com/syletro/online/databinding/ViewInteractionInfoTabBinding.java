/*
 * Binds the info-tab layout, whose views show a title, a summary, a time range and an announcement
 * line. inflate builds the tree from view_interaction_info_tab and passes it to bind. bind casts
 * the root to ConstraintLayout and finds each child by id before calling the constructor.
 */
package com.syletro.online.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.syletro.online.R;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewInteractionInfoTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View background;

  @NonNull
  public final TextView announcementText;

  @NonNull
  public final TextView timeText;

  /**
   * Typed as AppCompatTextView, unlike the other text fields, so callers get that subclass's API.
   */
  @NonNull
  public final AppCompatTextView summaryText;

  @NonNull
  public final TextView titleText;

  public ViewInteractionInfoTabBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View background, @NonNull TextView announcementText, @NonNull TextView timeText,
      @NonNull AppCompatTextView summaryText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.background = background;
    this.announcementText = announcementText;
    this.timeText = timeText;
    this.summaryText = summaryText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInteractionInfoTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached, so parent only supplies layout params. When attachToParent
    // is true the view is added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_interaction_info_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInteractionInfoTabBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout and summaryText an AppCompatTextView in the layout,
    // since these explicit casts throw ClassCastException otherwise.
    return new ViewInteractionInfoTabBinding((ConstraintLayout) rootView,
        (View) rootView.findViewById(R.id.divider),
        (View) rootView.findViewById(R.id.background),
        (TextView) rootView.findViewById(R.id.announcementText),
        (TextView) rootView.findViewById(R.id.timeText),
        (AppCompatTextView) rootView.findViewById(R.id.summaryText),
        (TextView) rootView.findViewById(R.id.titleText));
  }
}
