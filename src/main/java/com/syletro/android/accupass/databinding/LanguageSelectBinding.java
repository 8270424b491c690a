/*
 * Wraps a single linear layout for a language selection view; there are no child view fields, and
 * getRoot returns that same layout.
 */
package com.syletro.android.accupass.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LanguageSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public LanguageSelectBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
