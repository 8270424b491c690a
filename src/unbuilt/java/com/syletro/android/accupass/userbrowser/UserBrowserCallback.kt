/*
 * Serves as a single function object for several observers and click handlers of
 * UserBrowserActivity. The constructor's actionType picks which branch of invoke runs, and that
 * branch casts the argument to the type it expects, such as a Resource, UserBadge, Boolean,
 * AnnouncementData or AdItem. Each branch works directly on the activity's binding, fragment
 * manager, session and analytics, so an instance is tied to one activity. Together the branches
 * cover login routing, the loading dialog around a region change, badges, logout handling, the
 * announcement bar, tab switching, a shaking panel, and the pop-up ad.
 */
package com.syletro.android.accupass.userbrowser

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import callback.ClickAction
import com.syletro.android.accupass.appwidget.ticketlist.TicketAppWidget
import com.syletro.android.accupass.databinding.ActivityUserBrowserBinding
import com.syletro.common.AnalyticTag
import com.syletro.common.R
import com.syletro.common.dialog.LoadingDialog
import com.syletro.common.dialog.OneActionDialog
import com.syletro.core.model.AdItem
import com.syletro.core.model.Resource
import com.syletro.core.model.UserBadge
import com.syletro.login.LoginActivity
import com.syletro.notification.NotificationActivity
import com.syletro.profile.career.CareerResultHandler
import com.google.firebase.analytics.FirebaseAnalytics
import data.AnnouncementData
import app.ui.util.ContextUtils
import util.setDebouncedClickListener
import util.setVisibleOrInvisible

