/*
 * Builds a camera update through a remote delegate and passes it, along with 500, to
 * cameraController.b.
 */
package com.syletro.eventmap.maps

import android.os.RemoteException
import com.google.android.gms.maps.model.RuntimeRemoteException
import kotlinx.coroutines.CoroutineScope
import fb.i_2
import j6.a_2

class CameraUpdateLambda(private val cameraController: i_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val update = try {
            // Builds the camera update from the factory's remote delegate
            val delegate = a_2.b_2
            w5.c0_2.h(delegate, "CameraUpdateFactory is not initialized")
            val parcel = delegate.e(2, delegate.J())
            val wrapper = d6.d.J(parcel.readStrongBinder())
            // The parcel is recycled only after its strong binder has been read.
            parcel.recycle()
            val zoomIn = o.c(wrapper)
            zoomIn
        } catch (remoteException: RemoteException) {
            throw RuntimeRemoteException(remoteException)
        }
        cameraController.b(
            update, 500
        )
    }
}
