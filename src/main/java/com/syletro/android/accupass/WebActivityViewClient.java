/*
 * Keeps the web screen's progress bar in step with the WebView's page lifecycle. The bar is shown
 * when a page starts and hidden when it finishes or an error is reported, and after each change
 * the activity is asked to rebuild its options menu. URL navigations are taken over and loaded
 * into the binding's own webView.
 */
package com.syletro.android.accupass;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syletro.android.accupass.databinding.ActivityWebBinding;

public final class WebActivityViewClient extends WebViewClient {
    public final WebActivity activity;

    public WebActivityViewClient(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        WebActivity webActivity = this.activity;
        ((ActivityWebBinding) webActivity.getBinding()).progressBar.setVisibility(8);
        // invalidateOptionsMenu makes the activity prepare its menu again, so menu items can
        // reflect whether a page is loading.
        webActivity.invalidateOptionsMenu();
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        WebActivity webActivity = this.activity;
        ((ActivityWebBinding) webActivity.getBinding()).progressBar.setVisibility(0);
        webActivity.invalidateOptionsMenu();
    }

    /**
     * This overload runs for failures on any resource request, not only the main page, so a failed
     * subresource also hides the bar.
     */
    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Uses the same visibility value as onPageFinished, so after an error the bar is hidden
        // rather than left spinning.
        WebActivity webActivity = this.activity;
        ((ActivityWebBinding) webActivity.getBinding()).progressBar.setVisibility(8);
        webActivity.invalidateOptionsMenu();
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        ((ActivityWebBinding) this.activity.getBinding()).webView.loadUrl(str);
        // Returning true tells the WebView the app has handled the URL, so the WebView does not
        // load it again. The loadUrl call above loads it in the bound view instead.
        return true;
    }
}
