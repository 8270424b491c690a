/*
 * Holds six immutable strings for a page and sends them through a Parcel in the order
 * writeToParcel fixes, to be rebuilt by the PageParamsCreator in CREATOR. A second constructor
 * takes a bit mask and nulls chosen arguments before delegating, but eventId is always passed
 * through as given.
 */
package page.params;

import android.os.Parcel;
import android.os.Parcelable;

import creators.PageParamsCreator;

import org.jetbrains.annotations.NotNull;

public final class EventPageParams implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<EventPageParams> CREATOR = new PageParamsCreator(19);
    public final String eventId;
    public final String orgId;
    public final String from;
    public final String utm;
    public final String channelKey;
    public final String extra;

    public EventPageParams(String eventId, String orgId, String from, String utm, String channelKey, String extra) {
        this.eventId = eventId;
        this.orgId = orgId;
        this.from = from;
        this.utm = utm;
        this.channelKey = channelKey;
        this.extra = extra;
    }

    // Set bits in the mask replace the matching arguments with their defaults
    public EventPageParams(int i, String eventId, String orgId, String from, String utm, String channelKey, String extra) {
        // Bits are 2 orgId, 4 from, 8 utm, 16 channelKey and 32 extra; bit 1 changes nothing. For
        // example, i = 6 keeps eventId and nulls orgId and from.
        this(eventId, (i & 2) != 0 ? null : orgId, (i & 4) != 0 ? null : from, (i & 8) != 0 ? null : utm,
                (i & 16) != 0 ? null : channelKey, (i & 32) != 0 ? null : extra);
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * The field order is eventId, orgId, from, utm, channelKey, extra, and the creator must read
     * them in this same order.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(eventId);
        parcel.writeString(orgId);
        parcel.writeString(from);
        parcel.writeString(utm);
        parcel.writeString(channelKey);
        parcel.writeString(extra);
    }

    /**
     * orgId is printed before eventId, and extra is not printed.
     */
    public final String toString() {
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append((String) "EventPageParams");
        paramStringBuilder.append((String) "(orgId=");
        paramStringBuilder.append(orgId);
        paramStringBuilder.append((String) ", from=");
        paramStringBuilder.append(from);
        paramStringBuilder.append((String) ", eventId=");
        paramStringBuilder.append(eventId);
        paramStringBuilder.append((String) ", utm=");
        paramStringBuilder.append(utm);
        paramStringBuilder.append((String) ", channelKey=");
        paramStringBuilder.append(channelKey);
        paramStringBuilder.append(')');
        return paramStringBuilder.toString();
    }
}
