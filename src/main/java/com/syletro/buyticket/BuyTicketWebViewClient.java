/*
 * Drives the ticket purchase WebView for a BuyTicketActivity. It shows the activity's loading bar
 * when a page starts and hides it when the page finishes or fails. Before a URL loads, it parses
 * the URL into an Intent and checks it against four substrings in separate ifs: a payment intent,
 * a second fixed marker, a ticket page and mailto links. When an app is missing, it falls back to
 * store listings. The returned flag tells the WebView whether to skip loading the URL.
 */
package com.syletro.buyticket;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syletro.android.accupass.userbrowser.UserBrowserActivity;
import com.syletro.buyticket.databinding.ActivityBuyTicketBinding;
import com.syletro.ticket.offline.OfflineTicketActivity;


import state.AppState;

import app.ui.util.ContextUtils;
import app.ui.util.ViewHelper;

public final class BuyTicketWebViewClient extends WebViewClient {
    /**
     * Each callback reads the binding from this activity at call time.
     */
    public final BuyTicketActivity activity;

    public BuyTicketWebViewClient(BuyTicketActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the bar with GONE (8), which also frees its layout space.
     */
    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        ((ActivityBuyTicketBinding) this.activity.getBinding()).pbLoading.setVisibility(8);
    }

    /**
     * Passes true to ViewHelper.setVisibleOrInvisible for the same bar that the finish and error
     * callbacks hide.
     */
    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        ViewHelper.setVisibleOrInvisible(((ActivityBuyTicketBinding) this.activity.getBinding()).pbLoading, true);
    }

    /**
     * This overload runs for failed subresources as well as the main page, so any failed request
     * hides the bar.
     */
    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        ((ActivityBuyTicketBinding) this.activity.getBinding()).pbLoading.setVisibility(8);
    }

    /**
     * A true result means the URL was handled here and the WebView won't load it; false lets it
     * load as usual.
     */
    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        try {
            // Set true by the payment, second-marker and mailto branches; the ticket-page branch
            // leaves it unchanged, so the WebView still loads that URL after the new screen opens.
            boolean z = false;
            // A plain URL becomes a VIEW intent with the URL as data, while malformed intent
            // syntax throws URISyntaxException, which leaves through rethrow.
            Intent parseUri = Intent.parseUri(str, 0);
            // Intents coming from web content must not target app components directly
            parseUri.addCategory("android.intent.category.BROWSABLE");
            parseUri.setComponent(null);
            parseUri.setSelector(null);
            // indexOf above -1 means the substring appears anywhere, query string included, and
            // because the checks aren't chained with else, a URL matching several of them runs
            // each branch in turn.
            if (str.indexOf("intent://pay/payment") > -1) {
                try {
                    BuyTicketActivity buyTicketActivity = this.activity;
                    buyTicketActivity.startActivity(parseUri);
                } catch (ActivityNotFoundException unused) {
                    // The fallback is a store details link for one fixed package.
                    parseUri = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=jp.naver.line.android"));
                    // If no store app is installed, the link is consumed without opening anything.
                    try {
                        this.activity.startActivity(parseUri);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                // Set even when both start attempts failed, so the WebView never loads the payment
                // URL.
                z = true;
            }
            if (str.indexOf("jkos") > -1) {
                try {
                    this.activity.startActivity(parseUri);
                } catch (ActivityNotFoundException unused2) {
                    try {
                        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.jkos.app")));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                z = true;
            }
            if (str.indexOf("myticket") > -1) {
                // Offline, it opens OfflineTicketActivity directly; otherwise it starts
                // UserBrowserActivity through ContextUtils.startActivityWith.
                if (AppState.isOffline()) {
                    BuyTicketActivity buyTicketActivity2 = this.activity;
                    Intent intent = new Intent(buyTicketActivity2, (Class<?>) OfflineTicketActivity.class);
                    BuyTicketActivity buyTicketActivity3 = this.activity;
                    buyTicketActivity3.startActivity(intent);
                } else {
                    ContextUtils.startActivityWith(this.activity, UserBrowserActivity.class, new com.syletro.common.SingleArgumentLambda(10));
                }
            }
            if (str.indexOf("mailto:") > -1) {
                // SENDTO receives the whole URL as data, so any address and parameters after
                // mailto: pass to the mail app unchanged.
                this.activity.startActivity(new Intent("android.intent.action.SENDTO", Uri.parse(str)));
                z = true;
            }
            return z;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions such as URISyntaxException unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original Throwable object is
        // thrown as is, and the RuntimeException return type only lets callers write throw
        // rethrow(th).
        throw (T) thrown;
    }
}
