/*
 * Abstract data binding base for the divide item layout. It keeps a LinearLayout, its TextView and
 * a shadow View as final fields for subclasses to build on. DEFAULT_VALUE is the constant 0,
 * assigned in a static block.
 */
package com.syletro.android.accupass.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DivideItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView textView;
    @NonNull
    public final View shadowView;

    static {
        DEFAULT_VALUE = 0;
    }

    public DivideItemBinding(DataBindingComponent _bindingComponent, View _root, LinearLayout rootLayout,
                                TextView textView, View shadowView) {
        // The final 0 tells ViewDataBinding this binding tracks no observable fields, so no field
        // listeners are set up.
        super((Object) _bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.shadowView = shadowView;
    }
}
