package standin;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Google Play services' fused location (Robolectric shadow; Play services do not run under
 * Robolectric, so the real client's tasks never succeed): the client's last location is the newest last
 * known fix of the platform's LocationManager. It answers nothing else.
 */
@Implements(LocationServices.class)
public class FusedLocationStandIn {
    @Implementation
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = context.getApplicationContext().getSystemService(LocationManager.class);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationStandIn.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, m, args) -> {
                    if (m.getName().equals("getLastLocation")) {
                        Location last = null;
                        for (String provider : manager.getAllProviders()) {
                            Location l = manager.getLastKnownLocation(provider);
                            if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
                        }
                        return Tasks.forResult(last);
                    }
                    if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : "FusedLocationStandIn";
                    throw new UnsupportedOperationException(m.getName());
                });
    }
}
