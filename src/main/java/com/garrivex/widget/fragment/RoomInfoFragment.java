/*
 * Shows and edits one chat room's details (name, description, encryption switch and member list)
 * and keeps them in step with the local Realm database. onCreate reads the room id and title from
 * the arguments and uses the SDK's room-info type to choose between two layouts. onStart sets the
 * title, prepares the member list, then subscribes to a Realm query for the room; every update
 * flows through setRoom into the views and adapter. onStop drops that subscription and clears the
 * SDK init listener if it points here. Saving writes the edits to Realm in a transaction and then
 * sends the room to the backend; leaving or kicking both go through deleteMember.
 */
package com.garrivex.widget.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivex.sdk.ApiResponse;
import com.garrivex.sdk.IMInitListener;
import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.IMRestCallback;
import com.garrivex.sdk.model.Client;
import com.garrivex.sdk.model.Room;
import com.garrivex.widget.IMWidgetPreferences;
import com.garrivex.widget.R;
import com.garrivex.widget.recyclerview.RoomMemberRecyclerViewAdapter;
import com.garrivex.widget.recyclerview.RoomMemberRecyclerViewHolder;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import retrofit2.Call;

/**
 * As the SDK init listener, it recreates the host activity once IMKit finishes initializing, so
 * the screen is rebuilt against a ready SDK.
 */
public class RoomInfoFragment extends Fragment implements IRoomInfoFragment, IMInitListener {
    private static final String TAG = "RoomInfoFragment";

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    public static final String ARG_ROOM_ID = "room_id";
    public static final String ARG_TITLE   = "title";

    private String mRoomId;
    private String mTitle;
    /**
     * Latest room delivered by the Realm query; saveRoomInfo edits this object in place, so it
     * must have been set by setRoom first.
     */
    private Room   mRoom;

    private View              mRootView;
    private RecyclerView      mRecyclerView;
    private EditText          mRoomNameEditText;
    private EditText          mRoomDescriptionEditText;
    private View              viewRoomName;
    private View              viewRoomDescription;
    private TextView          txtLeaveRoom;
    private RoomInfoFragmentListener mListener;

    private RoomMemberRecyclerViewAdapter mAdapter;

    /**
     * Live query result kept so its change listeners can be removed in onStop and before loadRoom
     * builds a new query.
     */
    private RealmResults<Room> mRoomQueryResult;

    /**
     * True when the SDK room-info type is TYPE_2: the name and description fields are hidden, the
     * leave text is shown, and no options menu is added.
     */
    private boolean isType2;

    private SwitchCompat encryptSwitch;

    public RoomInfoFragment() {

    }

    /**
     * Values go into the arguments bundle rather than fields so they survive the framework
     * recreating the fragment.
     */
    public static RoomInfoFragment newInstance(String roomId, String title) {
        RoomInfoFragment instance = new RoomInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ROOM_ID, roomId);
        args.putString(ARG_TITLE, title);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Returns this for chaining; the listener is only called after the current user has left the
     * room.
     */
    public RoomInfoFragment setListener(RoomInfoFragmentListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRoomId = getArguments().getString(ARG_ROOM_ID);
            mTitle = getArguments().getString(ARG_TITLE);
        }

