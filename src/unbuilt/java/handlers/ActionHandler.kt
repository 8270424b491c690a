/*
 * Runs one of many UI actions on each invoke call, chosen by the kind fixed at construction. The
 * actions cover organizer and ranking pages, verification and password checks, announcements,
 * event filters, search dialogs, Compose list and grid content, login callbacks, contact forms and
 * order cancellation. Each branch casts target and payload to the screen, dialog, view model or
 * data object it needs. It also casts arg to whatever the caller passes, such as a clicked View, a
 * dialog, a navigation or Compose scope, an Intent or a plain value. Kinds 1, 2 and 3 return the
 * result of the call they delegate to, while the other kinds return Unit. Any unlisted kind,
 * including a negative one, falls into the else branch, and a mismatched type throws
 * ClassCastException.
 */
package handlers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.NavHostKt
import androidx.recyclerview.widget.RecyclerView
import announcement.AnnouncementData
import com.syletro.accountmanage.databinding.FragmentConfirmCurrentPasswordBinding
import com.syletro.accountmanage.databinding.FragmentVerifyCodeBinding
import com.syletro.accountmanage.forgetpwd.ForgetPwdActivity
import com.syletro.accountmanage.forgetpwd.SendVerifyCodeLambda
import com.syletro.accountmanage.forgetpwd.VerifyCodeFragment
import com.syletro.accountmanage.resetpassword.VerifyCurrentPwdCheckLambda
import com.syletro.accountmanage.resetpassword.VerifyCurrentPwdFragment
import com.syletro.accountmanage.resetpassword.VerifyPwdStatusLambda
import com.syletro.android.accupass.databinding.ActivityUserBrowserBinding
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.buyticket.BuyTicketActivity
import com.syletro.buyticket.DialogDismissListener
import com.syletro.common.R
import com.syletro.common.base.NewBaseActivity
import com.syletro.common.dialog.OneActionDialog
import com.syletro.common.dialog.TwoActionDialog
import com.syletro.core.model.CancelOrderItem
import com.syletro.core.model.EventCategory
import com.syletro.core.model.EventListItem
import com.syletro.core.model.GridItem
import com.syletro.core.model.OrganizerInformation
import com.syletro.core.service.OrganizerInitiatedRefundInfoModel
import com.syletro.event.CategoryFilter
import com.syletro.event.EventActivity
import com.syletro.event.OfflineFilter
import com.syletro.event.OnlineFilter
import com.syletro.event.ValueKeysPair
import com.syletro.eventmap.maps.MapEventItem
import com.syletro.eventmap.maps.MapMarkerClickHandler
import com.syletro.kingkong.SearchParameterDialog
import com.syletro.kingkong.databinding.DialogKingkongFilterBinding
import com.syletro.kingkong.ranking.RankActivity
import com.syletro.like.collectionevent.CollectionEventItem
import com.syletro.like.collectionevent.CollectionEventUiState
import com.syletro.like.collectionwall.CollectionWallFragment
import com.syletro.login.databinding.FragmentLoginBinding
import com.syletro.login.login.CheckAccountCoroutine
import com.syletro.login.login.CountryCodeBottomSheet
import com.syletro.login.login.LoginFragment
import com.syletro.login.register.LoginInfo
import com.syletro.login.register.RegisterFragment
import com.syletro.organizer.contact.OrganizerContactActivity
import com.syletro.organizer.databinding.ActivityOrganizerContactBinding
import com.syletro.organizer.orgpage.OrganizerActivity
import com.syletro.organizer.orgpage.viewholder.OrgHeaderVH
import com.syletro.profile.titlesearch.SearchUserTagActivity
import com.syletro.ticket.ContactMethodDialog
import com.syletro.ticket.cancel.OrderCancelAdapter
import com.syletro.ticket.cancel.OrderCancelFragment
import com.google.android.material.chip.Chip
import kotlinx.coroutines.launch
import page.params.EventPageParams
import page.params.HomePageParams
import page.params.KingKongRankPageParams
import sortby.KingKongSortByResolver
import app.ui.util.ContextUtils
import app.ui.util.ViewHelper

/**
 * Click and callback handlers shared by several screens; [kind] selects the action,
 * [target] and [payload] carry the objects it works on.
 */
