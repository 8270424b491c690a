/*
 * Holds typed references to the views of the fragment_key_word layout: a chip group, the search
 * field, an image, a list and a title. inflate inflates the layout and calls bind. bind looks up
 * each required child in turn and throws on the first one absent. The constructor then stores each
 * view under two field names.
 */
package com.search.search.databinding;

import com.search.search.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.search.search.ClearFocusEditText;

public final class FragmentKeyWordBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ChipGroup chipGroupHistory;

  public final ClearFocusEditText searchEditText;

  public final AppCompatImageView clearIcon;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  /**
   * Stores each view unchanged and does no null checks.
   */
  // The names the code that uses this binding reads; each is one of the views above.
  public final AppCompatImageView ivBack;
  public final ClearFocusEditText etSearch;
  public final RecyclerView rvSearchRecord;
  public final ChipGroup cgHotSearch;
  public final TextView tvSearchRecordTitle;

  /**
   * Each view goes into a generic field and into the field named after its layout ID. For
   * instance, the image found under ivBack is stored as both clearIcon and ivBack, which are the
   * same object.
   */
  public FragmentKeyWordBinding(ConstraintLayout rootView,
      ChipGroup chipGroupHistory, ClearFocusEditText searchEditText,
      AppCompatImageView clearIcon, RecyclerView recyclerView,
      TextView titleText) {
    this.rootView = rootView;
    this.chipGroupHistory = chipGroupHistory;
    this.searchEditText = searchEditText;
    this.clearIcon = clearIcon;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.ivBack = clearIcon;
    this.etSearch = searchEditText;
    this.rvSearchRecord = recyclerView;
    this.cgHotSearch = chipGroupHistory;
    this.tvSearchRecordTitle = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }


  /**
   * Parent only supplies layout params unless attachToParent is true. In that case parent must be
   * non-null, because the root is added to it.
   */
  public static FragmentKeyWordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_key_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A labeled block gives all five lookups one error path. id always holds the ID looked up last,
   * and any null result breaks out of the block so that ID can be reported.
   */
  public static FragmentKeyWordBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cgHotSearch;
      ChipGroup chipGroupHistory = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupHistory == null) {
        break missingId;
      }
      id = R.id.etSearch;
      ClearFocusEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }
      id = R.id.ivBack;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }
      id = R.id.rvSearchRecord;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.tvSearchRecordTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // Reached only when all five lookups succeed. rootView must be a ConstraintLayout, or this
      // cast throws.
      return new FragmentKeyWordBinding((ConstraintLayout) rootView, chipGroupHistory, searchEditText, clearIcon, recyclerView, titleText);
    }
    // Runs only after a break, so id is the ID that was not found. For example, if cgHotSearch was
    // found and etSearch is absent, the message names etSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
