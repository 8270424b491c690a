/*
 * Routes MainActivity callbacks by a fixed branch number, so one Function1 class can stand in for
 * several listeners; the value passed in is cast to whatever type that branch expects. Branch 9
 * runs launch handling: it sets analytics user properties, reveals the content layout, then reads
 * the launch intent and picks one route in order of precedence: URI data, then a push actionType
 * extra, then a widget model, else a default browser target. The deep-link and push paths first
 * map their input to a navigation target, then dispatch on that target's type. For tab targets
 * they pass TabRouter a new instance of this class with branch 1 or 2 as its callback.
 */
package com.syletro.android.accupass.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.syletro.android.accupass.appwidget.BaseWidgetModel
import com.syletro.android.accupass.appwidget.RankEventWidgetModel
import com.syletro.android.accupass.appwidget.TicketWidgetModel
import com.syletro.android.accupass.databinding.ActivityMainBinding
import com.syletro.android.accupass.main.model.PushActionType
import com.syletro.android.accupass.main.model.Tabs
import com.syletro.buyticket.BuyTicketActivity
import com.syletro.common.R
import com.syletro.common.dialog.TwoActionDialog
import com.syletro.core.model.UtmData
import com.syletro.event.EventActivity
import com.syletro.kingkong.model.KingKonType
import com.syletro.ticket.content.TicketActivity
import com.syletro.ticket.offline.OfflineTicketActivity
import com.google.gson.Gson
import app.ui.util.ContextUtils
import kotlinx.coroutines.launch
import page.params.BuyTicketPageParams
import page.params.TicketContentPageParams
import app.logging.AppLogger
import app.navigation.BuyTicketNavigation
import app.navigation.ChannelState
import app.navigation.EventNavigation
import app.navigation.ExternalLinkNavigation
import app.navigation.KingKonState
import app.navigation.NotificationState
import app.navigation.OrganizerNavigation
import app.navigation.PageTarget
import app.navigation.ProfileUserState
import app.navigation.PushActionWhenMappings
import app.navigation.TabNavigation
import app.navigation.TabRouter
import app.navigation.TabStates
import app.navigation.TicketStatus
import app.navigation.WebNavigation

