/*
 * Searches one room's stored messages for a keyword, case-insensitively, and lists the hits newest
 * first. The room id and the initial keyword arrive as arguments. onStart runs the first search
 * only while the adapter is empty, and submitting the toolbar search view reruns it with the new
 * keyword. A search with no hits inserts an empty view into the root layout; the listener's view
 * is used if it supplies one. Tapping a hit passes the listener the keyword, the tapped message
 * and all current hits in oldest-first order.
 */
package com.garrivex.widget.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.model.Message;
import com.garrivex.widget.IMMessageSearchViewHolder;
import com.garrivex.widget.R;
import com.garrivex.widget.recyclerview.MessageSearchAdapter;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class ChatSearchFragment extends Fragment implements IChatSearchFragment {
    public static final String ARG_ROOM_ID = "room_id";
    public static final String ARG_KEYWORD = "keyword";
    private static final String TAG = "ChatSearchFragment";

    private RecyclerView mRecyclerView;
    private MessageSearchAdapter mAdapter;
    private ViewGroup mRootView;
    private View mEmptyView;
    private String mRoomId;
    private String mKeyword;

    private ChatSearchResultListener searchResultListener;

    private IMMessageSearchViewHolder.ItemListener itemListener = new IMMessageSearchViewHolder.ItemListener() {
        @Override
        public void onClickItem(IMMessageSearchViewHolder item, Message message) {
            // Without a listener, taps do nothing.
            if (searchResultListener != null) {
                RealmResults<Message> messages = mAdapter.getData();
                List<Message> selectedMessages = new ArrayList<>(messages.size());
                if (messages != null) {
                    for (Message m : messages) {
                        // The results are sorted newest first, so inserting each at index 0
                        // reverses them; for example, hits at times 30, 20, 10 become 10, 20, 30.
                        selectedMessages.add(0, m);
                    }
                }
                searchResultListener.onSelectMessage(mKeyword, message, selectedMessages);
            }
        }
    };

    public static ChatSearchFragment newInstance(String roomId, String keyword) {
        Bundle extras = new Bundle();
        extras.putString(ARG_ROOM_ID, roomId);
        extras.putString(ARG_KEYWORD, keyword);
        ChatSearchFragment sample = new ChatSearchFragment();
        sample.setArguments(extras);
        return sample;
    }

    @Override
    public void setSearchResultListener(ChatSearchResultListener listener) {
        this.searchResultListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables onCreateOptionsMenu, which is where the search view gets wired.
        setHasOptionsMenu(true);
        mAdapter = new MessageSearchAdapter();
        mAdapter.setItemListener(itemListener);
        // Arguments must be set, as newInstance does, or these reads throw.
        mRoomId = getArguments().getString(ARG_ROOM_ID);
        mKeyword = getArguments().getString(ARG_KEYWORD);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_chat_search, container, false);

        // setup recycler view
        mRecyclerView = mRootView.findViewById(R.id.im_chat_search_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A search runs only while nothing is listed, so returning to a fragment with results
        // keeps them. A previous search that found no hits is repeated with the current mKeyword.
        if (mAdapter.getItemCount() == 0) {
            loadMessages();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menu != null) {
            // Drops any items already in the menu so the inflated search item is the only one
            // shown.
            menu.clear();
        }
        inflater.inflate(R.menu.im_search, menu);
        // setup search view
        MenuItem item = menu.findItem(R.id.im_search);
        if (item != null) {
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
            setupSearchView(searchView);
        }
    }

    protected void setupSearchView(SearchView searchView) {
        if (searchView == null) {
            return;
        }
        // Opens the search field expanded right away; clearFocus then leaves it unfocused until
        // the user taps it.
        searchView.setIconified(false);
        searchView.setQueryHint(getString(R.string.im_chat_search));
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                Log.d(TAG, "onQueryTextSubmit: " + s);
                mKeyword = s;
                loadMessages();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Returning false leaves typing to the default behaviour; a search runs only on
                // submit.
                return false;
            }
        });
        View searchCloseButton = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        if (searchCloseButton != null) {
            // The close button empties both the text and the listed results. It does not touch the
            // empty view.
            searchCloseButton.setOnClickListener(v -> {
                EditText et = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
                if (et != null && et.getText().length() > 0) {
                    et.setText("");
                }
                mAdapter.setData(null);
            });
        }
    }

    /**
     * Queries on the calling thread and hands the RealmResults straight to the adapter, together
     * with the keyword used. If the query throws, the error is only logged and the previous
     * results and empty-view state stay as they were.
     */
    private void loadMessages() {
        IMKit.logD(TAG, "loadMessages");
        try {
            Realm realm = IMKit.instance().realm();
            RealmResults<Message> results = realm.where(Message.class)
                    .equalTo("room", getArguments().getString(ARG_ROOM_ID))
                    .contains("message", mKeyword, Case.INSENSITIVE)
                    .sort("messageTimeMS", Sort.DESCENDING)
                    .findAll();
            mAdapter.setKeyword(mKeyword);
            mAdapter.setData(results);
            if (results.size() == 0) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
        } catch (Exception e) {
            Log.e(TAG, "loadMessages", e);
        }
    }

    private void showEmptyView() {
        // Any earlier empty view is removed first, so at most one is attached at a time.
        hideEmptyView();
        View emptyView = null;
        if (searchResultListener != null) {
            emptyView = searchResultListener.onCreateSearchEmptyView(mRootView);
        }
        // Falls back to the default layout when there is no listener or the listener returns null.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.im_search_empty, mRootView, false);
        }
        mEmptyView = emptyView;
        ViewParent parent = mEmptyView.getParent();
        // A listener-supplied view may already sit in mRootView, so it is added only if it is not
        // there yet. addView throws if the view belongs to another parent; that failure is logged
        // instead of crashing.
        if (parent != mRootView) {
            try {
                mRootView.addView(mEmptyView);
            } catch (Exception e) {
                Log.e(TAG, "add empty list view", e);
            }
        }
    }

    private void hideEmptyView() {
        if (mEmptyView != null && mEmptyView.getParent() == mRootView) {
            mRootView.removeView(mEmptyView);
        }
        // The reference is cleared even when the view was not a child of mRootView, so the next
        // show starts fresh.
        mEmptyView = null;
    }
}
