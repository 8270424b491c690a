package com.syletro.eventmap;

import android.content.Context;
import android.location.Location;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Google Play services' fused location (Play services do not run under Robolectric):
 * the client's last known fix is {@link #fix}; it answers nothing else.
 */
@Implements(LocationServices.class)
public class LocationStandIn {
    public static Location fix;

    @Implementation
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(LocationStandIn.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, m, args) -> {
                    if (m.getName().equals("getLastLocation")) return Tasks.forResult(fix);
                    if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : "LocationStandIn";
                    throw new UnsupportedOperationException(m.getName());
                });
    }
}
