/*
 * On a long press, copies the current event's address into the clipboard and shows a short toast
 * with the copied text. The address comes from the value currently held in the view model's
 * loading live data. Returning true consumes the long press.
 */
package com.syletro.event;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.syletro.core.model.EventInfo;
import com.syletro.strings.R;

public final class AddressLongClickListener implements View.OnLongClickListener {

    public final EventActivity activity;

    public AddressLongClickListener(EventActivity eventActivity) {
        this.activity = eventActivity;
    }

    @Override
    public final boolean onLongClick(View v) {
        EventActivity this$0 = this.activity;

        // The "clipboard" key is the name behind Context.CLIPBOARD_SERVICE, so the cast to
        // ClipboardManager holds.
        ClipboardManager systemService = (ClipboardManager) this$0.getSystemService("clipboard");

        EventInfo eventInfo = (EventInfo) this$0.getViewModel().getLoadingLiveData().getValue();
        // When no event info has loaded yet, the clip text is null.
        systemService.setPrimaryClip(ClipData.newPlainText("address", eventInfo != null ? eventInfo.address : null));
        CharSequence text = this$0.getResources().getText(R.string.copied_text);
        EventInfo eventInfo2 = (EventInfo) this$0.getViewModel().getLoadingLiveData().getValue();

        // Duration 0 is Toast.LENGTH_SHORT; with no event info the message ends in "null".
        Toast makeText = Toast.makeText(this$0, text + " " + (eventInfo2 != null ? eventInfo2.address : null), 0);
        makeText.show();
        return true;
    }
}
