/*
 * Routes a dialog cancel event by type: 0 invokes a Kotlin Function0, 1 passes the WebDialog and
 * the cancelled dialog to WebDialog.a, and any other type finishes the activity of a
 * host.HostHolder.
 */
package com.syletro.profile.aboutme;

import android.content.DialogInterface;

import com.facebook.internal.WebDialog;

import kotlin.jvm.functions.Function0;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final int type;
    public final Object target;

    public CancelListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Function0) obj).invoke();
                return;
            case 1:
                WebDialog.a((WebDialog) obj, dialogInterface);
                return;
            // Every type other than 0 or 1 lands here, so target must then be a host.HostHolder or
            // the cast throws.
            default:
                ((host.HostHolder) obj).activity.finish();
                return;
        }
    }
}
