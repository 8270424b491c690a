/*
 * Holds two lookup tables that a switch over an enum can index by ordinal, giving 1 to 4 for the
 * event place types and 1 to 3 for the ticket-used statuses.
 */
package com.syletro.ticket.content;

import com.syletro.common.EventPlaceType;
import com.syletro.core.model.OrderTicketUsedStatus;

// Maps EventPlaceType and OrderTicketUsedStatus ordinals to switch case numbers.
public abstract class EventPlaceSwitchMap {
    /**
     * Indexed by EventPlaceType ordinal: Online 1, Offline 2, Both 3, Pending 4; any ordinal not
     * assigned keeps the array default 0, which matches no case.
     */
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] placeMapping = new int[EventPlaceType.values().length];
        // Each assignment sits in its own try so a constant missing at run time raises
        // NoSuchFieldError for that entry alone, leaving its slot 0 while the other entries are
        // still filled.
        try {
            placeMapping[EventPlaceType.Online.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            placeMapping[EventPlaceType.Offline.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            placeMapping[EventPlaceType.Both.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            placeMapping[EventPlaceType.Pending.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = placeMapping;
        // Sized by the status enum's constant count at class load, so constants beyond these three
        // stay 0.
        int[] statusMapping = new int[OrderTicketUsedStatus.values().length];
        try {
            statusMapping[OrderTicketUsedStatus.Usable.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMapping[OrderTicketUsedStatus.Used.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMapping[OrderTicketUsedStatus.Expired.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = statusMapping;
    }
}
