/*
 * Handles two adapter callbacks for TicketActivity as a Kotlin Function2, chosen by the int type:
 * type 0 asks the user to confirm a refund in a ReportDialog, and any other type opens
 * EditRegisterWebViewActivity for a URL and row position. Both branches return Unit.INSTANCE and
 * act only through the stored activity.
 */
package com.syletro.ticket.content;

import android.content.Intent;
import android.os.Bundle;

import com.syletro.common.dialog.ReportDialog;
import com.syletro.strings.R;
import com.syletro.ticket.editregister.EditRegisterWebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class TicketAdapterAction implements Function2 {
    public final int type;
    public final TicketActivity activity;

    public TicketAdapterAction(TicketActivity ticketActivity, int i) {
        this.type = i;
        this.activity = ticketActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // For type 0 the first argument is the order ID and the second the refund reason;
                // both are cast straight to String.
                String orderId = (String) obj;
                String reason = (String) obj2;
                TicketActivity ticketActivity = this.activity;
                String string = ticketActivity.getString(R.string.confirm_refund_title);
                String string2 = ticketActivity.getString(R.string.confirm);
                String string3 = ticketActivity.getString(R.string.first_page_cancel);
                Bundle bundle = new Bundle();
                bundle.putString("title", string);
                bundle.putString("description", "");
                bundle.putString("first_action", string2);
                bundle.putString("second_action", string3);
                bundle.putInt("action_orientation", 1);
                bundle.putBoolean("IS_SHOW_ICON", true);
                ReportDialog reportDialog = new ReportDialog();
                reportDialog.setArguments(bundle);
                // Confirming hands the reason before the order ID to startRefundCheck, the reverse
                // of the order this callback received them in.
                reportDialog.setOnFirstAction(view -> {
                    CheckRefundStatusKt.startRefundCheck(ticketActivity.getViewModel(), reason, orderId);
                    return Unit.INSTANCE;
                });
                // Cancelling only dismisses the dialog; no refund check starts.
                reportDialog.setOnSecondAction(view -> {
                    reportDialog.dismiss();
                    return Unit.INSTANCE;
                });
                reportDialog.show(ticketActivity.getSupportFragmentManager(), "ReportDialog");
                return Unit.INSTANCE;
            default:
                String url = (String) obj;
                // The second argument must be a non-null Integer; a null fails on unboxing.
                int intValue = ((Integer) obj2).intValue();
                TicketActivity ticketActivity2 = this.activity;
                Intent intent = new Intent(ticketActivity2, EditRegisterWebViewActivity.class);
                intent.putExtra("POSITION", intValue);
                intent.putExtra("url", url);
                // Goes through the activity's result launcher rather than startActivity, so the
                // edit screen's result returns to the callback that launcher was registered with.
                ticketActivity2.getResultLauncher().launch(intent);
                return Unit.INSTANCE;
        }
    }
}
