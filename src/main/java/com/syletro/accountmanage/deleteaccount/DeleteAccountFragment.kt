/*
 * Runs the first step of deleting the signed-in account. It inflates and checks its layout, then
 * fills in the avatar, the email and two styled texts. On the next button it either asks
 * DeleteAccountVM to proceed or raises that view model's network error event. The view model's
 * LiveData fields drive what follows: loading toggles a loading dialog, verifyPasswordEvent swaps
 * in the password check screen, and the error, cannot-delete, error-list, logout and network
 * events each open a dialog on the child fragment manager. The toolbar title is set to delete
 * account in initViews and set back to account management on back.
 */
package com.syletro.accountmanage.deleteaccount

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.event.filter.BackInterceptable
import app.ui.util.ImageLoader
import app.datetime.AppPreferences
import app.ui.util.ContextUtils
import app.ui.util.ViewHelper
import com.syletro.accountmanage.AccountManageActivity
import com.syletro.accountmanage.R
import com.syletro.accountmanage.databinding.FragmentDeleteAccountBinding
import com.syletro.accountmanage.dialog.CanNotDeleteAccountNeedContactCsDialog
import com.syletro.accountmanage.resetpassword.VerifyCurrentPwdFragment
import com.syletro.android.accupass.page.feedback.FeedbackActivity
import com.syletro.common.NextTextView
import com.syletro.common.RoundConstraintLayout
import com.syletro.common.base.NewBaseFragment
import com.syletro.common.dialog.OneActionDialog
import com.syletro.strings.R as StringR
import com.bumptech.glide.Glide
import app.base.AppHelpers
import com.syletro.common.dialog.LoadingDialogs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts on its host only when that host is an AccountManageActivity, so in any other activity the
 * toolbar title and password-screen navigation are skipped.
 */
internal class DeleteAccountFragment : NewBaseFragment<FragmentDeleteAccountBinding>(), BackInterceptable {

  /**
   * Koin provides this view model lazily, scoped to this fragment, so the observers and the click
   * handler share one instance.
   */
  private val viewModel: DeleteAccountVM by viewModel()
  /**
   * Source of both the stored photo preference and the user email shown on screen.
   */
  private val userInfo: AppPreferences by inject()

  /**
   * Only resets the toolbar title back to account management; returning false leaves the press for
   * the BackInterceptable caller to act on.
   */
  override fun onBackPressed(): Boolean {
    if (activity is AccountManageActivity) {
      val act: AccountManageActivity = activity as AccountManageActivity
      act.setToolbarTitle(getString(StringR.string.account_management))
    }
    return false
  }

  override fun getScreenName(): String = "DeleteAccountFragment"
  override fun getEventName(): String = "DeleteAccount"

