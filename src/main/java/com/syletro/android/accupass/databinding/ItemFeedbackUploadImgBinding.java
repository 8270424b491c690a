/*
 * Binds the item_feedback_upload_img layout. inflate builds the view tree and hands it to bind,
 * which looks up the delete and preview ImageViews and throws at once if either is absent.
 */
package com.syletro.android.accupass.databinding;

import com.syletro.android.accupass.R;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemFeedbackUploadImgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgPreview;

  public ItemFeedbackUploadImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgPreview) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgPreview = imgPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static ItemFeedbackUploadImgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedbackUploadImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here, so the returned view is the layout root rather than the parent,
        // and that root is what bind casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.item_feedback_upload_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackUploadImgBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so on a break id names the view that was missing.
        // Lookups run imgDelete then imgPreview, so if both are absent imgDelete is the one
        // reported.
        missingId: {
            id = R.id.imgDelete;
            ImageView v0 = ViewBindings.findChildViewById(rootView, id);
            if (v0 == null) {
                break missingId;
            }

            id = R.id.imgPreview;
            ImageView v1 = ViewBindings.findChildViewById(rootView, id);
            if (v1 == null) {
                break missingId;
            }

            return new ItemFeedbackUploadImgBinding((ConstraintLayout) rootView, v0, v1);
        }
        // Turns the id into its resource name for the message. For example, with imgPreview
        // missing, the message ends in its full name of the form package:id/imgPreview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
