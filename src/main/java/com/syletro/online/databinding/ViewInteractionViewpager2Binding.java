/*
 * Binds a layout whose LinearLayout root holds a TabLayout and a ViewPager2, letting callers pair
 * tabs with pages. inflate creates the tree from view_interaction_viewpager2, and bind finds both
 * children by id.
 */
package com.syletro.online.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.syletro.online.R;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class ViewInteractionViewpager2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayoutInterAction;

  @NonNull
  public final ViewPager2 vpInterAction;

  public ViewInteractionViewpager2Binding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayoutInterAction, @NonNull ViewPager2 vpInterAction) {
    this.rootView = rootView;
    this.tabLayoutInterAction = tabLayoutInterAction;
    this.vpInterAction = vpInterAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInteractionViewpager2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added afterwards only when asked, so parent may be null only if
    // attachToParent is false.
    View root = inflater.inflate(R.layout.view_interaction_viewpager2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInteractionViewpager2Binding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, and both children are cast to their widget types, so a
    // wrong type in the layout throws ClassCastException here.
    return new ViewInteractionViewpager2Binding((LinearLayout) rootView,
        (TabLayout) rootView.findViewById(R.id.tabLayoutInterAction),
        (ViewPager2) rootView.findViewById(R.id.vpInterAction));
  }
}
