/*
 * Declares an empty final class; it holds no fields or methods.
 */
package com.syletro.organizer.orgpage;

public final class OrgPageMarker {
}
