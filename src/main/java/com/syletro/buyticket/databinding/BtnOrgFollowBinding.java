/*
 * Binds the follow-button layout: a RelativeLayout root with one required TextView child. The root
 * also serves as the button container, so rootView and lyOrgFollowBtn refer to the same object.
 * bind throws a NullPointerException naming the id when the text view is absent.
 */
package com.syletro.buyticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.buyticket.R;

public final class BtnOrgFollowBinding implements ViewBinding {
    public final RelativeLayout lyOrgFollowBtn;
    public final RelativeLayout rootView;
    public final TextView tvOrganizerFollow;

    /**
     * Parameters are root, container and label in that order; bind passes the same view for the
     * first two.
     */
    public BtnOrgFollowBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView) {
        this.rootView = relativeLayout;
        this.lyOrgFollowBtn = relativeLayout2;
        this.tvOrganizerFollow = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static BtnOrgFollowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root rather than the
        // parent.
        View root = inflater.inflate(R.layout.btn_org_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BtnOrgFollowBinding bind(View rootView) {
        // Cast without a check, so a root of another type raises ClassCastException before the
        // label lookup runs.
        RelativeLayout lyOrgFollowBtn = (RelativeLayout) rootView;
        int id = R.id.tvOrganizerFollow;
        TextView tvOrganizerFollow = ViewBindings.findChildViewById(rootView, id);
        if (tvOrganizerFollow != null) {
            return new BtnOrgFollowBinding((RelativeLayout) rootView, lyOrgFollowBtn, tvOrganizerFollow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
