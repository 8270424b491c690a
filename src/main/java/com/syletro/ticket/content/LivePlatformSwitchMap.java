/*
 * Builds, once at class load, a table indexed by LivePlatformType ordinal giving Youtube 1 and
 * Accupass 2; other ordinals stay 0, and a constant missing at run time is skipped through its
 * NoSuchFieldError catch.
 */
package com.syletro.ticket.content;

import com.syletro.core.model.LivePlatformType;

// Maps LivePlatformType ordinals to switch case numbers.
public abstract class LivePlatformSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LivePlatformType.values().length];
        try {
            mapping[LivePlatformType.Youtube.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LivePlatformType.Accupass.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
