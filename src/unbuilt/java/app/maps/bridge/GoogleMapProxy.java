/*
 * Wraps a map delegate binder so callers can drive a remote map through plain Java calls. Each
 * method gets a request parcel from the delegate's J(), writes its arguments, and sends it under a
 * fixed transaction code. It uses e() when a reply parcel must be read back and K() when nothing
 * is read. Every reply is fully read before it is recycled. Every RemoteException is rethrown as
 * the unchecked RuntimeRemoteException, and only the UI settings wrapper is kept between calls.
 */
package app.maps.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.w_2;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.HashMap;

import app.cache.Delegate;
import app.keyset.ObjectAdapter;
import dynamic.ObjectWrapper;
import mapbinder.MarkerDelegate;
import mapbinder.MarkerDelegateStub;
import mapbinder.ParcelUtils;
import mapinternal.GoogleMapDelegate;
import mapinternal.ProjectionDelegate;
import mapinternal.UiSettingsDelegate;
import mapmodel.AdvancedMarker;
import mapmodel.Marker;
import mapmodel.MarkerOptions;
import util.PreconditionChecker;

public final class GoogleMapProxy {
    /**
     * The binder proxy that every call goes through; it is checked with checkNotNull before it is
     * stored.
     */
    public final GoogleMapDelegate delegate;
    /**
     * Set by the first getUiSettings call and returned by later ones, so only that first call
     * crosses the binder.
     */
    public Delegate uiSettingsCache;

    public GoogleMapProxy(GoogleMapDelegate mapDelegate) {
        new HashMap();
        new HashMap();
        PreconditionChecker.checkNotNull(mapDelegate);
        this.delegate = mapDelegate;
    }

