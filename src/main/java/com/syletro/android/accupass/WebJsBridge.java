/*
 * Exposes two methods to page JavaScript: one finishes the hosting WebActivity, and the other
 * starts UserBrowserActivity when the message contains DirectToHome.
 */
package com.syletro.android.accupass;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.syletro.android.accupass.userbrowser.UserBrowserActivity;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class WebJsBridge {
    public final WebActivity activity;

    public WebJsBridge(WebActivity webActivity) {
        this.activity = webActivity;
    }

    /**
     * The boolean argument is not read, so any call finishes the activity.
     */
    @JavascriptInterface
    public final void CloseWebview(boolean z) {
        this.activity.finish();
    }

    @JavascriptInterface
    public final void jsMethod(String str) {
        // This is a case-sensitive substring test, so any message that contains DirectToHome
        // triggers the jump.
        if (StringsKt.indexOf(str, "DirectToHome", 0, false) >= 0) {
            WebActivity webActivity = this.activity;
            Intent intent = new Intent(webActivity, UserBrowserActivity.class);
            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP: if UserBrowserActivity is already in the
            // task, the activities above it are finished and it is brought forward.
            intent.addFlags(67108864);
            Unit unit = Unit.INSTANCE;
            webActivity.startActivity(intent);
        }
    }
}
