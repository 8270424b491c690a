/*
 * Declares an empty class with no fields or methods.
 */
package com.syletro.android.accupass.page.channel;

public final class ChannelPlaceholder {
}