        // Set here, before onCreateView, because bindViews and onCreateOptionsMenu both read it.
        isType2 = IMKit.instance().getRoomInfoType().equals(IMKit.RoomInfoType.TYPE_2);
        // Without this call onCreateOptionsMenu is never invoked and the save and exit items never
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_roominfo, container, false);
        bindViews(mRootView);
        return mRootView;
    }

    private void bindViews(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.im_roominfo_recycler_view);
        mRoomNameEditText = rootView.findViewById(R.id.im_roominfo_name);
        mRoomDescriptionEditText = rootView.findViewById(R.id.im_roominfo_description);
        viewRoomName = rootView.findViewById(R.id.im_roominfo_name_view);
        viewRoomDescription = rootView.findViewById(R.id.im_roominfo_description_view);
        txtLeaveRoom = rootView.findViewById(R.id.im_roominfo_leave);
        encryptSwitch = rootView.findViewById(R.id.im_roominfo_encrypted_switch);

        txtLeaveRoom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showLeaveRoomDialog();
            }
        });

        // TYPE_2 swaps the editable name and description blocks for a single leave-room action.
        viewRoomName.setVisibility(isType2 ? View.GONE : View.VISIBLE);
        viewRoomDescription.setVisibility(isType2 ? View.GONE : View.VISIBLE);
        txtLeaveRoom.setVisibility(isType2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        IMKit.logD(TAG, "onStart");
        super.onStart();
        // loadRecyclerView must run before loadRoom: setRoom passes members to the adapter only
        // when mAdapter already exists, so reversing the order would leave the list empty on first
        // load.
        setTitle(mTitle);
        loadRecyclerView();
        loadRoom();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the listener only if it is still this fragment, so a listener registered by
        // another screen is left alone.
        if (IMKit.instance().getInitListener() == this) {
            IMKit.instance().setInitListener(null);
        }
        // Stops Realm from pushing updates into views while the fragment is stopped; loadRoom adds
        // a fresh listener on the next onStart.
        if (mRoomQueryResult != null) {
            mRoomQueryResult.removeAllChangeListeners();
        }
    }

    @Override
    public void setTitle(String title) {
        Activity activity = getActivity();
        // Prefers the support action bar and falls back to the platform action bar for activities
        // that are not AppCompat.
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            if (appCompatActivity.getSupportActionBar() != null) {
                appCompatActivity.getSupportActionBar().setTitle(title);
            }
        }
        else if (activity.getActionBar() != null) {
            activity.getActionBar().setTitle(title);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items the host already added, so only the room-info menu is
        // shown; TYPE_2 adds nothing.
        if(!isType2) {
            menu.clear();
            inflater.inflate(R.menu.im_roominfo, menu);
            MenuItem save = menu.findItem(R.id.im_roominfo_save);
            if (save != null && save.getIcon() != null) {
                // SRC_IN keeps the icon's own shape and paints it solid white.
                save.getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.im_roominfo_exit) {
            IMKit.logD(TAG, "select exit");
            showLeaveRoomDialog();
            return true;
        }else if (item.getItemId() == R.id.im_roominfo_save) {
            IMKit.logD(TAG, "select save");
            String name = mRoomNameEditText.getText().toString();
            // An empty name is logged and the event is still consumed, so nothing is saved and the
            // screen stays open.
            if (TextUtils.isEmpty(name)) {
                Log.e(TAG, "empty room name");
                return true;
            }
            saveRoomInfo(name, mRoomDescriptionEditText.getText().toString());
            return true;
        }
        return false;
    }

    /**
     * Asks for confirmation, then removes the current client from this room; with no current
     * client, confirming does nothing.
     */
    private void showLeaveRoomDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.im_confirm_exit_room)
                .setPositiveButton(R.string.im_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        IMKit.logD(TAG, "confirm to exit room");
                        // exit this room
                        if (IMKit.instance().currentClient() != null) {
                            deleteMember(IMKit.instance().currentClient().getId());
                        }
                    }
                })
                .setNegativeButton(R.string.im_cancel, null)
                .show();
    }

    private void loadRoom() {
        IMKit.logD(TAG, "loadRoom");
        try {
            // Prevents listeners from piling up on an old result when onStart runs again.
            if (mRoomQueryResult != null) {
                mRoomQueryResult.removeAllChangeListeners();
            }
            mRoomQueryResult = IMKit.instance()
                    .realm()
                    .where(Room.class)
                    .equalTo("id", mRoomId)
                    .findAll();
            // Registered before first() is read, so even if the room is not in Realm yet, it is
            // shown once a later change adds it.
            mRoomQueryResult.addChangeListener(new RealmChangeListener<RealmResults<Room>>() {
                @Override
                public void onChange(@NonNull RealmResults<Room> rooms) {
                    try {
                        Room room = rooms.first();
                        setRoom(room);
                    } catch (Exception e) {
                        Log.e(TAG, "e");
                    }
                }
            });
            // Fills the views right away, since the change listener only fires on later changes;
            // when nothing matches, the exception is caught below and the views stay as they were.
            setRoom(mRoomQueryResult.first());
        } catch (Exception e) {
            Log.e(TAG, "loadRooms", e);
        }
    }

    /**
     * A null room is logged and skipped, leaving the views unchanged; otherwise name, description,
     * members and encryption state are copied into the UI.
     */
    private void setRoom(Room room) {
        mRoom = room;
        if (mRoom == null) {
            Log.e(TAG, "null room");
            return;
        }

        setRoomName(mRoom.getName());
        setRoomDescription(mRoom.getDescription());
        if (mAdapter != null) {
            mAdapter.setData(mRoom.getMembers());
        }
        if (null != encryptSwitch) {
            encryptSwitch.setChecked(room.isEncrypted());
        }
    }

    public void setRoomName(String roomName) {
        mRoomNameEditText.setText(roomName);
    }

    public void setRoomDescription(String roomDescription) {
        mRoomDescriptionEditText.setText(roomDescription);
    }

    /**
     * The managed Realm object can only be changed inside a transaction; on failure, any open
     * transaction is cancelled so the shared Realm is not left mid-write.
     */
    protected void saveRoomInfo(String name, String description) {
        try {
            IMKit.instance().realm().beginTransaction();
            mRoom.setName(name);
            mRoom.setDescription(description);
            if (null != encryptSwitch) {
                mRoom.setEncrypted(encryptSwitch.isChecked());
            }
            IMKit.instance().realm().commitTransaction();
        } catch (Exception e) {
            Log.e(TAG, "saveRoomInfo", e);
            try {
                if (IMKit.instance().realm().isInTransaction()) {
                    IMKit.instance().realm().cancelTransaction();
                }
            } catch (Exception ex) {
                Log.e(TAG, "cancel transaction", ex);
            }
        }

        // Runs whether or not the local write succeeded, sending mRoom as it currently stands; a
        // non-null reply closes this screen by popping the back stack.
        IMKit.instance().updateRoom(mRoom, new IMRestCallback<Room>() {
            @Override
            public void onResult(Room room) {
                if (room == null) {
                    return;
                }
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.popBackStack();
            }

            @Override
            public void onFailure(Call<ApiResponse<Room>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Safe to call on every onStart: the adapter, its attachment and the layout manager are each
     * created only once.
     */
    private void loadRecyclerView() {
        IMKit.logD(TAG, "loadRecyclerView");
        if (mAdapter == null) {
            mAdapter = new RoomMemberRecyclerViewAdapter(getContext());
        }
        mAdapter.setItemListener(mItemListener);
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(mAdapter);
        }

        if (mRecyclerView.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
        }

        mRecyclerView.invalidateItemDecorations();
        // The decoration is removed before it is added so repeated onStart calls do not stack the
        // same decoration several times.
        if (IMWidgetPreferences.getInstance().getRoomMemberItemDecoration() != null) {
            mRecyclerView.removeItemDecoration(IMWidgetPreferences.getInstance().getRoomMemberItemDecoration());
            mRecyclerView.addItemDecoration(IMWidgetPreferences.getInstance().getRoomMemberItemDecoration());
        }
        // With no animator, each setData from the Realm listener redraws the list at once.
        mRecyclerView.setItemAnimator(null);
    }

    /**
     * A member row's "more" button opens a popup with a kick action that calls deleteMember for
     * that member; this only happens when the host is an AppCompatActivity.
     */
    private RoomMemberRecyclerViewHolder.ItemListener mItemListener = new RoomMemberRecyclerViewHolder.ItemListener() {
        @Override
        public void onClickItemMore(final RoomMemberRecyclerViewHolder holder, final Client member) {
            IMKit.logD(TAG, "onClickItemMore:" + member.getId());
            FragmentActivity activity = getActivity();
            if (activity instanceof AppCompatActivity) {
                MenuBuilder menuBuilder = new MenuBuilder(activity);
                SupportMenuInflater supportMenuInflater = new SupportMenuInflater(activity);
                supportMenuInflater.inflate(R.menu.im_member, menuBuilder);
                menuBuilder.setCallback(new MenuBuilder.Callback() {
                    @Override
                    public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
                        if (item.getItemId() == R.id.im_member_kick) {
                            IMKit.logD(TAG, "click menu item kick");
                            deleteMember(member.getId());
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void onMenuModeChange(@NonNull MenuBuilder menu) {

                    }
                });
                // The popup is anchored to the tapped row and aligned to its right edge, with
                // icons forced visible.
                MenuPopupHelper menuHelper = new MenuPopupHelper(activity, menuBuilder, holder.itemView);
                menuHelper.setForceShowIcon(true);
                menuHelper.setGravity(Gravity.RIGHT);
                menuHelper.show();
            }
        }
    };

    /**
     * Removes a member from this room through the SDK. When the reply is non-null and the removed
     * member is the current client, the list is cleared, the activity goes back, and the listener
     * is told the room was left; for any other member nothing further happens here.
     */
    public void deleteMember(final String memberId) {
        IMKit.instance().deleteMember(mRoomId, memberId, true, new IMRestCallback<Room>() {
            @Override
            public void onResult(Room result) {
                if (result == null) {
                    return;
                }
                if (memberId.equals(IMKit.instance().currentClient().getId())) {
                    mAdapter.setData(null);
                    getActivity().onBackPressed();
                    mListener.roomLeaved();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Room>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * A null activity means the fragment is detached, so there is nothing to rebuild.
     */
    @Override
    public void onIMKitInitialized(IMKit imKit) {
        Log.w(TAG, "onIMKitInitialized");
        if (getActivity() != null) {
            getActivity().recreate();
        }
    }

    /**
     * Implemented by the host to react after the current user has left the room.
     */
    public interface RoomInfoFragmentListener {
        void roomLeaved();
    }

}
