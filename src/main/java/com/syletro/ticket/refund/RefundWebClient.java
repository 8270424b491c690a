/*
 * Passes the refund WebView's progress bar to ViewHelper while a page loads and hides it (GONE, 8)
 * once the page finishes or any load error is reported. Every override calls the WebViewClient
 * default first and reaches the bar through the activity's binding.
 */
package com.syletro.ticket.refund;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syletro.ticket.databinding.ActivityWebRefundBinding;

import app.ui.util.ViewHelper;

public final class RefundWebClient extends WebViewClient {
    public final RefundWebActivity activity;

    public RefundWebClient(RefundWebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webview, String string) {
        super.onPageFinished(webview, string);
        ((ActivityWebRefundBinding) activity.getBinding()).progressBar.setVisibility(8);
    }

    @Override
    public void onPageStarted(WebView webview, String string, Bitmap bitmap) {
        super.onPageStarted(webview, string, bitmap);
        ViewHelper.setVisibleOrInvisible(((ActivityWebRefundBinding) activity.getBinding()).progressBar, true);
    }

    /**
     * onReceivedError is also called for failed subresources, so the bar can disappear before the
     * main page completes.
     */
    @Override
    public final void onReceivedError(WebView webview, WebResourceRequest webresourcerequest, WebResourceError webresourceerror) {
        super.onReceivedError(webview, webresourcerequest, webresourceerror);
        ((ActivityWebRefundBinding) activity.getBinding()).progressBar.setVisibility(8);
    }
}
