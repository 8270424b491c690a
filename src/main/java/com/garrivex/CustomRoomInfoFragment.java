/*
 * Builds a RoomInfoFragment subclass whose argument bundle carries a room id and title under the
 * keys "room_id" and "title".
 */
package com.garrivex;

import android.os.Bundle;

import com.garrivex.widget.fragment.RoomInfoFragment;

public class CustomRoomInfoFragment extends RoomInfoFragment {


    public static CustomRoomInfoFragment newInstance(String roomId, String title) {
        Bundle args = new Bundle();
        args.putString("room_id", roomId);
        args.putString("title", title);
        CustomRoomInfoFragment customRoomInfoFragment = new CustomRoomInfoFragment();
        // Setting the arguments before returning lets the framework restore them when it recreates
        // the fragment.
        customRoomInfoFragment.setArguments(args);
        return customRoomInfoFragment;
    }

}
