/*
 * Holds two strings, a list of images and an index for a page, and moves them through a Parcel in
 * a fixed order for the PageParamsCreator in CREATOR to rebuild.
 */
package page.params;

import android.os.Parcel;
import android.os.Parcelable;

import creators.PageParamsCreator;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class SlideImagePageParams implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<SlideImagePageParams> CREATOR = new PageParamsCreator(26);
    public final String eventId;
    public final String orgId;
    /**
     * This is a raw ArrayList written with writeStringList, so its elements have to be strings for
     * writing to succeed.
     */
    public final ArrayList images;
    public final int imageIndex;

    public SlideImagePageParams(String eventId, String orgId, ArrayList images, int imageIndex) {
        this.eventId = eventId;
        this.orgId = orgId;
        this.images = images;
        this.imageIndex = imageIndex;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * The order is eventId, orgId, the image list, then imageIndex as an int; the flags argument
     * is unused.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(eventId);
        parcel.writeString(orgId);
        parcel.writeStringList(images);
        parcel.writeInt(imageIndex);
    }

    /**
     * Prints the four fields in parcel order.
     */
    public final String toString() {
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append((String) "SlideImagePageParams");
        paramStringBuilder.append((String) "(eventId=");
        paramStringBuilder.append(eventId);
        paramStringBuilder.append((String) ", orgId=");
        paramStringBuilder.append(orgId);
        paramStringBuilder.append((String) ", images=");
        paramStringBuilder.append(images);
        paramStringBuilder.append((String) ", imageIndex=");
        paramStringBuilder.append(imageIndex);
        paramStringBuilder.append((String) ", )");
        return paramStringBuilder.toString();
    }
}
