/*
 * Holds ten immutable page values: eight strings, a list and a boolean. It moves them through a
 * Parcel, where the PageParamsCreator in CREATOR rebuilds them from the order writeToParcel uses.
 * A second constructor takes a bit mask with one bit per argument and resets each flagged argument
 * to null, or to false for the boolean, before delegating to the main constructor.
 */
package page.params;

import android.os.Parcel;
import android.os.Parcelable;

import creators.PageParamsCreator;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class HomePageParams implements Parcelable {
    @NotNull
    public final static Parcelable.Creator<HomePageParams> CREATOR = new PageParamsCreator(20);
    public final String searchKeyword;
    public final String searchCategoryKey;
    public final String searchCategoryName;
    public final String notify;
    public final String notifyValue;
    public final String utm;
    public final String channelKey;
    public final String kingKongType;
    /**
     * This is a raw List, but it is written with writeStringList, so its elements must be strings
     * for writing to succeed.
     */
    public final List eventTypeKey;
    public final boolean isGotoLikeEvent;

    /**
     * The arguments follow the field order exactly, which the mask constructor depends on when it
     * delegates.
     */
    public HomePageParams(String searchKeyword, String searchCategoryKey, String searchCategoryName, String notify,
                          String notifyValue, String utm, String channelKey, String kingKongType, List eventTypeKey, boolean isGotoLikeEvent) {
        this.searchKeyword = searchKeyword;
        this.searchCategoryKey = searchCategoryKey;
        this.searchCategoryName = searchCategoryName;
        this.notify = notify;
        this.notifyValue = notifyValue;
        this.utm = utm;
        this.channelKey = channelKey;
        this.kingKongType = kingKongType;
        this.eventTypeKey = eventTypeKey;
        this.isGotoLikeEvent = isGotoLikeEvent;
    }

    // Set bits in the mask replace the matching arguments with their defaults
    public HomePageParams(String searchKeyword, String searchCategoryKey, String searchCategoryName, String notify,
                          String notifyValue, String utm, String channelKey, String kingKongType, List eventTypeKey, boolean isGotoLikeEvent, int i) {
        // Bits follow the parameter order: 1 searchKeyword, 2 searchCategoryKey, 4
        // searchCategoryName, 8 notify, 16 notifyValue, 32 utm, 64 channelKey, 128 kingKongType,
        // 256 eventTypeKey and 512 isGotoLikeEvent. For example, i = 768 keeps all eight strings
        // but passes eventTypeKey as null and isGotoLikeEvent as false.
        this(((i & 1) != 0 ? null : searchKeyword), ((i & 2) != 0 ? null : searchCategoryKey), ((i & 4) != 0 ? null : searchCategoryName),
                ((i & 8) != 0 ? null : notify), (i & 16) != 0 ? null : notifyValue, (i & 32) != 0 ? null : utm,
                (i & 64) != 0 ? null : channelKey, (i & 128) != 0 ? null : kingKongType, (i & 256) == 0 ? eventTypeKey : null,
                (i & 512) != 0 ? false : isGotoLikeEvent);
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Writes the eight strings in field order, then the list as a string list, then the boolean as
     * 1 or 0. The creator must read these ten values in the same sequence, or every later value
     * shifts.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString((String) this.searchKeyword);
        parcel.writeString((String) this.searchCategoryKey);
        parcel.writeString((String) this.searchCategoryName);
        parcel.writeString((String) this.notify);
        parcel.writeString((String) this.notifyValue);
        parcel.writeString((String) this.utm);
        parcel.writeString((String) this.channelKey);
        parcel.writeString((String) this.kingKongType);
        parcel.writeStringList((List) this.eventTypeKey);
        parcel.writeInt(this.isGotoLikeEvent ? 1 : 0);
    }

    /**
     * channelKey and kingKongType are printed before utm, so the text order does not match the
     * parcel order.
     */
    public final String toString() {
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append((String) "HomePageParams(searchKeyword=");
        paramStringBuilder.append((Object) this.searchKeyword);
        paramStringBuilder.append((String) ", searchCategoryKey=");
        paramStringBuilder.append((Object) this.searchCategoryKey);
        paramStringBuilder.append((String) ", searchCategoryName=");
        paramStringBuilder.append((Object) this.searchCategoryName);
        paramStringBuilder.append((String) ", notify=");
        paramStringBuilder.append((Object) this.notify);
        paramStringBuilder.append((String) ", notifyValue=");
        paramStringBuilder.append((Object) this.notifyValue);
        paramStringBuilder.append((String) ", channelKey=");
        paramStringBuilder.append((Object) this.channelKey);
        paramStringBuilder.append((String) ", kingKongType=");
        paramStringBuilder.append((Object) this.kingKongType);
        paramStringBuilder.append((String) ", utm=");
        paramStringBuilder.append(this.utm);
        paramStringBuilder.append((String) ", eventTypeKey=");
        paramStringBuilder.append(this.eventTypeKey);
        paramStringBuilder.append((String) ", isGotoLikeEvent=");
        paramStringBuilder.append(this.isGotoLikeEvent);
        paramStringBuilder.append(')');
        return paramStringBuilder.toString();
    }
}
