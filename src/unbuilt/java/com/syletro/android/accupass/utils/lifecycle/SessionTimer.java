package com.syletro.android.accupass.utils.lifecycle;

import com.google.common.reflect.k0_2;

import di.KoinProvider;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Koin component whose a() returns KoinProvider.getKoin(), so the injected analytics resolve from
 * that container.
 */
public final class SessionTimer implements org.koin.core.component.a_2 {
    /**
     * Starts at -1 until a start time is stored.
     */
    public long startTime = -1;
    public final ArrayList pendingEvents = new ArrayList();
    /**
     * Resolved on first access. SYNCHRONIZED mode means concurrent first reads still create it
     * only once.
     */
    public final Lazy analytics = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LifeCycleAnalytics$special$$inlined$inject$default$1(this, null, null));

    @Override // org.koin.core.component.a_2
    public final k0_2 a() {
        return KoinProvider.getKoin();
    }
}
