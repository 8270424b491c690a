package com.syletro.android.accupass.utils.lifecycle;

import app.remote2.UtmCacheStore;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;

import kotlin.Lazy;

/**
 * Koin component whose getKoin() returns the started container, so the injected tracking store
 * resolves from it.
 */
public final class SessionTimer implements KoinComponent {
    /**
     * Starts at -1 until a start time is stored.
     */
    public long startTime = -1;
    public final ArrayList<EventBuffer> pendingEvents = new ArrayList<>();
    /**
     * Resolved on first access. SYNCHRONIZED mode means concurrent first reads still create it
     * only once.
     */
    public final Lazy<UtmCacheStore> analytics = KoinJavaComponent.inject(UtmCacheStore.class);

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
