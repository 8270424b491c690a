/*
 * Dispatches member-page callbacks through one (Any) -> Unit class: the constructor kind picks the
 * branch, and the argument is cast to the type that branch expects. Kind 0 stores a language
 * choice and restarts to the main screen. Kind 1 routes a menu item id to an activity, a browser
 * tab or a dialog. Kind 2 opens an event, and any other kind handles the logout dialog's first
 * action. All state comes from the fragment: its userManager, preference store, view models and
 * fragment manager. The logout dialog closes the loop by building a kind 3 handler for its first
 * button.
 */
package com.syletro.android.accupass.page.member

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import com.syletro.accountmanage.AccountManageActivity
import com.syletro.android.accupass.page.feedback.FeedbackActivity
import com.syletro.android.accupass.page.member.setting.SettingActivity
import com.syletro.android.accupass.page.member.uilibs.UiLibsActivity
import com.syletro.android.accupass.userbrowser.WaitAndNotifyLambda
import com.syletro.common.dialog.TwoActionDialog
import com.syletro.event.EventActivity
import com.syletro.like.followedorg.FollowedOrgActivity
import com.syletro.notification.NotificationActivity
import com.syletro.profile.ProfileActivity
import com.syletro.strings.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.util.ContextUtils
import page.params.EventPageParams

/**
 * Callbacks of the member page; [kind] selects which one this instance handles.
 */
class MemberClickHandler(private val fragment: MemberFragment, private val kind: Int) : (Any) -> Unit {
    /**
     * An argument of the wrong type for the kind throws ClassCastException at the cast, for
     * example kind 2 given anything but a String.
     */
    override fun invoke(p1: Any) { when(kind) {
            0 -> { // onLangChange
                val langChange = p1 as String
                // Only the first entry of langArray maps to zh-TW; any other string, including
                // later entries, maps to en-US.
                val currentLanguageCode =
                    if (langChange == fragment.langArray[0]) {
                        "zh-TW"
                    } else {
                        "en-US"
                    }

                // The preference and userManager are both updated before restartToMain below, so
                // the new code is already stored when the main screen is rebuilt.
                fragment.userIdProvider.prefStore.putString(
                    "LANGUAGE_NEW",
                    currentLanguageCode)

                fragment.userManager.language = currentLanguageCode
                // reset cached lists
                fragment.userManager.pendingList = emptyList()
                fragment.userManager.completedList = emptyList()

                ContextUtils.restartToMain(fragment.requireActivity())
            }
            1 -> { // onItemClick
                val item = p1 as LanguageOption
                // Ids not listed here are ignored. NOTIFICATION, BUSINESS_CARD, FOLLOWED_ORG and
                // ACCOUNT_MANAGEMENT check needsLogin first and send the user to login instead.
                // FEEDBACK, UI_LIBS, APP_SETTING, PRIVACY_POLICY and SUBSCRIPTION_MANAGEMENT open
                // without any check.
                when(item.id) {
                    "NOTIFICATION" -> if (fragment.userManager.needsLogin()) fragment.navigateToLogin() else fragment.startActivity(Intent(fragment.activity, NotificationActivity::class.java))
                    "FEEDBACK" -> {
                        val context = fragment.requireActivity()
                        val intent = Intent(context, FeedbackActivity::class.java)
                        // FEEDBACK and ACCOUNT_MANAGEMENT both pass an empty TYPE extra.
                        intent.putExtra("TYPE", "")
                        context.startActivity(intent)
                    }
                    "UI_LIBS" -> fragment.startActivity(Intent(fragment.activity, UiLibsActivity::class.java))
                    "BUSINESS_CARD" -> if (fragment.userManager.needsLogin()) fragment.navigateToLogin() else {
                        val context = fragment.requireActivity()
                        context.startActivity(Intent(context, ProfileActivity::class.java))
                    }
                    "FOLLOWED_ORG" -> if (fragment.userManager.needsLogin()) fragment.navigateToLogin() else {
                        val context = fragment.requireActivity()
                        val intent = Intent(context, FollowedOrgActivity::class.java)
                        intent.putExtra("From", "My")
                        context.startActivity(intent)
                    }
                    "APP_SETTING" -> fragment.startActivity(Intent(fragment.activity, SettingActivity::class.java))
                    "LOGIN" -> {
                        // LOGIN acts as a toggle: a logged-in user gets a logout confirmation
                        // dialog, and anyone else goes to login.
                        if (fragment.userManager.isLoggedIn()) {
                            val title = fragment.getString(R.string.logout)
                            val content = fragment.getString(R.string.logout_confirm)
                            val actionFirst = fragment.getString(R.string.logout)
                            val actionSecond = fragment.getString(R.string.first_page_cancel)

                            val bundle = bundleOf(
                                "title" to title,
                                "description" to content,
                                "first_action" to actionFirst,
                                "second_action" to actionSecond,
                                "action_orientation" to 1
                            )
                            TwoActionDialog().apply {
                                arguments = bundle
                                // The first button builds a kind 3 handler, which falls to the
                                // else branch, and passes the dialog itself (this inside apply) as
                                // its argument.
                                onFirstAction = { MemberClickHandler(fragment, 3)(this) }
                                onSecondAction = { com.syletro.common.SingleArgumentLambda(6)(it) }
                            }.show(fragment.childFragmentManager, "TwoActionDialog")
                        } else {
                            fragment.navigateToLogin()
                        }
                    }
                    "ACCOUNT_MANAGEMENT" -> if (fragment.userManager.needsLogin()) fragment.navigateToLogin() else {
                        val context = fragment.requireActivity()
                        val intent = Intent(context, AccountManageActivity::class.java)
                        intent.putExtra("TYPE", "")
                        context.startActivity(intent)
                    }
                    "PRIVACY_POLICY" -> {
                        // With a null context, as on a detached fragment, the privacy tab is
                        // silently not opened.
                        fragment.context?.let { context ->
                            CustomTabsIntent.Builder()
                                .build()
                                .launchUrl(context, "https://www.accupass.com/terms/privacy".toUri())
                        }
                    }
                    "SUBSCRIPTION_MANAGEMENT" -> {
                        // If no activity can handle the VIEW intent, startActivity throws, and a
                        // short app_not_found toast is shown instead.
                        try {
                            val uri = Uri.parse("https://play.google.com/store/account/subscriptions")
                            val goToSubscription = Intent("android.intent.action.VIEW", uri)
                            fragment.startActivity(goToSubscription)
                        } catch (e: Exception) {
                            e.toString()
                            Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.app_not_found), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            2 -> { // onEventClick
                val eventId = p1 as String
                // EventPageParams carries the event id and the EventHistorySection label, with its
                // other four fields null.
                ContextUtils.startActivityWith(fragment.requireContext(), EventActivity::class.java) {
                    it.putExtra("PARAMS", EventPageParams(eventId, null, "EventHistorySection", null, null, null))
                }
            }
            else -> { // onFirstActionClick
                val dialog = p1 as TwoActionDialog
                val userBrowserVM = fragment.userBrowserViewModel
                // The wait runs on a fresh IO scope that is not tied to the fragment's lifecycle,
                // so the dialog is dismissed at once rather than after the wait finishes.
                CoroutineScope(Dispatchers.IO).launch {
                    WaitAndNotifyLambda(userBrowserVM).invoke()
                }
                dialog.dismiss()
            }
        }
    }
}
