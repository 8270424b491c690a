package com.garrivex;

import com.garrivex.widget.fragment.RoomListFragment;

/** The app's room list: the SDK's RoomListFragment. */
public class CustomRoomListFragment extends RoomListFragment {
}
