/*
 * Declares no views, and getRoot gives null to any caller.
 */
package com.syletro.event.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewEventHintBlockBinding implements ViewBinding {
    @Override
    // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
