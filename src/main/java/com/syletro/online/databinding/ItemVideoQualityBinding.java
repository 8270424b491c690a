package com.syletro.online.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Holds no views; getRoot always returns null.
 */
public final class ItemVideoQualityBinding implements ViewBinding {

    public ItemVideoQualityBinding() {
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
