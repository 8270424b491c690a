/*
 * Ties the edit-register WebView's loading state to the activity's progress bar: it is passed to
 * ViewHelper when a page starts and set GONE (8) when the page finishes or a load error arrives.
 * Each callback first runs the WebViewClient default, then reads the bar from the activity's
 * binding.
 */
package com.syletro.ticket.editregister;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syletro.ticket.databinding.ActivityEditRegisterWebviewBinding;

import app.ui.util.ViewHelper;

public final class EditRegisterWebClient extends WebViewClient {
    public final EditRegisterWebViewActivity activity;

    public EditRegisterWebClient(EditRegisterWebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webview, String string) {
        super.onPageFinished(webview, string);
        ((ActivityEditRegisterWebviewBinding) activity.getBinding()).progressBar.setVisibility(8);
    }

    @Override
    public void onPageStarted(WebView webview, String string, Bitmap bitmap) {
        super.onPageStarted(webview, string, bitmap);
        ViewHelper.setVisibleOrInvisible(((ActivityEditRegisterWebviewBinding) activity.getBinding()).progressBar, true);
    }

    /**
     * This callback fires for subresource failures too, so one failed asset hides the bar while
     * the page may still be loading.
     */
    @Override
    public final void onReceivedError(WebView webview, WebResourceRequest webresourcerequest, WebResourceError webresourceerror) {
        super.onReceivedError(webview, webresourcerequest, webresourceerror);
        ((ActivityEditRegisterWebviewBinding) activity.getBinding()).progressBar.setVisibility(8);
    }
}
