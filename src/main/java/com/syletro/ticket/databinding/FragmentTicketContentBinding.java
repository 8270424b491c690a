/*
 * Ties the ticket content layout to typed references. inflate builds the view tree, and bind looks
 * up each required child by id in a fixed order. The private constructor stores the sixty views
 * and the FrameLayout root in final fields only when every one is found. Code that fills the
 * screen can therefore read fields such as tvEventName without null checks, since no instance
 * exists with a missing view. A layout that lacks one of these ids, or holds one under an
 * unexpected view type, fails inside bind rather than later during use.
 */
package com.syletro.ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syletro.ticket.R;

/**
 * It implements ViewBinding, so code that works with any binding can reach the root view through
 * getRoot.
 */
public final class FragmentTicketContentBinding implements ViewBinding {
  /**
   * This field is private and reached only through getRoot. bind casts the root to FrameLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * The field is assigned once in the constructor and is never null afterwards. The same holds for
   * every public field here, because bind throws before construction if any lookup fails.
   */
  public final android.widget.ScrollView sv;
  /**
   * TextViews make up most of these fields, so the type alone does not tell them apart; each name
   * must be matched to its id with care.
   */
  public final android.widget.TextView tvEventName;
  public final android.widget.TextView tvApplicantName;
  public final android.widget.TextView tvTicketStatus;
  public final android.widget.TextView tvPaidTickets;
  /**
   * This field is an ImageView, not a TextView. In bind, a view of another class under this id
   * throws a ClassCastException when assigned.
   */
  public final android.widget.ImageView ivQrcode;
  public final android.widget.TextView tvNoQrcode;
  /**
   * This is the only ProgressBar field. The view under this id must be a ProgressBar or a subclass
   * for the lookup in bind to pass.
   */
  public final android.widget.ProgressBar pbLoading;
  public final android.widget.TextView tvTicketNumber;
  public final android.widget.TextView tvTicketTypeTitle;
  public final android.widget.TextView tvTicketType;
  /**
   * Typed as LinearLayout, so callers can add or remove child views through ViewGroup methods. The
   * layout must use LinearLayout or a subclass under this id.
   */
  public final android.widget.LinearLayout rclSubTicket;
  public final android.widget.TextView tvTicketType2;
  /**
   * This is a second LinearLayout, looked up separately from rclSubTicket. Both ids must exist in
   * the layout, whatever their visibility.
   */
  public final android.widget.LinearLayout llSubTicket;
  public final android.widget.TextView tvTicketPriceNt;
  public final android.widget.TextView tvTicketPrice;
  public final android.widget.TextView tvTicketGroupTitle;
  public final android.widget.TextView tvTicketGroup;
  public final android.widget.TextView tvCustomCodeTitle;
  public final android.widget.TextView tvCustomCode;
  public final android.widget.TextView tvTaxTitle;
  public final android.widget.TextView tvTax;
  /**
   * This LinearLayout pair works like the sub-ticket pair above: each id is required on its own.
   */
  public final android.widget.LinearLayout rclProductContent;
  public final android.widget.LinearLayout llProductContent;
  public final android.widget.TextView tagDate;
  public final android.widget.TextView tvDate;
  public final android.widget.TextView tvEventDateTitle;
  public final android.widget.TextView tvEventDate;
  public final android.widget.TextView tvAvaTimeTitle;
  public final android.widget.TextView tvAvaTime;
  public final android.widget.TextView tagAddress;
  public final android.widget.TextView tvAddress;
  public final android.widget.TextView tvAddressRemark;
  public final android.widget.TextView tvLocationTitle;
  public final android.widget.TextView tvLocation;
  public final android.widget.TextView tvLocationDescription;
  /**
   * This is one of the two ImageView fields, alongside ivQrcode, and has the same type rule in
   * bind.
   */
  public final android.widget.ImageView ivArrow;
  /**
   * Declared as a plain View, so any widget class satisfies this lookup; only the presence of the
   * id is checked.
   */
  public final android.view.View vOnlineTicketAvaTime;
  public final android.widget.TextView tvOnlineTicketAvaTime;
  public final android.widget.TextView tvOnlineTicketStartDate;
  public final android.widget.TextView tvOnlineTicketStartTime;
  public final android.widget.TextView tvOnlineTicketEndDate;
  public final android.widget.TextView tvOnlineTicketEndTime;
  public final android.widget.TextView tvOnlineTicketTimeZone;
  public final android.widget.TextView tvOnlineTicketEntry;
  public final android.widget.TextView tvOnlineTicketNotice;
  public final android.widget.TextView tvOnlineTicketRemarkTitle;
  public final android.widget.TextView tvOnlineTicketRemark;
  /**
   * This is another untyped View, checked only for presence.
   */
  public final android.view.View vDivide2;
  public final android.widget.TextView tvNotice;
  public final android.widget.TextView tvOrderRegHint;
  public final android.widget.LinearLayout llOrderRegList;
  /**
   * This is a ConstraintLayout Group. Setting its visibility changes the visibility of every view
   * it references, while each of those views stays reachable through its own field.
   */
  public final androidx.constraintlayout.widget.Group groupOrderReg;
  public final android.widget.TextView tvOrgName;
  public final android.widget.TextView tvOrgPhoneNumberTitle;
  public final android.widget.TextView tvOrgPhoneNumber;
  public final android.widget.TextView tvOrgPhoneEmailTitle;
  public final android.widget.TextView tvOrgPhoneEmail;
  /**
   * This is the second Group. The same visibility rule applies to the views it references, and the
   * layout sets which views those are.
   */
  public final androidx.constraintlayout.widget.Group groupOrgContact;
  /**
   * This is the last field and the last lookup in bind. A layout missing only this id still passes
   * every earlier check before failing.
   */
  public final android.widget.TextView tvRefund;

