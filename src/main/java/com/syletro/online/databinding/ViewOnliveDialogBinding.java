/*
 * Binds the live page's dialog layout to typed fields. inflate builds the tree from
 * view_onlive_dialog, and the private constructor looks up the background, text and button views
 * under the root once. The three button-row containers and all the buttons are bound together, so
 * the code using the binding can choose which row to show and wire each button from the same
 * object.
 */
package com.syletro.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syletro.online.R;

/**
 * The live page's full-screen dialog: blurred background, title, description and one of three
 * button rows.
 */
public final class ViewOnliveDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ImageView ivBackground;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvDescription;
  @NonNull
  public final View buttonSplit;
  @NonNull
  public final LinearLayout lyBtnTypeHorizontal;
  @NonNull
  public final TextView tvCancel;
  @NonNull
  public final TextView tvOtherTicket;
  @NonNull
  public final TextView tvBtnTypeHorizontalOK;
  @NonNull
  public final LinearLayout lyBtnTypeVertical;
  @NonNull
  public final TextView tvBtnTypeVerticalOK;
  @NonNull
  public final LinearLayout lyBtnTypeOneButton;
  @NonNull
  public final TextView tvTypeOneButton;

  /**
   * The cast requires a ConstraintLayout root. findViewById returns the first view with a given id
   * anywhere under root, so each id should appear only once in the layout for its field to get the
   * intended view.
   */
  private ViewOnliveDialogBinding(@NonNull View root) {
    this.rootView = (ConstraintLayout) root;
    this.ivBackground = root.findViewById(R.id.ivBackground);
    this.tvTitle = root.findViewById(R.id.tvTitle);
    this.tvDescription = root.findViewById(R.id.tvDescription);
    this.buttonSplit = root.findViewById(R.id.buttonSplit);
    this.lyBtnTypeHorizontal = root.findViewById(R.id.lyBtnTypeHorizontal);
    this.tvCancel = root.findViewById(R.id.tvCancel);
    this.tvOtherTicket = root.findViewById(R.id.tvOtherTicket);
    this.tvBtnTypeHorizontalOK = root.findViewById(R.id.tvBtnTypeHorizontalOK);
    this.lyBtnTypeVertical = root.findViewById(R.id.lyBtnTypeVertical);
    this.tvBtnTypeVerticalOK = root.findViewById(R.id.tvBtnTypeVerticalOK);
    this.lyBtnTypeOneButton = root.findViewById(R.id.lyBtnTypeOneButton);
    this.tvTypeOneButton = root.findViewById(R.id.tvTypeOneButton);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnliveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root. addView attaches the root only when
    // attachToParent is true, and a null parent then cannot be attached to.
    View root = inflater.inflate(R.layout.view_onlive_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ViewOnliveDialogBinding(root);
  }
}
