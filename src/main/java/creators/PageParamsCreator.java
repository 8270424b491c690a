/*
 * Rebuilds the app's page-parameter objects and their arrays from a Parcel. One instance serves
 * one kind, fixed at construction; createFromParcel and newArray switch on the same kind, so the
 * class built and the array type agree.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.syletro.core.model.GridItem;

import page.params.BuyTicketPageParams;
import page.params.EventMapPageParams;
import page.params.EventPageParams;
import page.params.HomePageParams;
import page.params.KingKongPageParams;
import page.params.KingKongRankPageParams;
import page.params.LoginPageParams;
import page.params.OrgContactPageParams;
import page.params.OrgPageParams;
import page.params.SlideImagePageParams;
import page.params.TicketContentPageParams;

/** The Parcelable.Creator of the page parameters, chosen by kind; each reads in writeToParcel's order. */
public final class PageParamsCreator implements Parcelable.Creator {
    /**
     * Kinds 17 to 26 each name one class; any other value falls to TicketContentPageParams.
     */
    private final int kind;

    public PageParamsCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel p) {
        // Java evaluates constructor arguments left to right, so each case consumes the parcel in
        // the constructor's parameter order.
        switch (kind) {
            // Booleans travel as ints, nonzero meaning true; the final 0 is a constant, not read
            // from the parcel.
            case 17: return new BuyTicketPageParams(p.readString(), p.readString(), p.readInt() != 0, p.readString(), p.readString(), p.readString(), p.readString(), 0);
            case 18: return new EventMapPageParams(p.readString(), p.readString());
            case 19: return new EventPageParams(p.readString(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString());
            case 20: return new HomePageParams(p.readString(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString(),
                    p.readString(), p.readString(), p.createStringArrayList(), p.readInt() != 0);
            // GridItem is read inline through its own CREATOR at the current parcel position, with
            // no null marker before it.
            case 21: return new KingKongPageParams(p.readString(), GridItem.CREATOR.createFromParcel(p));
            case 22: return new KingKongRankPageParams(p.readString(), p.readString(), GridItem.CREATOR.createFromParcel(p));
            // The nullable Boolean takes a presence int first: 0 gives null with no second read;
            // otherwise the next int is the value, so ints 1 then 0 give false.
            case 23: return new LoginPageParams(p.readString(), p.readString(), p.readString(), p.readInt() == 0 ? null : p.readInt() != 0);
            case 24: return new OrgContactPageParams(p.readString(), p.readString(), p.readString());
            case 25: return new OrgPageParams(p.readString(), p.readString(), p.readString(), p.readString());
            // The last field is read as a plain int, not turned into a boolean.
            case 26: return new SlideImagePageParams(p.readString(), p.readString(), p.createStringArrayList(), p.readInt());
            default: return new TicketContentPageParams(p.readString(), p.readString(), p.readInt() != 0);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 17: return new BuyTicketPageParams[size];
            case 18: return new EventMapPageParams[size];
            case 19: return new EventPageParams[size];
            case 20: return new HomePageParams[size];
            case 21: return new KingKongPageParams[size];
            case 22: return new KingKongRankPageParams[size];
            case 23: return new LoginPageParams[size];
            case 24: return new OrgContactPageParams[size];
            case 25: return new OrgPageParams[size];
            case 26: return new SlideImagePageParams[size];
            default: return new TicketContentPageParams[size];
        }
    }
}
