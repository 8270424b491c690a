/*
 * Builds a lookup from each LivePageDialog.DialogType ordinal to a fixed case number from 1 to 4,
 * so a switch can branch on small integers. Any constant not listed keeps the value 0.
 */
package com.syletro.online;

public abstract class DialogTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LivePageDialog.DialogType.values().length];
        // Each store sits in its own try block. A constant missing at run time then raises
        // NoSuchFieldError for that entry only and leaves its slot at 0.
        try {
            mapping[LivePageDialog.DialogType.EXCEPTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LivePageDialog.DialogType.ANOTHER_DEVICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LivePageDialog.DialogType.BEEN_DISCONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LivePageDialog.DialogType.REPLAY_WELCOME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
