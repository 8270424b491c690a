/*
 * Binds the one title text view of the item_org_now_event_title layout, inflating the layout and
 * looking up the view in a single step.
 */
package com.syletro.organizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.organizer.R;

public final class ItemOrgNowEventTitleBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvTitle;

    /**
     * The layout is inflated against viewGroup only for layout parameters and is never attached;
     * there is no separate bind method.
     */
    public static ItemOrgNowEventTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.item_org_now_event_title, viewGroup, false);
        int i = R.id.tvTitle;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
        // A missing tvTitle throws NullPointerException naming the id; a view of another class
        // there throws ClassCastException at the cast.
        if (textView != null) {
            return new ItemOrgNowEventTitleBinding((ConstraintLayout) inflate, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public ItemOrgNowEventTitleBinding(ConstraintLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.tvTitle = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
