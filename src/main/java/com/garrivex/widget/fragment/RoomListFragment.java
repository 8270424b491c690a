/*
 * Shows the current user's chat rooms, read from the local Realm database, with pending
 * invitations mixed in, and keeps that list in step with the server. On start it wires the adapter
 * and runs the Realm query. On resume it waits one second and then pages rooms from the server
 * through one shared callback. In Polling mode a timer refetches every five seconds, but only
 * while no full sync is running. The syncAll flag and fetchRoomOffset are shared by that callback
 * and the polling task. Pin, hide and mute actions write to preferences, Realm or the server, and
 * both the adapter observer and the rooms callback add or remove an empty-list view.
 */
package com.garrivex.widget.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivex.sdk.ApiResponse;
import com.garrivex.sdk.IMInitListener;
import com.garrivex.sdk.IMInvitationEventListener;
import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.IMRestCallback;
import com.garrivex.sdk.PrefHelper;
import com.garrivex.sdk.model.Badge;
import com.garrivex.sdk.model.Client;
import com.garrivex.sdk.model.Invitation;
import com.garrivex.sdk.model.ListResult;
import com.garrivex.sdk.model.Room;
import com.garrivex.widget.IMRoomFilterViewHolder;
import com.garrivex.widget.IMRoomViewHolder;
import com.garrivex.widget.IMWidgetPreferences;
import com.garrivex.widget.R;
import com.garrivex.widget.recyclerview.RoomRecyclerViewAdapter;

import io.realm.Case;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

/**
 * Receives IMKit init events through onIMKitInitialized, and onStop drops that registration only
 * if this instance is still the one IMKit holds.
 */
public class RoomListFragment extends Fragment implements IMInitListener {
    private static final String TAG = "RoomListFragment";
    /**
     * When this key is present in the arguments, loadRooms keeps only rooms whose tagsStr contains
     * its value.
     */
    public static final String ARG_ROOM_TAG = "roomTag";
    protected RecyclerView mRecyclerView;
    RoomRecyclerViewAdapter mAdapter;
    RoomListFragmentListener mListener;
    protected ViewGroup mRootView;
    protected View progress;
    private View mRoomListEmptyView;
    /**
     * Non-null only between startPolling and stopPolling; its tasks run on the Timer's own thread,
     * not the UI thread.
     */
    private Timer pollingTimer;
    /**
     * True while a full paged sync is running. It is set only in onCreate and cleared by
     * GetRoomsCallback when paging ends or a page fails, and the polling task skips its fetch
     * while it is true.
     */
    private boolean syncAll = false;
    /**
     * Start index of the next server page. GetRoomsCallback advances it by fetchRoomLimit during a
     * full sync and resets it to 0 afterwards, so polling asks for offset 0.
     */
    private int fetchRoomOffset = 0;
    private int fetchRoomLimit = 10;
    /**
     * Scroll state captured in onStop; loadRecyclerView reapplies it only when it has to create a
     * new layout manager.
     */
    private Parcelable mLayoutManagerSavedInstanceState;
    /**
     * Search text from the filter row. Null or empty disables filtering for both rooms and
     * invitations.
     */
    private String keyword;
    /**
     * Last unfiltered invitation list from the server; it is null when the server returned no
     * data, and updateInvitations filters it by keyword.
     */
    private List<Invitation> allInvitations;

    private View mSearchView;
    private AppCompatImageView mSearchIcon;

