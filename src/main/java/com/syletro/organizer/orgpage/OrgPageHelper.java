/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.syletro.organizer.orgpage;

public final class OrgPageHelper {
}
