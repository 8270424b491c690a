package com.syletro.event;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.syletro.core.model.HotKeyWord;
import com.syletro.core.model.Resource;
import com.search.search.SearchFragment;
import com.search.search.keyword.KeyWordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the kind the search tab uses (3); the whole class waits in src/unbuilt/java for the
 * event part.
 *
 * One touch listener for several screens: kind picks the branch and sets the type target must
 * have. A mismatch throws ClassCastException.
 */
public final class EventTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public EventTouchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 3:
                // Opens only on ACTION_UP; other events are consumed without effect.
                if (1 == motionEvent.getAction()) {
                    SearchFragment searchFragment = (SearchFragment) this.target;
                    List hotKeywords;
                    // Falls back to an empty list until the hot keywords have loaded
                    if (searchFragment.getViewModel().getHotKeyWord().getValue() instanceof Resource.Success) {
                        HotKeyWord data = (HotKeyWord) ((Resource.Success) searchFragment.getViewModel().getHotKeyWord().getValue()).getData();
                        if (data == null || (hotKeywords = data.getHotKeywords()) == null) {
                            hotKeywords = new ArrayList<>();
                        }
                    } else {
                        hotKeywords = new ArrayList<>();
                    }
                    KeyWordFragment keyWordFragment = new KeyWordFragment();
                    Bundle bundle = new Bundle();
                    // Copied into a new ArrayList because putStringArrayList takes an ArrayList
                    // and not a List.
                    bundle.putStringArrayList("HOT_KEYWORD_LIST", new ArrayList<>(hotKeywords));
                    keyWordFragment.setArguments(bundle);
                    // Shown on the activity's fragment manager, not the fragment's child manager.
                    keyWordFragment.show(searchFragment.requireActivity().getSupportFragmentManager(), "KeyWordFragment");
                }
                return true;
            default:
                return false;
        }
    }
}
