/*
 * Click callback for the two popup terms buttons: type 0 cancels and any other type confirms. Each
 * tap tells the fragment's listener, if one is set, and then dismisses the fragment, so the dialog
 * closes even when there is no listener. The callback runs before dismiss.
 */
package com.syletro.event;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PopupTermsClickAction implements Function1 {

    // 0: cancel, otherwise: confirm
    public final int type;

    public final PopupTermsDialogFragment fragment;

    public PopupTermsClickAction(PopupTermsDialogFragment popupTermsDialogFragment, int i10) {
        this.type = i10;
        this.fragment = popupTermsDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        switch (this.type) {
            case 0: {
                PopupTermsDialogFragment fragment = this.fragment;
                // The listener is read at click time, so a listener set after this action was
                // created is still used.
                PopupTermsCallback callback = fragment.listener;
                if (callback != null) {
                    callback.onCancel();
                }
                fragment.dismiss();
                return Unit.INSTANCE;
            }
            default: {
                PopupTermsDialogFragment fragment = this.fragment;
                PopupTermsCallback callback = fragment.listener;
                if (callback != null) {
                    callback.onConfirm();
                }
                fragment.dismiss();
                return Unit.INSTANCE;
            }
        }
    }
}