  /**
   * The constructor is private, so bind is the only way to create an instance. The parameter order
   * must match the call in bind, because many parameters are TextViews and a swap would still
   * compile.
   */
  private FragmentTicketContentBinding(android.widget.FrameLayout rootView, android.widget.ScrollView sv, android.widget.TextView tvEventName, android.widget.TextView tvApplicantName, android.widget.TextView tvTicketStatus, android.widget.TextView tvPaidTickets, android.widget.ImageView ivQrcode, android.widget.TextView tvNoQrcode, android.widget.ProgressBar pbLoading, android.widget.TextView tvTicketNumber, android.widget.TextView tvTicketTypeTitle, android.widget.TextView tvTicketType, android.widget.LinearLayout rclSubTicket, android.widget.TextView tvTicketType2, android.widget.LinearLayout llSubTicket, android.widget.TextView tvTicketPriceNt, android.widget.TextView tvTicketPrice, android.widget.TextView tvTicketGroupTitle, android.widget.TextView tvTicketGroup, android.widget.TextView tvCustomCodeTitle, android.widget.TextView tvCustomCode, android.widget.TextView tvTaxTitle, android.widget.TextView tvTax, android.widget.LinearLayout rclProductContent, android.widget.LinearLayout llProductContent, android.widget.TextView tagDate, android.widget.TextView tvDate, android.widget.TextView tvEventDateTitle, android.widget.TextView tvEventDate, android.widget.TextView tvAvaTimeTitle, android.widget.TextView tvAvaTime, android.widget.TextView tagAddress, android.widget.TextView tvAddress, android.widget.TextView tvAddressRemark, android.widget.TextView tvLocationTitle, android.widget.TextView tvLocation, android.widget.TextView tvLocationDescription, android.widget.ImageView ivArrow, android.view.View vOnlineTicketAvaTime, android.widget.TextView tvOnlineTicketAvaTime, android.widget.TextView tvOnlineTicketStartDate, android.widget.TextView tvOnlineTicketStartTime, android.widget.TextView tvOnlineTicketEndDate, android.widget.TextView tvOnlineTicketEndTime, android.widget.TextView tvOnlineTicketTimeZone, android.widget.TextView tvOnlineTicketEntry, android.widget.TextView tvOnlineTicketNotice, android.widget.TextView tvOnlineTicketRemarkTitle, android.widget.TextView tvOnlineTicketRemark, android.view.View vDivide2, android.widget.TextView tvNotice, android.widget.TextView tvOrderRegHint, android.widget.LinearLayout llOrderRegList, androidx.constraintlayout.widget.Group groupOrderReg, android.widget.TextView tvOrgName, android.widget.TextView tvOrgPhoneNumberTitle, android.widget.TextView tvOrgPhoneNumber, android.widget.TextView tvOrgPhoneEmailTitle, android.widget.TextView tvOrgPhoneEmail, androidx.constraintlayout.widget.Group groupOrgContact, android.widget.TextView tvRefund) {
    // Each parameter is assigned to its field as is. No null checks are needed because bind has
    // already rejected nulls.
    this.rootView = rootView;
    this.sv = sv;
    this.tvEventName = tvEventName;
    this.tvApplicantName = tvApplicantName;
    this.tvTicketStatus = tvTicketStatus;
    this.tvPaidTickets = tvPaidTickets;
    this.ivQrcode = ivQrcode;
    this.tvNoQrcode = tvNoQrcode;
    this.pbLoading = pbLoading;
    this.tvTicketNumber = tvTicketNumber;
    this.tvTicketTypeTitle = tvTicketTypeTitle;
    this.tvTicketType = tvTicketType;
    this.rclSubTicket = rclSubTicket;
    this.tvTicketType2 = tvTicketType2;
    this.llSubTicket = llSubTicket;
    this.tvTicketPriceNt = tvTicketPriceNt;
    this.tvTicketPrice = tvTicketPrice;
    this.tvTicketGroupTitle = tvTicketGroupTitle;
    this.tvTicketGroup = tvTicketGroup;
    this.tvCustomCodeTitle = tvCustomCodeTitle;
    this.tvCustomCode = tvCustomCode;
    this.tvTaxTitle = tvTaxTitle;
    this.tvTax = tvTax;
    this.rclProductContent = rclProductContent;
    this.llProductContent = llProductContent;
    this.tagDate = tagDate;
    this.tvDate = tvDate;
    this.tvEventDateTitle = tvEventDateTitle;
    this.tvEventDate = tvEventDate;
    this.tvAvaTimeTitle = tvAvaTimeTitle;
    this.tvAvaTime = tvAvaTime;
    this.tagAddress = tagAddress;
    this.tvAddress = tvAddress;
    this.tvAddressRemark = tvAddressRemark;
    this.tvLocationTitle = tvLocationTitle;
    this.tvLocation = tvLocation;
    this.tvLocationDescription = tvLocationDescription;
    this.ivArrow = ivArrow;
    this.vOnlineTicketAvaTime = vOnlineTicketAvaTime;
    this.tvOnlineTicketAvaTime = tvOnlineTicketAvaTime;
    this.tvOnlineTicketStartDate = tvOnlineTicketStartDate;
    this.tvOnlineTicketStartTime = tvOnlineTicketStartTime;
    this.tvOnlineTicketEndDate = tvOnlineTicketEndDate;
    this.tvOnlineTicketEndTime = tvOnlineTicketEndTime;
    this.tvOnlineTicketTimeZone = tvOnlineTicketTimeZone;
    this.tvOnlineTicketEntry = tvOnlineTicketEntry;
    this.tvOnlineTicketNotice = tvOnlineTicketNotice;
    this.tvOnlineTicketRemarkTitle = tvOnlineTicketRemarkTitle;
    this.tvOnlineTicketRemark = tvOnlineTicketRemark;
    this.vDivide2 = vDivide2;
    this.tvNotice = tvNotice;
    this.tvOrderRegHint = tvOrderRegHint;
    this.llOrderRegList = llOrderRegList;
    this.groupOrderReg = groupOrderReg;
    this.tvOrgName = tvOrgName;
    this.tvOrgPhoneNumberTitle = tvOrgPhoneNumberTitle;
    this.tvOrgPhoneNumber = tvOrgPhoneNumber;
    this.tvOrgPhoneEmailTitle = tvOrgPhoneEmailTitle;
    this.tvOrgPhoneEmail = tvOrgPhoneEmail;
    this.groupOrgContact = groupOrgContact;
    this.tvRefund = tvRefund;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    // It returns the same FrameLayout on every call; the binding holds no state that changes.
    return rootView;
  }

