/*
 * Reads the map state's location flag inside a no-argument function, so the current value is
 * fetched each time it is invoked rather than when it is built.
 */
package com.syletro.eventmap.maps;

import mapstate.ClusterSource;

import kotlin.jvm.functions.Function0;

public final class MapStateSnapshotLambda implements Function0 {
    public final int kind;
    public final ClusterSource mapState;

    public MapStateSnapshotLambda(ClusterSource mapState, int kind) {
        this.kind = kind;
        this.mapState = mapState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches return the same Boolean. The unboxing call throws NullPointerException if
        // the state holds null, before the value is returned.
        switch (this.kind) {
            case 0:
                Boolean locationEnabled = (Boolean) this.mapState.locationEnabled.getValue();
                locationEnabled.booleanValue();
                return locationEnabled;
            default:
                Boolean enabled = (Boolean) this.mapState.locationEnabled.getValue();
                enabled.booleanValue();
                return enabled;
        }
    }
}