// Observers and click handlers of UserBrowserActivity, chosen by actionType
class UserBrowserCallback(
    val activity: UserBrowserActivity,
    val actionType: Int
) : Function1<Any?, Unit> {
    /**
     * Branches 0, 4, 6 and 7 ignore the argument. Branches 2, 3, 5 and 8 and the default branch
     * cast it to a non-null type, so a null value there throws. Branch 1 accepts null and then
     * does nothing.
     */
    override fun invoke(it: Any?) {
        with(activity) {
            when (actionType) {
                0 -> {
                    // A logged-out session is sent to the login screen instead of notifications;
                    // branch 6 repeats the same routing.
                    if (userSession.isLoggedOut()) {
                        startActivity(Intent(this, LoginActivity::class.java))
                    } else {
                        startActivity(Intent(this, NotificationActivity::class.java))
                    }
                }
                1 -> {
                    // This is an unchecked generic cast: at runtime only the Resource class is
                    // checked, not the pair's element types.
                    val priceResult = it as Resource<Pair<String, String>>?
                    if (priceResult != null) {
                        when (priceResult) {
                            is Resource.Loading -> {
                                // The dialog is looked up by tag first, so repeated Loading values
                                // reuse one dialog instead of stacking new ones. An existing one
                                // is shown again only if it is a LoadingDialog that is not already
                                // added.
                                val fragment =
                                    supportFragmentManager.findFragmentByTag("LoadingDialog")
                                if (fragment != null) {
                                    if (fragment is LoadingDialog && !fragment.isAdded) {
                                        fragment.show(
                                            supportFragmentManager,
                                            "LoadingDialog"
                                        )
                                    }
                                } else {
                                    val loadingDialog = LoadingDialog()
                                    loadingDialog.setStyle(
                                        DialogFragment.STYLE_NORMAL,
                                        R.style.AppDialogTheme
                                    )
                                    loadingDialog.show(
                                        supportFragmentManager,
                                        "LoadingDialog"
                                    )
                                }
                            }
                            is Resource.Error -> {
                                // Error only closes the loading dialog; this branch shows no
                                // message.
                                supportFragmentManager.findFragmentByTag(
                                    "LoadingDialog"
                                )?.let {
                                    if (it is LoadingDialog) {
                                        it.dismiss()
                                    }
                                }
                            }
                            is Resource.Success -> {
                                supportFragmentManager.findFragmentByTag(
                                    "LoadingDialog"
                                )?.let {
                                    if (it is LoadingDialog) {
                                        it.dismiss()
                                    }
                                }
                                // Success with null data closes the dialog but leaves the text,
                                // tab and analytics untouched. With data, first becomes the
                                // priceText label, selectTab runs again for the tab already
                                // selected, and second is logged as the location of a click event.
                                priceResult.data?.let { data ->
                                    (binding as ActivityUserBrowserBinding).priceText.text =
                                        data.first
                                    selectTab(selectedTab)
                                    val analyticBundle = Bundle()
                                    analyticBundle.putString(
                                        AnalyticTag.LOCATION.value,
                                        data.second
                                    )
                                    firebaseAnalytics.logEvent(
                                        AnalyticTag.CLICK.value,
                                        analyticBundle
                                    )
                                }
                            }
                            else -> {}
                        }
                    }
                }
                2 -> {
                    val userBadge = it as UserBadge
                    // The notification badge is updated only while the recommend tab is selected;
                    // on any other tab statusText is hidden instead. The ticket badge below is
                    // updated on every tab.
                    if ((selectedTab) == R.id.navigation_recommend) {
                        updateNotificationBadge(
                            userBadge
                        )
                    } else {
                        (binding as ActivityUserBrowserBinding).statusText.visibility = View.GONE
                    }
                    updateTicketBadge(userBadge)
                }
                3 -> {
                    val hasLoggedOut = it as Boolean
                    // False does nothing. True sends the widget broadcast first and then restarts
                    // to the main screen.
                    if (hasLoggedOut) {
                        // Ask the ticket widget to reload its data
                        val context = applicationContext
                        // This is an explicit intent to the TicketAppWidget component, carrying
                        // the widget's load action string.
                        val intent = Intent(context, TicketAppWidget::class.java)
                        intent.action = "com.accupass.widget.load.db.ticket"
                        context.sendBroadcast(intent)
                        ContextUtils.restartToMain(this)
                    }
                }
                4 -> {
                    // Title, description and button text go into the dialog's arguments Bundle
                    // under the keys title, description and action.
                    val dialog = OneActionDialog()
                    val bundle = Bundle()
                    bundle.putString(
                        "title",
                        getString(com.syletro.strings.R.string.dialog_has_been_logout_title)
                    )
                    bundle.putString(
                        "description",
                        getString(com.syletro.strings.R.string.dialog_has_been_logout_description)
                    )
                    bundle.putString(
                        "action",
                        getString(com.syletro.strings.R.string.dialog_has_been_logout_button_text)
                    )
                    dialog.arguments = bundle
                    dialog.onActionClick = CareerResultHandler(27)
                    // With isCancelable false, back presses and outside touches do not dismiss the
                    // dialog.
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "OneBtnDialog")
                }
                5 -> {
                    val announcement = it as AnnouncementData
                    val binding = binding
                    // A hidden announcement collapses the layout with GONE, so it takes no space.
                    if (!announcement.visible) {
                        binding.contentLayout.visibility = View.GONE
                    } else {
                        setVisibleOrInvisible(binding.contentLayout, true)
                        setVisibleOrInvisible(binding.contentLayout, true)
                        val announcement1 =
                            getString(com.syletro.strings.R.string.system_announcement1)
                        val dateText = binding.dateText
                        // The text is the localized title, then the separator character, then the
                        // announcement text.
                        val text = announcement1 + "\uff5c" + announcement.text
                        // Bold the announcement title in front of the separator
                        val spannable = SpannableString(text)
                        // Only the title part is bolded. For example, a title of length 4 gives a
                        // span over indices 0 to 4 exclusive, so the separator and the
                        // announcement text keep normal weight. EXCLUSIVE_EXCLUSIVE keeps text
                        // inserted at either edge from taking the bold style.
                        spannable.setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            announcement1.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        dateText.text = spannable
                        // locationText gets a debounced click handler built from ClickAction with
                        // this announcement.
                        setDebouncedClickListener(
                            binding.locationText,
                            ClickAction(7, this, announcement)
                        )
                        // The icon, background and link colour are set on every visible
                        // announcement, so they do not depend on the layout's earlier state.
                        binding.coverImage.setImageDrawable(
                            getDrawable(
                                R.drawable.ic_info
                            )
                        )
                        binding.contentLayout.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.blue_gray2
                            )
                        )
                        binding.locationText.setTextColor(ContextCompat.getColor(this, R.color.blue6))
                    }
                }
                6 -> {
                    if (userSession.isLoggedOut()) {
                        startActivity(Intent(this, LoginActivity::class.java))
                    } else {
                        startActivity(Intent(this, NotificationActivity::class.java))
                    }
                }
                7 -> {
                    // Setting selectedItemId goes through the bottom navigation's selection
                    // listener, the same path as a user tapping the search tab.
                    binding.bottomNav.selectedItemId = R.id.navigation_search
                }
                8 -> {
                    val shakeTrigger = it as Boolean
                    if (shakeTrigger) {
                        setVisibleOrInvisible(binding.middlePanel, true)
                        val shake = AnimationUtils.loadAnimation(this, R.anim.shake)
                        // -1 is Animation.INFINITE, so the shake keeps running until a false value
                        // arrives, which clears the animation and hides the panel.
                        shake.repeatCount = -1
                        binding.middlePanel.startAnimation(shake)
                    } else {
                        binding.middlePanel.clearAnimation()
                        binding.middlePanel.visibility = View.GONE
                    }
                }
                else -> {
                    // This default branch handles any actionType outside 0 to 8: it treats the
                    // value as a pop-up ad, shows topPanel, logs the impression and wires three
                    // click targets.
                    val adItem = it as AdItem
                    with(activity) {
                        setVisibleOrInvisible(binding.topPanel, true)
                        var redirectPage = ""
                        var redirectEvent = ""
                        var redirectOrg = ""
                        // Each type fills at most one redirect field. Detail types carry
                        // redirectValue (empty when null), tab and link types carry a fixed page
                        // name, and an unlisted type fills none. For example, type Search gives
                        // Action search_tab plus AdId, while an unlisted type gives AdId alone.
                        when (adItem.appRedirectPageType) {
                            "EventDetail" -> redirectEvent = adItem.redirectValue ?: ""
                            "OrgDetail" -> redirectOrg = adItem.redirectValue ?: ""
                            "Search" -> redirectPage = "search_tab"
                            "Ticket" -> redirectPage = "ticket_tab"
                            "Member" -> redirectPage = "member_tab"
                            "Url" -> redirectPage = "url"
                            "None" -> redirectPage = "none"
                        }
                        val trackBundle = Bundle().apply {
                            if (redirectPage.isNotEmpty()) {
                                putString("Action", redirectPage)
                            }
                            if (redirectEvent.isNotEmpty()) {
                                putString("Event", redirectEvent)
                            }
                            if (redirectOrg.isNotEmpty()) {
                                putString("Org", redirectOrg)
                            }
                            // AdId is added whatever the redirect type.
                            putString("AdId", adItem.idNumber)
                        }
                        
                        // The impression is recorded twice: through analyticsTracker with the
                        // pop-up label, and below as covered_ad_shows in Firebase with the raw
                        // type and id.
                        analyticsTracker.logImpression(trackBundle, "pop-up")
                        
                        val bundle = Bundle().apply {
                            putString("type", adItem.appRedirectPageType)
                            putString("id", adItem.idNumber)
                        }
                        FirebaseAnalytics.getInstance(this).logEvent("covered_ad_shows", bundle)
                        // The three views get AdClickCallback instances that differ only in the
                        // index 0, 1 or 2.
                        setDebouncedClickListener(
                            binding.headerLayout,
                            AdClickCallback(adItem, this, 0)
                        )
                        setDebouncedClickListener(
                            binding.topPanel,
                            AdClickCallback(adItem, this, 1)
                        )
                        setDebouncedClickListener(
                            binding.avatarImage,
                            AdClickCallback(adItem, this, 2)
                        )
                        com.bumptech.glide.b.c(this).g(this).p(adItem.photoUrl)
                            .N(binding.avatarImage)
                    }
                }
            }
        }
    }
}
