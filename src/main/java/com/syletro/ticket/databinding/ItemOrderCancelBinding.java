/*
 * Binds one order-cancel list row: event image, action icon and layout, time layout, event name,
 * action text, order ID, status description and a cover view, under a LinearLayout root. The
 * two-argument inflate inflates the row without attaching and walks eleven ID lookups in nested
 * ifs; a missing view makes it fall out to a single throw naming the ID held in i. The
 * three-argument overload wraps it and attaches the row on request.
 */
package com.syletro.ticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.ticket.R;

public final class ItemOrderCancelBinding implements ViewBinding {
    public final ImageView imgEvent;
    public final ImageView imgOrderAction;
    public final RelativeLayout lyOrderAction;
    public final RelativeLayout lyOrderTime;
    public final LinearLayout root;
    public final TextView tvEventName;
    public final TextView tvOrderAction;
    public final TextView tvOrderId;
    public final TextView tvOrderStatusDescribe;
    /**
     * vCover is held as a plain View, so any view type with that ID satisfies the lookup.
     */
    public final View vCover;

    /**
     * Arguments follow lookup order after the root, skipping the two views that are only checked;
     * swapping the two RelativeLayouts or four TextViews compiles but binds the wrong views.
     */
    public ItemOrderCancelBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view) {
        this.root = linearLayout;
        this.imgEvent = imageView;
        this.imgOrderAction = imageView2;
        this.lyOrderAction = relativeLayout;
        this.lyOrderTime = relativeLayout2;
        this.tvEventName = textView;
        this.tvOrderAction = textView2;
        this.tvOrderId = textView3;
        this.tvOrderStatusDescribe = textView4;
        this.vCover = view;
    }

    /**
     * With attachToParent true, viewGroup must be non-null because the root is added to it
     * directly; a RecyclerView adapter should pass false, since RecyclerView adds item views
     * itself.
     */
    public static ItemOrderCancelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        ItemOrderCancelBinding binding = inflate(layoutInflater, viewGroup);
        if (attachToParent) {
            viewGroup.addView(binding.root);
        }
        return binding;
    }

    public static ItemOrderCancelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated with the parent only for layout parameters; the row is never attached by this
        // call.
        View inflate = layoutInflater.inflate(R.layout.item_order_cancel, viewGroup, false);
        int i = R.id.imgEvent;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
        if (imageView != null) {
            i = R.id.imgOrderAction;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, i);
            if (imageView2 != null) {
                i = R.id.imgOrderStatusDescribe;
                // imgOrderStatusDescribe must be present but is not kept, so the layout cannot
                // drop it even though no field exposes it.
                if (((ImageView) ViewBindings.findChildViewById(inflate, i)) != null) {
                    i = R.id.lyOrderAction;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, i);
                    if (relativeLayout != null) {
                        i = R.id.lyOrderTime;
                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(inflate, i);
                        if (relativeLayout2 != null) {
                            i = R.id.tvEventName;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                            if (textView != null) {
                                i = R.id.tvOrderAction;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                if (textView2 != null) {
                                    i = R.id.tvOrderId;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                    if (textView3 != null) {
                                        i = R.id.tvOrderStatusDescribe;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                        if (textView4 != null) {
                                            i = R.id.tvOrderTimes;
                                            // tvOrderTimes is likewise required but not stored;
                                            // code needing the order time text must look it up
                                            // from root.
                                            if (((TextView) ViewBindings.findChildViewById(inflate, i)) != null) {
                                                i = R.id.vCover;
                                                View findChildViewById = ViewBindings.findChildViewById(inflate, i);
                                                if (findChildViewById != null) {
                                                    // Casting inflate requires the item layout's root
                                                    // element to be a LinearLayout.
                                                    return new ItemOrderCancelBinding((LinearLayout) inflate, imageView, imageView2, relativeLayout, relativeLayout2, textView, textView2, textView3, textView4, findChildViewById);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with tvOrderId absent, i was last set to R.id.tvOrderId, every outer if falls
        // through, and the message ends with that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
