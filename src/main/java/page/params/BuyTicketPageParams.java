/*
 * Holds seven immutable page values and moves them through an Android Parcel. writeToParcel writes
 * them in a fixed order, and the PageParamsCreator stored in CREATOR must read them back in that
 * same order. A second constructor takes a bit mask that resets chosen arguments to null or false
 * before delegating to the main constructor.
 */
package page.params;

import android.os.Parcel;
import android.os.Parcelable;

import creators.PageParamsCreator;

import org.jetbrains.annotations.NotNull;

public final class BuyTicketPageParams implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<BuyTicketPageParams> CREATOR = new PageParamsCreator(17);
    public final String orgId;
    public final String orgName;
    public final boolean isNewFlow;
    public final String utm;
    public final String eventId;
    public final String url;
    public final String from;

    /**
     * The argument order differs from the field order: utm and eventId come before isNewFlow.
     */
    public BuyTicketPageParams(String orgId, String orgName, String utm, String eventId, boolean isNewFlow, String url, String from) {
        this.orgId = orgId;
        this.orgName = orgName;
        this.isNewFlow = isNewFlow;
        this.utm = utm;
        this.eventId = eventId;
        this.url = url;
        this.from = from;
    }

    // Set bits in the mask replace the matching arguments with their defaults
    public BuyTicketPageParams(String orgId, String orgName, boolean isNewFlow, String utm, String eventId, String url, String from, int i) {
        // Bits are 1 orgId, 2 orgName, 4 isNewFlow, 8 utm, 16 eventId and 32 url; from is never
        // reset. For example, i = 5 passes orgId as null and isNewFlow as false.
        this(((i & 1) != 0 ? null : orgId), ((i & 2) != 0 ? null : orgName), ((i & 8) != 0 ? null : utm),
                ((i & 16) != 0 ? null : eventId), (i & 4) != 0 ? false : isNewFlow, (i & 32) != 0 ? null : url,
                from);
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Writes orgId, orgName, isNewFlow as 1 or 0, utm, eventId, url, then from; the flags argument
     * is ignored. Any change here must be mirrored in the creator.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString((String) this.orgId);
        parcel.writeString((String) this.orgName);
        parcel.writeInt(isNewFlow ? 1 : 0);
        parcel.writeString((String) this.utm);
        parcel.writeString((String) this.eventId);
        parcel.writeString((String) this.url);
        parcel.writeString(this.from);
    }

    /**
     * Prints every field in declaration order.
     */
    public final String toString() {
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append((String) "BuyTicketPageParams(orgId=");
        paramStringBuilder.append(this.orgId);
        paramStringBuilder.append((String) ", orgName=");
        paramStringBuilder.append(this.orgName);
        paramStringBuilder.append((String) ", isNewFlow=");
        paramStringBuilder.append(this.isNewFlow);
        paramStringBuilder.append((String) ", utm=");
        paramStringBuilder.append(this.utm);
        paramStringBuilder.append((String) ", eventId=");
        paramStringBuilder.append(this.eventId);
        paramStringBuilder.append((String) ", url=");
        paramStringBuilder.append(this.url);
        paramStringBuilder.append((String) ", from=");
        paramStringBuilder.append(this.from);
        paramStringBuilder.append(')');
        return paramStringBuilder.toString();
    }
}
