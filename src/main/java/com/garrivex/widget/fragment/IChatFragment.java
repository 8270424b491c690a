package com.garrivex.widget.fragment;

/**
 * A chat screen of one room, as the SDK's fragments see it.
 */
public interface IChatFragment {
    void setTitle(String title);
}
