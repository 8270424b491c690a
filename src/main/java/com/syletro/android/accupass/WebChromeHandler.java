/*
 * One WebChromeClient serves two screens, and the mode passed at construction selects the
 * behaviour. In mode 0 the activity is treated as a WebActivity. A new-window request reads the
 * link under the touch: links containing the event path open EventActivity with an id taken from
 * the path, and other links open a new WebActivity. In every other mode the activity is treated as
 * a RefundWebActivity, and a new-window link is opened through ContextUtils. Mode 1 also takes
 * over file choosing: it stores the callback on that activity and starts an image picker.
 */
package com.syletro.android.accupass;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.syletro.common.base.NewBaseActivity;
import com.syletro.event.EventActivity;
import com.syletro.ticket.refund.RefundWebActivity;

import page.params.EventPageParams;
import app.ui.util.ContextUtils;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class WebChromeHandler extends WebChromeClient {
    /**
     * The handlers below cast this reference by mode. Mode 0 needs a WebActivity and other modes
     * need a RefundWebActivity; a mismatch throws ClassCastException.
     */
    public final NewBaseActivity activity;
    public final int mode;

    public WebChromeHandler(NewBaseActivity newBaseActivity, int i) {
        this.mode = i;
        this.activity = newBaseActivity;
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
        NewBaseActivity newBaseActivity = this.activity;
        switch (this.mode) {
            case 0:
                // A null view has no hit test result to read, so the default handling decides.
                if (webView == null) {
                    return super.onCreateWindow(webView, z, z2, message);
                }
                // The hit test result's extra carries the target of the link or image that was
                // touched, and is null when the hit has none.
                String extra = webView.getHitTestResult().getExtra();
                if (extra == null) {
                    return super.onCreateWindow(webView, z, z2, message);
                }
                // This is a case-sensitive substring test that matches anywhere in the link, not
                // only in the host.
                if (StringsKt.indexOf(extra, "accupass.com/event/", 0, false) >= 0) {
                    Intent intent = new Intent((WebActivity) newBaseActivity, EventActivity.class);
                    // get(4) throws if split returns fewer than five elements for extra.
                    intent.putExtra("PARAMS", new EventPageParams(58, (String) StringsKt.split(extra, new String[]{"/"}, false, 0).get(4), null, "WebView", null, null, null));
                    Unit unit = Unit.INSTANCE;
                    newBaseActivity.startActivity(intent);
                    // Returning false tells the WebView that no window was created and that the
                    // message will not be sent. The navigation goes on in the started activity.
                    return false;
                }
                int i = WebActivity.defaultFlags;
                WebActivity context = (WebActivity) newBaseActivity;
                Intent intent2 = new Intent(context, WebActivity.class);
                intent2.putExtra("url", extra);
                if (context != null) {
                    context.startActivity(intent2);
                    return false;
                }
                return false;
            default:
                String extra3 = webView.getHitTestResult().getExtra();
                // A missing or empty link opens nothing and falls back to the default result.
                if (extra3 == null || extra3.length() == 0) {
                    return super.onCreateWindow(webView, z, z2, message);
                }
                ContextUtils.openUri((RefundWebActivity) newBaseActivity, extra3);
                // The link has already been opened externally. The base method returns false, so
                // the WebView still creates no window.
                return super.onCreateWindow(webView, z, z2, message);
        }
    }

    @Override // android.webkit.WebChromeClient
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        switch (this.mode) {
            case 1:
                RefundWebActivity refundWebActivity = (RefundWebActivity) this.activity;
                // Stored on the activity because the picker result comes back to the activity
                // under request code 10000, not to this handler.
                refundWebActivity.filePathCallback = valueCallback;
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("image/*");
                refundWebActivity.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 10000);
                // Returning true tells the WebView that this handler owns the request and will
                // answer through the callback.
                return true;
            default:
                // The base method returns false, so in other modes a file input opens no chooser.
                return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }
    }
}
