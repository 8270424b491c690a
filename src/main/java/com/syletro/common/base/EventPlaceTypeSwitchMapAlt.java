/*
 * Builds a second table with the same content as EventPlaceTypeSwitchMap: Online maps to 1,
 * Offline to 2, Both to 3 and Pending to 4, with unset slots left at 0.
 */
package com.syletro.common.base;

import com.syletro.common.EventPlaceType;

/* Maps EventPlaceType ordinals to switch case numbers. */
public abstract class EventPlaceTypeSwitchMapAlt {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[EventPlaceType.values().length];
        // A NoSuchFieldError from one constant is swallowed, so the remaining entries are still
        // filled.
        try {
            iArr[EventPlaceType.Online.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[EventPlaceType.Offline.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[EventPlaceType.Both.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[EventPlaceType.Pending.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
