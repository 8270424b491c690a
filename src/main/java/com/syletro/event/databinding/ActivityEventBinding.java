/*
 * Binds the event page layout to typed, non-null references for each of its named views. inflate
 * creates the layout from activity_event, optionally adds it to a parent, and passes the root to
 * bind; bind looks every child up by id in one fixed order, stops at the first that is missing,
 * and otherwise hands all of them to the constructor. The result is either a complete binding
 * whose fields are all set, or a NullPointerException naming the missing id, never a partial
 * object. The fields are public and final, so callers read them directly and a binding stays tied
 * to one view tree.
 */
package com.syletro.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come from bind or from the constructor; through bind every field is non-null, while
 * direct construction relies on callers honouring the NonNull annotations, which Java does not
 * check at run time.
 */
public final class ActivityEventBinding implements ViewBinding {
  /**
   * The root view, not found by id but cast from the view bind receives; getRoot returns this same
   * object.
   */
  @NonNull
  public final RelativeLayout eventPageRoot;

  /**
   * Found under the id app_bar_layout; the field name is not derived from the id, so a renamed id
   * has to be changed in bind.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * Typed as plain View, so any kind of view under the bottomDivider id satisfies the lookup.
   */
  @NonNull
  public final View bottomDivider;

  /**
   * One of two FlexboxLayouts, the other being keywordFlexbox; each comes from its own id, so they
   * cannot stand in for each other.
   */
  @NonNull
  public final FlexboxLayout categoryFlexbox;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView deadlineText;

  @NonNull
  public final LinearLayout descriptionSection;

  @NonNull
  public final TextView descriptionText;

  /**
   * One of two WebViews in the page, the other being detailWebView; each is resolved from a
   * separate id.
   */
  @NonNull
  public final WebView descriptionWebView;

  /**
   * A ConstraintLayout Group, which is a View subclass, so bind finds it by id like the other
   * views; hiddenGroup is the second one.
   */
  @NonNull
  public final Group detailGroup;

  @NonNull
  public final ShapeableImageView detailImage;

  /**
   * An ImageView rather than a button class, so any ImageView under detail_like_btn satisfies the
   * lookup.
   */
  @NonNull
  public final ImageView detailLikeBtn;

  @NonNull
  public final RelativeLayout detailOrganizerFollowBtn;

  @NonNull
  public final LinearLayout detailProgress;

  @NonNull
  public final NestedScrollView detailScrollView;

  @NonNull
  public final LinearLayout detailTitleCard;

  @NonNull
  public final WebView detailWebView;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerSix;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final LinearLayout footerBar;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final LinearLayout guestSection;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final Group hiddenGroup;

  @NonNull
  public final TextView hostNameText;

  @NonNull
  public final TextView hostTitleText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FlexboxLayout keywordFlexbox;

  /**
   * Paired with shimmerViewContainer, a second ShimmerFrameLayout found under the id
   * shimmer_view_container.
   */
  @NonNull
  public final ShimmerFrameLayout loadingShimmer;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ImageView mapIcon;

  /**
   * A CircleImageView; the lookup casts to that class, so a plain ImageView under organizerAvatar
   * would throw ClassCastException in bind.
   */
  @NonNull
  public final CircleImageView organizerAvatar;

  @NonNull
  public final TextView organizerName;

  @NonNull
  public final LinearLayout organizerSection;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView refundText;

  @NonNull
  public final TextView remainingText;

  @NonNull
  public final TextView saveText;