  @NonNull
  public static FragmentTicketContentBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root instead of the parent, and
    // bind receives the correct view. A non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_ticket_content, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id throws while the view is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTicketContentBinding bind(@NonNull View rootView) {
    // It holds the id currently being checked, so after an early exit from the labeled block it
    // still names the one that failed.
    int id;
    // Every break jumps past the return to the error lines below. The block cannot simply fall
    // through, because it ends in a return.
    missingId: {
      // This is the first check. If this view is absent, no other id is looked up.
      id = R.id.sv;
      // The lookup returns null for an absent id. Its result is cast to ScrollView at this
      // assignment, so a wrong widget type throws a ClassCastException instead of taking the
      // break.
      android.widget.ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      android.widget.TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tvApplicantName;
      android.widget.TextView tvApplicantName = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicantName == null) {
        break missingId;
      }

      id = R.id.tvTicketStatus;
      android.widget.TextView tvTicketStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketStatus == null) {
        break missingId;
      }

      id = R.id.tvPaidTickets;
      android.widget.TextView tvPaidTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidTickets == null) {
        break missingId;
      }

      id = R.id.ivQrcode;
      // For example, a TextView placed under R.id.ivQrcode would fail here with a
      // ClassCastException, not with the missing-id message.
      android.widget.ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tvNoQrcode;
      android.widget.TextView tvNoQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvNoQrcode == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      // The ProgressBar lookup follows the same rule: the view must have the right class as well
      // as the right id.
      android.widget.ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvTicketNumber;
      android.widget.TextView tvTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketNumber == null) {
        break missingId;
      }

      id = R.id.tvTicketTypeTitle;
      android.widget.TextView tvTicketTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvTicketType;
      android.widget.TextView tvTicketType = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketType == null) {
        break missingId;
      }

      // rclSubTicket and llSubTicket are separate ids, and each is required; finding one does not
      // stand in for the other.
      id = R.id.rclSubTicket;
      android.widget.LinearLayout rclSubTicket = ViewBindings.findChildViewById(rootView, id);
      if (rclSubTicket == null) {
        break missingId;
      }

      id = R.id.tvTicketType2;
      android.widget.TextView tvTicketType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketType2 == null) {
        break missingId;
      }

      id = R.id.llSubTicket;
      android.widget.LinearLayout llSubTicket = ViewBindings.findChildViewById(rootView, id);
      if (llSubTicket == null) {
        break missingId;
      }

      id = R.id.tvTicketPriceNt;
      android.widget.TextView tvTicketPriceNt = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketPriceNt == null) {
        break missingId;
      }

      id = R.id.tvTicketPrice;
      android.widget.TextView tvTicketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketPrice == null) {
        break missingId;
      }

      id = R.id.tvTicketGroupTitle;
      android.widget.TextView tvTicketGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketGroupTitle == null) {
        break missingId;
      }

      id = R.id.tvTicketGroup;
      android.widget.TextView tvTicketGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketGroup == null) {
        break missingId;
      }

      id = R.id.tvCustomCodeTitle;
      android.widget.TextView tvCustomCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvCustomCode;
      android.widget.TextView tvCustomCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCode == null) {
        break missingId;
      }

      id = R.id.tvTaxTitle;
      android.widget.TextView tvTaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxTitle == null) {
        break missingId;
      }

      id = R.id.tvTax;
      android.widget.TextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.rclProductContent;
      android.widget.LinearLayout rclProductContent = ViewBindings.findChildViewById(rootView, id);
      if (rclProductContent == null) {
        break missingId;
      }

      id = R.id.llProductContent;
      android.widget.LinearLayout llProductContent = ViewBindings.findChildViewById(rootView, id);
      if (llProductContent == null) {
        break missingId;
      }

      id = R.id.tagDate;
      android.widget.TextView tagDate = ViewBindings.findChildViewById(rootView, id);
      if (tagDate == null) {
        break missingId;
      }

      id = R.id.tvDate;
      android.widget.TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEventDateTitle;
      android.widget.TextView tvEventDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDateTitle == null) {
        break missingId;
      }

      id = R.id.tvEventDate;
      android.widget.TextView tvEventDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDate == null) {
        break missingId;
      }

      id = R.id.tvAvaTimeTitle;
      android.widget.TextView tvAvaTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvaTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvAvaTime;
      android.widget.TextView tvAvaTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAvaTime == null) {
        break missingId;
      }

      id = R.id.tagAddress;
      android.widget.TextView tagAddress = ViewBindings.findChildViewById(rootView, id);
      if (tagAddress == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      android.widget.TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressRemark;
      android.widget.TextView tvAddressRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressRemark == null) {
        break missingId;
      }

      id = R.id.tvLocationTitle;
      android.widget.TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      android.widget.TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLocationDescription;
      android.widget.TextView tvLocationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDescription == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      android.widget.ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.vOnlineTicketAvaTime;
      // The result is assigned to a View local, so any widget under this id passes; only a null
      // result breaks out.
      android.view.View vOnlineTicketAvaTime = ViewBindings.findChildViewById(rootView, id);
      if (vOnlineTicketAvaTime == null) {
        break missingId;
      }

      id = R.id.tvOnlineTicketAvaTime;
      android.widget.TextView tvOnlineTicketAvaTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTicketAvaTime == null) {
        break missingId;
      }

      id = R.id.tvOnlineTicketStartDate;
      android.widget.TextView tvOnlineTicketStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTicketStartDate == null) {
        break missingId;
      }

      id = R.id.tvOnlineTicketStartTime;
      android.widget.TextView tvOnlineTicketStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTicketStartTime == null) {
        break missingId;
      }

      id = R.id.tvOnlineTicketEndDate;
      android.widget.TextView tvOnlineTicketEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTicketEndDate == null) {
        break missingId;
      }

      id = R.id.tvOnlineTicketEndTime;
      android.widget.TextView tvOnlineTicketEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTicketEndTime == null) {
        break missingId;
      }

      id = R.id.tvOnlineTicketTimeZone;
      android.widget.TextView tvOnlineTicketTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTicketTimeZone == null) {
        break missingId;
      }

      id = R.id.tvOnlineTicketEntry;
      android.widget.TextView tvOnlineTicketEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTicketEntry == null) {
        break missingId;
      }

      id = R.id.tvOnlineTicketNotice;
      android.widget.TextView tvOnlineTicketNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTicketNotice == null) {
        break missingId;
      }

      id = R.id.tvOnlineTicketRemarkTitle;
      android.widget.TextView tvOnlineTicketRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTicketRemarkTitle == null) {
        break missingId;
      }

      id = R.id.tvOnlineTicketRemark;
      android.widget.TextView tvOnlineTicketRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTicketRemark == null) {
        break missingId;
      }

      id = R.id.vDivide2;
      android.view.View vDivide2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivide2 == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      android.widget.TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvOrderRegHint;
      android.widget.TextView tvOrderRegHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRegHint == null) {
        break missingId;
      }

      id = R.id.llOrderRegList;
      android.widget.LinearLayout llOrderRegList = ViewBindings.findChildViewById(rootView, id);
      if (llOrderRegList == null) {
        break missingId;
      }

      id = R.id.groupOrderReg;
      // Group lookups work the same way. A Group is itself a View, so it must be an element in the
      // layout under this id.
      androidx.constraintlayout.widget.Group groupOrderReg = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderReg == null) {
        break missingId;
      }

      id = R.id.tvOrgName;
      android.widget.TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tvOrgPhoneNumberTitle;
      android.widget.TextView tvOrgPhoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgPhoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvOrgPhoneNumber;
      android.widget.TextView tvOrgPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvOrgPhoneEmailTitle;
      android.widget.TextView tvOrgPhoneEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgPhoneEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvOrgPhoneEmail;
      android.widget.TextView tvOrgPhoneEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgPhoneEmail == null) {
        break missingId;
      }

      id = R.id.groupOrgContact;
      androidx.constraintlayout.widget.Group groupOrgContact = ViewBindings.findChildViewById(rootView, id);
      if (groupOrgContact == null) {
        break missingId;
      }

      id = R.id.tvRefund;
      // This is the last lookup; reaching the return below means every view was found.
      android.widget.TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      // Casting the root throws a ClassCastException if it is not a FrameLayout, even after every
      // child was found. The arguments follow the constructor's parameter order.
      return new FragmentTicketContentBinding((android.widget.FrameLayout) rootView, sv, tvEventName, tvApplicantName, tvTicketStatus, tvPaidTickets, ivQrcode, tvNoQrcode, pbLoading, tvTicketNumber, tvTicketTypeTitle, tvTicketType, rclSubTicket, tvTicketType2, llSubTicket, tvTicketPriceNt, tvTicketPrice, tvTicketGroupTitle, tvTicketGroup, tvCustomCodeTitle, tvCustomCode, tvTaxTitle, tvTax, rclProductContent, llProductContent, tagDate, tvDate, tvEventDateTitle, tvEventDate, tvAvaTimeTitle, tvAvaTime, tagAddress, tvAddress, tvAddressRemark, tvLocationTitle, tvLocation, tvLocationDescription, ivArrow, vOnlineTicketAvaTime, tvOnlineTicketAvaTime, tvOnlineTicketStartDate, tvOnlineTicketStartTime, tvOnlineTicketEndDate, tvOnlineTicketEndTime, tvOnlineTicketTimeZone, tvOnlineTicketEntry, tvOnlineTicketNotice, tvOnlineTicketRemarkTitle, tvOnlineTicketRemark, vDivide2, tvNotice, tvOrderRegHint, llOrderRegList, groupOrderReg, tvOrgName, tvOrgPhoneNumberTitle, tvOrgPhoneNumber, tvOrgPhoneEmailTitle, tvOrgPhoneEmail, groupOrgContact, tvRefund);
    }
    // getResourceName turns the saved id into its full name in package:type/entry form; a missing
    // R.id.tvTax, for example, gives a name ending in id/tvTax.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because later ids are never checked; fixing one can
    // reveal the next on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
