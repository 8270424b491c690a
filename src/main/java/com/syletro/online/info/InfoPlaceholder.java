package com.syletro.online.info;

/**
 * Has no members and carries no state or behaviour.
 */
public final class InfoPlaceholder {
}
