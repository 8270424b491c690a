/*
 * Holds two strings, from and to, for a page and moves them through a Parcel in a fixed order that
 * the shared creator must read back the same way.
 */
package page.params;

import android.os.Parcel;
import android.os.Parcelable;

import creators.PageParamsCreator;

import org.jetbrains.annotations.NotNull;

public final class EventMapPageParams implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<EventMapPageParams> CREATOR = new PageParamsCreator(18);
    public final String from;
    public final String to;

    public EventMapPageParams(String from, String to) {
        this.from = from;
        this.to = to;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * from is written before to, and the reader must keep that order.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(from);
        parcel.writeString(to);
    }

    /**
     * Only from is printed; to does not appear in the result.
     */
    public final String toString() {
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append((String) "EventMapPageParams");
        paramStringBuilder.append((String) "(from ");
        paramStringBuilder.append(from);
        paramStringBuilder.append(')');
        return paramStringBuilder.toString();
    }
}
