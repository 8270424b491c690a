/*
 * Immutable wrapper around one AppPreferences reference, handed to TabRouter as its holder.
 */
package app.navigation;

import app.datetime.AppPreferences;

public final class DestinationHolder {

    public final AppPreferences target;

    public DestinationHolder(AppPreferences target) {
        this.target = target;
    }
}
