/*
 * Empty final class with no members; only its name can be referred to.
 */
package com.syletro.online;

public final class OnlineMarker {
}
