/*
 * Searches the current user's rooms by display name in the local Realm database and shows either
 * the matches or the saved search history in one RecyclerView. Every text change runs search:
 * empty text switches to the history adapter, while other text feeds a sorted Realm query into the
 * result adapter and adds or removes an empty-result view on the root. Submitting non-empty text
 * stores it in the history; tapping a history entry puts it back into the search box, which runs
 * the search again. onStop saves the scroll position and detaches the result's change listeners,
 * and onStart runs the query again.
 */
package com.garrivex.widget.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.IMRoomSearchUtil;
import com.garrivex.sdk.model.Client;
import com.garrivex.sdk.model.Room;
import com.garrivex.widget.IMRoomSearchHistoryViewHolder;
import com.garrivex.widget.IMRoomSearchViewHolder;
import com.garrivex.widget.IMWidgetPreferences;
import com.garrivex.widget.R;
import com.garrivex.widget.recyclerview.RoomSearchAdapter;
import com.garrivex.widget.recyclerview.RoomSearchHistoryAdapter;

import io.realm.Case;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class RoomListSearchFragment extends Fragment {

    private static final String TAG = "RoomListSearchFragment";

    /**
     * The host receives the chosen room and may supply its own empty-result view; returning null
     * falls back to the default layout.
     */
    public interface RoomListSearchListener {
        void onRoomSelect(Room room);

        View onCreateRoomListEmptyView(ViewGroup parentView);
    }

    private ViewGroup mRootView;
    private SearchView mSearchView;
    private RecyclerView mRecyclerView;
    /**
     * Scroll state saved in onStop and restored only when a new layout manager is created.
     */
    private Parcelable mLayoutManagerSavedInstanceState;

    private RoomListSearchListener mListener;

    /**
     * Both adapters exist for the fragment's lifetime and are swapped in and out of the same
     * RecyclerView.
     */
    private RoomSearchAdapter mSearchRoomListAdapter = new RoomSearchAdapter();
    private RoomSearchHistoryAdapter historyAdapter = new RoomSearchHistoryAdapter();

    private View mRoomListEmptyView;

    public RoomListSearchFragment() {
    }

    public static RoomListSearchFragment newInstance() {
        RoomListSearchFragment instance = new RoomListSearchFragment();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    public RoomListSearchFragment setListener(RoomListSearchListener listener) {
        mListener = listener;
        return this;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept as a ViewGroup because the empty-result view is added to and removed from it
        // directly.
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_roomlist_search, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.im_roomlist_recycler_view);
        mSearchView = view.findViewById(R.id.im_roomlist_search_view);

        if (mSearchView != null) {
            ImageView searchView, closeView;
            // Tints the SearchView's built-in search and close icons with the widget's button
            // tint.
            searchView = mSearchView.findViewById(androidx.appcompat.R.id.search_button);
            closeView = mSearchView.findViewById(androidx.appcompat.R.id.search_close_btn);
            searchView.setColorFilter(IMWidgetPreferences.getInstance().getButtonTint());
            closeView.setColorFilter(IMWidgetPreferences.getInstance().getButtonTint());
            // Keeps the search field expanded, not collapsed to an icon.
            mSearchView.setIconified(false);
            mSearchView.setIconifiedByDefault(false);
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Submitting only hides the keyboard and records history; results already come
                    // from onQueryTextChange.
                    mSearchView.clearFocus();
                    hideKeyboard();
                    if(!TextUtils.isEmpty(s)){
                        List<String> history = IMRoomSearchUtil.addSearchHistory(s);
                        historyAdapter.setHistoryItems(history);
                    }
                    return true;
                }
                @Override
                public boolean onQueryTextChange(String query) {
                    search(query);
                    return true;
                }
            });
        }

        // History is loaded before the list is set up, so the history adapter already has items
        // when it is attached.
        loadSearchHistory();
        loadRecyclerView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-runs the current query so the results get fresh change listeners after onStop.
        if (mSearchView != null && mSearchRoomListAdapter.getData() != null) {
            // Adapter data exists only after a non-empty query has run, so a screen still showing
            // history is not searched again.
            search(mSearchView.getQuery().toString());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // The try block also covers a missing layout manager, so onStop cannot throw here.
            mLayoutManagerSavedInstanceState = mRecyclerView.getLayoutManager().onSaveInstanceState();
            if (mSearchRoomListAdapter.getData() != null) {
                mSearchRoomListAdapter.getData().removeAllChangeListeners();
            }
        } catch (Exception e) {
            Log.e(TAG, "onStop", e);
        }
    }

    private void loadRecyclerView() {
        IMKit.logD(TAG, "loadRecyclerView");
        mSearchRoomListAdapter.setItemListener(mRoomItemListener);
        // The list starts on the history adapter; search switches to the results adapter once
        // there is text.
        mRecyclerView.setAdapter(historyAdapter);
        if (mRecyclerView.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            if (mLayoutManagerSavedInstanceState != null) {
                layoutManager.onRestoreInstanceState(mLayoutManagerSavedInstanceState);
            }
            mRecyclerView.setLayoutManager(layoutManager);
        }
        mRecyclerView.invalidateItemDecorations();
        if (IMWidgetPreferences.getInstance().getRoomItemDecoration() != null) {
            // Called once per view from onViewCreated, so the decoration is added only once for
            // each RecyclerView.
            mRecyclerView.addItemDecoration(IMWidgetPreferences.getInstance().getRoomItemDecoration());
        }
        mRecyclerView.setItemAnimator(null);
    }

    protected void loadSearchHistory(){
        historyAdapter.setHistoryItems(IMRoomSearchUtil.getSearchHistory());
        historyAdapter.setHistoryItemListener(mHistoryItemListener);
    }
    /**
     * Query rules: the room belongs to the current client, its display name contains the text
     * regardless of case, localStatus is not -1, and hidden is not true. Example: with pinning on,
     * the sort fields are [priority, timestamp], both descending, so pinned rooms come first and
     * each group is newest first; with pinning off, only timestamp is used.
     */
    protected void search(String query) {
        if (TextUtils.isEmpty(query)) {
            // show search history when the query is empty
            mRecyclerView.setAdapter(historyAdapter);
            hideEmptyResultView();
            return;
        }

        try {
            RealmQuery<Room> realmQuery;
            RealmResults<Room> queryResult;
            List<String> sortField = new ArrayList<>();
            List<Sort> sortOrder = new ArrayList<>();
            if(IMWidgetPreferences.getInstance().isRoomPinEnable()){
                sortField.add("priority");
                sortOrder.add(Sort.DESCENDING);
            }
            sortField.add("timestamp");
            sortOrder.add(Sort.DESCENDING);
            Client currentClient = IMKit.instance().currentClient();
            String clientId = currentClient != null ? currentClient.getId() : "";
            realmQuery = IMKit.instance().realm().where(Room.class).equalTo("user", clientId).contains("localDisplayName", query, Case.INSENSITIVE)
                    .notEqualTo("localStatus", -1).notEqualTo("hidden", true);
            queryResult = realmQuery.findAll().sort(sortField.toArray(new String[0]), sortOrder.toArray(new Sort[0]));
            mSearchRoomListAdapter.setData(queryResult, query);
            mRecyclerView.setAdapter(mSearchRoomListAdapter);

            // count() runs the query again; zero matches shows the empty view over the (empty)
            // results list.
            if(realmQuery.count() == 0){
                showEmptyResultView();
            } else {
                hideEmptyResultView();
            }
        } catch (Exception e) {
            // On failure the error is only logged, and the adapter and empty view keep their
            // previous state.
            Log.e(TAG, "loadRooms", e);
        }
    }

    private IMRoomSearchViewHolder.ItemListener mRoomItemListener = new IMRoomSearchViewHolder.ItemListener() {

        // Starting from the creation time means clicks in the first second after the listener is
        // built are also ignored.
        private long lastClickTimestamp = System.currentTimeMillis();

        @Override
        public void onClickItem(IMRoomSearchViewHolder holder, Room room) {
            IMKit.logD(TAG, "onClickItem: " + room.getId());
            // Only accepted clicks move the timestamp: with a click accepted at t, a click at
            // t+400 ms is dropped and one at t+1200 ms goes through.
            if ((System.currentTimeMillis() - lastClickTimestamp) < 1000) {
                // reject continuous click item
                return;
            }
            lastClickTimestamp = System.currentTimeMillis();
            if (mListener != null) {
                mListener.onRoomSelect(room);
            }
        }
    };
    private IMRoomSearchHistoryViewHolder.ItemListener mHistoryItemListener = new IMRoomSearchHistoryViewHolder.ItemListener() {

        @Override
        public void onClickItem(IMRoomSearchHistoryViewHolder holder, String keyword){
            // Passing false fills the box without submitting, so the text-change listener runs the
            // search but the keyword is not recorded in history again.
            mSearchView.setQuery(keyword, false);
        }
        @Override
        public void onDeleteItem(IMRoomSearchHistoryViewHolder holder, String keyword){
            // The helper returns the updated list, which replaces the adapter's items.
            List<String> list = IMRoomSearchUtil.deleteSearchHistory(keyword);
            // refresh data
            historyAdapter.setHistoryItems(list);
        }
    };

    /**
     * Returns early if the view is already attached; otherwise it asks the listener for a view,
     * falls back to the default layout, and attaches it to the root.
     */
    private void showEmptyResultView(){
        Log.d(TAG, "showEmptyResultView");
        if (mRoomListEmptyView != null && mRoomListEmptyView.getParent() == mRootView) {
            return;
        }
        // remove previous view
        hideEmptyResultView();
        if (mListener != null) {
            mRoomListEmptyView = mListener.onCreateRoomListEmptyView(mRootView);
        }
        if (mRoomListEmptyView == null) {
            // Inflated with the root only for layout params (attach false), so addView below
            // attaches it exactly once.
            mRoomListEmptyView = LayoutInflater.from(getContext())
                    .inflate(R.layout.im_room_list_empty, mRootView, false);
        }
        if (mRoomListEmptyView != null && mRoomListEmptyView.getParent() != mRootView) {
            try {
                mRootView.addView(mRoomListEmptyView);
            } catch (Exception e) {
                Log.e(TAG, "add empty list view", e);
            }
        }
    }

    /**
     * Detaches the view and drops the reference, so the next show builds a new one through the
     * listener.
     */
    private void hideEmptyResultView() {
        Log.d(TAG, "hideEmptyResultView");
        if (mRoomListEmptyView != null) {
            ViewGroup parent = (ViewGroup) mRoomListEmptyView.getParent();
            parent.removeView(mRoomListEmptyView);
            mRoomListEmptyView = null;
        }
    }

    /**
     * Hides the keyboard for whichever view has focus; errors such as requireContext failing on a
     * detached fragment are only printed.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = requireActivity().getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                view.clearFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
