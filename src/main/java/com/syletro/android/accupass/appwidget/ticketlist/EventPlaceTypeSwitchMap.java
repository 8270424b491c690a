/*
 * Builds a table once, when the class loads, that is indexed by EventPlaceType ordinal and gives
 * Online 1, Offline 2, Both 3 and Pending 4, so a switch can branch on these fixed case numbers.
 */
package com.syletro.android.accupass.appwidget.ticketlist;

import com.syletro.common.EventPlaceType;

public abstract class EventPlaceTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the enum's constant count at run time, so a slot that is not set below stays 0,
        // which matches none of the four cases.
        int[] mapping = new int[EventPlaceType.values().length];
        // Each entry has its own try, so a constant that is absent at run time raises
        // NoSuchFieldError for that entry only and the rest still fill in.
        try {
            mapping[EventPlaceType.Online.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EventPlaceType.Offline.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EventPlaceType.Both.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EventPlaceType.Pending.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
