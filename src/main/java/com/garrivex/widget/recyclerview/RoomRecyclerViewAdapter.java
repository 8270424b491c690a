/*
 * Builds and displays a mixed list of an optional filter row, pending invitations, pinned rooms,
 * folders and the remaining rooms, backed by a Realm query result and a list of folders read from
 * preferences. setData and setInvitations store their inputs and call reloadItems, which rebuilds
 * mItems on the main thread and refreshes the whole list. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all read mItems through getItem, so they always reflect the last rebuilt
 * snapshot. Tapping a folder toggles its key in mExpandedFolderKeys and triggers another rebuild,
 * which shows or hides the rooms listed under that folder.
 */
package com.garrivex.widget.recyclerview;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrivex.sdk.PrefHelper;
import com.garrivex.sdk.model.Folder;
import com.garrivex.sdk.model.Invitation;
import com.garrivex.sdk.model.Message;
import com.garrivex.sdk.model.Room;
import com.garrivex.widget.IMRoomFilterViewHolder;
import com.garrivex.widget.IMRoomFolderViewHolder;
import com.garrivex.widget.IMRoomViewHolder;
import com.garrivex.widget.IMWidgetPreferences;
import com.garrivex.widget.R;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Class RoomRecyclerViewAdapter.
 */
public class RoomRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "RoomAdapter";

    /**
     * The Constant ITEM_VIEW_TYPE_ROOM.
     */
    private static final int ITEM_VIEW_TYPE_ROOM = 0;

    /**
     * The Constant ITEM_VIEW_TYPE_FOLDER.
     */
    private static final int ITEM_VIEW_TYPE_FOLDER = -1;

    /**
     * The Constant ITEM_VIEW_TYPE_INVITATION.
     */
    private static final int ITEM_VIEW_TYPE_INVITATION = -2;

    /**
     * The Constant ITEM_VIEW_TYPE_FILTER.
     */
    private static final int ITEM_VIEW_TYPE_FILTER = -3;

    /**
     * The m rooms.
     */
    private RealmResults<Room> mRooms;

    /**
     * The keyword.
     */
    private String keyword;

    /**
     * The m invitations.
     */
    private List<Invitation> mInvitations = new ArrayList<>();

    /**
     * The m items which contains the filter, invitations, folders and rooms.
     */
    private List<Object> mItems = new ArrayList<>();

    /**
     * The m item listener.
     */
    private IMRoomViewHolder.ItemListener mItemListener;

    /**
     * Passed to each filter row holder when it is created, so it must be set before the list first
     * inflates a filter row.
     */
    private IMRoomFilterViewHolder.ItemListener mFilterListener;

    /**
     * The m main handler.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Keys of folders currently expanded; kept across rebuilds and consulted both when building
     * mItems and when binding folder rows.
     */
    private Set<String> mExpandedFolderKeys = new HashSet<>();

    /**
     * Constructor.
     */
    public RoomRecyclerViewAdapter() {
        // Ids from getItemId are hash codes and can collide, so they are not declared stable.
        setHasStableIds(false);
    }

    /**
     * Sets the listener.
     *
     * @param itemListener
     *            the new listener
     */
    public void setItemListener(IMRoomViewHolder.ItemListener itemListener) {
        mItemListener = itemListener;
    }

    public void setFilterListener(IMRoomFilterViewHolder.ItemListener itemListener) {
        mFilterListener = itemListener;
    }

    /**
     * Rooms hash their id and folders hash a prefixed key; invitations, the filter row,
     * out-of-range positions and empty ids or keys all yield NO_ID.
     */
    @Override
    public long getItemId(int position) {
        try {
            Object object = getItem(position);
            if (object == null) {
                Log.d(TAG, "NO_ID at " + position);
                return RecyclerView.NO_ID;
            } else if (object instanceof Room) {
                Room room = (Room) object;
                if (TextUtils.isEmpty(room.getId())) {
                    Log.e(TAG, "empty room id");
                    return RecyclerView.NO_ID;
                }
                return room.getId().hashCode();
            } else if (object instanceof Folder) {
                Folder folder = (Folder) object;
                if (TextUtils.isEmpty(folder.getKey())) {
                    Log.e(TAG, "empty folder key");
                    return RecyclerView.NO_ID;
                }
                // The prefix gives a folder a different string to hash than a room whose id equals
                // the folder key.
                return ("folder::" + folder.getKey()).hashCode();
            }
        } catch (Exception e) {
            Log.e(TAG, "getItemId", e);
        }
        Log.d(TAG, "NO_ID at " + position);
        return RecyclerView.NO_ID;
    }

    /**
     * Sets the rooms.
     *
     * @param rooms the new rooms
     */
    public void setData(RealmResults<Room> rooms, String keyword) {
        // The keyword is read during the rebuild to decide whether to show the filter row, and it
        // is handed to filter row holders when they are created.
        this.keyword = keyword;
        try {
            // Detaches listeners from the previous results so they no longer trigger rebuilds of
            // this adapter.
            if (mRooms != null)
                mRooms.removeAllChangeListeners();
            mRooms = rooms;
            reloadItems();
            // Clears listeners on the new results first, so calling setData again with the same
            // results does not stack duplicate listeners.
            mRooms.removeAllChangeListeners();
            mRooms.addChangeListener(roomRealmResults -> {
                try {
                    reloadItems();
                } catch (Exception e) {
                    Log.e("RoomAdapter", "notifyDataSetChanged", e);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "setData", e);
        }
    }

    /**
     * Sets the invitations.
     *
     * @param invitations the new invitations
     */
    public void setInvitations(List<Invitation> invitations) {
        // A null list becomes empty so the rebuild can call isEmpty and addAll on it without a
        // null check.
        mInvitations = invitations == null ? new ArrayList<>() : invitations;
        reloadItems();
    }

    /**
     * Reload items.
     */
    private void reloadItems() {
        Log.d(TAG, "reloadItems");
        // The rebuild and notifyDataSetChanged run on the main thread. Each call posts its own
        // rebuild, and the last one to run sets the final list.
        mMainHandler.post(() -> {
            Map<String, Room> roomMap = new HashMap<>();
            List<Folder> folders = PrefHelper.getFolders();
            List<Object> items = new ArrayList<>();
            Set<String> roomsInFolder = new HashSet<>();

            // Resulting order is the filter row, then invitations, pinned rooms, each folder
            // followed by its rooms if expanded, then unfoldered rooms. Example: A has priority 1,
            // B and C do not, and folder F lists B. Expanded gives A, F, B, C; collapsed gives A,
            // F, C.
            try {
                // Room List Filter
                if ((IMWidgetPreferences.getInstance().isRoomListFilterEnable()) &&
                        (!mInvitations.isEmpty() || !mRooms.isEmpty() || (keyword != null && !keyword.isEmpty()))) {
                    // The filter row appears only when the preference is enabled and there is
                    // something to filter or a keyword is already applied, so an empty search can
                    // still be cleared.
                    items.add(new RoomFilter());
                }

                // Add invitation
                items.addAll(mInvitations);

                if (mRooms != null) {
                    // Build room map
                    for (Room room : mRooms) {
                        roomMap.put(room.getId(), room);
                        // Rooms with a positive priority are pinned above all folders.
                        if (room.getPriority() > 0) {
                            items.add(room);
                        }
                    }

                    // Add folders
                    for (Folder folder : folders) {
                        items.add(folder);
                        boolean isFolderExpanded = mExpandedFolderKeys.contains(folder.getKey());
                        for (Folder.Child child : folder.getChildren()) {
                            // Only children of type room, in any letter case, are placed under a
                            // folder; other child types are ignored entirely.
                            if (!child.getType().equalsIgnoreCase("room")) {
                                continue;
                            }

                            // Recorded even when the folder is collapsed, so rooms in a collapsed
                            // folder stay hidden instead of falling into the unfoldered section.
                            roomsInFolder.add(child.getId());

                            if (isFolderExpanded) {
                                // Children whose id is not in the current results are skipped.
                                Room room = roomMap.get(child.getId());
                                if (room != null) {
                                    items.add(room);
                                    // Tags the room with its folder only when it is shown under an
                                    // expanded folder.
                                    room.setFolder(folder);
                                }
                            }
                        }
                    }

                    // Add the rest rooms
                    for (Room room : mRooms) {
                        if (room.getPriority() > 0) {
                            continue;
                        }

                        // Excludes any room listed by some folder, whether or not that folder is
                        // expanded.
                        if (roomsInFolder.contains(room.getId())) {
                            continue;
                        }

                        items.add(room);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "reloadItems", e);
            } finally {
                // Runs even after an exception, so whatever was built before the failure becomes
                // the displayed list.
                mItems = items;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Gets the rooms.
     *
     * @return the rooms
     */
    public RealmResults<Room> getData() {
        return mRooms;
    }

    /**
     * Rooms return their own position, which lets the room view factory pick a layout per
     * position. A room at position 0 shares the value of the room constant.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof Room) {
            // Rooms use their position as view type, which is handed to the room view factory
            return position;
        }
        if (item instanceof Folder) {
            return ITEM_VIEW_TYPE_FOLDER;
        }
        if (item instanceof Invitation) {
            return ITEM_VIEW_TYPE_INVITATION;
        }
        if (item instanceof RoomFilter) {
            Log.e("getItemViewType", "ITEM_VIEW_TYPE_FILTER");
            return ITEM_VIEW_TYPE_FILTER;
        }
        return ITEM_VIEW_TYPE_ROOM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Invitations fall through to the default branch and get a room holder, which
        // onBindViewHolder fills from the invitation's room.
        switch (viewType) {
            case ITEM_VIEW_TYPE_FOLDER:
                viewHolder = new RoomFolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_room_folder_item, parent, false));
                ((IMRoomFolderViewHolder) viewHolder).setItemListener(mFolderItemListener);
                break;
            case ITEM_VIEW_TYPE_FILTER:
                Log.e("onCreateViewHolder", "ITEM_VIEW_TYPE_FILTER");
                viewHolder = new RoomFilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_room_filter_item, parent, false), keyword);
                ((IMRoomFilterViewHolder) viewHolder).setItemListener(mFilterListener);
                break;
            case ITEM_VIEW_TYPE_ROOM:
            default:
                viewHolder = null;
                // The factory may return null, in which case the built-in room layout is used.
                if (IMWidgetPreferences.getInstance().getRoomViewFactory() != null) {
                    viewHolder = IMWidgetPreferences.getInstance().getRoomViewFactory().instantiate(parent.getContext(), parent, viewType);
                }
                if (viewHolder == null) {
                    View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_room_list_item, parent, false);
                    viewHolder = new RoomRecyclerViewHolder(viewItem);
                }
                ((IMRoomViewHolder) viewHolder).setItemListener(mItemListener);
                break;
        }
        return viewHolder;
    }

    /**
     * Exceptions are logged and swallowed, so a failed bind leaves the holder with whatever it
     * showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            Object item = getItem(position);
            if (item == null) {
                return;
            }

            // An invitation is displayed as its room, marked as a pending invitation with one
            // unread, and given a made-up last message naming the inviter and carrying the
            // invitation time. This changes the invitation's room object on every bind.
            if (item instanceof Invitation && holder instanceof IMRoomViewHolder) {
                Invitation invitation = (Invitation) item;
                Room room = invitation.getRoom();
                room.setPendingInvitation(true);
                room.setUnread(1);
                Message lastMessage = new Message();
                lastMessage.setMessage(holder.itemView.getContext()
                        .getString(R.string.im_sent_invitation, invitation.getInviter().getNickname()));
                lastMessage.setMessageTimeMS(invitation.getCreatedTimeMS());
                lastMessage.setSender(invitation.getInviter());
                room.setLastMessage(lastMessage);
                ((IMRoomViewHolder) holder).setRoom(room);
            }

            if (item instanceof Room) {
                if(holder instanceof IMRoomViewHolder) {
                    ((IMRoomViewHolder) holder).setRoom((Room) item);
                }
            } else if (item instanceof Folder) {
                if (holder instanceof RoomFolderViewHolder) {
                    IMRoomFolderViewHolder viewHolder = (IMRoomFolderViewHolder) holder;
                    Folder folder = (Folder) item;
                    viewHolder.bind(folder);
                    // Expansion state comes from the adapter's key set, not from the folder, so it
                    // survives rebuilds.
                    viewHolder.setExpanded(mExpandedFolderKeys.contains(folder.getKey()));
                }
            } else if (item instanceof RoomFilter) {

            }
        } catch (Exception ex) {
            Log.e(TAG, "onBindViewHolder", ex);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Returns null for indexes past the end; a negative index throws inside the try and also ends
     * in null.
     */
    public Object getItem(int position) {
        try {
            if (mItems == null || position >= mItems.size()) {
                return null;
            }
            return mItems.get(position);
        } catch (Exception e){
            Log.e(TAG, "getItem", e);
        }
        return null;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Toggles the tapped folder's expansion and rebuilds, so its rooms are inserted right after it
     * or removed.
     */
    private IMRoomFolderViewHolder.ItemListener mFolderItemListener = (itemView, folder) -> {
        if (mExpandedFolderKeys.contains(folder.getKey())) {
            mExpandedFolderKeys.remove(folder.getKey());
        } else {
            mExpandedFolderKeys.add(folder.getKey());
        }
        reloadItems();
    };

    /**
     * Marker object placed first in mItems to stand for the filter row; it holds no data.
     */
    private static class RoomFilter {

    }
}
