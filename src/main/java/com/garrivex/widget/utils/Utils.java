/*
 * Static helpers that convert units using display metrics, format MM:ss durations, tint images,
 * build room titles and check whether a class name can be loaded.
 */
package com.garrivex.widget.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.model.Client;
import com.garrivex.sdk.model.Room;
import com.garrivex.widget.R;

import java.util.Locale;

public final class Utils {

    private static final String TAG = "Utils";

    private Utils() {}

    /**
     * Adds 0.5 so that a later int cast rounds to nearest: 3dp at density 1.5 is 4.5, plus 0.5
     * gives 5.0, which casts to 5.
     */
    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    /**
     * Uses scaledDensity, which follows the user's font-size setting, and adds no rounding offset,
     * unlike dp2px.
     */
    public static float sp2px(Resources resources, float sp){
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    public static float getDensity(Resources resources) {
        return resources.getDisplayMetrics().density;
    }

    public static int getScreenHeightInPx(Resources resources) {
        return resources.getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthInPx(Resources resources) {
        return resources.getDisplayMetrics().widthPixels;
    }

    /**
     * Convert seconds to MM:ss string.
     *
     * @param seconds
     * @return "MM:ss"
     */
    public static String formatDuration(long seconds) {
        // 125 seconds gives "02:05". Minutes are not wrapped at 60, so 3725 gives "62:05".
        int sec = (int) (seconds);
        int min = sec / 60;
        int revisedSec = sec % 60;
        return String.format("%02d:%02d", min, revisedSec);
    }

    public static void setColor(AppCompatImageView img, int color) {
        if (img != null) {
            img.setColorFilter(color);
        }
    }

    @Deprecated
    public static String getDisplayRoomTitle(Room room) {
        String title = "";

        if (room == null) {
            return title;
        }

        String memberCount = "";
        // Group rooms with a member list get a suffix such as " (3)". getRoomType() is
        // dereferenced, so a room without a type throws.
        if (room.getRoomType().equalsIgnoreCase("group") && room.getMembers() != null) {
            memberCount = String.format(Locale.getDefault(), " (%d)", room.getMembers().size());
        }

        if (room.getName() != null && !room.getName().isEmpty()) {
            title = room.getName() + memberCount;
        } else {
            Client client = IMKit.instance().currentClient();
            StringBuilder sb = new StringBuilder();
            if (room.getMembers() != null) {
                for (Client c : room.getMembers()) {
                    // skip myself
                    if (client != null && c.getId().equalsIgnoreCase(client.getId())
                            || TextUtils.isEmpty(c.getNickname())) {
                        continue;
                    }
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(c.getNickname());
                }
                title = sb.toString() + memberCount;
            } else {
                // With no member list, the room id is used as the title.
                title = room.getId() + memberCount;
            }
        }

        return title;
    }

    /**
     * Builds the same text as getDisplayRoomTitle(Context, Room): the room name, else the local
     * display name, else the im_no_member string, each followed by the group member count.
     */
    public static String getDisplayPhoto(Context context, Room room) {
        String title = "";

        if (room == null) {
            return title;
        }

        String memberCount = "";
        if (room.getRoomType().equalsIgnoreCase("group") && room.getMembers() != null) {
            memberCount = String.format(Locale.getDefault(), " (%d)", room.getMembers().size());
        }

        if (!TextUtils.isEmpty(room.getName())) {
            title = room.getName() + memberCount;
        } else if (!TextUtils.isEmpty(room.getLocalDisplayName())) {
            title = room.getLocalDisplayName() + memberCount;
        } else {
            title = context.getString(R.string.im_no_member) + memberCount;
        }

        return title;
    }

    /**
     * Unlike the deprecated overload, this uses the stored local display name instead of joining
     * member nicknames.
     */
    public static String getDisplayRoomTitle(Context context, Room room) {
        String title = "";

        if (room == null) {
            return title;
        }

        String memberCount = "";
        if (room.getRoomType().equalsIgnoreCase("group") && room.getMembers() != null) {
            memberCount = String.format(Locale.getDefault(), " (%d)", room.getMembers().size());
        }

        if (!TextUtils.isEmpty(room.getName())) {
            title = room.getName() + memberCount;
        } else if (!TextUtils.isEmpty(room.getLocalDisplayName())) {
            title = room.getLocalDisplayName() + memberCount;
        } else {
            title = context.getString(R.string.im_no_member) + memberCount;
        }

        return title;
    }

    /**
     * When the class is found, Class.forName also initialises it and runs its static initialisers.
     * Only ClassNotFoundException counts as absent; linkage errors still propagate.
     */
    public static boolean isClass(String className) {
        boolean exist = true;
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            exist = false;
        }

        return exist;
    }
}