    public final Marker addMarker(MarkerOptions options) {
        try {
            // The delegate field is used as w_2, which supplies the J, e and K transport methods
            // used below.
            w_2 proxy = this.delegate;
            Parcel parcel = proxy.J();
            ParcelUtils.writeTypedObject(parcel, options);
            // Transaction 11 returns the new marker's binder in the reply, which must be read
            // before the reply is recycled.
            Parcel reply = proxy.e(11, parcel);
            MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(reply.readStrongBinder());
            reply.recycle();
            if (markerDelegate != null) {
                // Marker type 1 gets its own wrapper class
                return options.markerType == 1 ? new AdvancedMarker(markerDelegate) : new Marker(markerDelegate);
            }
            // A null marker binder from the map side yields null rather than a wrapper, so callers
            // must check the result.
            return null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final CameraPosition getCameraPosition() {
        try {
            w_2 proxy = this.delegate;
            // Transaction 1 takes no arguments, and its reply carries a typed CameraPosition that
            // is decoded with that class's CREATOR.
            Parcel reply = proxy.e(1, proxy.J());
            CameraPosition cameraPosition = (CameraPosition) ParcelUtils.createTypedObject(reply, CameraPosition.CREATOR);
            reply.recycle();
            return cameraPosition;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final ObjectAdapter getProjection() {
        ProjectionDelegate projectionDelegate;
        try {
            w_2 proxy = this.delegate;
            Parcel reply = proxy.e(26, proxy.J());
            IBinder readStrongBinder = reply.readStrongBinder();
            if (readStrongBinder == null) {
                projectionDelegate = null;
            } else {
                // queryLocalInterface returns the local object when the delegate lives in this
                // process; otherwise the raw binder is wrapped in a proxy under the same
                // descriptor.
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
                projectionDelegate = queryLocalInterface instanceof ProjectionDelegate ? (ProjectionDelegate) queryLocalInterface : new ProjectionDelegate(readStrongBinder, "com.google.android.gms.maps.internal.IProjectionDelegate", 3);
            }
            reply.recycle();
            // The result is not cached: each call sends transaction 26 again and returns a fresh
            // adapter, which wraps null when the reply held no binder.
            return new ObjectAdapter(projectionDelegate, 8);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final Delegate getUiSettings() {
        UiSettingsDelegate uiSettingsDelegate;
        try {
            // Only the first call sends transaction 25. Afterwards the same Delegate instance is
            // returned, even one that wraps null.
            if (this.uiSettingsCache == null) {
                w_2 proxy = this.delegate;
                Parcel reply = proxy.e(25, proxy.J());
                IBinder readStrongBinder = reply.readStrongBinder();
                if (readStrongBinder == null) {
                    uiSettingsDelegate = null;
                } else {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
                    uiSettingsDelegate = queryLocalInterface instanceof UiSettingsDelegate ? (UiSettingsDelegate) queryLocalInterface : new UiSettingsDelegate(readStrongBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 3);
                }
                reply.recycle();
                this.uiSettingsCache = new Delegate(uiSettingsDelegate, 2);
            }
            return this.uiSettingsCache;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setWrappedValue(Delegate value) {
        try {
            w_2 proxy = this.delegate;
            // value.target must be an ObjectWrapper, or the cast throws ClassCastException before
            // anything is sent.
            ObjectWrapper target = (ObjectWrapper) value.target;
            Parcel parcel = proxy.J();
            ParcelUtils.writeStrongInterface(parcel, target);
            // Transaction 4 is sent with K, so nothing is read back.
            proxy.K(4, parcel);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setMapIdentifier(String mapIdentifier) {
        try {
            w_2 proxy = this.delegate;
            Parcel parcel = proxy.J();
            // The string is written as is, and a null identifier goes out as a null string.
            parcel.writeString(mapIdentifier);
            proxy.K(61, parcel);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        w_2 proxy = this.delegate;
        try {
            // A null adapter sends a null interface under transaction 33 instead of a wrapper.
            if (adapter == null) {
                Parcel parcel = proxy.J();
                ParcelUtils.writeStrongInterface(parcel, null);
                proxy.K(33, parcel);
                return;
            }
            // A non-null adapter is wrapped in an AccountRepository, which is what
            // writeStrongInterface sends.
            AccountRepository accountRepository = new AccountRepository(adapter);
            Parcel parcel = proxy.J();
            ParcelUtils.writeStrongInterface(parcel, accountRepository);
            proxy.K(33, parcel);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Follows the same null-or-wrap pattern as setInfoWindowAdapter, under transaction 32.
     */
    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        w_2 proxy = this.delegate;
        try {
            if (listener == null) {
                Parcel parcel = proxy.J();
                ParcelUtils.writeStrongInterface(parcel, null);
                proxy.K(32, parcel);
                return;
            }
            AccountRepository accountRepository = new AccountRepository(listener);
            Parcel parcel = proxy.J();
            ParcelUtils.writeStrongInterface(parcel, accountRepository);
            proxy.K(32, parcel);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Follows the same null-or-wrap pattern, under transaction 84.
     */
    public final void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
        w_2 proxy = this.delegate;
        try {
            if (listener == null) {
                Parcel parcel = proxy.J();
                ParcelUtils.writeStrongInterface(parcel, null);
                proxy.K(84, parcel);
                return;
            }
            AccountRepository accountRepository = new AccountRepository(listener);
            Parcel parcel = proxy.J();
            ParcelUtils.writeStrongInterface(parcel, accountRepository);
            proxy.K(84, parcel);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Follows the same null-or-wrap pattern, under transaction 30.
     */
    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        w_2 proxy = this.delegate;
        try {
            if (listener == null) {
                Parcel parcel = proxy.J();
                ParcelUtils.writeStrongInterface(parcel, null);
                proxy.K(30, parcel);
                return;
            }
            AccountRepository accountRepository = new AccountRepository(listener);
            Parcel parcel = proxy.J();
            ParcelUtils.writeStrongInterface(parcel, accountRepository);
            proxy.K(30, parcel);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Follows the same null-or-wrap pattern, under transaction 31.
     */
    public final void setOnMarkerDragListener(OnMarkerDragListener listener) {
        w_2 proxy = this.delegate;
        try {
            if (listener == null) {
                Parcel parcel = proxy.J();
                ParcelUtils.writeStrongInterface(parcel, null);
                proxy.K(31, parcel);
                return;
            }
            AccountRepository accountRepository = new AccountRepository(listener);
            Parcel parcel = proxy.J();
            ParcelUtils.writeStrongInterface(parcel, accountRepository);
            proxy.K(31, parcel);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void clear() {
        try {
            w_2 proxy = this.delegate;
            // Transaction 8 carries nothing beyond what J() writes into the parcel.
            proxy.K(8, proxy.J());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
