/*
 * Builds a table from ModifyEmailErrorState ordinals to the values 1 to 4 once, when the class
 * first loads, for switches over that enum.
 */
package com.syletro.accountmanage.modifyemail;

public abstract class ModifyEmailErrorStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[ModifyEmailVM.ModifyEmailErrorState.values().length];
        // Each entry has its own try. If a constant is absent at run time, NoSuchFieldError is
        // ignored and its slot stays 0, which matches no case.
        try {
            iArr[ModifyEmailVM.ModifyEmailErrorState.FormatError.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[ModifyEmailVM.ModifyEmailErrorState.SameAsPrevious.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[ModifyEmailVM.ModifyEmailErrorState.EmailExist.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[ModifyEmailVM.ModifyEmailErrorState.None.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
