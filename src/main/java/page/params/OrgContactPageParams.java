/*
 * Holds three strings for a page and writes them to a Parcel in a fixed order for the
 * PageParamsCreator in CREATOR to read back.
 */
package page.params;

import android.os.Parcel;
import android.os.Parcelable;

import creators.PageParamsCreator;

import org.jetbrains.annotations.NotNull;

public final class OrgContactPageParams implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<OrgContactPageParams> CREATOR = new PageParamsCreator(24);
    public final String orgId;
    public final String orgName;
    public final String orgUrl;

    public OrgContactPageParams(String orgId, String orgName, String orgUrl) {
        this.orgId = orgId;
        this.orgName = orgName;
        this.orgUrl = orgUrl;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * The order is orgId, orgName, orgUrl; the flags argument is unused, and the creator must read
     * the strings in the same order.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(orgId);
        parcel.writeString(orgName);
        parcel.writeString(orgUrl);
    }

    /**
     * Prints all three fields in the same order as the parcel.
     */
    public final String toString() {
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append((String) "OrgContactPageParams");
        paramStringBuilder.append((String) "(orgId=");
        paramStringBuilder.append(orgId);
        paramStringBuilder.append((String) ", orgName=");
        paramStringBuilder.append(orgName);
        paramStringBuilder.append((String) ", orgUrl=");
        paramStringBuilder.append(orgUrl);
        paramStringBuilder.append(')');
        return paramStringBuilder.toString();
    }

}
