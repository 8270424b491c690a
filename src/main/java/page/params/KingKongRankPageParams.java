/*
 * Holds a channel key, a utm string and a GridItem for a page, and writes them to a Parcel in that
 * order, with the GridItem serialising itself last.
 */
package page.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.syletro.core.model.GridItem;

import creators.PageParamsCreator;

import org.jetbrains.annotations.NotNull;

public final class KingKongRankPageParams implements Parcelable {

    @NotNull
    public static final Parcelable.Creator<KingKongRankPageParams> CREATOR = new PageParamsCreator(22);

    public final String channelKey;
    public final String utm;
    public final GridItem gridItem;

    public KingKongRankPageParams(String channelKey, String utm, GridItem gridItem) {
        this.channelKey = channelKey;
        this.utm = utm;
        this.gridItem = gridItem;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        dest.writeString(channelKey);
        dest.writeString(utm);
        // A null gridItem throws a NullPointerException here, and its bytes follow the two
        // strings, so the creator must read them in that order.
        gridItem.writeToParcel(dest, flags);
    }

    @NotNull
    @Override
    public final String toString() {
        return "KingKongRankPageParams(channelKey=" + channelKey + ", utm=" + utm + ", gridItem=" + gridItem + ")";
    }
}
