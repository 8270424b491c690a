package com.garrivex.widget.fragment;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.garrivex.widget.R;

/**
 * Asked for a message that could not be sent: send it again or delete it; cancel leaves it.
 */
public class UnsentDialog {
    private final AlertDialog.Builder builder;

    public UnsentDialog(Context context, Callback callback) {
        builder = new AlertDialog.Builder(context)
                .setItems(new CharSequence[]{context.getString(R.string.im_message_resend), context.getString(R.string.delete)},
                        (dialog, which) -> {
                            if (which == 0) callback.onResend();
                            else callback.onDelete();
                        })
                .setNegativeButton(R.string.im_cancel, null);
    }

    public void show() {
        builder.show();
    }

    public interface Callback {
        void onResend();

        void onDelete();
    }
}