    /**
     * Registered in onResume and unregistered in onPause, so invitation-change broadcasts reload
     * the list only while the fragment is resumed.
     */
    private BroadcastReceiver invitationChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadPendingInvitations();
        }
    };

    public RoomListFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty Bundle so getArguments is non-null; loadRooms applies no tag filter unless
     * the caller adds ARG_ROOM_TAG.
     */
    public static RoomListFragment newInstance() {
        Bundle bundle = new Bundle();
        RoomListFragment fragment = new RoomListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance. The listener may stay null, because
     * every use below checks for it.
     */
    public RoomListFragment setListener(RoomListFragmentListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Set only here, so only the first fetch cycle of this instance pages through every room;
        // a failure or the end of paging leaves later cycles fetching just the first page.
        syncAll = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_roomlist, container, false);
        bindViews(mRootView);
        // The spinner is only inflated here; onResume attaches it when the adapter is empty, and
        // the rooms and client callbacks detach it.
        progress = LayoutInflater.from(getContext()).inflate(R.layout.progress, mRootView, false);

        return mRootView;
    }

    /**
     * Each of the three views is optional in the layout and is only configured if found; search
     * visibility and icon tint come from the widget preferences.
     */
    protected void bindViews(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.im_roomlist_recycler_view);
        mSearchView = rootView.findViewById(R.id.im_roomlist_search_view);
        mSearchIcon = rootView.findViewById(R.id.im_roomlist_search_icon);
        if (mSearchView != null) {
            mSearchView.setVisibility(IMWidgetPreferences.getInstance().isRoomListSearchEnabled() ? View.VISIBLE : View.GONE);
            mSearchView.setOnClickListener(v -> {
                if (mListener != null) mListener.onRoomListSearchClick();
            });
        }

        if (mSearchIcon != null) {
            mSearchIcon.setVisibility(IMWidgetPreferences.getInstance().isRoomListSearchEnabled() ? View.VISIBLE : View.GONE);
            mSearchIcon.setColorFilter(IMWidgetPreferences.getInstance().getButtonTint());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The order matters: loadRecyclerView must create mAdapter before loadRooms calls setData
        // and before the invitation callback reaches updateInvitations.
        IMKit.instance().setInvitationEventListener(mInvitationEventListener);
        loadRecyclerView();
        loadRooms();
        loadPendingInvitations();
        // Polling runs only in Polling connectivity mode, and onStop stops it.
        if (IMKit.instance().getConnectivityMode() == IMKit.ConnectivityMode.Polling) {
            startPolling();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // The observer is registered here and removed in onPause, so the empty-view logic runs
            // only while the fragment is resumed.
            mAdapter.registerAdapterDataObserver(mAdapterDataObserver);
            // The spinner is added only if it is not already attached and the adapter has nothing
            // to show.
            if (progress != null && progress.getParent() == null
                    && mAdapter.getItemCount() == 0) {
                mRootView.addView(progress);
            }
        } catch (Exception ex) {
            Log.e(TAG, "onResume", ex);
        }

        // Runs on IMKit's handler after one second. If no client is loaded yet, it loads one first
        // and then fetches rooms and the first 50 quitted rooms the same way.
        IMKit.instance().handler().postDelayed(() -> {
            if (IMKit.instance().currentClient() != null) {
                fetchRooms();
                IMKit.instance().getQuittedRooms(0, 50, false, null);
            } else {
                IMKit.instance().loadCurrentClient(new IMRestCallback<Client>() {
                    @Override
                    public void onResult(Client response) {
                        fetchRooms();
                        IMKit.instance().getQuittedRooms(0, 50, false, null);
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Client>> call, Throwable t) {
                        Log.e(TAG, "loadCurrentClient", t);
                        // If the client can't be loaded, the only visible effect is that the
                        // spinner goes away; no rooms are fetched.
                        if (progress != null && progress.getParent() != null
                                && progress.getParent() instanceof ViewGroup) {
                            ((ViewGroup)progress.getParent()).removeView(progress);
                        }
                    }
                });
            }
        }, 1000);

        // The badge result is only logged here.
        IMKit.instance().getBadge(new IMRestCallback<Badge>() {
            @Override
            public void onResult(Badge result) {
                if (result != null) {
                    IMKit.logD(TAG, "badge = " + result.getBadge());
                }
            }
        });

        // Paired with the unregisterReceiver call in onPause so registrations do not accumulate
        // across resume cycles.
        requireContext().registerReceiver(invitationChanged, new IntentFilter("com.garrivex.sdk.PENDING_INVITATION_CHANGE"));
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            mAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
            requireContext().unregisterReceiver(invitationChanged);
        } catch (Exception ex) {
            Log.e(TAG, "onPause", ex);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the init listener only if it still points to this fragment, leaving any listener
        // set by other code in place.
        if (IMKit.instance().getInitListener() == this) {
            IMKit.instance().setInitListener(null);
        }

        try {
            // Saves the scroll position for the next loadRecyclerView call.
            mLayoutManagerSavedInstanceState = mRecyclerView.getLayoutManager().onSaveInstanceState();
            if (mAdapter != null && mAdapter.getData() != null) {
                // Removes the Realm change listeners on the current results so they stop notifying
                // while the fragment is stopped.
                mAdapter.getData().removeAllChangeListeners();
            }
        } catch (Exception ex) {
            Log.e(TAG, "onStop", ex);
        }
        stopPolling();
    }

    /**
     * Fetches one page at the current offset and limit. GetRoomsCallback decides whether to
     * request the next page.
     */
    final void fetchRooms() {
        IMKit.instance().getRooms(fetchRoomOffset, fetchRoomLimit, true, GetRoomsCallback);
    }

    /**
     * Each result replaces allInvitations and is immediately re-filtered with the current keyword.
     */
    public void loadPendingInvitations() {
        IMKit.instance().getMyInvitations(new IMRestCallback<ListResult<Invitation>>() {
            @Override
            public void onResult(ListResult<Invitation> data) {
                if (data == null) {
                    allInvitations = null;
                } else {
                    allInvitations = data.getData();
                }
                updateInvitations();
            }
        });
    }

    /**
     * Keeps invitations whose room name contains the keyword with case-sensitive String.contains,
     * so "Team" matches "Team A" but not "team b". If nothing has been loaded, the adapter gets
     * null rather than an empty list.
     */
    private void updateInvitations() {
        List<Invitation> filteredInvitations = new ArrayList<>();
        for (Invitation i : allInvitations == null ? new ArrayList<Invitation>() : allInvitations) {
            if (keyword == null || keyword.isEmpty()) {
                filteredInvitations.add(i);
            } else {
                if (i.getRoom().getName().contains(keyword)) {
                    filteredInvitations.add(i);
                }
            }
        }
        mAdapter.setInvitations(allInvitations == null ? null : filteredInvitations);
    }

    /**
     * Builds the Realm query for the visible rooms and hands the results and keyword to the
     * adapter. Any exception is only logged, which leaves the previous data in place.
     */
    public void loadRooms() {
        try {
            List<String> sorts = new ArrayList<>();
            List<Sort> orders = new ArrayList<>();
            // With pinning enabled, rooms sort by priority first and then by timestamp, both
            // descending. A room pinned with priority 255 therefore sits above an unpinned room
            // with priority 0 even if its last timestamp is older.
            if (IMWidgetPreferences.getInstance().isRoomPinEnable()) {
                sorts.add("priority");
                orders.add(Sort.DESCENDING);
            }
            sorts.add("timestamp");
            orders.add(Sort.DESCENDING);
            Client user = IMKit.instance().currentClient();
            String userId = user != null ? user.getId() : "";
            // Only rooms of the current user that are not hidden are included; hideRoom sets that
            // hidden flag.
            RealmQuery<Room> query = IMKit.instance().realm()
                    .where(Room.class)
                    .equalTo("user", userId)
                    .notEqualTo("hidden", Boolean.TRUE);
            if (!TextUtils.isEmpty(keyword)) {
                // When the keyword is a substring of the removed-room label, the query excludes
                // localStatus -1 and matches rooms whose name contains the keyword or whose
                // localStatus is 1. Otherwise it requires localStatus 0 and a case-insensitive
                // name match.
                if (getString(R.string.im_been_removed_room).contains(keyword)) {
                    query.notEqualTo("localStatus", Integer.valueOf(-1));
                    query.beginGroup()
                            .contains(
                                "localDisplayName",
                                keyword,
                                Case.INSENSITIVE)
                            .or()
                            .equalTo("localStatus", Integer.valueOf(1))
                            .endGroup();
                } else {
                    query.equalTo("localStatus", Integer.valueOf(0));
                    query.contains(
                            "localDisplayName",
                            keyword,
                            Case.INSENSITIVE);
                }
            } else if (IMWidgetPreferences.getInstance().isShowAllNotUnavailableRoom()) {
                query.notEqualTo("localStatus", Integer.valueOf(-1));
            } else {
                query.equalTo("localStatus", Integer.valueOf(0));
            }
            if (getArguments() != null && getArguments().containsKey(ARG_ROOM_TAG)) {
                query.contains("tagsStr",
                            getArguments().getString(ARG_ROOM_TAG));
            }
            // Sorting is applied to the found results using the parallel sorts and orders arrays
            // built above.
            RealmResults<Room> results = query.findAll()
                            .sort(sorts.toArray(new String[0]),
                                    orders.toArray(new Sort[0]));
            mAdapter.setData(results, keyword);
            // Re-filters invitations with the same keyword, so rooms and invitations always
            // reflect the same search text.
            updateInvitations();
        } catch(Exception ex){
            Log.e(TAG, "loadRooms", ex);
        }
    }

    /**
     * Safe to repeat on every onStart. The adapter is reused, and the adapter and layout manager
     * are attached only when absent, so saved scroll state applies only to a fresh view.
     */
    private void loadRecyclerView() {
        IMKit.logD(TAG, "loadRecyclerView");
        if (mAdapter == null) {
            mAdapter = new RoomRecyclerViewAdapter();
        }
        mAdapter.setItemListener(mItemListener);
        mAdapter.setFilterListener(mFilterListener);
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(mAdapter);
        }
        if (mRecyclerView.getLayoutManager() == null) {
            LinearLayoutManager lm = new LinearLayoutManager(this.getContext(),
                    RecyclerView.VERTICAL, false);
            if (mLayoutManagerSavedInstanceState != null)
                lm.onRestoreInstanceState(mLayoutManagerSavedInstanceState);
            mRecyclerView.setLayoutManager(lm);
        }
        mRecyclerView.invalidateItemDecorations();
        // The decoration is removed before it is added again so that repeated onStart calls do not
        // stack copies of it.
        if (IMWidgetPreferences.getInstance().getRoomItemDecoration() != null) {
            mRecyclerView.removeItemDecoration(
                    IMWidgetPreferences.getInstance().getRoomItemDecoration());
            mRecyclerView.addItemDecoration(
                    IMWidgetPreferences.getInstance().getRoomItemDecoration());
        }
        // Turns off item animations for the list.
        mRecyclerView.setItemAnimator(null);
    }

    /**
     * Cancels any earlier timer so only one polling thread runs. The first poll comes after 5 s
     * and then repeats every 5 s at a fixed rate.
     */
    private void startPolling() {
        IMKit.logD(TAG, "startPolling");
        try {
            if (pollingTimer != null) {
                pollingTimer.cancel();
            }
            pollingTimer = new Timer("Room List Polling");
            pollingTimer.scheduleAtFixedRate(new RoomListPollingTask(), 5000, 5000);
        } catch (Exception ex) {
            Log.e(TAG, "startPolling", ex);
        }
    }

    /**
     * Nulls the field after cancelling because a cancelled java.util.Timer cannot take new tasks,
     * so startPolling must build a new one.
     */
    private void stopPolling() {
        if (pollingTimer != null) {
            IMKit.logD(TAG, "stopPolling");
            try {
                pollingTimer.cancel();
                pollingTimer = null;
            } catch (Exception ex) {
                Log.e(TAG, "stopPolling", ex);
            }
        }
    }

    /**
     * Hook for subclasses, called when the filter row's function button is pressed; here it only
     * logs.
     */
    protected void onFilterFunctionClicked() {
        Log.e("Filter", "onFilterFunctionClicked");
    }

    /**
     * Writes the priority to PrefHelper and to the Realm object inside a transaction, then redraws
     * the list. A failure at any step is only logged.
     */
    final void setRoomPinStatus(Room room, int priority) {
        try {
            PrefHelper.setRoomPriority(getContext(), room.getId(), priority);
            IMKit.instance().realm().beginTransaction();
            room.setPriority(priority);
            IMKit.instance().realm().commitTransaction();
            mAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            Log.e(TAG, "setRoomPinStatus", ex);
        }
    }

    /**
     * Marks the room hidden in preferences and in Realm; loadRooms excludes hidden rooms from then
     * on.
     */
    final void hideRoom(Room room) {
        try {
            PrefHelper.setRoomHidden(requireContext(), room.getId(), true);
            IMKit.instance().realm().beginTransaction();
            room.setHidden(true);
            IMKit.instance().realm().commitTransaction();
            mAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            Log.e(TAG, "setRoomHidden", ex);
        }
    }

    /**
     * Runs on the Timer thread and posts the fetch to IMKit's handler instead of calling it from
     * that thread.
     */
    class RoomListPollingTask extends TimerTask {

        @Override
        public void run() {
            // Hand off to the handler thread, and skip the poll while the full sync is paging.
            IMKit.instance().handler().post(() -> {
                if (!syncAll) {
                    IMKit.instance().getRooms(fetchRoomOffset, fetchRoomLimit, false, GetRoomsCallback);
                }
            });
        }
    }

    /**
     * Shared by fetchRooms and the polling task, so both paging and polling results pass through
     * the same empty-view and offset logic.
     */
    private IMRestCallback GetRoomsCallback = new IMRestCallback<ListResult<Room>>() {
        @Override
        public void onResult(ListResult<Room> result) {
            try {
                // Any result, even an empty one, ends the spinner.
                if (progress != null && progress.getParent() != null
                        && progress.getParent() instanceof ViewGroup) {
                    ((ViewGroup)progress.getParent()).removeView(progress);
                }
                // A list counts as empty only when the server reports zero rooms for the first
                // page.
                if (result.getTotalCount() == 0 && fetchRoomOffset == 0) {
                    // Nothing to page: the full sync ends here, so polling goes on.
                    syncAll = false;
                    // If the empty view is already attached there is nothing more to do.
                    if (mRoomListEmptyView != null
                            && mRoomListEmptyView.getParent() == mRootView) {
                        return;
                    }
                    View v = null;
                    // The host listener may supply its own empty view. Otherwise the default
                    // layout is inflated, and its create-room button calls onCreateRoomClicked.
                    if (mListener != null) {
                        v = mListener.onCreateRoomListEmptyView(mRootView);
                    }
                    if (v == null) {
                        mRoomListEmptyView = LayoutInflater.from(getContext()).inflate(
                                R.layout.im_room_list_empty, mRootView, false);
                        View btnCreateRoom = mRoomListEmptyView.findViewById(R.id.im_txt_create_room);
                        if (btnCreateRoom != null) {
                            btnCreateRoom.setOnClickListener((View view) -> {
                                onCreateRoomClicked();
                            });
                        }
                    } else {
                        mRoomListEmptyView = v;
                    }
                    if (mRoomListEmptyView.getParent() != mRootView) {
                        try {
                            mRootView.addView(mRoomListEmptyView);
                        } catch (Exception ex) {
                            Log.e(TAG, "add room list empty view", ex);
                        }
                    }
                } else {
                    // Once the server reports rooms, any attached empty view is removed and
                    // dropped.
                    if (mRoomListEmptyView != null
                            && mRoomListEmptyView.getParent() == mRootView) {
                        mRootView.removeView(mRoomListEmptyView);
                        mRoomListEmptyView = null;
                    }
                    // During a full sync keep paging until all rooms are fetched
                    fetchRoomOffset += fetchRoomLimit;
                    // With a limit of 10 and a total of 25, pages are fetched at offsets 0, 10 and
                    // 20. After the third page the offset becomes 30, which exceeds 25, so paging
                    // stops.
                    if (syncAll && (result.getTotalCount() >= fetchRoomOffset)) {
                        fetchRooms();
                    } else {
                        // Outside a full sync the offset was just advanced, so it is reset here;
                        // that keeps every poll on offset 0.
                        fetchRoomOffset = 0;
                        syncAll = false;
                    }
                }

            } catch (Exception ex) {
                Log.e(TAG, "load rooms result", ex);
            }
        }

        @Override
        public void onFailure(Call<ApiResponse<ListResult<Room>>> call, Throwable t) {
            super.onFailure(call, t);
            // A failed page ends the full sync, so polling goes on from the first page.
            syncAll = false;
            // Resetting the offset makes the next poll start again from the first page.
            fetchRoomOffset = 0;
            try {
                if (progress != null && progress.getParent() != null
                        && progress.getParent() instanceof ViewGroup) {
                    ((ViewGroup) progress.getParent()).removeView(progress);
                }
            } catch(Exception ex) {
                Log.e(TAG, "remove progress view", ex);
            }
        }
    };

    private IMRoomViewHolder.ItemListener mItemListener = new IMRoomViewHolder.ItemListener() {
        // Starts at creation time, so a click within one second of the listener being created is
        // also ignored.
        private long lastClickTimestamp = System.currentTimeMillis();
        @Override
        public void onClickItem(IMRoomViewHolder holder, Room item) {
            IMKit.logD(TAG, "onClickItem: " + item.getId());
            // Debounces room selection. With clicks at 5000, 5600 and 6200 ms, the first is
            // accepted and the second is dropped (600 ms). The third is accepted because a dropped
            // click does not move the timestamp, so it is 1200 ms after the first.
            if (System.currentTimeMillis() - lastClickTimestamp < 1000) {
                return;
            }
            lastClickTimestamp = System.currentTimeMillis();
            if (mListener != null) {
                mListener.onRoomSelect(item);
            }
        }

        @Override
        public void onClickItemPin(IMRoomViewHolder holder, Room item) {
            // Pending-invitation rows can't be pinned. The toggle sets priority 0 to 255, and any
            // other value back to 0.
            if (item.isPendingInvitation()) return;
            setRoomPinStatus(item,
                    item.getPriority().intValue() == 0 ? 255 : 0);
        }

        @Override
        public void onLongClickItem(IMRoomViewHolder holder, Room item) {
            // Builds the menu from the preferences; mute and unmute are offered only for rooms
            // with localStatus 0. No dialog appears if no option is enabled.
            if (item.isPendingInvitation()) return;
            boolean isPinEnable
                    = IMWidgetPreferences.getInstance().isRoomPinEnable();
            boolean isMuteEnable = false;
            if (item.getLocalStatus().equals(Integer.valueOf(0))) {
                isMuteEnable = IMWidgetPreferences.getInstance().isRoomMuteEnable();
            }
            boolean isHideEnable
                    = IMWidgetPreferences.getInstance().isRoomHideEnable();
            List<String> options = new ArrayList<>();
            if (isPinEnable) {
                if (item.getPriority().intValue() == 0) {
                    options.add(getString(R.string.im_room_sticky_on_top));
                } else {
                    options.add(getString(R.string.im_room_cancel_sticky));
                }
            }
            if (isMuteEnable) {
                if (item.isMuted()) {
                    options.add(getString(R.string.im_room_unmute));
                } else {
                    options.add(getString(R.string.im_room_mute));
                }
            }
            if (isHideEnable) {
                options.add(getString(R.string.im_room_hide));
            }
            if (options.isEmpty()) return;
            new AlertDialog.Builder(requireContext())
                    .setItems(options.toArray(new String[0]), (DialogInterface dialog, int which) -> {
                        // The tapped index is mapped back to its label and compared with the
                        // string resources, so each action is chosen by label text.
                        String selection = options.get(which);
                        if (selection.equals(getString(R.string.im_room_unmute))) {
                            // Mute and unmute go to the server, and the list is redrawn only after
                            // it answers.
                            IMKit.instance().unmuteRoom(item.getId(), new IMRestCallback<Client>() {
                                @Override
                                public void onResult(Client result) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        } else if (selection.equals(getString(R.string.im_room_mute))) {
                            IMKit.instance().muteRoom(item.getId(), new IMRestCallback<Client>() {
                                @Override
                                public void onResult(Client result) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        } else if (selection.equals(getString(R.string.im_room_sticky_on_top))) {
                            int priority = 255;
                            setRoomPinStatus(item, priority);
                        } else if (selection.equals(getString(R.string.im_room_cancel_sticky))) {
                            int priority = 0;
                            setRoomPinStatus(item, priority);
                        } else if (selection.equals(getString(R.string.im_room_hide))) {
                            hideRoom(item);
                        }
                    })
                    .show();
        }
    };

    /**
     * Handles the filter row. Each text change stores the keyword and reruns loadRooms, which also
     * re-filters invitations.
     */
    private IMRoomFilterViewHolder.ItemListener mFilterListener = new IMRoomFilterViewHolder.ItemListener() {
        @Override
        public void onFunctionClick() {
            onFilterFunctionClicked();
        }

        @Override
        public void onTextChanged(String text) {
            keyword = text;
            loadRooms();
        }
    };

    /**
     * Set on IMKit in onStart. Receiving or cancelling an invitation reloads the pending list from
     * the server.
     */
    private IMInvitationEventListener mInvitationEventListener = new IMInvitationEventListener() {
        @Override
        public void onReceivedInvitation(Invitation item) {
            loadPendingInvitations();
        }

        @Override
        public void onCancelledInvitation() {
            loadPendingInvitations();
        }
    };

    /**
     * Runs on each full data change while resumed. It shows the empty view when the adapter is
     * empty and either filtering is disabled or the adapter's keyword is a non-null empty string;
     * a null keyword with filtering enabled does not count.
     */
    private RecyclerView.AdapterDataObserver mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // Returns early when there is no context or root view to build the empty view in.
            if (getContext() == null) {
                Log.e(TAG, "null context");
                return;
            }
            if (mRootView == null) {
                Log.e(TAG, "null root view");
                return;
            }
            if (mAdapter.getItemCount() == 0 && (!IMWidgetPreferences.getInstance().isRoomListFilterEnable()
                    || (mAdapter.getKeyword() != null && mAdapter.getKeyword().isEmpty()))) {
                if (mRoomListEmptyView != null
                        && mRoomListEmptyView.getParent() == mRootView) {
                    return;
                }
                View v = null;
                if (mListener != null) {
                    v = mListener.onCreateRoomListEmptyView(mRootView);
                }
                if (v == null) {
                    mRoomListEmptyView = LayoutInflater.from(getContext()).inflate(
                            R.layout.im_room_list_empty, mRootView, false);
                    View btnCreateRoom = mRoomListEmptyView.findViewById(R.id.im_txt_create_room);
                    if (btnCreateRoom != null) {
                        btnCreateRoom.setOnClickListener((View view) -> {
                            onCreateRoomClicked();
                        });
                    }
                } else {
                    mRoomListEmptyView = v;
                }
                if (mRoomListEmptyView.getParent() != mRootView) {
                    try {
                        mRootView.addView(mRoomListEmptyView);
                    } catch (Exception ex) {
                        Log.e(TAG, "add empty list view", ex);
                    }
                }
            } else {
                if (mRoomListEmptyView != null
                        && mRoomListEmptyView.getParent() == mRootView) {
                    mRootView.removeView(mRoomListEmptyView);
                    mRoomListEmptyView = null;
                }
            }
        }
    };

    /**
     * Join reloads both invitations and rooms after the server answers. Reject passes the server's
     * returned list straight to the adapter, without updating allInvitations or applying the
     * keyword.
     */
    public void showInvitationPopup(Room room) {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.im_room_group_invitation_title)
                .setMessage(R.string.im_room_group_invitation_message)
                .setPositiveButton(R.string.im_room_group_invitation_join, (DialogInterface dialog, int which) -> {
                    IMKit.instance().joinRoom(room.getId(), new IMRestCallback<Room>() {
                        @Override
                        public void onResult(Room result) {
                            loadPendingInvitations();
                            loadRooms();
                        }
                    });
                })
                .setNegativeButton(R.string.im_room_group_invitation_reject, (DialogInterface dialog, int which) -> {
                    IMKit.instance().rejectInvitations(room.getId(), new IMRestCallback<ListResult<Invitation>>() {
                        @Override
                        public void onResult(ListResult<Invitation> result) {
                            if (result == null) {
                                mAdapter.setInvitations(null);
                            } else {
                                mAdapter.setInvitations(result.getData());
                            }
                        }
                    });
                })
                .show();
    }

    /**
     * Default action for the built-in empty view's create-room button; it only shows a toast.
     */
    public void onCreateRoomClicked() {
        Toast.makeText(getActivity(), "on create room clicked", Toast.LENGTH_SHORT).show();
    }

    /**
     * When IMKit finishes initializing, it recreates the host activity if the fragment is still
     * attached.
     */
    @Override
    public void onIMKitInitialized(IMKit imKit) {
        Log.w(TAG, "onIMKitInitialized");
        if (getActivity() != null) {
            getActivity().recreate();
        }
    }


    /**
     * Implemented by the host. It receives room selections and search clicks, and it may return a
     * custom empty view or null to use the default.
     */
    public interface RoomListFragmentListener {
        void onRoomSelect(Room item);
        View onCreateRoomListEmptyView(ViewGroup rootView);
        void onRoomListSearchClick();
    }
}
