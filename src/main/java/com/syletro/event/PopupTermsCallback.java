/*
 * Receives the popup terms dialog's result, cancel or confirm.
 */
package com.syletro.event;

public interface PopupTermsCallback {
    void onCancel();

    void onConfirm();
}