// Callbacks of MainActivity, selected by branch
class MainActivityCallback(
    val activity: MainActivity,
    val branch: Int
) : Function1<Any?, Unit> {
    /**
     * The value's runtime type must match the branch; for example, branch 0 casts to
     * TwoActionDialog and the final branch casts to Boolean, so a mismatched value throws
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> { // dialog action: reload when logged in, otherwise show the no-network sheet
                // The dialog is dismissed after either outcome, once the login check has chosen
                // between reloading and the sheet.
                val sheet = value as TwoActionDialog
                val viewModel = activity.mainViewModel
                if (activity.userInfo.value.hasWebToken()) {
                    // Runs in viewModelScope, so the reload is cancelled along with the view model
                    // instead of outliving it.
                    viewModel.viewModelScope.launch { viewModel.getSessionAndUserInfo() }
                } else {
                    NoNetWorkFragment().show(
                        activity.supportFragmentManager,
                        "NoNetWorkFragment"
                    )
                }
                sheet.dismiss()
            }

            // These two branches are the tab-router callbacks built in the deep-link path (branch
            // 1) and the push path (branch 2); both forward the PageTarget unchanged.
            1, 2 -> {
                activity.openUserBrowser(value as PageTarget)
            }

            3 -> {
                val dialog = value as TwoActionDialog
                // The web token is requested before the dialog is dismissed, and the request does
                // not depend on the dialog's result.
                activity.requestWebToken(false)
                dialog.dismiss()
            }

            4 -> {
                activity.syncUserData()
            }

            // Branches 5 and 6 differ only in the argument passed to showCheckUpdateDialog.
            5 -> {
                activity.showCheckUpdateDialog(0)
            }

            6 -> {
                activity.showCheckUpdateDialog(1)
            }

            7, 8 -> {
                activity.showNoNetworkDialog()
            }

            9 -> { // launch handling: deep link, push notification or widget
                // The pair is destructured only to get short local names; userInfo is read once
                // here, but the later checks read activity.userInfo.value again.
                val (tracker, userInfo) = activity.tracker to activity.userInfo.value
                tracker.setUserProperty(
                    "app_ver",
                    "6.5.0"
                )
                tracker.setUserProperty(
                    "selected_city",
                    app.session.ChosenRegion.city ?: ""
                )
                // Any language other than exactly "en-US", including null, is reported as
                // "Chinese".
                tracker.setUserProperty(
                    "user_lang",
                    if (activity.userInfo.value.language == "en-US") "English" else "Chinese"
                )
                tracker.setUserProperty(
                    "is_login",
                    if (activity.userInfo.value.hasWebToken()) "TRUE" else "FALSE"
                )
                (activity.binding as ActivityMainBinding).contentLayout.background =
                    ContextCompat.getDrawable(
                        activity,
                        R.color.white
                    )
                (activity.binding as ActivityMainBinding).logoImage.visibility =
                    View.GONE
                val intent = activity.intent
                val data = intent?.data
                val extras = intent?.extras
                val actionType = extras?.getString("actionType")
                val actionValue = extras?.getString("actionValue")
                val pushLogId = extras?.getString("pushLogId")
                // The utmData extra is JSON parsed with Gson into UtmData; for example, source
                // "a", medium "b", campaign "c" gives "utm_source=a&utm_medium=b&utm_campaign=c".
                // A missing extra gives an empty string.
                val utmString = extras?.getString("utmData")?.let {
                    val value = Gson().fromJson(it, UtmData::class.java)
                    var tmpString = ""
                    tmpString += "utm_source=" + value.source
                    tmpString += "&utm_medium=" + value.medium
                    tmpString += "&utm_campaign=" + value.campaign
                    tmpString
                } ?: ""
                // Read from the intent here so it can act as the third-priority launch route when
                // there is neither URI data nor an actionType.
                val widgetModel =
                    activity.getIntent().getSerializableExtra("BaseWidgetModel")
                // URI data takes precedence, so a launch intent that carries both data and push
                // extras is handled only as a deep link.
                if (data != null) {
                    val viewModel = activity.mainViewModel
                    // When TabRouter uses this callback, it invokes branch 1, which opens the user
                    // browser with a PageTarget.
                    val tabRouterActions = MainActivityCallback(activity = activity, branch = 1)
                    val onDeepLinkMessage: (String?, Boolean) -> Unit =
                        { url, isPay -> activity.openWeb(url, isPay) }
                    // The full URI is recorded before parsing, so it is tracked even when no
                    // target is later opened.
                    viewModel.pushManager.trackEvent("deepLink: $data")
                    val host = data.host
                    val path = data.path
                    // Each distinct parameter name maps to its first decoded value, in the URI's
                    // order, which gives the builder below a stable order.
                    val queryMap = data.queryParameterNames.associateWith { data.getQueryParameter(it) }
                    val builder = StringBuilder()
                    // Rebuilds the query string from the decoded values with "&" between entries;
                    // for example, "?eid=7&tab=home" becomes "eid=7&tab=home".
                    queryMap.entries.forEachIndexed { index, entry ->
                        if (index > 0) {
                            builder.append("&")
                        }
                        if (entry.key == "utm_campaign") {
                            var campaign = entry.value
                            if (campaign != null) {
                                // campaign values are cut to 100 characters
                                if (campaign.length > 100) {
                                    // For example, a 130-character campaign keeps only its first
                                    // 100 characters, indices 0 through 99.
                                    campaign = campaign.substring(0, 100)
                                }
                                builder.append(entry.key + "=" + campaign)
                            }
                        } else {
                            builder.append(entry.key + "=" + entry.value)
                        }
                    }
                    val deepLinkParams = builder.toString()
                    val deepLinkRouter = viewModel.configStore.holder
                    // Each return@run exits the block with the first matching target, so the
                    // checks run in priority order: the notification shortcut, then path prefixes,
                    // then query parameters.
                    val target = run {
                        // Matched on host and query alone, so it wins before any path is checked.
                        if (host == "shortcut" && queryMap["page"] == "notification") {
                            return@run TabNavigation(Tabs.Home, NotificationState.instance)
                        }
                        if (path != null) {
                            // With the flag set to true, the id is later taken from the URI's last
                            // path segment rather than from a query value.
                            if (path.startsWith("/event")) {
                                return@run EventNavigation(true, null)
                            }
                            if (path.startsWith("/organizer")) {
                                return@run OrganizerNavigation(true, null)
                            }
                            if (path.startsWith("/trend")) {
                                // The prefix is removed to form the key; for example, path
                                // "/trend/abc" gives KingKonType.fromKey("abc").
                                return@run TabNavigation(
                                    Tabs.Home,
                                    KingKonState(KingKonType.fromKey(path.replace("/trend/", "")))
                                )
                            }
                            val baseUrl = "https://www.events.example"
                            // The configured environment decides which host is prefixed to the
                            // path, so the same link opens on either server.
                            val environment = deepLinkRouter.target
                            // order pages only when the last path segment is numeric
                            if (path.startsWith("/eflow") && path.substringAfterLast("/").all { it.isDigit() }) {
                                return@run WebNavigation(
                                    (if (environment.isTestServer()) "https://newtest.events.example" else baseUrl) + path,
                                    false
                                )
                            }
                            // Same shape as the eflow case, but the second argument is true, which
                            // openWeb receives as its isPay flag.
                            if (path.startsWith("/neweflow/order") && path.substringAfterLast("/").all { it.isDigit() }) {
                                return@run WebNavigation(
                                    (if (environment.isTestServer()) "https://newtest.events.example" else baseUrl) + path,
                                    true
                                )
                            }
                        }
                        // The tab value may match either the tab's key or its index, so both forms
                        // of a link reach the same tab.
                        val tab = queryMap["tab"]
                        val tabTarget = if (tab != null) {
                            when {
                                tab == Tabs.Home.key || tab == Tabs.Home.index -> {
                                    val channel = queryMap["value"]
                                    // A channel state is set only when action is "ch" and a value
                                    // is present; otherwise the Home tab opens without state.
                                    if ("ch" == queryMap["action"] && channel != null) {
                                        TabNavigation(Tabs.Home, ChannelState(channel))
                                    } else {
                                        TabNavigation(Tabs.Home, null)
                                    }
                                }

                                tab == Tabs.Like.key || tab == Tabs.Like.index -> TabNavigation(Tabs.Like, null)
                                tab == Tabs.Search.key || tab == Tabs.Search.index -> TabNavigation(Tabs.Search, null)
                                tab == Tabs.Ticket.key || tab == Tabs.Ticket.index -> TabNavigation(Tabs.Ticket, null)
                                tab == Tabs.Mine.key || tab == Tabs.Mine.index -> {
                                    // Only action "userProfile" adds the profile state to the Mine
                                    // tab.
                                    if (queryMap["action"] == "userProfile") {
                                        TabNavigation(Tabs.Mine, ProfileUserState())
                                    } else {
                                        TabNavigation(Tabs.Mine, null)
                                    }
                                }

                                else -> null
                            }
                        } else {
                            null
                        }
                        // For example, "?oid=42&eid=7" with no tab gives
                        // OrganizerNavigation(false, "42"), because oid is checked before eid;
                        // with none of these keys present, Home opens.
                        tabTarget
                            ?: queryMap["oid"]?.let { OrganizerNavigation(false, it) }
                            ?: queryMap["eid"]?.let { EventNavigation(false, it) }
                            ?: TabNavigation(Tabs.Home, null)
                    }
                    when (target) {
                        is EventNavigation -> {
                            // For example, path "/event/123" opens event "123"; if the URI has no
                            // path segment, nothing is opened.
                            if (target.useLastSegment) {
                                data.lastPathSegment?.let {
                                    activity.openEvent(
                                        deepLinkParams,
                                        it,
                                        false
                                    )
                                }
                            } else {
                                target.eventId?.let {
                                    activity.openEvent(
                                        deepLinkParams,
                                        it,
                                        false
                                    )
                                }
                            }
                        }

                        is OrganizerNavigation -> {
                            if (target.useLastSegment) {
                                data.lastPathSegment?.let {
                                    activity.openOrganizer(it, false)
                                }
                            } else {
                                target.organizerId?.let {
                                    activity.openOrganizer(it, false)
                                }
                            }
                        }

                        is WebNavigation -> {
                            onDeepLinkMessage.invoke(target.url, target.isOrderPage)
                        }

                        is TabNavigation -> {
                            // The last path segment is passed along with the target, so TabRouter
                            // receives whatever the link's path ends with.
                            TabRouter.navigate(true, target, data.lastPathSegment, tabRouterActions)
                        }

                        else -> {
                        }
                    }
                } else if (!actionType.isNullOrBlank()) {
                    val viewModel = activity.mainViewModel
                    // Branch 2 mirrors the deep-link callback; the actions invoked on it are the
                    // same.
                    val tabRouterActions = MainActivityCallback(activity = activity, branch = 2)
                    if (pushLogId != null) {
                        // Reporting that the push was opened runs asynchronously and does not
                        // delay routing.
                        viewModel.viewModelScope.launch { viewModel.reportPushOpened(pushLogId) }
                    }
                    // Pushes without utmData fall back to the fixed default UTM query string.
                    val deepLinkParams = if (utmString.isEmpty()) {
                        "utm_source=push&utm_medium=push_default&utm_campaign=accu_default_event"
                    } else {
                        utmString
                    }
                    // An actionType that matches no PushActionType gives -1, which reaches the
                    // else case and the Home state.
                    val pushType = PushActionType.values().firstOrNull { it.actionType == actionType }
                    // case numbers follow the when-mapping table of PushActionType
                    val target = when (if (pushType != null) PushActionWhenMappings.`$EnumSwitchMapping$0`[pushType.ordinal] else -1) {
                        1 -> TabStates.createHomeState()
                        2, 3, 4, 5, 6, 7 -> EventNavigation(false, null)
                        8 -> if (actionValue != null) {
                            OrganizerNavigation(false, actionValue)
                        } else {
                            TabStates.createHomeState()
                        }

                        9 -> if (actionValue != null) {
                            ExternalLinkNavigation(actionValue)
                        } else {
                            TabStates.createHomeState()
                        }

                        10 -> if (actionValue != null) {
                            try {
                                // For example, "2" gives TicketStatus(2); a non-numeric value such
                                // as "x" throws NumberFormatException, which is logged, and the
                                // Ticket tab opens without a status.
                                TabNavigation(Tabs.Ticket, TicketStatus(actionValue.toInt()))
                            } catch (e: Exception) {
                                AppLogger.error(e.toString())
                                TabNavigation(Tabs.Ticket, null)
                            }
                        } else {
                            TabNavigation(Tabs.Ticket, null)
                        }

                        11 -> if (actionValue != null) {
                            TabNavigation(Tabs.Home, ChannelState(actionValue))
                        } else {
                            TabStates.createHomeState()
                        }

                        12, 13, 14, 15 -> if (actionValue != null) {
                            BuyTicketNavigation(actionValue)
                        } else {
                            TabStates.createHomeState()
                        }

                        16, 17, 18 -> TabNavigation(Tabs.Ticket, TicketStatus(0))
                        19 -> TabNavigation(Tabs.Ticket, TicketStatus(1))
                        20 -> TabNavigation(Tabs.Ticket, TicketStatus(2))
                        21 -> {
                            // fromKey is called before the null check, and its result must also be
                            // non-null for the KingKon state to be used.
                            val kingKonType = KingKonType.fromKey(actionValue)
                            if (actionValue != null && kingKonType != null) {
                                TabNavigation(Tabs.Home, KingKonState(kingKonType))
                            } else {
                                TabStates.createHomeState()
                            }
                        }

                        22 -> TabNavigation(Tabs.Mine, null)
                        else -> TabStates.createHomeState()
                    }
                    when (target) {
                        is ExternalLinkNavigation -> {
                            // The URL is handed to the system as an ACTION_VIEW intent, and
                            // MainActivity finishes right after starting it.
                            val openIntent = Intent(Intent.ACTION_VIEW).apply {
                                this.data = Uri.parse(target.url)
                            }
                            activity.startActivity(openIntent)
                            activity.finish()
                        }

                        is BuyTicketNavigation -> {
                            Intent(
                                activity,
                                BuyTicketActivity::class.java
                            ).apply {
                                putExtra(
                                    "PARAMS",
                                    // The page parameters hold no order id; the purchase page opens with the push's UTM.
                                    BuyTicketPageParams(null, null, deepLinkParams, "", false, null, "PushNotification")
                                )
                                activity.startActivity(this)
                            }
                            // MainActivity finishes only after startActivity has been called on
                            // the purchase intent.
                            activity.finish()
                        }

                        is EventNavigation -> {
                            // The push path ignores the target's own eventId and uses actionValue,
                            // passing true where the deep-link path passes false; without an
                            // actionValue nothing opens.
                            actionValue?.let {
                                activity.openEvent(deepLinkParams, it, true)
                            }
                        }

                        is OrganizerNavigation -> {
                            actionValue?.let {
                                activity.openOrganizer(it, true)
                            }
                        }

                        is TabNavigation -> {
                            // Unlike the deep-link call, the first argument is false and
                            // actionValue takes the place of the path segment.
                            TabRouter.navigate(false, target, actionValue, tabRouterActions)
                        }

                        else -> {
                        }
                    }
                } else if (widgetModel != null) {
                    // The extra is assumed to be a BaseWidgetModel; any subtype other than the two
                    // handled here does nothing.
                    when (val model = widgetModel as BaseWidgetModel) {
                        is TicketWidgetModel -> {
                            activity.tracker.logSizedClick(-1, "ticket_detail", "widget_ticket")
                            // The user browser is opened with the ticket-complete target before
                            // TicketActivity starts, so the ticket page is launched on top of it.
                            activity.openUserBrowser(
                                PageTarget(
                                    "PAGE_TICKET_COMPLETE"
                                )
                            )
                            val orderId = model.orderId
                            val eventId = model.eventId
                            activity.startActivity(
                                Intent(
                                    activity,
                                    TicketActivity::class.java
                                ).apply {
                                    putExtra(
                                        "PARAMS",
                                        TicketContentPageParams(orderId, eventId, false)
                                    )
                                })
                        }

                        is RankEventWidgetModel -> {
                            activity.openUserBrowser(PageTarget())
                            activity.tracker.logEvent(
                                "click",
                                Bundle().apply {
                                    putString(
                                        "Size",
                                        if (model.style == 2) "size_B" else if (model.style == 3) "size_A" else "size_C"
                                    )
                                    putString(
                                        "Slot",
                                        "widget_event"
                                    )
                                    putString("Event", model.eventId)
                                })
                            ContextUtils.startActivityWith(
                                activity,
                                EventActivity::class.java,
                                androidx.navigation.internal.ActionDispatcher(model, 9)
                            )
                        }

                        else -> {
                        }
                    }
                } else {
                    // Reached only when there is no URI data, no non-blank actionType and no
                    // widget model, so the default target always opens.
                    activity.openUserBrowser(PageTarget())
                }
            }

            // offline: show the no-network dialog or open the offline tickets
            else -> {
                // This branch handles every branch number not matched above, and the value must be
                // a Boolean.
                if (value as Boolean) {
                    activity.showNoNetworkDialog()
                } else {
                    activity.startActivity(Intent(activity, OfflineTicketActivity::class.java))
                }
            }
        }
    }
}
