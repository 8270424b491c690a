/*
 * Checked-change listener shared by two uses, chosen by type. Type 0 keeps the terms content text
 * enabled exactly while the box is checked. Any other type passes the change to Chip.a with the
 * held chip. The held object is cast per type, so a mismatched type fails on the first change.
 */
package com.syletro.event;

import android.widget.CompoundButton;

import com.syletro.event.databinding.FragmentTermsBinding;
import com.google.android.material.chip.Chip;

public final class TermsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int type;
    public final Object binding;

    public TermsCheckedChangeListener(Object obj, int i10) {
        this.type = i10;
        this.binding = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.type) {
            // Follows every change, so unchecking disables the text again.
            case 0:
                ((FragmentTermsBinding) this.binding).contentText.setEnabled(isChecked);
                return;
            default:
                Chip.a((Chip) this.binding, buttonView, isChecked);
                return;
        }
    }
}
