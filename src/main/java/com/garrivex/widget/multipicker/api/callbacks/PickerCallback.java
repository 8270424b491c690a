package com.garrivex.widget.multipicker.api.callbacks;

/** Told when picking fails. */
public interface PickerCallback {
    void onError(String message);
}
