/*
 * Declares an empty final class that has no members of its own.
 */
package com.syletro.online.vote;

public final class VoteHelper {
}
