/*
 * Abstract data binding base for an event list item that keeps only its CardView as a field and
 * declares no observable fields.
 */
package com.syletro.android.accupass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class EventRecyclerItemBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    public EventRecyclerItemBinding(DataBindingComponent _bindingComponent, View _root, CardView cardView) {
        super((Object) _bindingComponent, _root, 0);
        this.cardView = cardView;
    }
}
