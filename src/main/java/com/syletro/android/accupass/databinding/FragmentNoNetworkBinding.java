package com.syletro.android.accupass.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * No-network screen: a root and one message view.
 */
public final class FragmentNoNetworkBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView messageText;

    /**
     * Both references are set once and never replaced.
     */
    public FragmentNoNetworkBinding(@NonNull ConstraintLayout rootLayout,
                                     @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
