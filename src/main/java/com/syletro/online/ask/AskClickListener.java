/*
 * Routes clicks on the ask tab to one of two actions, chosen by the type fixed at construction.
 * Type 0 opens a dialog for picking the sort order of the questions. Any other type sends the
 * current question through the fragment's view model. The fragment is held for the listener's
 * lifetime and read on each click, so one instance can stay set on a view.
 */
package com.syletro.online.ask;

import android.app.AlertDialog;
import android.view.View;

import com.syletro.strings.R;

public final class AskClickListener implements View.OnClickListener {
    public final int type;
    public final AskFragment fragment;

    public AskClickListener(AskFragment askFragment, int type) {
        this.type = type;
        this.fragment = askFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Let the user pick how the questions are sorted
                AskFragment askFragment = this.fragment;
                AlertDialog.Builder builder = new AlertDialog.Builder(askFragment.getContext());
                builder.setTitle(askFragment.getString(R.string.select_sort_type));
                String[] sortTypes = {askFragment.getString(R.string.hot_100), askFragment.getString(R.string.latest_questions)};
                // The same labels array is passed to both the dialog items and
                // BuyTicketDialogClickListener (mode 1).
                // The tapped position is matched with each SortType's value.
                builder.setItems(sortTypes, (dialog, position) -> {
                    // Tapping the second label, position 1, selects the SortType whose getValue()
                    // is 1. A position that matches no SortType changes nothing.
                    for (AskVM.SortType type : AskVM.SortType.values()) {
                        if (type.getValue() == position) {
                            askFragment.getViewModel().setSortType(type);
                        }
                    }
                });
                builder.create().show();
                return;
            // AskStateObserver creates this listener with types 1 and 2, and both end here in
            // sendQuestion, as would any other value.
            case 1:
                this.fragment.getViewModel().sendQuestion();
                return;
            default:
                this.fragment.getViewModel().sendQuestion();
                return;
        }
    }
}
