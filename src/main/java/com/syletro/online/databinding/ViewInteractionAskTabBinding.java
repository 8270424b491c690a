/*
 * Holds typed references to the views of the ask-tab layout, either by inflating that layout or by
 * looking views up under an existing root. inflate creates the view tree and hands it to bind,
 * which finds each child by id and passes them all to the constructor. getRoot then returns the
 * outer ConstraintLayout. The constructor stores the empty-state view twice, once as a plain View
 * and once as a ConstraintLayout, so both fields refer to the same view.
 */
package com.syletro.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.syletro.online.R;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syletro.common.RoundConstraintLayout;

public final class ViewInteractionAskTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout roundLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Group group;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View emptyView;

  /** The empty-state view inside the switcher (the same view as emptyView). */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View loadingView;

  @NonNull
  public final ViewSwitcher switcher;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  public ViewInteractionAskTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout roundLayout, @NonNull ImageView image,
      @NonNull TextView titleText, @NonNull Group group, @NonNull RecyclerView recyclerView,
      @NonNull View emptyView, @NonNull View loadingView, @NonNull ViewSwitcher switcher,
      @NonNull TextView timeText, @NonNull TextView nameText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.roundLayout = roundLayout;
    this.image = image;
    this.titleText = titleText;
    this.group = group;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    // The cast requires the view found under id rootLayout to be a ConstraintLayout; any other
    // type throws ClassCastException while binding.
    this.rootLayout = (ConstraintLayout) emptyView;
    this.loadingView = loadingView;
    this.switcher = switcher;
    this.timeText = timeText;
    this.nameText = nameText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInteractionAskTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view. The view is added below only on request, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_interaction_ask_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInteractionAskTabBinding bind(@NonNull View rootView) {
    // The image field is looked up under id ivAskSend and emptyView under id rootLayout. The
    // lookups are unchecked, so every id must exist in the layout for these non-null fields to
    // hold views.
    return new ViewInteractionAskTabBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.roundLayout), rootView.findViewById(R.id.ivAskSend),
        rootView.findViewById(R.id.titleText), rootView.findViewById(R.id.group),
        rootView.findViewById(R.id.recyclerView), rootView.findViewById(R.id.rootLayout),
        rootView.findViewById(R.id.loadingView), rootView.findViewById(R.id.switcher),
        rootView.findViewById(R.id.timeText), rootView.findViewById(R.id.nameText),
        rootView.findViewById(R.id.statusText));
  }
}
