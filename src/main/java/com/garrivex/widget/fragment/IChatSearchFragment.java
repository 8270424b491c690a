package com.garrivex.widget.fragment;

/**
 * The message search screen of a room (ChatSearchFragment, or one the app gives through
 * ChatFragmentListener.instantiateChatSearchFragment); ChatFragment shows it as a Fragment.
 */
public interface IChatSearchFragment {
    void setSearchResultListener(ChatSearchResultListener listener);
}