  /**
   * Separate from detailScrollView; both are NestedScrollViews resolved from different ids.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView signupText;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final LinearLayout ticketLayout;

  @NonNull
  public final TextView ticketText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvLoves;

  @NonNull
  public final TextView tvOrganizerFollow;

  @NonNull
  public final ShapeableImageView vThumbnail;

  @NonNull
  public final TextView viewCountText;

  /**
   * Stores its fifty-nine arguments in the matching fields in parameter order. The arguments are
   * positional and many share a type, such as TextView or LinearLayout, so swapping two of them
   * still compiles and binds the wrong views; bind is the place that lines them up.
   */
  public ActivityEventBinding(@NonNull RelativeLayout eventPageRoot, @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout bottomBar, @NonNull View bottomDivider, @NonNull FlexboxLayout categoryFlexbox, @NonNull ChipGroup chipGroup, @NonNull LinearLayout contentLayout, @NonNull TextView countdownText, @NonNull ShapeableImageView coverImage, @NonNull TextView dateText, @NonNull TextView deadlineText, @NonNull LinearLayout descriptionSection, @NonNull TextView descriptionText, @NonNull WebView descriptionWebView, @NonNull Group detailGroup, @NonNull ShapeableImageView detailImage, @NonNull ImageView detailLikeBtn, @NonNull RelativeLayout detailOrganizerFollowBtn, @NonNull LinearLayout detailProgress, @NonNull NestedScrollView detailScrollView, @NonNull LinearLayout detailTitleCard, @NonNull WebView detailWebView, @NonNull View dividerOne, @NonNull View dividerSix, @NonNull View dividerView, @NonNull ImageView favoriteIcon, @NonNull LinearLayout footerBar, @NonNull RelativeLayout footerLayout, @NonNull LinearLayout guestSection, @NonNull ConstraintLayout headerLayout, @NonNull Group hiddenGroup, @NonNull TextView hostNameText, @NonNull TextView hostTitleText, @NonNull ImageView ivBack, @NonNull FlexboxLayout keywordFlexbox, @NonNull ShimmerFrameLayout loadingShimmer, @NonNull LinearLayout locationLayout, @NonNull TextView locationText, @NonNull ImageView mapIcon, @NonNull CircleImageView organizerAvatar, @NonNull TextView organizerName, @NonNull LinearLayout organizerSection, @NonNull LinearLayout priceLayout, @NonNull TextView priceText, @NonNull TextView refundText, @NonNull TextView remainingText, @NonNull TextView saveText, @NonNull NestedScrollView scrollView, @NonNull TextView shareText, @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView signupText, @NonNull LinearLayout tagsLayout, @NonNull LinearLayout ticketLayout, @NonNull TextView ticketText, @NonNull TextView titleText, @NonNull TextView tvLoves, @NonNull TextView tvOrganizerFollow, @NonNull ShapeableImageView vThumbnail, @NonNull TextView viewCountText) {
    this.eventPageRoot = eventPageRoot;
    this.appBarLayout = appBarLayout;
    this.bottomBar = bottomBar;
    this.bottomDivider = bottomDivider;
    this.categoryFlexbox = categoryFlexbox;
    this.chipGroup = chipGroup;
    this.contentLayout = contentLayout;
    this.countdownText = countdownText;
    this.coverImage = coverImage;
    this.dateText = dateText;
    this.deadlineText = deadlineText;
    this.descriptionSection = descriptionSection;
    this.descriptionText = descriptionText;
    this.descriptionWebView = descriptionWebView;
    this.detailGroup = detailGroup;
    this.detailImage = detailImage;
    this.detailLikeBtn = detailLikeBtn;
    this.detailOrganizerFollowBtn = detailOrganizerFollowBtn;
    this.detailProgress = detailProgress;
    this.detailScrollView = detailScrollView;
    this.detailTitleCard = detailTitleCard;
    this.detailWebView = detailWebView;
    this.dividerOne = dividerOne;
    this.dividerSix = dividerSix;
    this.dividerView = dividerView;
    this.favoriteIcon = favoriteIcon;
    this.footerBar = footerBar;
    this.footerLayout = footerLayout;
    this.guestSection = guestSection;
    this.headerLayout = headerLayout;
    this.hiddenGroup = hiddenGroup;
    this.hostNameText = hostNameText;
    this.hostTitleText = hostTitleText;
    this.ivBack = ivBack;
    this.keywordFlexbox = keywordFlexbox;
    this.loadingShimmer = loadingShimmer;
    this.locationLayout = locationLayout;
    this.locationText = locationText;
    this.mapIcon = mapIcon;
    this.organizerAvatar = organizerAvatar;
    this.organizerName = organizerName;
    this.organizerSection = organizerSection;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
    this.refundText = refundText;
    this.remainingText = remainingText;
    this.saveText = saveText;
    this.scrollView = scrollView;
    this.shareText = shareText;
    this.shimmerViewContainer = shimmerViewContainer;
    this.signupText = signupText;
    this.tagsLayout = tagsLayout;
    this.ticketLayout = ticketLayout;
    this.ticketText = ticketText;
    this.titleText = titleText;
    this.tvLoves = tvLoves;
    this.tvOrganizerFollow = tvOrganizerFollow;
    this.vThumbnail = vThumbnail;
    this.viewCountText = viewCountText;
  }

