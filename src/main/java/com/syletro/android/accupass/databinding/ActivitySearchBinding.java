/*
 * A ViewBinding without fields or factories; its getRoot yields null.
 */
package com.syletro.android.accupass.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivitySearchBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }

}
