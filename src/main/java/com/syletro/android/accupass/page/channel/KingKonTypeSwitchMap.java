/*
 * Builds a table from KingKonType ordinals to case numbers, Latest 1 through Bestseller 5, for
 * switching on the enum.
 */
package com.syletro.android.accupass.page.channel;

import com.syletro.kingkong.model.KingKonType;

public abstract class KingKonTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by the enum's length at run time, and any constant not set below
        // keeps 0.
        int[] mapping = new int[KingKonType.values().length];
        try {
            // Each catch lets the table build even when that constant is absent from the enum at
            // run time, leaving its slot at 0.
            mapping[KingKonType.Latest.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KingKonType.EarlyBird.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KingKonType.Free.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KingKonType.Online.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KingKonType.Bestseller.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
