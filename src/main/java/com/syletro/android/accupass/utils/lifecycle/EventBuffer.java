/*
 * Holds a growable, unsynchronized list of strings in one public field.
 */
package com.syletro.android.accupass.utils.lifecycle;

import java.util.ArrayList;

public final class EventBuffer {
    public final ArrayList<String> items = new ArrayList<>();
}
