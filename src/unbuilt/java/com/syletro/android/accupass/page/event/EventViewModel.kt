/*
 * Loads one event's details on a background coroutine and publishes them through LiveData on the
 * main thread, keeping at most one load in flight.
 */
package com.syletro.android.accupass.page.event

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syletro.android.accupass.data.EventInfo
import com.syletro.android.accupass.extend.logd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EventViewModel : ViewModel() {

    var eventRepository: EventRepository = EventRepository()
    val eventInfo by lazy {
        MutableLiveData<EventInfo>()
    }
    private var job: Job? = null

    lateinit var isFollow: MutableLiveData<Boolean>

    fun callInfo(eventId: String) {
        // Cancelling the earlier job stops its result from being posted, because withContext
        // checks for cancellation before switching to Main.
        job?.cancel()
        job = CoroutineScope(Dispatchers.IO).launch {
            logd("EventViewModel get:$eventId")
            val result = eventRepository.getEventInfo(eventId)
            // LiveData's value setter must run on the main thread.
            withContext(Dispatchers.Main) {
                eventInfo.value = result
            }
        }
    }

    override fun onCleared() {
        job?.cancel()
        super.onCleared()
    }
}
