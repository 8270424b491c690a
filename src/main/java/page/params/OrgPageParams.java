/*
 * Holds four strings for a page and moves them through a Parcel in a fixed order for the
 * PageParamsCreator in CREATOR. A second constructor takes a bit mask that can null only the last
 * two arguments before delegating to the main constructor.
 */
package page.params;

import android.os.Parcel;
import android.os.Parcelable;

import creators.PageParamsCreator;

import org.jetbrains.annotations.NotNull;

public final class OrgPageParams implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<OrgPageParams> CREATOR = new PageParamsCreator(25);
    public final String orgId;
    public final String from;
    public final String eventId;
    public final String utm;

    public OrgPageParams(String orgId, String from, String eventId, String utm) {
        this.orgId = orgId;
        this.from = from;
        this.eventId = eventId;
        this.utm = utm;
    }

    // Set bits in the mask replace the matching arguments with their defaults
    public OrgPageParams(String orgId, String from, String eventId, String utm, int i) {
        // Only bits 4 (eventId) and 8 (utm) have an effect; orgId and from are always passed
        // through, and bits 1 and 2 are ignored. For example, i = 12 gives eventId and utm as
        // null.
        this(orgId, from, (i & 4) != 0 ? null : eventId, (i & 8) != 0 ? null : utm);
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * The order is orgId, from, eventId, utm, and the creator has to read the four strings in this
     * order.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(orgId);
        parcel.writeString(from);
        parcel.writeString(eventId);
        parcel.writeString(utm);
    }

    /**
     * Prints the fields in the same order as the parcel.
     */
    public final String toString() {
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append((String) "OrgPageParams");
        paramStringBuilder.append((String) "(orgId=");
        paramStringBuilder.append(orgId);
        paramStringBuilder.append((String) ", from=");
        paramStringBuilder.append(from);
        paramStringBuilder.append((String) ", eventId=");
        paramStringBuilder.append(eventId);
        paramStringBuilder.append((String) ", utm=");
        paramStringBuilder.append(utm);
        paramStringBuilder.append(')');
        return paramStringBuilder.toString();
    }
}
