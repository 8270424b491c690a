package com.syletro.ticket.editregister;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback shared by several observers of {@link EditRegisterWebViewActivity}; {@code mode} selects the action.
 */
public final class EditRegisterActions implements Function1 {
    public final int mode;
    public final EditRegisterWebViewActivity activity;

    public EditRegisterActions(EditRegisterWebViewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Modes 0 and 1 just close the screen. Any other mode, including values out of range,
        // hands the position back first.
        switch (mode) {
            case 0:
                activity.finish();
                return Unit.INSTANCE;

            case 1:
                activity.finish();
                return Unit.INSTANCE;

            default:
                // Return the edited position to the caller before closing
                final Intent intent = new Intent();
                intent.putExtra("POSITION", activity.position);
                // -1 is Activity.RESULT_OK, so the caller treats the edit as completed and reads
                // POSITION.
                activity.setResult(-1, intent);
                activity.finish();
                return Unit.INSTANCE;
        }
    }
}
