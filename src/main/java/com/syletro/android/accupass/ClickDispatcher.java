/*
 * A click listener whose behaviour is chosen by the kind value fixed at construction; onClick
 * switches on that value.
 */
package com.syletro.android.accupass;

import android.view.View;


public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Final and set only in the constructor, so a listener always takes the same branch.
     */
    public final int kind;

    public ClickDispatcher(int i) {
        this.kind = i;
    }

    private final void handleClick(View view) {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                int i = WebActivity.defaultFlags;
                return;
            }
            case 1: {
                return;
            }
            case 2:
                break;
            default: {
                break;
            }
        }
    }
}
