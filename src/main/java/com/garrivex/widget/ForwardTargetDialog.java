/*
 * Shows a bottom sheet that lists rooms whose localStatus is 0, lets the user tick any number of
 * them, and hands the ticked rooms to the caller's Callback when Send is tapped. The constructor
 * does all the setup. It inflates the layout, wires the adapter's select and unselect events to
 * one shared list that drives the Send label and its enabled state, loads and sorts the rooms from
 * Realm, and creates the dialog. show() must then be called to display it. Tapping close, tapping
 * Send, or swiping the sheet hidden all end in dismiss().
 */
package com.garrivex.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.model.Room;
import com.garrivex.widget.recyclerview.ForwardRoomAdapter;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ForwardTargetDialog {
    /**
     * The list passed to onSendClick is the dialog's own forwardRooms instance, not a copy.
     */
    public interface Callback {
        void onSendClick(List<Room> selectedRooms);
    }

    private ImageView imgClose;
    private TextView txtSend;
    private RecyclerView recyclerView;
    private BottomSheetDialog mDialog;
    /**
     * Holds rooms in the order they were selected; the count shown on Send is its size.
     */
    private List<Room> forwardRooms;
    private BottomSheetBehavior bottomSheetBehavior;
    private ForwardRoomAdapter adapter;
    private Context context;

    public ForwardTargetDialog(Context context, Callback callback) {
        this.context = context;
        View rootView = View.inflate(context, R.layout.dialog_forward_target, null);
        imgClose = rootView.findViewById(R.id.im_forward_close);
        txtSend = rootView.findViewById(R.id.im_forward_send_txt);
        recyclerView = rootView.findViewById(R.id.im_forward_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        forwardRooms = new ArrayList<>();
        adapter = new ForwardRoomAdapter();
        adapter.setCallback(new ForwardRoomAdapter.Callback() {
            @Override
            public void onRoomSelect(Room room) {
                // No duplicate check is made, so the count follows every select event; two
                // selections give the im_send text followed by "(2)".
                forwardRooms.add(room);
                txtSend.setEnabled(true);
                String sendText = context.getString(R.string.im_send) + String.format(Locale.getDefault(), "(%d)", forwardRooms.size());
                txtSend.setText(sendText);

            }

            @Override
            public void onRoomUnSelect(Room room) {
                // remove() drops the first element equal to room; when the count falls from 1 to
                // 0, Send is disabled and its label goes back to plain im_send text.
                forwardRooms.remove(room);
                String sendText;
                if (forwardRooms.size() > 0) {
                    txtSend.setEnabled(true);
                    sendText = context.getString(R.string.im_send) + String.format(Locale.getDefault(), "(%d)", forwardRooms.size());
                } else {
                    txtSend.setEnabled(false);
                    sendText = context.getString(R.string.im_send);
                }
                txtSend.setText(sendText);
            }
        });
        recyclerView.setAdapter(adapter);

        // The two lists are parallel and matched by index; with pinning on, priority sorts first
        // and timestamp breaks ties, both descending.
        ArrayList<String> sortFields = new ArrayList<>();
        ArrayList<Sort> sortTypes = new ArrayList<>();
        if (IMWidgetPreferences.getInstance().isRoomPinEnable()) {
            sortFields.add("priority");
            sortTypes.add(Sort.DESCENDING);
        }
        sortFields.add("timestamp");
        sortTypes.add(Sort.DESCENDING);
        // Only rooms with localStatus 0 are listed, and the sorted result is handed to the adapter
        // once, here in the constructor.
        adapter.setData(IMKit.instance().realm().where(Room.class).equalTo("localStatus", Integer.valueOf(0)).findAll().sort(sortFields.toArray(new String[0]), sortTypes.toArray(new Sort[0])));

        mDialog = new BottomSheetDialog(context);
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                // The peek height is taken from the content's height at show time, so the sheet
                // opens at the size of the inflated layout.
                bottomSheetBehavior.setPeekHeight(rootView.getHeight());
                bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // A swipe that hides the sheet also dismisses the dialog itself.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                });
            }
        });
        mDialog.setContentView(rootView);
        // Clears the window's default background so that only the inflated layout's own background
        // is drawn.
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        imgClose.setOnClickListener(view -> dismiss());

        txtSend.setOnClickListener(view -> {
            // The callback runs before dismiss, while the dialog is still showing.
            callback.onSendClick(forwardRooms);
            dismiss();
        });
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    private void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
