/*
 * Abstract data binding base for a highlight item whose one field is the FlexboxLayout
 * eventContainer. DEFAULT_VALUE is set to 0 in a static block.
 */
package com.syletro.android.accupass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class HighlightItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @NonNull
    public final FlexboxLayout eventContainer;

    static {
        DEFAULT_VALUE = 0;
    }

    public HighlightItemBinding(DataBindingComponent _bindingComponent, View _root, FlexboxLayout eventContainer) {
        // A local field count of 0 means the base class watches no observable fields for this
        // binding.
        super((Object) _bindingComponent, _root, 0);
        this.eventContainer = eventContainer;
    }
}
