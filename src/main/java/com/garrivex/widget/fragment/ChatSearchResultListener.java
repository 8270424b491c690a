package com.garrivex.widget.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.garrivex.sdk.model.Message;

import java.util.List;

/**
 * Told by the message search screen: the message picked among the matches of the keyword, and the view shown
 * when nothing matches.
 */
public interface ChatSearchResultListener {
    void onSelectMessage(String keyword, Message selected, List<Message> matched);

    View onCreateSearchEmptyView(ViewGroup parent);
}
