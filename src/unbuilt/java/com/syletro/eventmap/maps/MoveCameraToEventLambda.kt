/*
 * Passes an event's latLng to cameraController.b with 500, then stores the same latLng as the view
 * model's map filter, sets showBar, and makes the event the detailItem.
 */
package com.syletro.eventmap.maps

import com.syletro.eventmap.MapVM
import kotlinx.coroutines.CoroutineScope
import fb.i_2
import fb.p1_2
import j6.a_2
import eventmap.ui.EventItem

class MoveCameraToEventLambda(private val cameraController: i_2, private val item: EventItem, private val vm: MapVM) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        cameraController.b(
            a_2.j(
                item.data.latLng
            ), 500
        )
        vm.updateState(
            mapFilter = p1_2(item.data.latLng),
            showBar = true,
            detailItem = item
        )
    }
}
