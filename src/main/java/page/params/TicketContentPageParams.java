/*
 * Holds an order id, an event id and a boolean for a page, and writes them to a Parcel for the
 * PageParamsCreator in CREATOR to rebuild in the same order.
 */
package page.params;

import android.os.Parcel;
import android.os.Parcelable;

import creators.PageParamsCreator;

import org.jetbrains.annotations.NotNull;

public final class TicketContentPageParams implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<TicketContentPageParams> CREATOR = new PageParamsCreator(27);
    public final String orderId;
    public final String eventId;
    public final boolean isOfflineMode;

    public TicketContentPageParams(String orderId, String eventId, boolean isOfflineMode) {
        this.orderId = orderId;
        this.eventId = eventId;
        this.isOfflineMode = isOfflineMode;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * The boolean is stored as the int 1 or 0 after the two strings, so the reader must turn that
     * int back into a boolean in third place.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(orderId);
        parcel.writeString(eventId);
        parcel.writeInt(isOfflineMode ? 1 : 0);
    }

    /**
     * Prints the three fields in the same order as the parcel.
     */
    public final String toString() {
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append((String) "TicketContentPageParams");
        paramStringBuilder.append((String) "(orderId=");
        paramStringBuilder.append(orderId);
        paramStringBuilder.append((String) ", eventId=");
        paramStringBuilder.append(eventId);
        paramStringBuilder.append((String) ", isOfflineMode=");
        paramStringBuilder.append(isOfflineMode);
        paramStringBuilder.append((String) ", )");
        return paramStringBuilder.toString();
    }
}