  /**
   * Returns eventPageRoot typed as RelativeLayout rather than the View the ViewBinding interface
   * declares, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return eventPageRoot;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the caller must add the returned root
   * to a container itself.
   */
  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_event and binds it; any missing view surfaces as the NullPointerException
   * thrown by bind.
   */
  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: the parent, when given, only supplies layout
    // params for the root, and the explicit addView below does the attaching once.
    View root = inflater.inflate(com.syletro.event.R.layout.activity_event, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing the root has already been added to
    // the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Resolves every child the fields need from rootView, in the order of the blocks below, then
   * builds the binding. Each step sets id, looks the view up, and breaks out of the labeled block
   * on null, so the first missing view in this order is the one reported even if later ones are
   * missing too. With every view found the constructor runs, and the cast of rootView requires the
   * root of the bound tree to be a RelativeLayout.
   */
  @NonNull
  public static ActivityEventBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id of the lookup that
    // just failed, which the error message reports.
    int id;
    // A labeled block rather than a loop: break jumps past the return to the error path below, and
    // control cannot fall out of the block normally because it ends in return.
    missingId: {
      id = com.syletro.event.R.id.app_bar_layout;
      // findChildViewById is generic, so the assignment to AppBarLayout casts the result; a view
      // of another class under this id throws ClassCastException here instead of the missing-view
      // error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Every later step repeats this pattern; the order matters only for which id is reported
      // when several are missing, e.g. with bottomBar and chipGroup both absent the message names
      // bottomBar.
      id = com.syletro.event.R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.categoryFlexbox;
      FlexboxLayout categoryFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (categoryFlexbox == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.coverImage;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.deadlineText;
      TextView deadlineText = ViewBindings.findChildViewById(rootView, id);
      if (deadlineText == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.descriptionSection;
      LinearLayout descriptionSection = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSection == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.descriptionWebView;
      WebView descriptionWebView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWebView == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.detailGroup;
      Group detailGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailGroup == null) {
        break missingId;
      }

      // The detail_ ids use snake case while the fields use camel case; the link between the two
      // lives only in these id assignments.
      id = com.syletro.event.R.id.detail_image;
      ShapeableImageView detailImage = ViewBindings.findChildViewById(rootView, id);
      if (detailImage == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.detail_like_btn;
      ImageView detailLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailLikeBtn == null) {
        break missingId;
      }

      // Stored as RelativeLayout, so the lookup accepts only a RelativeLayout or one of its
      // subclasses under this id.
      id = com.syletro.event.R.id.detail_organizer_follow_btn;
      RelativeLayout detailOrganizerFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailOrganizerFollowBtn == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.detail_progress;
      LinearLayout detailProgress = ViewBindings.findChildViewById(rootView, id);
      if (detailProgress == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.detail_scroll_view;
      NestedScrollView detailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (detailScrollView == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.detail_title_card;
      LinearLayout detailTitleCard = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleCard == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.detail_web_view;
      WebView detailWebView = ViewBindings.findChildViewById(rootView, id);
      if (detailWebView == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.dividerOne;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.dividerSix;
      View dividerSix = ViewBindings.findChildViewById(rootView, id);
      if (dividerSix == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.favoriteIcon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.footerBar;
      LinearLayout footerBar = ViewBindings.findChildViewById(rootView, id);
      if (footerBar == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.footerLayout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.guestSection;
      LinearLayout guestSection = ViewBindings.findChildViewById(rootView, id);
      if (guestSection == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.hiddenGroup;
      Group hiddenGroup = ViewBindings.findChildViewById(rootView, id);
      if (hiddenGroup == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.hostNameText;
      TextView hostNameText = ViewBindings.findChildViewById(rootView, id);
      if (hostNameText == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.hostTitleText;
      TextView hostTitleText = ViewBindings.findChildViewById(rootView, id);
      if (hostTitleText == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.keywordFlexbox;
      FlexboxLayout keywordFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (keywordFlexbox == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.loadingShimmer;
      ShimmerFrameLayout loadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (loadingShimmer == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.locationLayout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.mapIcon;
      ImageView mapIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapIcon == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.organizerAvatar;
      CircleImageView organizerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (organizerAvatar == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.organizerName;
      TextView organizerName = ViewBindings.findChildViewById(rootView, id);
      if (organizerName == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.organizerSection;
      LinearLayout organizerSection = ViewBindings.findChildViewById(rootView, id);
      if (organizerSection == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.refundText;
      TextView refundText = ViewBindings.findChildViewById(rootView, id);
      if (refundText == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.remainingText;
      TextView remainingText = ViewBindings.findChildViewById(rootView, id);
      if (remainingText == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.saveText;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.shareText;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // The id shimmer_view_container also breaks the camel-case pattern of its neighbours, while
      // the field is shimmerViewContainer.
      id = com.syletro.event.R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.signupText;
      TextView signupText = ViewBindings.findChildViewById(rootView, id);
      if (signupText == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.tagsLayout;
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.ticketLayout;
      LinearLayout ticketLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketLayout == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.ticketText;
      TextView ticketText = ViewBindings.findChildViewById(rootView, id);
      if (ticketText == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.tvLoves;
      TextView tvLoves = ViewBindings.findChildViewById(rootView, id);
      if (tvLoves == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.tvOrganizerFollow;
      TextView tvOrganizerFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizerFollow == null) {
        break missingId;
      }

      id = com.syletro.event.R.id.vThumbnail;
      ShapeableImageView vThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (vThumbnail == null) {
        break missingId;
      }

      // Last lookup; passing it means every local here is non-null, so the constructor below never
      // receives null from bind.
      id = com.syletro.event.R.id.viewCountText;
      TextView viewCountText = ViewBindings.findChildViewById(rootView, id);
      if (viewCountText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly, since many
      // neighbouring parameters share a type and the compiler cannot catch a swap.
      return new ActivityEventBinding((RelativeLayout) rootView, appBarLayout, bottomBar, bottomDivider, categoryFlexbox, chipGroup, contentLayout, countdownText, coverImage, dateText, deadlineText, descriptionSection, descriptionText, descriptionWebView, detailGroup, detailImage, detailLikeBtn, detailOrganizerFollowBtn, detailProgress, detailScrollView, detailTitleCard, detailWebView, dividerOne, dividerSix, dividerView, favoriteIcon, footerBar, footerLayout, guestSection, headerLayout, hiddenGroup, hostNameText, hostTitleText, ivBack, keywordFlexbox, loadingShimmer, locationLayout, locationText, mapIcon, organizerAvatar, organizerName, organizerSection, priceLayout, priceText, refundText, remainingText, saveText, scrollView, shareText, shimmerViewContainer, signupText, tagsLayout, ticketLayout, ticketText, titleText, tvLoves, tvOrganizerFollow, vThumbnail, viewCountText);
    }
    // Turns the failing id into its full resource name of the form package:type/entry, for example
    // one ending in id/bottomBar when that lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers of bind and inflate never get a binding with
    // unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
