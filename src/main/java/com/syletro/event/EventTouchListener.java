/*
 * Dispatches touches for several unrelated screens through one View.OnTouchListener, choosing
 * behavior by the integer kind fixed at construction. Each branch casts target to the type that
 * kind expects, so a mismatched pair fails with ClassCastException on the first touch, not when
 * the listener is built. Branches either forward the event to the target's own touch handling or
 * show a new fragment through a fragment manager, and the returned boolean tells Android whether
 * the event was consumed.
 */
package com.syletro.event;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.syletro.android.accupass.page.channel.viewholder.TopTenViewHolder;
import com.syletro.core.model.HotKeyWord;
import com.syletro.core.model.Resource;
import com.syletro.login.login.CountryCodeBottomSheet;
import com.syletro.login.register.RegisterFragment;
import com.syletro.online.InputDialog;
import com.syletro.online.ask.AskFragment;
import com.syletro.online.ask.InputDismissListener;
import com.search.search.SearchFragment;
import com.search.search.keyword.KeyWordFragment;

import java.util.ArrayList;
import java.util.List;

public final class EventTouchListener implements View.OnTouchListener {
    /**
     * Selects the branch in onTouch: 0 to 3 have their own cases and every other value, including
     * negatives, takes the default branch.
     */
    public final int kind;
    public final Object target;

    public EventTouchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                // Forwards every action to the fragment's gesture detector and reports its verdict
                // as the consumed flag.
                return ((ImageSlidePageFragment) this.target).gestureDetector.onTouchEvent(motionEvent);
            case 1:
                // Action 1 is MotionEvent.ACTION_UP, so the sheet opens when the finger lifts;
                // returning true for ACTION_DOWN as well is what keeps the later UP events coming
                // to this listener.
                if (motionEvent.getAction() == 1) {
                    new CountryCodeBottomSheet().show(((RegisterFragment) this.target).getChildFragmentManager(), "CountryCodeBottomSheet");
                }
                return true;
            case 2:
                // No action filter here: each touch event, down, move or up, builds and shows a
                // fresh InputDialog, and false leaves the event to the view.
                AskFragment askFragment = (AskFragment) this.target;
                InputDialog inputDialog = new InputDialog();
                inputDialog.viewModel = askFragment.getViewModel();
                Dialog dialog = inputDialog.getDialog();
                if (dialog != null) {
                    dialog.setOnDismissListener(new InputDismissListener(inputDialog));
                }
                inputDialog.show(askFragment.getParentFragmentManager(), "input_dialog");
                return false;
            case 3:
                if (1 == motionEvent.getAction()) {
                    SearchFragment searchFragment = (SearchFragment) this.target;
                    List hotKeywords;
                    // Falls back to an empty list until the hot keywords have loaded
                    if (searchFragment.getViewModel().getHotKeyWord().getValue() instanceof Resource.Success) {
                        HotKeyWord data = (HotKeyWord) ((Resource.Success) searchFragment.getViewModel().getHotKeyWord().getValue()).getData();
                        // A loaded result with null data or a null keyword list also falls back to
                        // the empty list, so the bundle gets a list on every path.
                        if (data == null || (hotKeywords = data.getHotKeywords()) == null) {
                            hotKeywords = new ArrayList<>();
                        }
                    } else {
                        hotKeywords = new ArrayList<>();
                    }
                    KeyWordFragment keyWordFragment = new KeyWordFragment();
                    Bundle bundle = new Bundle();
                    // Copied into a new ArrayList because putStringArrayList takes that concrete
                    // type.
                    bundle.putStringArrayList("HOT_KEYWORD_LIST", new ArrayList<>(hotKeywords));
                    keyWordFragment.setArguments(bundle);
                    keyWordFragment.show(searchFragment.requireActivity().getSupportFragmentManager(), "KeyWordFragment");
                }
                return true;
            default:
                // Reached by any kind outside 0 to 3; the event goes to the holder's itemView and
                // its onTouchEvent result becomes the consumed flag.
                TopTenViewHolder topTenViewHolder = (TopTenViewHolder) this.target;
                return topTenViewHolder.itemView.onTouchEvent(motionEvent);
        }
    }
}
