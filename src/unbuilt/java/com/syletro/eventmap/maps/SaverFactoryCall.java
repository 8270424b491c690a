/*
 * Supplies, on demand, the saver that MapSaverFactory creates for map state, as a no-argument
 * function whose every call returns a new factory result.
 */
package com.syletro.eventmap.maps;

import androidx.compose.runtime.saveable.Saver;

import mapstate.ClusterSource;
import mapstate.MapSaverFactory;

import kotlin.jvm.functions.Function0;

public final class SaverFactoryCall implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Saver saver = ClusterSource.saver;
        return MapSaverFactory.create();
    }
}
