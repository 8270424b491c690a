/*
 * Holds three strings and a nullable Boolean for a page and moves them through a Parcel for the
 * PageParamsCreator in CREATOR. The Boolean is written with a presence flag so that null survives
 * the round trip. A second constructor takes a bit mask that nulls chosen arguments before
 * delegating.
 */
package page.params;

import android.os.Parcel;
import android.os.Parcelable;

import creators.PageParamsCreator;

import org.jetbrains.annotations.NotNull;

public final class LoginPageParams implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<LoginPageParams> CREATOR = new PageParamsCreator(23);
    public final String eId;
    public final String utm;
    public final String eFlowUrl;
    /**
     * A boxed Boolean is used so it can be null, which writeToParcel encodes separately from true
     * and false.
     */
    public final Boolean isNewEFlow;

    public LoginPageParams(String eId, String utm, String eFlowUrl, Boolean isNewEFlow) {
        this.eId = eId;
        this.utm = utm;
        this.eFlowUrl = eFlowUrl;
        this.isNewEFlow = isNewEFlow;
    }

    // Set bits in the mask replace the matching arguments with their defaults
    public LoginPageParams(String eId, String utm, String eFlowUrl, Boolean isNewEFlow, int i) {
        // Bits are 1 eId, 2 utm, 4 eFlowUrl and 8 isNewEFlow, and each flagged argument becomes
        // null, including the Boolean. For example, i = 9 keeps only utm and eFlowUrl.
        this((i & 1) != 0 ? null : eId, (i & 2) != 0 ? null : utm, (i & 4) != 0 ? null : eFlowUrl,
                (i & 8) != 0 ? null : isNewEFlow);
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(eId);
        parcel.writeString(utm);
        parcel.writeString(eFlowUrl);
        // A flag int comes first and is followed by the value only when it is present. Null writes
        // a single 0, true writes 1 then 1, and false writes 1 then 0. The reader must check the
        // flag before reading the value.
        Boolean bool = isNewEFlow;
        if (bool == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(bool ? 1 : 0);
        }
    }

    public final String toString() {
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append((String) "LoginPageParams");
        paramStringBuilder.append((String) "(eId=");
        paramStringBuilder.append(eId);
        paramStringBuilder.append((String) ", utm=");
        paramStringBuilder.append(utm);
        paramStringBuilder.append((String) ", eFlowUrl=");
        paramStringBuilder.append(eFlowUrl);
        paramStringBuilder.append((String) ", isNewEFlow=");
        paramStringBuilder.append(isNewEFlow);
        paramStringBuilder.append(')');
        return paramStringBuilder.toString();
    }
}
