/*
 * Exposes refund-page JavaScript callbacks on RefundWebActivity: cancel shows the exit dialog,
 * finish signals RefundVM, and going to tickets broadcasts a ticket-list renewal and opens the
 * user browser. The boolean argument of each method is ignored.
 */
package com.syletro.ticket.refund;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syletro.android.accupass.userbrowser.UserBrowserActivity;

import page.params.HomePageParams;

public final class RefundJsBridge {
    public final RefundWebActivity activity;

    public RefundJsBridge(RefundWebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void CancelRefund(boolean z) {
        activity.showExitDialog();
    }

    /**
     * postValue is used because JavascriptInterface calls run on a background thread.
     */
    @JavascriptInterface
    public final void FinishRefund(boolean z) {
        ((RefundVM) activity.refundVm.getValue()).refundTrigger.postValue(Boolean.TRUE);
    }

    @JavascriptInterface
    public final void GoToTickets(boolean z) {
        final Context context = activity;
        // Sent through LocalBroadcastManager, so only receivers registered in this app process get
        // RENEW_TICKET_LIST.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("RENEW_TICKET_LIST"));
        final Intent intent = new Intent(context, UserBrowserActivity.class);
        intent.putExtra("PARAMS",
                new HomePageParams(null, null, null, "PAGE_TICKET_CANCEL", null, null, null, null, null, false, 1015));
        context.startActivity(intent);
    }
}
