/*
 * Maps variable index 0 to the name "_all", the only entry this array holds.
 */
package com.syletro.online;

import android.util.SparseArray;

public abstract class BindingVariableNames {

    public static final SparseArray variableNames = new SparseArray(1);

    static {
        variableNames.put(0, "_all");
    }

}