class ActionHandler(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) :
    (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                arg as View
                (target as OrgHeaderVH).listener.invoke("kingKong_orgRanking")
                // The context comes from the payload view, not from arg. Starting an activity from
                // a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which is not added here.
                val context = (payload as View).context
                val intent = Intent(context, RankActivity::class.java).apply {
                    // The ranking grid item is built from fixed values (title, type 2, icon,
                    // target page and background image), not from server data.
                    val item = GridItem(
                        "Ranking", 2,
                        "https://static.events.example/appgrid/AppGrid_Icon_Ranking.png?v=4",
                        "https://www.events.example/trend/bestseller",
                        "https://static.events.example/appgrid/AppGrid_Bg_Ranking_1.png?v=4"
                    )
                    val d = KingKongRankPageParams("select_n", null, item)
                    putExtra("PARAMS", d) }
                context.startActivity(intent)
            }
            1 -> {
                arg as NavOptionsBuilder
                // The delegated call's result is handed back to the caller; kinds 2 and 3 do the
                // same with their DisposableEffectScope.
                return NavController.c(target as NavDestination, payload as NavController, arg)
            }
            2 -> {
                arg as DisposableEffectScope
                return NavHostKt.r(target as State<*>, payload as ComposeNavigator, arg)
            }
            3 -> {
                arg as DisposableEffectScope
                return NavHostKt.x(target as NavHostController, payload as LifecycleOwner, arg)
            }
            4 -> {
                arg as View
                val fragment = target as ContactMethodDialog
                // The refund contact text becomes a plain-text clip labelled text.
                val clip = ClipData.newPlainText("text", (payload as OrganizerInitiatedRefundInfoModel).refundContactInfo)
                // The !! throws if the ClipboardManager service is unavailable; otherwise the clip
                // replaces the current primary clip and a short copied toast follows.
                fragment.requireContext().getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(clip)
                Toast.makeText(fragment.requireContext(), fragment.getString(com.syletro.strings.R.string.copied), Toast.LENGTH_SHORT).show()
            }
            5 -> {
                arg as View
                (target as VerifyCodeFragment).run {
                    if (!ContextUtils.isNetworkAvailable(requireActivity())) {
                        // With no network, no request is sent; only emailSentFlag is set to true
                        // for its observers.
                        viewModel.emailSentFlag.value = true
                    } else {
                        val vm = viewModel
                        // With a web token, the email stored in verifyPrefs is used as the
                        // account; without one, the fragment's own email is used.
                        val account = if (accountConfigLazy.value.hasWebToken()) verifyPrefs.userEmail else email
                        val code = (payload as FragmentVerifyCodeBinding).verifyEdit.text.toString()
                        // The typed code and the account are sent in the view model's scope, so
                        // the request outlives this click.
                        vm.viewModelScope.launch(block = SendVerifyCodeLambda(vm, account, code, null))
                    }
                }
            }
            6 -> {
                arg as View
                with(target as VerifyCurrentPwdFragment) {
                    if (!ContextUtils.isNetworkAvailable(requireActivity())) {
                        // With no network, only toastState is set to true and no password check
                        // runs.
                        viewModelLazy.value.toastState.value = true
                    } else {
                        val curPassword = (payload as FragmentConfirmCurrentPasswordBinding).passwordEdit.text.toString()
                        // The type string picks the check. DELETE_ACCOUNT goes to
                        // VerifyPwdStatusLambda, which is not given the type. Any other value goes
                        // to VerifyCurrentPwdCheckLambda with the type passed along.
                        if (type == "DELETE_ACCOUNT") {
                            val vm = viewModelLazy.value
                            vm.viewModelScope.launch(block = VerifyPwdStatusLambda(vm, curPassword, null))
                        } else {
                            val vm = viewModelLazy.value
                            vm.viewModelScope.launch(block = VerifyCurrentPwdCheckLambda(vm, curPassword, type, null))
                        }
                    }
                }
            }
            7 -> {
                arg as View
                // The announcement content becomes the dialog description; the title and button
                // label come from string resources.
                val content = (payload as AnnouncementData).content
                (target as UserBrowserActivity).run {
                    val title = getString(com.syletro.strings.R.string.system_announcement)
                    val action = getString(com.syletro.strings.R.string.ok)
                    val bundle = com.syletro.common.utils.StringHelpers.bundleOfStrings("title", title, "description", content)
                    bundle.putString("action", action)
                    bundle.putBoolean("IS_SHOW_ICON", false)
                    // The dialog gets the bundle as its arguments and is shown on the activity's
                    // fragment manager under the tag OneBtnDialog.
                    OneActionDialog().apply { arguments = bundle }.show(supportFragmentManager, "OneBtnDialog")
                }
            }
            8 -> {
                arg as View
                val activity: NewBaseActivity = target as UserBrowserActivity
                val bundle = Bundle()
                bundle.putString("Element", "speechBubble")
                bundle.putString("screen_name", "Home")
                // The tap is logged first; only then is the search tab selected and the middle
                // panel hidden.
                activity.analytics.logEvent("clickTest", bundle)
                with(payload as ActivityUserBrowserBinding) {
                    bottomNav.selectedItemId = R.id.navigation_search
                    middlePanel.visibility = View.GONE
                }
            }
            9 -> {
                arg as View
                val orgId = (payload as OrganizerInformation).id
                val activity = target as BuyTicketActivity
                // The organizer id and 5 go to androidx.navigation.internal.c, and its result is
                // what launchActivity passes on to OrganizerActivity.
                ContextUtils.launchActivity(activity, OrganizerActivity::class.java, androidx.navigation.internal.c(orgId, 5))
            }
            10 -> {
                arg as View
                val list = payload as CategoryFilter
                // The action id is mainTag_ followed by the filter key. The home screen opens with
                // that key and the filter value as the second and third HomePageParams arguments.
                val obj = "mainTag_" + list.key
                (target as EventActivity).run {
                    actionId(obj)
                    val intent = Intent(this, UserBrowserActivity::class.java).apply {
                        val d = HomePageParams(null, list.key, list.value, null, null, null, null, null, null, false, 1017)
                        putExtra("PARAMS", d) }
                    startActivity(intent)
                }
            }
            11 -> {
                arg as View
                // Online filters pass only their key, wrapped in a one-item list, as the ninth
                // HomePageParams argument.
                val keys = payload as OnlineFilter
                val obj = "mainTag_" + keys.key
                (target as EventActivity).run {
                    actionId(obj)
                    val intent = Intent(this, UserBrowserActivity::class.java).apply {
                        val d = HomePageParams(null, null, null, null, null, null, null, null, listOf(keys.key), false, 767)
                        putExtra("PARAMS", d) }
                    startActivity(intent)
                }
            }
            12 -> {
                arg as View
                // This branch follows the same path as the online filter; the two differ only in
                // their payload type.
                val keys = payload as OfflineFilter
                val obj = "mainTag_" + keys.key
                (target as EventActivity).run {
                    actionId(obj)
                    val intent = Intent(this, UserBrowserActivity::class.java).apply {
                        val d = HomePageParams(null, null, null, null, null, null, null, null, listOf(keys.key), false, 767)
                        putExtra("PARAMS", d) }
                    startActivity(intent)
                }
            }
            13 -> {
                arg as View
                // The action id is built from the class's simple name rather than a key, so every
                // ValueKeysPair tap logs the same id.
                val obj = "mainTag_" + ValueKeysPair::class.java.simpleName
                (target as EventActivity).run {
                    actionId(obj)
                    val intent = Intent(this, UserBrowserActivity::class.java).apply {
                        // The pair's whole key list goes in as the ninth argument, in the same
                        // slot the single-key filters use.
                        val d = HomePageParams(null, null, null, null, null, null, null, null, (payload as ValueKeysPair).keys, false, 767)
                        putExtra("PARAMS", d) }
                    startActivity(intent)
                }
            }
            14 -> {
                arg as View
                val obj = payload as Chip
                // The chip label is used twice: with a tag_ prefix as the action id, and as plain
                // text for the first HomePageParams argument.
                val obj2 = "tag_" + obj.text
                (target as EventActivity).run {
                    actionId(obj2)
                    val intent = Intent(this, UserBrowserActivity::class.java).apply {
                        val d = HomePageParams(obj.text.toString(), null, null, null, null, null, null, null, null, false, 1022)
                        putExtra("PARAMS", d) }
                    startActivity(intent)
                }
            }
            15 -> {
                arg as Int
                target as Density
                payload as MutableState<Dp>
                // Converts a pixel count to Dp by dividing by the screen density. For example, 300
                // px at density 2.0 gives 150 dp. Writing it into the shared MutableState makes
                // Compose readers recompose.
                payload.value = Dp(arg / target.density)
            }
            16 -> {
                val eventList = target as List<EventListItem>
                val clickHandler = payload as MapMarkerClickHandler
                (arg as LazyGridScope).items(eventList) { event ->
                    MapEventItem(event, clickHandler)
                }
            }
            17 -> {
                arg as View
                val dialog = target as SearchParameterDialog
                // Resets the filter dialog. All sort items are cleared first, so exactly one ends
                // up selected.
                dialog.sortItems.forEach { it.selected = false }
                // A kingKongType of 1 resolves sort type 1; any other value falls back to type 0.
                dialog.sortBy = if (dialog.kingKongType == 1) KingKongSortByResolver.fromType(1) else KingKongSortByResolver.fromType(0)
                // sortBy.position must be a valid index into sortItems, or this throws.
                dialog.sortItems[dialog.sortBy.position].selected = true
                with(payload as DialogKingkongFilterBinding) {
                    tvSort.text = dialog.sortItems[dialog.sortBy.position].title
                    // notifyDataSetChanged redraws the whole sort list, so both the cleared rows
                    // and the reselected row update. The !! throws if no adapter has been set.
                    sortBinding.recyclerView.adapter!!.notifyDataSetChanged()
                }
                dialog.categoryList.forEach { it.defaultSeleted = false }
                // Cities are cleared in both places they appear: under each area and directly
                // under the region. renderRegions then redraws them.
                dialog.regionList.forEach { regions ->
                    regions.areaList.forEach { area -> area.cityList.forEach { it.defaultSeleted = false } }
                    regions.cityList.forEach { it.defaultSeleted = false }
                }
                dialog.renderRegions()
                // loadingState is set to true only after every flag has been reset.
                dialog.loadingState.value = true
            }
            18 -> {
                arg as View
                val category = target as EventCategory
                // Flips the tapped category's flag, then rebuilds the chips so they show the new
                // state.
                category.defaultSeleted = !category.defaultSeleted
                (payload as SearchParameterDialog).run {
                    addCategoryChips()
                    loadingState.value = true
                }
            }
            19 -> {
                arg as LazyListScope
                val uiState = target as CollectionEventUiState
                val events = uiState.list
                val onEventClick = payload as androidx.navigation.internal.g
                // Adds one lazy-list item per event in the UI state's list, all sharing the
                // payload's click callback.
                arg.items(events) { event ->
                    CollectionEventItem(event, onEventClick)
                }
            }
            20 -> {
                target as String
                payload as CollectionWallFragment
                (arg as Intent).run {
                    // Fills the PARAMS extra of an Intent the caller already created.
                    val experiment = payload.featureFlagsLazy.value.getString("favoriteOrganizerTest")
                    // The campaign value depends on the favoriteOrganizerTest flag. An empty flag
                    // gives accu_e_organic, and a flag of B gives accu_e_B.
                    val utmValue = if (experiment.isEmpty()) "accu_e_organic" else "accu_e_$experiment"
                    val utm = "utm_source=android_eventapp&utm_medium=favorite_event_wall&utm_campaign=$utmValue"
                    // The target string is passed as the second argument, alongside the
                    // FavoriteOrganizer source and the utm query.
                    val intent = EventPageParams(50, target, null, "FavoriteOrganizer", utm, null, null)
                    putExtra("PARAMS", intent)
                }
            }
            21 -> {
                arg as View
                // The pair goes into the bundle unchanged, stored as Serializable under
                // COUNTRY_VALUE; the ONCLICK result listener must read it back that way.
                val list = payload as Pair<*, *>
                (target as CountryCodeBottomSheet).run {
                    setFragmentResult("ONCLICK", bundleOf("COUNTRY_VALUE" to list))
                    dismiss()
                }
            }
            22 -> {
                val dialog = arg as TwoActionDialog
                (target as LoginFragment).run {
                    repository.value.trackEvent("fb account not exist and go to register page")
                    // activity is null when the fragment is detached. In that case the register
                    // screen is skipped, but tracking and dismissal still happen.
                    if (activity != null) {
                        ContextUtils.commitFragment(
                            activity as AppCompatActivity,
                            com.syletro.login.R.id.fContainerView,
                            with(payload as LoginInfo) {
                                // RegisterFragment reads the Facebook token, user id and email
                                // from its arguments under these keys.
                                RegisterFragment().apply {
                                    arguments = Bundle().apply {
                                        putString("FB_TOKEN", fbToken)
                                        putString("FB_USER_ID", fbUserId)
                                        putString("EMAIL", email)
                                    }
                                }
                            }, "RegisterFragment", "RegisterFragment"
                        )
                    }
                    dialog.dismiss()
                }
            }
            23 -> {
                arg as View
                // The email text is read at click time and passed on, empty or not.
                val email = ViewHelper.getTextValue((payload as FragmentLoginBinding).etLoginEmail)
                (target as LoginFragment).run {
                    // requireContext throws if the login fragment is detached when the click
                    // arrives.
                    val intent = Intent(requireContext(), ForgetPwdActivity::class.java).apply {
                        putExtra("EMAIL", email)
                    }
                    startActivity(intent)
                }
            }
            24 -> {
                val dialog = arg as TwoActionDialog
                val vm = (target as RegisterFragment).loginVmLazy.value
                with(payload as LoginInfo) {
                    // The check runs in the view model's scope, so it keeps going after the dialog
                    // is dismissed right below.
                    vm.viewModelScope.launch(block = CheckAccountCoroutine(vm, fbToken, fbUserId, email, null))
                }
                dialog.dismiss()
            }
            25 -> {
                // The boolean argument is only cast and never read.
                arg as Boolean
                with(target as OrganizerContactActivity) {
                    tracker2.value.run {
                        with(payload as ActivityOrganizerContactBinding) {
                            // Fields are prefilled from tracker2: userName goes into the phone
                            // field and userEmail into the mail field.
                            etPhone.setText(userName)
                            etMail.setText(userEmail)
                            val prefs = preferences.sharedPreferences as SharedPreferences
                            // The stored country code and phone number, each read with an empty
                            // default, are passed to androidx.compose.foundation.b.u. Its result
                            // fills the content field.
                            val phoneRegion = androidx.compose.foundation.b.u(
                                prefs.getString("APP_USER_PHONE_COUNTRY_CODE", ""),
                                prefs.getString("APP_USER_PHONE", "")
                            )
                            etContent.setText(phoneRegion)
                        }
                    }
                }
            }
            26 -> {
                arg as String
                target as SearchUserTagActivity
                (payload as MutableState<String>).run {
                    // The query is stored in the shared state first, then that same value is
                    // submitted to the view model's events, so the UI and the search see the same
                    // text.
                    value = arg
                    target.viewModel.events.submit(value)
                }
            }
            27 -> {
                arg as View
                val reason = (payload as CancelOrderItem.AuditUnpassOrderData).cancelReason
                (target as ActionHandler).invoke(reason)
            }
            28 -> {
                arg as View
                // The view holder's item view supplies the context for starting the event page.
                val context = (target as OrderCancelAdapter.EventItemViewHolder).itemView.context
                with(payload as CancelOrderItem.TimeOutOrderData) {
                    val intent = Intent(context, EventActivity::class.java).apply {
                        // The event page opens for the timed-out order's event, with 58 and
                        // TicketCancel as its first and fourth arguments.
                        val d = EventPageParams(58, eventData.id, null, "TicketCancel", null, null, null)
                        putExtra("PARAMS", d) }
                    context.startActivity(intent)
                }
            }
            else -> {
                // Any kind not listed above, including a negative one, lands here and expects arg
                // as the dialog message.
                arg as String
                payload as RecyclerView
                (target as OrderCancelFragment).run {
                    // The title is read through the RecyclerView payload's context. The dialog
                    // itself is built on the fragment's activity, so requireActivity throws if the
                    // fragment is detached.
                    val title = payload.context.getString(com.syletro.strings.R.string.order_action_cancel_detail)
                    AlertDialog.Builder(requireActivity())
                        .setTitle(title)
                        .setMessage(arg)
                        .setPositiveButton(android.R.string.ok, DialogDismissListener(3))
                        .setCancelable(true)
                        .create()
                        .show()
                }
            }
        }
        // Kinds 1 to 3 have already returned their delegated result; every other path ends here
        // with Unit.
        return Unit
    }
}
