/*
 * Two lookup tables that map enum ordinals to the case numbers 1 to 4, one for EventPlaceType and
 * one for HintBlock. Each array is as long as its enum's values(), and any slot left unset stays
 * 0. Each write is wrapped in a catch for NoSuchFieldError, so a constant missing at runtime
 * leaves its slot at 0 instead of failing class loading.
 */
package com.syletro.event;

import com.syletro.common.EventPlaceType;

public abstract class EventTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] placeTypes = new int[EventPlaceType.values().length];
        try {
            placeTypes[EventPlaceType.Online.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            placeTypes[EventPlaceType.Offline.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            placeTypes[EventPlaceType.Both.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            placeTypes[EventPlaceType.Pending.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = placeTypes;
        // The numbering differs from the first table: here Online is 2 and Offline is 4, while in
        // the place type table they are 1 and 2. Each lookup must use its own enum's table.
        int[] hintBlocks = new int[HintBlock.values().length];
        try {
            hintBlocks[HintBlock.Postponed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            hintBlocks[HintBlock.Online.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            hintBlocks[HintBlock.Both.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            hintBlocks[HintBlock.Offline.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = hintBlocks;
    }
}
