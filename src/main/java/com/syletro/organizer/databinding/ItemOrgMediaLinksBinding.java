/*
 * Implements ViewBinding with no views; getRoot always returns null rather than a root view.
 */
package com.syletro.organizer.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemOrgMediaLinksBinding implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
