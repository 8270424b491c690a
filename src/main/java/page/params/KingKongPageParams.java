/*
 * Holds a channel key and a GridItem for a page and writes both into a Parcel, with the GridItem
 * writing its own contents right after the string.
 */
package page.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.syletro.core.model.GridItem;

import creators.PageParamsCreator;

import org.jetbrains.annotations.NotNull;

public final class KingKongPageParams implements Parcelable {

    @NotNull
    public static final Parcelable.Creator<KingKongPageParams> CREATOR = new PageParamsCreator(21);

    public final String channelKey;
    public final GridItem gridItem;

    public KingKongPageParams(String channelKey, GridItem gridItem) {
        this.channelKey = channelKey;
        this.gridItem = gridItem;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        dest.writeString(channelKey);
        // The GridItem writes its own fields inline, so gridItem must not be null here, and the
        // reader must call the matching GridItem read right after the string.
        gridItem.writeToParcel(dest, flags);
    }

    @NotNull
    @Override
    public final String toString() {
        // Builds the text by concatenation and relies on GridItem's own toString.
        return "KingKongPageParams(channelKey=" + channelKey + ", gridItem=" + gridItem + ")";
    }
}
