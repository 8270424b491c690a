package com.garrivex.sdk;

/**
 * Told when IMKit has been set up with a context, so screens built before that can reload.
 */
public interface IMInitListener {
    void onIMKitInitialized(IMKit imKit);
}
