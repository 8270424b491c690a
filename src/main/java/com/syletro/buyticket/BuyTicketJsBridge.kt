/*
 * Exposes methods that the ticketing web page calls through JavaScript, turning page events into
 * navigation, analytics and view changes on the owning BuyTicketActivity. Each method reads or
 * writes activity state (orgId, viewModel, binding and the action names) directly, so the activity
 * must still exist when the page calls in. Methods annotated with JavascriptInterface run on a
 * WebView background thread, which is why pageNotFound posts its view change through
 * runOnUiThread.
 */
package com.syletro.buyticket

import android.webkit.JavascriptInterface
import androidx.lifecycle.viewModelScope
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.buyticket.databinding.ActivityBuyTicketBinding
import com.syletro.event.EventActivity
import kotlinx.coroutines.launch
import util.setVisibleOrInvisible
import util.startActivityWith
import page.params.EventPageParams
import page.params.HomePageParams

class BuyTicketJsBridge(val activity: BuyTicketActivity) {

    @JavascriptInterface
    fun goHome(param: String) {
        activity.openUserBrowser()
    }

    @JavascriptInterface
    fun goTickets(id: String) {
        activity.startActivityWith(UserBrowserActivity::class.java) {
            // "1" opens the pending orders, "2" the cancelled ones, anything else the finished ones.
            val page = when (id) { "1" -> "PAGE_TICKET_CONTINUE"; "2" -> "PAGE_TICKET_CANCEL"; else -> "PAGE_TICKET_COMPLETE" }
            // Only the fourth argument, the page name, is filled in; every other field is null and
            // the final flag is false.
            it.putExtra("PARAMS", HomePageParams(null, null, null, page, null, null, null, null, null, false))
        }
    }

    @JavascriptInterface
    fun goToEvent(eventId: String) {
        activity.startActivityWith(EventActivity::class.java) { it.putExtra("PARAMS", EventPageParams(eventId, null, null, null, null, null)) }
        // Finishing right after the start removes the purchase screen from the back stack, so back
        // from the event page does not return to checkout.
        activity.finish()
    }

    @JavascriptInterface
    fun jsMethod(name: String) {
        // The page's action name is compared with the activity's configured names: a thank-you
        // action reports the organizer and logs completion, a home action opens the user browser,
        // and any other name does nothing.
        if (name == activity.thankYouAction) {
            BuyTicketActivity.postOrg(activity, activity.jsMethodName)
            BuyTicketActivity.trackTicketCompletion(activity)
        } else if (name == activity.homeAction) {
            activity.openUserBrowser()
        }
    }

    @JavascriptInterface
    fun orderEventOrganizer(orgId: String) {
        // Kept so that onCreateWindow in the chrome client can use it when the screen params carry
        // no organizer id.
        activity.orgId = orgId
    }

    @JavascriptInterface
    fun orderFinished(param: String?) {
        val viewModel = activity.viewModel
        // The fetch is launched in the view model scope and not awaited, so postOrg and the
        // completion tracking below run before it finishes.
        viewModel.viewModelScope.launch { fetchItemDataBlock(viewModel, param) }
        BuyTicketActivity.postOrg(activity, activity.orderFinishedAction)
        BuyTicketActivity.trackTicketCompletion(activity)
    }

    @JavascriptInterface
    fun pageNotFound() {
        val binding = activity.binding as ActivityBuyTicketBinding
        activity.runOnUiThread { binding.layout404.setVisibleOrInvisible(true) }
    }
}
