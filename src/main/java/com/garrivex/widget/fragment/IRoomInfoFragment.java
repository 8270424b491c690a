package com.garrivex.widget.fragment;

/**
 * A room's info screen, as the SDK's fragments see it.
 */
public interface IRoomInfoFragment {
    void setTitle(String title);
}
