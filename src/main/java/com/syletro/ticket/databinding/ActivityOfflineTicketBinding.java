/*
 * Implements ViewBinding with no view fields and a getRoot that returns null.
 */
package com.syletro.ticket.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityOfflineTicketBinding implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
