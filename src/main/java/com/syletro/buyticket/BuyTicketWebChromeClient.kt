/*
 * Watches page loads in the purchase WebView to log screen views by checkout stage and to hand
 * some pages over to native screens. onProgressChanged fires several times per load, so lastUrl
 * limits the work to the first callback for each new URL. An event-page URL leaves the web flow
 * for EventActivity; other URLs are matched against the old or new checkout paths, chosen by
 * params.isNewFlow. extraId carries the previous stage into the From field of the next log.
 * onCreateWindow catches links that would open a new window and routes them to organizer contact,
 * email editing or openUri.
 */
package com.syletro.buyticket

import android.content.Intent
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.os.bundleOf
import com.syletro.accountmanage.AccountManageActivity
import com.syletro.event.EventActivity
import com.syletro.organizer.contact.OrganizerContactActivity
import page.params.EventPageParams
import page.params.OrgContactPageParams
import util.openUri

class BuyTicketWebChromeClient(val activity: BuyTicketActivity) : WebChromeClient() {
    /**
     * Null until the first callback with a non-null URL, so the first real page is always handled.
     */
    var lastUrl: String? = null

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (view != null) {
            val currentUrl = view.url
            // Progress callbacks repeat for the same page; acting only when the URL changes logs
            // each screen view once per change of URL.
            if (currentUrl != lastUrl && currentUrl != null) {
                lastUrl = currentUrl
                // The pattern is anchored at the end: a URL ending in /event/12345 gives eventId
                // 12345, while /event/12345?x=1 gives null and falls through to the checkout
                // checks.
                val matchResult = Regex("ticketing\\.example/event/(\\d+)$").find(currentUrl)
                val eventId = matchResult?.groups?.get(1)?.value
                if (eventId == null) {
                    // A rejected verification logs the TicketRejected screen but keeps the page
                    // open, unlike the event-URL case, which leaves the activity.
                    val verifyFailed = currentUrl.contains("ticketing.example/verifyfailed/")
                    if (verifyFailed) {
                        activity.pageName = "TicketRejected"
                        activity.tracker.logScreenView(
                            activity.pageName,
                            "BuyTicketActivity",
                            bundleOf(
                                "Event" to activity.params.eventId,
                                "From" to activity.extraId
                            )
                        )
                    } else if (activity.params.isNewFlow) {
                        if (currentUrl.contains("neweflow/ticket")) {
                            activity.pageName = "TicketSelection"
                            activity.tracker.logScreenView(
                                activity.pageName,
                                "BuyTicketActivity",
                                bundleOf(
                                    "Event" to activity.params.eventId,
                                    "From" to activity.extraId
                                )
                            )
                            // Set after logging, so this view keeps the previous stage as its
                            // From, and a later buying view reports TicketSelection as its origin.
                            activity.extraId = "TicketSelection"
                        }

                        // Needs nine digits right after the order path segment anywhere in the
                        // URL; containsMatchIn does not need a full match, so a longer digit run
                        // also matches.
                        val eventTicketTypeProgressPageRegex = Regex("neweflow/order/\\d{9}")
                        val containsEventTicketPath = eventTicketTypeProgressPageRegex.containsMatchIn(currentUrl)
                        if (containsEventTicketPath) {
                            activity.pageName = "TicketBuying"
                            activity.tracker.logScreenView(
                                activity.pageName,
                                "BuyTicketActivity",
                                bundleOf(
                                    "Event" to activity.params.eventId,
                                    "From" to activity.extraId
                                )
                            )
                        }
                    } else {
                        // The old flow detects the same two stages with shorter path patterns.
                        if (currentUrl.contains("eflow/ticket")) {
                            activity.pageName = "TicketSelection"
                            activity.tracker.logScreenView(
                                activity.pageName,
                                "BuyTicketActivity",
                                bundleOf(
                                    "Event" to activity.params.eventId,
                                    "From" to activity.extraId
                                )
                            ) // 訂單-選票頁出現
                            activity.extraId = "TicketSelection"
                        }

                        // Matches nine digits directly after eflow/, e.g. a path containing
                        // eflow/123456789.
                        val eventTicketTypeProgressPageRegex = Regex("eflow/\\d{9}")
                        val containsEventTicketPath = eventTicketTypeProgressPageRegex.containsMatchIn(currentUrl)
                        if (containsEventTicketPath) {
                            activity.pageName = "TicketBuying"
                            activity.tracker.logScreenView(
                                activity.pageName,
                                "BuyTicketActivity",
                                bundleOf(
                                    "Event" to activity.params.eventId,
                                    "From" to activity.extraId
                                )
                            )
                        }
                    }
                } else {
                    // The event page is shown natively instead, with the event id and
                    // TicketRejected in the third field, and this activity then finishes.
                    val intent = Intent(activity, EventActivity::class.java)
                    intent.putExtra(
                        "PARAMS",
                        EventPageParams(eventId, null, "TicketRejected", null, null, null)
                    )
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
        }
    }

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        // Without a WebView there is no hit test to read, so the default behaviour decides.
        if (view == null) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }
        val hitTestResult = view.hitTestResult
        // The extra holds the link target of the touched element; when it is null nothing is
        // opened.
        val extra = hitTestResult.extra
        if (extra != null) {
            // Every caught target is reported to analytics before it is routed.
            activity.analytics.trackEvent("onCreateWindow:$extra")
            when {
                // Order of branches matters: a target containing contact goes to the organizer
                // page even if it also contains the email path.
                extra.contains("contact") -> {
                    // Prefer the organizer id from the params, then the one reported by the page
                    val orgId = if (activity.params.orgId.isNullOrEmpty()) {
                        if (activity.orgId.isNullOrEmpty()) {
                            // With no organizer id from either source, the failure is recorded as
                            // a non-fatal exception and the window request is declined.
                            val e =
                                Exception(" gotoOrgContactPage eventId: ${activity.params.eventId} orgId not found!!!")
                            activity.analytics.logger.recordException(e)
                            return false
                        } else {
                            activity.orgId
                        }
                    } else activity.params.orgId
                    if (orgId != null) {
                        val intent = Intent(activity, OrganizerContactActivity::class.java)
                        intent.putExtra(
                            "PARAMS",
                            OrgContactPageParams(orgId, activity.params.orgName, null)
                        )
                        activity.startActivity(intent)
                    }
                }
                extra.contains("user/myaccount/email") -> {
                    val intent = Intent(activity, AccountManageActivity::class.java)
                    intent.putExtra("TYPE", "TYPE_MODIFY_EMAIL")
                    activity.startActivity(intent)
                }
                else -> {
                    // Any other target is handed to openUri, not to a new WebView window.
                    activity.openUri(extra)
                }
            }
        }
        // Returning false tells the WebView that no new window was created, so resultMsg is not
        // sent.
        return false
    }
}
