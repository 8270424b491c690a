/*
 * Keeps one shared SortingComparator, built with argument 3, in a static field.
 */
package com.syletro.organizer.orgpage;

import com.syletro.online.ivsplayer.SortingComparator;

public abstract class OrgPageConstants {

    public static final SortingComparator playerOptions = new SortingComparator(3);
}
