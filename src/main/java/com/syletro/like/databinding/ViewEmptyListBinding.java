/*
 * Binds a layout holding an empty-list animation and three text views to typed fields. The static
 * factory `bind` looks up each child under a given root view and builds the binding, and `getRoot`
 * hands back that same root.
 */
package com.syletro.like.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.like.R;
import com.airbnb.lottie.LottieAnimationView;

public final class ViewEmptyListBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final LottieAnimationView lottieEmpty;
   @NonNull
   public final TextView tvEmpty;
   @NonNull
   public final TextView tvEmptyDescription;
   @NonNull
   public final TextView tvGotoEventPage;

   public ViewEmptyListBinding(@NonNull ConstraintLayout rootLayout, @NonNull LottieAnimationView lottieEmpty, @NonNull TextView tvEmpty, @NonNull TextView tvEmptyDescription, @NonNull TextView tvGotoEventPage) {
      this.rootLayout = rootLayout;
      this.lottieEmpty = lottieEmpty;
      this.tvEmpty = tvEmpty;
      this.tvEmptyDescription = tvEmptyDescription;
      this.tvGotoEventPage = tvGotoEventPage;
   }

   @Override
   @NonNull
   public View getRoot() {
      // Built through `bind`, this is the very view passed to `bind`, not a child of it.
      return this.rootLayout;
   }

   @NonNull
   public static ViewEmptyListBinding bind(@NonNull View rootView) {
      // `id` always holds the ID of the most recent lookup, so a failure can name the first view
      // that was missing; if `tvEmpty` is the first null, `id` ends as `R.id.tvEmpty`.
      int id = R.id.lottieEmpty;
      LottieAnimationView lottieEmpty = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieEmpty != null) {
         id = R.id.tvEmpty;
         TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvEmpty != null) {
            id = R.id.tvEmptyDescription;
            TextView tvEmptyDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyDescription != null) {
               id = R.id.tvGotoEventPage;
               TextView tvGotoEventPage = (TextView) ViewBindings.findChildViewById(rootView, id);
               if (tvGotoEventPage != null) {
                  // The root itself must be a `ConstraintLayout`, or this cast throws
                  // `ClassCastException`.
                  return new ViewEmptyListBinding((ConstraintLayout) rootView, lottieEmpty, tvEmpty, tvEmptyDescription, tvGotoEventPage);
               }
            }
         }
      }
      // Reached only after some lookup returned null, since every successful path returns above.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
