/*
 * Binds one view holding a city chip group and a region name, which FragmentFilterBinding binds
 * for both clTaiwan and clSingapore. There is no inflate method, so this binding only wraps views
 * that already exist. bind requires a cgCity chip group and a tvRegionName text. The root
 * ConstraintLayout serves as both rootView and the region container.
 */
package com.search.search.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.search.search.R;

public final class ViewRegionAndCityBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ChipGroup chipGroupCity;

  /**
   * Always the same object as rootView, because bind passes the root for both.
   */
  public final ConstraintLayout regionContainer;

  public final TextView regionNameText;

  // The names the filter screen's code reads; each is one of the views above.
  public final TextView tvRegion;
  public final ChipGroup cgCity;
  public final ConstraintLayout clRegion;

  public ViewRegionAndCityBinding(ConstraintLayout rootView,
      ChipGroup chipGroupCity, ConstraintLayout regionContainer,
      TextView regionNameText) {
    this.rootView = rootView;
    this.chipGroupCity = chipGroupCity;
    this.regionContainer = regionContainer;
    this.regionNameText = regionNameText;
    this.tvRegion = regionNameText;
    this.cgCity = chipGroupCity;
    this.clRegion = regionContainer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewRegionAndCityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cgCity;
      ChipGroup chipGroupCity = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupCity == null) {
        break missingId;
      }

      // The root is cast here, between the two lookups. If cgCity was found but the root is not a
      // ConstraintLayout, ClassCastException is thrown even when tvRegionName is absent.
      ConstraintLayout regionContainer = (ConstraintLayout) rootView;

      id = R.id.tvRegionName;
      TextView regionNameText = ViewBindings.findChildViewById(rootView, id);
      if (regionNameText == null) {
        break missingId;
      }

      return new ViewRegionAndCityBinding((ConstraintLayout) rootView, chipGroupCity,
          regionContainer, regionNameText);
    }
    // id names whichever of cgCity and tvRegionName was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
