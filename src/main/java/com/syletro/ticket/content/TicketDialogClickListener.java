/*
 * Closes the TicketActivity when a dialog button is pressed, but only if finishOnClick was true at
 * construction; otherwise the click does nothing here. The button index passed to onClick is not
 * consulted.
 */
package com.syletro.ticket.content;

import android.content.DialogInterface;

public final class TicketDialogClickListener implements DialogInterface.OnClickListener {
    public final boolean finishOnClick;
    public final TicketActivity activity;

    public TicketDialogClickListener(boolean z, TicketActivity ticketActivity) {
        this.finishOnClick = z;
        this.activity = ticketActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.finishOnClick) {
            this.activity.finish();
        }
    }
}