  /**
   * Inflates without attaching to the container and checks nine ids in a fixed order, but the
   * binding takes only six of them plus the root. For example, if tvAccount is absent, id still
   * holds R.id.tvAccount when the chain falls through, and the exception names that resource.
   */
  override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDeleteAccountBinding {
    val view = inflater.inflate(R.layout.fragment_delete_account, container, false)
    // every required view must exist; otherwise report the id of the first missing one
    var id = R.id.ivAvatar
    val ivAvatar = ViewBindings.findChildViewById<ImageView>(view, id)
    if (ivAvatar != null) {
      id = R.id.nextText
      val nextText = ViewBindings.findChildViewById<NextTextView>(view, id)
      if (nextText != null) {
        id = R.id.rlAccountInfo
        // rlAccountInfo, tvAccount, tvTypePassword and tvTypePasswordHint are only checked for
        // presence and are not passed to the binding.
        if (ViewBindings.findChildViewById<RoundConstraintLayout>(view, id) != null) {
          id = R.id.tvAccount
          if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
            id = R.id.tvDeleteAccountNotice
            val tvDeleteAccountNotice = ViewBindings.findChildViewById<TextView>(view, id)
            if (tvDeleteAccountNotice != null) {
              id = R.id.tvPersonalDataProtection
              val tvPersonalDataProtection = ViewBindings.findChildViewById<TextView>(view, id)
              if (tvPersonalDataProtection != null) {
                id = R.id.tvTypePassword
                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                  id = R.id.tvTypePasswordHint
                  if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                    id = R.id.tvUserMail
                    val tvUserMail = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tvUserMail != null) {
                      // The layout root is cast to ConstraintLayout, so a different root type
                      // throws ClassCastException here rather than the NullPointerException below.
                      return FragmentDeleteAccountBinding(
                        view as ConstraintLayout,
                        ivAvatar,
                        nextText,
                        tvDeleteAccountNotice,
                        tvPersonalDataProtection,
                        tvUserMail
                      )
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // id is the last one assigned before a lookup returned null, so the message names the first
    // view not found.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun initViews(binding: FragmentDeleteAccountBinding) {
    // init top toolbar
    if (activity is AccountManageActivity) {
      val act: AccountManageActivity = activity as AccountManageActivity
      act.setToolbarTitle(getString(StringR.string.delete_account))
    }

    // user avatar image
    val currentUserPhotoPath = (userInfo.prefStore.preferences as SharedPreferences)
      .getString("APP_USER_PHOTO", "https://img.example/default/user/avator1_P100x100.jpg")
    ImageLoader.loadCircleImage(binding.ivAvatar, currentUserPhotoPath)

    // account email
    val currentUserEmail = userInfo.getUserEmail()
    binding.tvUserMail.text = currentUserEmail


    // rich text : boldness
    val noticeString = getString(StringR.string.delete_account_notice)
    // The thin string is wrapped only to take its length, which becomes the bold start; the end is
    // the full notice length, so everything after the thin prefix is bold. For example, thin
    // length 10 and notice length 30 make characters 10 to 29 bold. The thin string must not be
    // longer than the notice, or setSpan rejects start greater than end.
    val thinStringLength = SpannableString(getString(StringR.string.delete_account_notice_thin)).length
    val boldStringLength = noticeString.length
    val noticeSpannable = SpannableString(noticeString)
    noticeSpannable.setSpan(
      StyleSpan(Typeface.BOLD),
      thinStringLength,
      boldStringLength,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    binding.tvDeleteAccountNotice.text = noticeSpannable

    // rich text: clickable
    val clickableText = getString(StringR.string.pls_read_personal_data_protection)
    val clickableMainString = getString(StringR.string.personal_data_protection)
    // indexOf gives -1 when the main string does not occur in clickableText.
    val clickableStringStart = clickableText.indexOf(clickableMainString)
    // For example, if the main string starts at index 12 with length 5, the clickable span covers
    // 12 to 17.
    val clickableStringEnd = clickableStringStart + clickableMainString.length

    ViewHelper.setClickableSpan(binding.tvPersonalDataProtection, clickableText, clickableStringStart, clickableStringEnd, false) {
      // The link opens only while the fragment still has a context; a click after detaching does
      // nothing.
      context?.let {
        ContextUtils.openUri(it, "https://www.eventhub.example/terms/privacy")
      }
    }

    // button "下一個步驟"
    binding.nextText.setText(StringR.string.next_step)
    ViewHelper.setDebouncedClickListener(binding.nextText) {
      // Network state is checked at click time, and offline clicks never reach the view model's
      // delete call; they only raise networkErrorEvent, which the observer below turns into a
      // dialog.
      val isNetworkAvailable = ContextUtils.isNetworkAvailable(requireActivity())
      viewModel.apply {
        if (isNetworkAvailable) {
          deleteAccountByCheckIsCurrentUser()
        } else {
          networkErrorEvent.value = true
        }
      }
    }
    // The button is enabled unconditionally once the views are set up.
    binding.nextText.setConfirmEnable(true)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registered in onCreate, before any view exists, so the handler is in place before the first
    // dialog can report a click tag.
    observeOnClick {
      // Tags other than the three listed fall through with no action; CLICK_LOGOUT restarts the
      // app to its main screen.
      when(it) {
        "CLICK_CS" -> {
          // 打開協助與回報，帶 TYPE_DELETE_ACCOUNT
          val activity = requireActivity()
          // The TYPE extra tells the feedback screen that the request concerns account deletion.
          val intent = Intent(activity, FeedbackActivity::class.java)
          intent.putExtra("TYPE", "TYPE_DELETE_ACCOUNT")
          startActivity(intent)
        }
        "INFO" -> {
          // 瀏覽 kb
          ContextUtils.openUri(requireActivity(), "http://support.example/knowledgebase/articles/1988437")
        }
        "CLICK_LOGOUT" -> {
          // 回到初始狀態
          ContextUtils.restartToMain(requireActivity())
        }
      }
    }
  }

  /**
   * Every observer uses viewLifecycleOwner, so it stops when the view is destroyed. Because
   * MutableLiveData keeps its last value, a newly created view receives each event's latest value
   * as soon as it observes.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel.apply {
      // The true and false values of loading call different LoadingDialogs methods on the child fragment
      // manager.
      observeLiveData(loading) {
        // A null value fails this check just like false, so only an explicit true shows the
        // loading dialog.
        if (it == true) {
          LoadingDialogs.show(childFragmentManager)
        } else {
          LoadingDialogs.dismiss(childFragmentManager)
        }
      }

      // The emitted Boolean is ignored: any emission replaces this screen with
      // VerifyCurrentPwdFragment, tagged with TYPE DELETE_ACCOUNT.
      verifyPasswordEvent.observe(viewLifecycleOwner) {
        if (activity is AccountManageActivity) {
          val act: AccountManageActivity = activity as AccountManageActivity
          AccountManageActivity.replaceFragment(act, VerifyCurrentPwdFragment().apply {
            arguments = Bundle().apply { putString("TYPE", "DELETE_ACCOUNT") }
          }, "VerifyCurrentPwdFragment")
        }
      }

      // Strings come from the activity, and the dialog is shown on the child fragment manager so
      // it belongs to this fragment.
      cannotDeleteEvent.observe(viewLifecycleOwner) {
        val context = requireActivity()
        val supportFragmentManager = childFragmentManager
        val title = context.getString(StringR.string.can_not_delete_by_user)
        val description = context.getString(StringR.string.can_not_delete_by_user_description)
        val actionText = context.getString(StringR.string.contact_cs)
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("description", description)
        bundle.putString("action", actionText)
        val dialog = CanNotDeleteAccountNeedContactCsDialog()
        dialog.arguments = bundle
        // The action callback is empty, so tapping the contact button runs only whatever the
        // dialog itself does.
        dialog.onActionClick = { }
        dialog.isCancelable = true
        dialog.show(supportFragmentManager, "CanNotDeleteAccountNeedContactCsDialog")
      }

      errorListEvent.observe(viewLifecycleOwner) {
        // The error list from the view model is handed over unchanged, and AppHelpers builds the
        // dialog from it.
        AppHelpers.showCanNotDeleteAccountDialog(it, requireActivity(), childFragmentManager)
      }

      errorEvent.observe(viewLifecycleOwner) {
        val context = requireActivity()
        val supportFragmentManager = childFragmentManager
        val bundle = Bundle()
        bundle.putString("title", context.getString(StringR.string.dialog_error_title))
        bundle.putString("description", context.getString(StringR.string.dialog_error_description))
        bundle.putString("action", context.getString(StringR.string.back_previous_step))
        val dialog = OneActionDialog()
        dialog.arguments = bundle
        // The generic error dialog can be dismissed by back or an outside tap.
        dialog.isCancelable = true
        dialog.show(supportFragmentManager, "OneBtnDialog")
      }

      logoutEvent.observe(viewLifecycleOwner) {
        val context = requireActivity()
        val supportFragmentManager = childFragmentManager
        val bundle = Bundle()
        bundle.putString("title", context.getString(StringR.string.dialog_has_been_logout_title))
        bundle.putString("description", context.getString(StringR.string.dialog_has_been_logout_description))
        bundle.putString("action", context.getString(StringR.string.dialog_has_been_logout_button_text))
        val dialog = OneActionDialog()
        dialog.arguments = bundle
        dialog.onActionClick = { }
        // Not cancelable, so the user can leave this dialog only through its action button.
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "OneBtnDialog")
      }

      // Raised both by the offline click above and by anything else that sets this field; each
      // value opens a new dialog.
      networkErrorEvent.observe(viewLifecycleOwner) {
        val context = requireActivity()
        val supportFragmentManager = childFragmentManager
        val bundle = Bundle()
        bundle.putString("title", context.getString(StringR.string.dialog_error_title))
        bundle.putString("description", context.getString(StringR.string.pls_check_network_and_try_again))
        bundle.putString("action", context.getString(StringR.string.back_previous_step))
        val dialog = OneActionDialog()
        dialog.arguments = bundle
        dialog.isCancelable = true
        dialog.show(supportFragmentManager, "OneBtnDialog")
      }
    }
  }
}
