/*
 * Turns a close request from the edit-register page's JavaScript into a LiveData signal on the
 * activity's EditRegisterVM.
 */
package com.syletro.ticket.editregister;

import android.webkit.JavascriptInterface;

public final class EditRegisterJsBridge {
    public final EditRegisterWebViewActivity activity;

    public EditRegisterJsBridge(EditRegisterWebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void CloseWebview(boolean z) {
        // Bridge calls run on a WebView background thread, hence postValue; z picks
        // closeWithResult over closeDirectly.
        if (z) {
            ((EditRegisterVM) activity.viewModel.getValue()).closeWithResult.postValue(Boolean.TRUE);
        } else {
            ((EditRegisterVM) activity.viewModel.getValue()).closeDirectly.postValue(Boolean.TRUE);
        }
    }
}
