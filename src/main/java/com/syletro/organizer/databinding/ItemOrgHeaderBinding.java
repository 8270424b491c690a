/*
 * Gives typed access to the views of the organizer page's header row. inflate builds the view tree
 * from the layout resource and hands it to bind. bind looks up thirty-four child views in a fixed
 * order and stops at the first missing one with a NullPointerException naming its resource. The
 * constructor copies each found view into a final field, so a built binding exposes no nulls.
 * Field names match the ids they come from with one exception: layoutButton is filled from the
 * view found under id btnOrgFollow.
 */
package com.syletro.organizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.syletro.common.RoundConstraintLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Header row of the organizer page: banner, logo, name, fans, follow and contact buttons, and the
 * event and about tabs.
 */
public final class ItemOrgHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The view under id btnContact must be a RoundConstraintLayout or a subclass of it, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final RoundConstraintLayout btnContact;

  /**
   * aboutTab, eventTab and splitSwitchTab are plain View fields, so any widget under those ids
   * binds with no type check beyond View.
   */
  @NonNull
  public final View aboutTab;

  @NonNull
  public final View eventTab;

  /**
   * layoutFans shares the RoundConstraintLayout type with btnContact, so bind's type check cannot
   * tell them apart if their ids are swapped in the layout.
   */
  @NonNull
  public final RoundConstraintLayout layoutFans;

  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final ImageView imgGrade;

  /**
   * imgOrg is a CircleImageView from the hdodenhof library, while imgOrgBanner is a Material
   * ShapeableImageView; swapping their classes in the layout breaks bind with ClassCastException.
   */
  @NonNull
  public final CircleImageView imgOrg;

  @NonNull
  public final ShapeableImageView imgOrgBanner;

  @NonNull
  public final ImageView ivContactOrg;

  @NonNull
  public final ImageView ivFollow;

  /**
   * layoutAbout and layoutMediaLinks are both LinearLayout, and this binding does not fill either
   * of them with content.
   */
  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutMediaLinks;

  /**
   * This field holds the RelativeLayout bound from id btnOrgFollow; code looking for a
   * btnOrgFollow field should use layoutButton.
   */
  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final View splitSwitchTab;

  /**
   * The text views from here down are AppCompatTextView, and each lookup accepts only that class
   * or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvAlwaysCreate;

  @NonNull
  public final AppCompatTextView tvContactOrg;

  @NonNull
  public final AppCompatTextView tvCreatedAt;

  @NonNull
  public final AppCompatTextView tvEventNumber;

  /**
   * btnOrgEvent and btnOrgAbout are AppCompatTextView rather than Button, so click handling
   * depends on listeners or attributes set elsewhere.
   */
  @NonNull
  public final AppCompatTextView btnOrgEvent;

  @NonNull
  public final AppCompatTextView btnOrgAbout;

  @NonNull
  public final AppCompatTextView tvFans;

  @NonNull
  public final AppCompatTextView tvFansTitle;

  @NonNull
  public final AppCompatTextView tvOrgDescription;

  @NonNull
  public final AppCompatTextView tvOrgFollow;

  @NonNull
  public final AppCompatTextView tvOrgName;

  @NonNull
  public final AppCompatTextView tvOrgRank;

  /**
   * vContact, vFollow and v1 are plain View fields filled from the ids of the same names.
   */
  @NonNull
  public final View vContact;

  @NonNull
  public final View vFollow;

  @NonNull
  public final View v1;

  /**
   * underLineOrgAbout and underLineOrgEvent are looked up in that order, after v1, so if both are
   * absent the error names underLineOrgAbout.
   */
  @NonNull
  public final View underLineOrgAbout;

  @NonNull
  public final View underLineOrgEvent;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final AppCompatTextView tvOrgEvent;

  /**
   * fOrg is the last view bind checks, so its absence is reported only when all thirty-three
   * earlier lookups have succeeded.
   */
  @NonNull
  public final RelativeLayout fOrg;

  /**
   * All thirty-five parameters are stored without checks, so passing null here gives a binding
   * without the non-null guarantee that bind provides.
   */
  public ItemOrgHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull RoundConstraintLayout btnContact, @NonNull View aboutTab, @NonNull View eventTab, @NonNull RoundConstraintLayout layoutFans, @NonNull ChipGroup tagGroup, @NonNull ImageView imgGrade, @NonNull CircleImageView imgOrg, @NonNull ShapeableImageView imgOrgBanner, @NonNull ImageView ivContactOrg, @NonNull ImageView ivFollow, @NonNull LinearLayout layoutAbout, @NonNull LinearLayout layoutMediaLinks, @NonNull RelativeLayout layoutButton, @NonNull View splitSwitchTab, @NonNull AppCompatTextView tvAlwaysCreate, @NonNull AppCompatTextView tvContactOrg, @NonNull AppCompatTextView tvCreatedAt, @NonNull AppCompatTextView tvEventNumber, @NonNull AppCompatTextView btnOrgEvent, @NonNull AppCompatTextView btnOrgAbout, @NonNull AppCompatTextView tvFans, @NonNull AppCompatTextView tvFansTitle, @NonNull AppCompatTextView tvOrgDescription, @NonNull AppCompatTextView tvOrgFollow, @NonNull AppCompatTextView tvOrgName, @NonNull AppCompatTextView tvOrgRank, @NonNull View vContact, @NonNull View vFollow, @NonNull View v1, @NonNull View underLineOrgAbout, @NonNull View underLineOrgEvent, @NonNull LinearLayout llTop, @NonNull AppCompatTextView tvOrgEvent, @NonNull RelativeLayout fOrg) {
    this.rootView = rootView;
    this.btnContact = btnContact;
    this.aboutTab = aboutTab;
    this.eventTab = eventTab;
    this.layoutFans = layoutFans;
    this.tagGroup = tagGroup;
    this.imgGrade = imgGrade;
    this.imgOrg = imgOrg;
    this.imgOrgBanner = imgOrgBanner;
    this.ivContactOrg = ivContactOrg;
    this.ivFollow = ivFollow;
    this.layoutAbout = layoutAbout;
    this.layoutMediaLinks = layoutMediaLinks;
    this.layoutButton = layoutButton;
    this.splitSwitchTab = splitSwitchTab;
    this.tvAlwaysCreate = tvAlwaysCreate;
    this.tvContactOrg = tvContactOrg;
    this.tvCreatedAt = tvCreatedAt;
    this.tvEventNumber = tvEventNumber;
    this.btnOrgEvent = btnOrgEvent;
    this.btnOrgAbout = btnOrgAbout;
    this.tvFans = tvFans;
    this.tvFansTitle = tvFansTitle;
    this.tvOrgDescription = tvOrgDescription;
    this.tvOrgFollow = tvOrgFollow;
    this.tvOrgName = tvOrgName;
    this.tvOrgRank = tvOrgRank;
    this.vContact = vContact;
    this.vFollow = vFollow;
    this.v1 = v1;
    this.underLineOrgAbout = underLineOrgAbout;
    this.underLineOrgEvent = underLineOrgEvent;
    this.llTop = llTop;
    this.tvOrgEvent = tvOrgEvent;
    this.fOrg = fOrg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received as rootView, the top of the header row.
    return rootView;
  }

  @NonNull
  public static ItemOrgHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; callers that add the header to a container must
    // place getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrgHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated root as the view passed to bind; attaching, when asked
    // for, is done separately below.
    View root = inflater.inflate(com.syletro.organizer.R.layout.item_org_header, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrgHeaderBinding bind(@NonNull View rootView) {
    // id carries the current lookup's resource id out of the labelled block, so the error path can
    // name it.
    int id;
    missingId: {
      id = com.syletro.organizer.R.id.btnContact;
      // Each findChildViewById result is cast to the variable's declared type here. A view of the
      // wrong class under a correct id therefore throws ClassCastException rather than the
      // missing-view error.
      RoundConstraintLayout btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.aboutTab;
      View aboutTab = ViewBindings.findChildViewById(rootView, id);
      if (aboutTab == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.eventTab;
      View eventTab = ViewBindings.findChildViewById(rootView, id);
      if (eventTab == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.layoutFans;
      RoundConstraintLayout layoutFans = ViewBindings.findChildViewById(rootView, id);
      if (layoutFans == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.tagGroup;
      ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.imgGrade;
      ImageView imgGrade = ViewBindings.findChildViewById(rootView, id);
      if (imgGrade == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.imgOrg;
      CircleImageView imgOrg = ViewBindings.findChildViewById(rootView, id);
      if (imgOrg == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.imgOrgBanner;
      ShapeableImageView imgOrgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgOrgBanner == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.ivContactOrg;
      ImageView ivContactOrg = ViewBindings.findChildViewById(rootView, id);
      if (ivContactOrg == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.ivFollow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.layoutAbout;
      LinearLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.layoutMediaLinks;
      LinearLayout layoutMediaLinks = ViewBindings.findChildViewById(rootView, id);
      if (layoutMediaLinks == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.btnOrgFollow;
      // The btnOrgFollow view is kept in a local of that name and later handed to the constructor
      // slot for layoutButton.
      RelativeLayout btnOrgFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnOrgFollow == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.splitSwitchTab;
      View splitSwitchTab = ViewBindings.findChildViewById(rootView, id);
      if (splitSwitchTab == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.tvAlwaysCreate;
      AppCompatTextView tvAlwaysCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvAlwaysCreate == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.tvContactOrg;
      AppCompatTextView tvContactOrg = ViewBindings.findChildViewById(rootView, id);
      if (tvContactOrg == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.tvCreatedAt;
      AppCompatTextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.tvEventNumber;
      AppCompatTextView tvEventNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvEventNumber == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.btnOrgEvent;
      AppCompatTextView btnOrgEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnOrgEvent == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.btnOrgAbout;
      AppCompatTextView btnOrgAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnOrgAbout == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.tvFans;
      AppCompatTextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.tvFansTitle;
      AppCompatTextView tvFansTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFansTitle == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.tvOrgDescription;
      AppCompatTextView tvOrgDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgDescription == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.tvOrgFollow;
      AppCompatTextView tvOrgFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgFollow == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.tvOrgName;
      AppCompatTextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.tvOrgRank;
      AppCompatTextView tvOrgRank = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgRank == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.vContact;
      View vContact = ViewBindings.findChildViewById(rootView, id);
      if (vContact == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.vFollow;
      View vFollow = ViewBindings.findChildViewById(rootView, id);
      if (vFollow == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.underLineOrgAbout;
      View underLineOrgAbout = ViewBindings.findChildViewById(rootView, id);
      if (underLineOrgAbout == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.underLineOrgEvent;
      View underLineOrgEvent = ViewBindings.findChildViewById(rootView, id);
      if (underLineOrgEvent == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.tvOrgEvent;
      AppCompatTextView tvOrgEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgEvent == null) {
        break missingId;
      }

      id = com.syletro.organizer.R.id.fOrg;
      RelativeLayout fOrg = ViewBindings.findChildViewById(rootView, id);
      if (fOrg == null) {
        break missingId;
      }

      // The argument order must match the constructor. Many arguments share a type, so a misplaced
      // one still compiles but binds the wrong view.
      return new ItemOrgHeaderBinding((ConstraintLayout) rootView, btnContact, aboutTab, eventTab, layoutFans, tagGroup, imgGrade, imgOrg, imgOrgBanner, ivContactOrg, ivFollow, layoutAbout, layoutMediaLinks, btnOrgFollow, splitSwitchTab, tvAlwaysCreate, tvContactOrg, tvCreatedAt, tvEventNumber, btnOrgEvent, btnOrgAbout, tvFans, tvFansTitle, tvOrgDescription, tvOrgFollow, tvOrgName, tvOrgRank, vContact, vFollow, v1, underLineOrgAbout, underLineOrgEvent, llTop, tvOrgEvent, fOrg);
    }
    // Reached only through a break, with id still holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
