/*
 * Holds typed references to the views of the fragment_filter layout. Callers get an instance from
 * inflate, which inflates the layout and passes the root to bind, or they call bind on a root that
 * already exists. bind looks up thirty child IDs in a fixed order and stops at the first one that
 * is absent. It casts each view it finds and hands them by position to the constructor. The
 * constructor stores each view under a generic field name, and most of them again under names that
 * match the layout IDs. The views at clTaiwan and clSingapore are bound through
 * ViewRegionAndCityBinding, so a child missing inside either of them also makes binding fail.
 */
package com.search.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.search.search.R;

import com.google.android.material.chip.ChipGroup;

/**
 * Every field is final and is set once, in the constructor. Where a view has two or three field
 * names, all of them point to the same object, so a change made through one name is seen through
 * the others.
 */
public final class FragmentFilterBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ChipGroup chipGroupSort;

  public final ChipGroup chipGroupCity;

  public final ChipGroup chipGroupCategory;

  public final ChipGroup chipGroupDate;

  public final ChipGroup chipGroupTag;

  public final ViewRegionAndCityBinding regionLayout;

  /**
   * Bound from the view with ID flFilter. Like clSort and dividerOne to dividerFive, it is
   * reachable under only one field name.
   */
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

  // The names the filter screen's code reads; each is one of the views above.
  public final ImageView ivClose;
  public final ChipGroup cgEventType;
  public final TextView tvSortSelected;
  public final ConstraintLayout clSort;
  public final ChipGroup cgEventDate;
  public final TextView tvCustomDate;
  public final ChipGroup cgEventCustomDate;
  public final ChipGroup cgEventPrice;
  public final ChipGroup cgEventCategory;
  public final ViewRegionAndCityBinding clTaiwan;
  public final ViewRegionAndCityBinding clSingapore;
  public final LinearLayout llMoreCity;
  public final LinearLayout chipGroupCityMore;
  public final TextView tvMoreCity;
  public final TextView textViewCityMore;
  public final ImageView ivMoreCity;
  public final ImageView imageViewCityMore;
  public final TextView tvAllReset;
  public final TextView tvEventCategoryReset;
  public final TextView tvEventDateReset;
  public final TextView tvEventLocationReset;
  public final RelativeLayout rlConfirm;
  public final TextView tvConfirm;
  public final ImageView ivCustomDate;
  public final TextView tvEventCustomDate;
  public final View vDivide6;
  public final TextView tvEventLocation;

  /**
   * The parameters must arrive in the same order as the ID array in bind. For example, the image
   * found under ivClose arrives as imageArrowThree and is then also stored as ivClose. clSort is
   * passed last.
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
      View dividerFive, View dividerSix, ConstraintLayout clSort) {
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
    // Apart from clSort, each assignment from here on reuses a view stored above, so no new views
    // appear. linearLayoutContent, textViewTwo and imageArrowTwo each get two more names.
    this.ivClose = imageArrowThree;
    this.cgEventType = chipGroupTag;
    this.tvSortSelected = textViewTen;
    this.clSort = clSort;
    this.cgEventDate = chipGroupDate;
    this.tvCustomDate = textViewThree;
    this.cgEventCustomDate = chipGroupCity;
    this.cgEventPrice = chipGroupSort;
    this.cgEventCategory = chipGroupCategory;
    this.clTaiwan = regionLayout;
    this.clSingapore = cityLayout;
    this.llMoreCity = linearLayoutContent;
    this.chipGroupCityMore = linearLayoutContent;
    this.tvMoreCity = textViewTwo;
    this.textViewCityMore = textViewTwo;
    this.ivMoreCity = imageArrowTwo;
    this.imageViewCityMore = imageArrowTwo;
    this.tvAllReset = textViewOne;
    this.tvEventCategoryReset = textViewFour;
    this.tvEventDateReset = textViewSix;
    this.tvEventLocationReset = textViewEight;
    this.rlConfirm = relativeLayoutHeader;
    this.tvConfirm = textViewSeven;
    this.ivCustomDate = imageArrowOne;
    this.tvEventCustomDate = textViewFive;
    this.vDivide6 = dividerSix;
    this.tvEventLocation = textViewNine;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }


  /**
   * The layout is inflated against parent with attach set to false, so the root gets layout params
   * from parent but is not added to it. It is added only when attachToParent is true. In that case
   * parent must be non-null, or addView throws.
   */
  public static FragmentFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of rootView and builds the binding. It throws
   * NullPointerException naming the first ID not found. It throws ClassCastException if rootView
   * or a found view is not the type its slot expects.
   */
  public static FragmentFilterBinding bind(View rootView) {
    // The position of each ID fixes the constructor argument it feeds. v[0] (cgEventPrice) becomes
    // chipGroupSort, v[10] (ivClose) becomes imageArrowThree, and v[29] (clSort) is the last
    // argument. If this array is reordered without reordering the casts below, views go to the
    // wrong fields or a cast fails.
    int[] ids = {R.id.cgEventPrice, R.id.cgEventCustomDate, R.id.cgEventCategory, R.id.cgEventDate, R.id.cgEventType,
        R.id.clTaiwan, R.id.flFilter, R.id.clSingapore, R.id.ivCustomDate, R.id.ivMoreCity, R.id.ivClose, R.id.llMoreCity,
        R.id.rlConfirm, R.id.tvAllReset, R.id.tvMoreCity, R.id.tvCustomDate, R.id.tvEventCategoryReset,
        R.id.tvEventCustomDate, R.id.tvEventDateReset, R.id.tvConfirm, R.id.tvEventLocationReset, R.id.tvEventLocation,
        R.id.tvSortSelected, R.id.vDivide, R.id.vDivide2, R.id.vDivide3, R.id.vDivide4, R.id.vDivide5, R.id.vDivide6,
        R.id.clSort};
    View[] v = new View[ids.length];
    // The loop stops at the first absent ID, so later IDs are never checked. For example, if only
    // the fifth ID is missing, the message names cgEventType and no binding is built.
    for (int i = 0; i < ids.length; i++) {
      v[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (v[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // Indexes 5 and 7 are not cast. They are bound as ViewRegionAndCityBinding, which does its own
    // lookups and can throw for a child missing inside that view. Indexes 23 to 28 stay plain
    // View.
    return new FragmentFilterBinding((ConstraintLayout) rootView, (ChipGroup) v[0], (ChipGroup) v[1], (ChipGroup) v[2],
        (ChipGroup) v[3], (ChipGroup) v[4], ViewRegionAndCityBinding.bind(v[5]), (FrameLayout) v[6],
        ViewRegionAndCityBinding.bind(v[7]), (ImageView) v[8], (ImageView) v[9], (ImageView) v[10], (LinearLayout) v[11],
        (RelativeLayout) v[12], (TextView) v[13], (TextView) v[14], (TextView) v[15], (TextView) v[16], (TextView) v[17],
        (TextView) v[18], (TextView) v[19], (TextView) v[20], (TextView) v[21], (TextView) v[22], v[23], v[24], v[25],
        v[26], v[27], v[28], (ConstraintLayout) v[29]);
  }
}
