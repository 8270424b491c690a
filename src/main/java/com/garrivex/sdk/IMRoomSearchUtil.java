/*
 * Keeps a room search history as one string in private shared preferences, with entries joined by
 * ';;' and the newest first. Reads split the string back into a list; add and delete copy that
 * list, change it and write it back with commit, so the stored string is the only state. Every
 * method gets its preferences through the context held by IMKit.
 */
package com.garrivex.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IMRoomSearchUtil {
    private static final String PREF_KEY = "imkit-room-search";
    private static final String PREF_KEY_HISTORY = "history";

    public static List<String> getSearchHistory() {
        SharedPreferences pref =  IMKit.instance().getContext().getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
        String history = pref.getString(PREF_KEY_HISTORY, "");

        List<String> searchHistoryList = null;
        if (!TextUtils.isEmpty(history)) {
            // Arrays.asList gives a fixed-size list, so callers that change the result must copy
            // it first, as add and delete do.
            searchHistoryList = Arrays.asList(history.split(";;"));
        }
        if (searchHistoryList == null) {
            searchHistoryList = new ArrayList<>();
        }
        return searchHistoryList;
    }

    /**
     * @param query (後加入的會排在前)
     * @return 回傳更新後的 history
     */
    public static List<String> addSearchHistory(String query) {

        // Stripping every ';' keeps a query from containing the ';;' separator; for example 'a;;b'
        // is stored as 'ab'.
        if(query.contains(";")){
            query = query.replaceAll(";", "");
        }

        List<String> oriList = getSearchHistory();
        List<String> newList = new ArrayList<>(oriList);

        if (TextUtils.isEmpty(query)) {
            return newList;
        }

        // A repeated query moves to the front: with history [b, a], adding a gives [a, b], saved
        // as 'a;;b'.
        if (newList.contains(query)) {
            newList.remove(query);
        }

        newList.add(0, query);
        saveSearchHistory(newList);
        return newList;
    }

    /**
     * 刪除history
     * @param content
     * @return 回傳更新後的 history
     */
    public static List<String> deleteSearchHistory(String content) {
        List<String> oriList = getSearchHistory();
        List<String> newList = new ArrayList<>(oriList);

        // Removes only the first match, and saves even when nothing matched.
        newList.remove(content);
        saveSearchHistory(newList);
        return newList;
    }

    public static void saveSearchHistory(List<String> historyList){
        StringBuilder builder = new StringBuilder();
        for (String query : historyList) {
            builder.append(query);
            builder.append(";;");
        }

        // Drops the trailing separator; an empty list leaves an empty string, which
        // getSearchHistory reads as no history.
        if (builder.length() > 2) {
            builder.setLength(builder.length()-2);
        }

        SharedPreferences pref = IMKit.instance().getContext().getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
        pref.edit()
                .putString(PREF_KEY_HISTORY, builder.toString())
                .commit();
    }

    public static void clear() {
        SharedPreferences pref = IMKit.instance().getContext().getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
        // Clears every key in this preferences file, not only the history key.
        pref.edit()
                .clear()
                .commit();
    }
}
