package com.syletro.android.accupass.page.org

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

// Emits the first value, then only values that differ from the previous one.
fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> {
    val mediatorLiveData = MediatorLiveData<T>()
    mediatorLiveData.addSource(this, object : Observer<T> {
        var isFirst = false
        var previousData: T? = null
        override fun onChanged(data: T) {
            val firstTime = !isFirst
            isFirst = true
            // The first value is emitted even when it equals previousData's initial null, so a
            // leading null still reaches observers.
            if (firstTime || data != previousData) {
                previousData = data
                // postValue keeps only the latest of several values posted before the main thread
                // runs.
                mediatorLiveData.postValue(data)
            }
        }
    })
    return mediatorLiveData
}
