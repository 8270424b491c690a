/*
 * Keeps per-room priority and hidden flags in two private SharedPreferences files keyed by room
 * id. It also holds an in-memory folder list built from server preference objects.
 * updateFolderPrefs builds folders from "folder_"-prefixed entries, then names and orders them
 * from a "folders-meta" entry. It swaps the static list and map and notifies the single weakly
 * held observer. A meta entry can only name folders from entries earlier in the input list.
 */
package com.garrivex.sdk;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garrivex.sdk.model.Folder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrefHelper {
    public interface PrefObserver {
        void onFolderChanged(List<Folder> folders);
    }
    private static final String TAG = "PrefHelper";

    private static final String TYPE_ROOM_PRIORITY = "com.garrivex.sdk.preferences.room_priority";

    private static final String TYPE_ROOM_HIDDEN = "com.garrivex.sdk.preferences.room_hidden";

    private static List<Folder> folders = new ArrayList<>();
    private static Map<String, Folder> folderMap = new HashMap<>();

    /**
     * Held weakly so this static field does not keep the observer alive; setObserver replaces any
     * previous observer, since only one is kept.
     */
    private static WeakReference<PrefObserver> observerRef = new WeakReference<>(null);

    public static void setRoomPriority(final Context context, final String room, int priority) {
        context.getSharedPreferences(TYPE_ROOM_PRIORITY, Context.MODE_PRIVATE).edit().putInt(room, priority).apply();
    }

    /**
     * Returns 0 for a room with no stored priority.
     */
    public static int getRoomPriority(final Context context, final String room) {
        return context.getSharedPreferences(TYPE_ROOM_PRIORITY, Context.MODE_PRIVATE).getInt(room, 0);
    }

    public static void setRoomHidden(final Context context, final String room, boolean hidden) {
        context.getSharedPreferences(TYPE_ROOM_HIDDEN, Context.MODE_PRIVATE).edit().putBoolean(room, hidden).apply();
    }

    /**
     * Returns false for a room never marked.
     */
    public static boolean isRoomHidden(final Context context, final String room) {
        return context.getSharedPreferences(TYPE_ROOM_HIDDEN, Context.MODE_PRIVATE).getBoolean(room, false);
    }

    /**
     * Returns the live static list; each update assigns a new list, so a reference held earlier
     * keeps the older contents.
     */
    public static List<Folder> getFolders() {
        return folders;
    }


    public static void setObserver(PrefObserver observer) {
        observerRef = new WeakReference<>(observer);
    }

    /**
     * Each object needs "key" and "data"; an object that throws while being read is logged and
     * skipped, and the rest are still processed. The returned list follows the order of the meta
     * array. Folders the meta array never names stay in the map but not in the list.
     */
    public static void updateFolderPrefs(List<JsonObject> prefs) {
        Map<String, Folder> folderMap = new HashMap<>();
        List<Folder> folders = new ArrayList<>();
        for (JsonObject jPref: prefs) {
            try {
                String key = jPref.get("key").getAsString();
                // folder_test
                if (key.startsWith("folder_")) {
                    // A repeated folder key adds its children to the same Folder object.
                    Folder folder = folderMap.get(key);
                    if (folder == null) {
                        folder = new Folder();
                        folder.setKey(key);
                    }
                    // Each child object must have string "id" and "type" fields.
                    JsonArray jChildren = jPref.get("data").getAsJsonObject().get("children").getAsJsonArray();
                    for (int i = 0; i < jChildren.size(); ++i) {
                        JsonObject jChild = jChildren.get(i).getAsJsonObject();
                        folder.addChild(new Folder.Child(jChild.get("id").getAsString(), jChild.get("type").getAsString()));
                    }
                    folderMap.put(key, folder);
                }

                // folders-meta
                if (key.equalsIgnoreCase("folders-meta")) {
                    JsonArray jData = jPref.get("data").getAsJsonArray();
                    for (int i = 0; i < jData.size(); ++i) {
                        JsonObject jMeta = jData.get(i).getAsJsonObject();
                        String metaKey = jMeta.get("key").getAsString();
                        String metaName = jMeta.get("name").getAsString();
                        Folder folder = folderMap.get(metaKey);
                        folder.setName(metaName);
                        folders.add(folder);
                    }
                }
            } catch(Exception e) {
                IMKit.logD(TAG, e.toString());
            }
        }
        // Both fields are assigned only after the loop, so getFolders returns the previous list
        // until this point.
        PrefHelper.folderMap = folderMap;
        PrefHelper.folders = folders;
        PrefObserver observer = observerRef.get();
        if (observer != null) {
            observer.onFolderChanged(folders);
        }
    }
}
