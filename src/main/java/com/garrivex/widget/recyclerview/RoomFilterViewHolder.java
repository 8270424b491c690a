/*
 * Wires up the room list filter row. Text edits in im_roomlist_ed_filter and taps on view_function
 * are forwarded to whatever ItemListener the base holder returns at that moment.
 */
package com.garrivex.widget.recyclerview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.garrivex.widget.IMRoomFilterViewHolder;
import com.garrivex.widget.R;

class RoomFilterViewHolder extends IMRoomFilterViewHolder {

    RoomFilterViewHolder(View view, String text) {
        super(view);
        EditText filterEditText = view.findViewById(R.id.im_roomlist_ed_filter);
        View viewFunction = view.findViewById(R.id.view_function);

        // The initial text is set before the watcher is attached, so restoring it does not report
        // a text change to the listener.
        if (text != null) {
            filterEditText.setText(text);
        }

        filterEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The listener is looked up on every edit instead of being captured once, so one
                // set after construction still receives events; with none set, the edit is
                // ignored.
                ItemListener callBack = getItemListener();
                if (callBack != null) {
                    callBack.onTextChanged(editable.toString());
                }
            }
        });
        viewFunction.setOnClickListener(view1 -> {
            ItemListener callBack = getItemListener();
            if (callBack != null) {
                callBack.onFunctionClick();
            }
        });
    }
}
