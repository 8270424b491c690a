/*
 * Binds the vote-tab layout: a ConstraintLayout root with a RecyclerView under id rvVote and a
 * ViewSwitcher. inflate builds the tree from view_interaction_vote_tab and hands it to bind, which
 * finds both children by id.
 */
package com.syletro.online.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.syletro.online.R;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ViewInteractionVoteTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvVote;

  @NonNull
  public final ViewSwitcher switcher;

  public ViewInteractionVoteTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvVote, @NonNull ViewSwitcher switcher) {
    this.rootView = rootView;
    this.rvVote = rvVote;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInteractionVoteTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only lends layout params here. The view joins parent only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_interaction_vote_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInteractionVoteTabBinding bind(@NonNull View rootView) {
    // The id lookups are unchecked, so rvVote and switcher must both exist in the layout for these
    // non-null fields to hold views.
    return new ViewInteractionVoteTabBinding((ConstraintLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.rvVote),
        (ViewSwitcher) rootView.findViewById(R.id.switcher));
  }
}
