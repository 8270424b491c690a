package com.search.search.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

/**
 * Holds the filter screen's views so callers don't have to look them up again. Every field is
 * final and is set only by the constructor.
 */
public final class FragmentFilterBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ChipGroup chipGroupSort;

  public final ChipGroup chipGroupCity;

  public final ChipGroup chipGroupCategory;

  public final ChipGroup chipGroupDate;

  public final ChipGroup chipGroupTag;

  /**
   * regionLayout and cityLayout are both nested ViewRegionAndCityBinding instances. Each has its
   * own chipGroupCity, which is separate from this class's chipGroupCity field.
   */
  public final ViewRegionAndCityBinding regionLayout;

  public final FrameLayout filterContainer;

  public final ViewRegionAndCityBinding cityLayout;

  public final ImageView imageArrowOne;

  public final ImageView imageArrowTwo;

  public final ImageView imageArrowThree;

  public final LinearLayout linearLayoutContent;

  public final RelativeLayout relativeLayoutHeader;

  public final TextView textViewOne;

  public final TextView textViewTwo;

  public final TextView textViewThree;

  public final TextView textViewFour;

  public final TextView textViewFive;

  public final TextView textViewSix;

  public final TextView textViewSeven;

  public final TextView textViewEight;

  public final TextView textViewNine;

  public final TextView textViewTen;

  public final View dividerOne;

  public final View dividerTwo;

  public final View dividerThree;

  public final View dividerFour;

  public final View dividerFive;

  public final View dividerSix;

  /**
   * Receives every view already resolved and stores it with no lookup or null check, so a null
   * argument shows up only when that field is used. The dividers and text views share types, so
   * swapped arguments still compile.
   */
  public FragmentFilterBinding(ConstraintLayout rootView, ChipGroup chipGroupSort,
      ChipGroup chipGroupCity, ChipGroup chipGroupCategory,
      ChipGroup chipGroupDate, ChipGroup chipGroupTag,
      ViewRegionAndCityBinding regionLayout, FrameLayout filterContainer,
      ViewRegionAndCityBinding cityLayout, ImageView imageArrowOne,
      ImageView imageArrowTwo, ImageView imageArrowThree,
      LinearLayout linearLayoutContent, RelativeLayout relativeLayoutHeader,
      TextView textViewOne, TextView textViewTwo,
      TextView textViewThree, TextView textViewFour,
      TextView textViewFive, TextView textViewSix,
      TextView textViewSeven, TextView textViewEight,
      TextView textViewNine, TextView textViewTen, View dividerOne,
      View dividerTwo, View dividerThree, View dividerFour,
      View dividerFive, View dividerSix) {
    this.rootView = rootView;
    this.chipGroupSort = chipGroupSort;
    this.chipGroupCity = chipGroupCity;
    this.chipGroupCategory = chipGroupCategory;
    this.chipGroupDate = chipGroupDate;
    this.chipGroupTag = chipGroupTag;
    this.regionLayout = regionLayout;
    this.filterContainer = filterContainer;
    this.cityLayout = cityLayout;
    this.imageArrowOne = imageArrowOne;
    this.imageArrowTwo = imageArrowTwo;
    this.imageArrowThree = imageArrowThree;
    this.linearLayoutContent = linearLayoutContent;
    this.relativeLayoutHeader = relativeLayoutHeader;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
    this.textViewThree = textViewThree;
    this.textViewFour = textViewFour;
    this.textViewFive = textViewFive;
    this.textViewSix = textViewSix;
    this.textViewSeven = textViewSeven;
    this.textViewEight = textViewEight;
    this.textViewNine = textViewNine;
    this.textViewTen = textViewTen;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.dividerSix = dividerSix;
  }

  /**
   * Returns the ConstraintLayout passed in as rootView, not any of the inner containers.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

}
