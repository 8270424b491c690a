/*
 * Receives the map-ready callback over binder and hands the map to a waiting coroutine. onTransact
 * decodes transaction 1 into a GoogleMapDelegate and calls onMapReady. onMapReady wraps that
 * delegate in a GoogleMapProxy and resumes the stored continuation with a successful Result. Any
 * other transaction code is left unhandled and returns false.
 */
package app.maps.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ipc.BinderStub;
import mapbinder.ParcelUtils;
import mapinternal.GoogleMapDelegate;
import mapinternal.MapReadyCallback;
import orders.CancelledOrderPageContinuation;

import kotlin.Result;

public final class MapReadyCallbackStub extends BinderStub implements MapReadyCallback {

    /**
     * Picks the onMapReady branch, and each of the three branches does the same work.
     */
    public final int variant;
    /**
     * Its delegate is resumed with the map proxy when transaction 1 arrives.
     */
    public final CancelledOrderPageContinuation continuation;

    public MapReadyCallbackStub(CancelledOrderPageContinuation continuation, int variant) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 2);
        this.variant = variant;
        this.continuation = continuation;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Transaction 1 delivers the ready map delegate
        if (code == 1) {
            IBinder readStrongBinder = data.readStrongBinder();
            GoogleMapDelegate mapDelegate = null;
            // A null binder leaves mapDelegate null, and it is still passed on to onMapReady.
            if (readStrongBinder != null) {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                mapDelegate = queryLocalInterface instanceof GoogleMapDelegate ? (GoogleMapDelegate) queryLocalInterface : new GoogleMapDelegate(readStrongBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 3);
            }
            ParcelUtils.enforceNoDataAvail(data);
            onMapReady(mapDelegate);
            // Marks the reply as having no exception, which binder expects for a call that was
            // handled.
            reply.writeNoException();
            return true;
        }
        return false;
    }

    @Override
    public final void onMapReady(GoogleMapDelegate mapDelegate) {
        switch (variant) {
            case 0:
                GoogleMapProxy googleMapProxy = new GoogleMapProxy(mapDelegate);
                // Result.constructor_impl wraps the proxy as a success value for resumeWith.
                continuation.delegate.resumeWith(Result.constructor_impl(googleMapProxy));
                break;
            case 1:
                GoogleMapProxy googleMapProxy2 = new GoogleMapProxy(mapDelegate);
                continuation.delegate.resumeWith(Result.constructor_impl(googleMapProxy2));
                break;
            default:
                GoogleMapProxy googleMapProxy3 = new GoogleMapProxy(mapDelegate);
                continuation.delegate.resumeWith(Result.constructor_impl(googleMapProxy3));
                break;
        }
    }
}
