/*
 * Holds the contact form's four text fields as LiveData, validates them, and sends the message
 * through OrganizerRepository. postQuestion sets one OK flag per field and counts the passes. Only
 * when all four pass does it call the repository on an IO coroutine, then posts the result to
 * sendOK. A file-level distinctUntilChanged extension filters repeated LiveData values.
 */
package com.syletro.android.accupass.page.org

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.syletro.android.accupass.extend.logd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrganizerContactViewModel : ViewModel() {
    var orgRepository = OrganizerRepository()

    /**
     * These start as empty strings, so the value!! reads in postQuestion find a value unless
     * something sets null.
     */
    val name = MutableLiveData("")
    val email = MutableLiveData("")
    val phone = MutableLiveData("")
    val content = MutableLiveData("")

    /**
     * These have no initial value and stay null until the first postQuestion. After that, each
     * holds its field's latest check.
     */
    var nameIsOK = MutableLiveData<Boolean>()
    var emailIsOK = MutableLiveData<Boolean>()
    var phoneIsOK = MutableLiveData<Boolean>()
    var contentIsOK = MutableLiveData<Boolean>()

    var sendOK = MutableLiveData<Boolean>(false)

    /**
     * It uses the value setter, so it must be called on the main thread. For example, with name
     * and phone filled but content empty, readyCount ends at 3, nothing is sent, and sendOK
     * becomes false.
     */
    fun postQuestion(orgId: String) {
        var readyCount = 0

        if (name.value!!.isEmpty()) {
            nameIsOK.value = false
        } else {
            nameIsOK.value = true
            readyCount++
        }

        // An empty email fails this Patterns.EMAIL_ADDRESS match like any other non-matching text.
        if (!Patterns.EMAIL_ADDRESS.matcher(email.value!!).matches()) {
            emailIsOK.value = false
        } else {
            emailIsOK.value = true
            readyCount++
        }

        if (phone.value!!.isEmpty()) {
            phoneIsOK.value = false
        } else {
            phoneIsOK.value = true
            readyCount++
        }

        if (content.value!!.isEmpty()) {
            contentIsOK.value = false
        } else {
            contentIsOK.value = true
            readyCount++
        }

        // Send only when all four fields passed validation
        if (readyCount == 4) {
            // The repository call runs on the IO dispatcher, off the main thread.
            viewModelScope.launch(Dispatchers.IO) {
                logd("OrganizerViewModel get:" + orgId)
                val result = orgRepository.postSendMailToOrganizer(
                    orgId, "", name.value!!, email.value!!, phone.value!!, content.value!!
                )

                // postValue is required here, because setting value from an IO thread throws.
                sendOK.postValue(result)
            }
        } else {
            // The observer shows the form again.
            sendOK.value = false
        }
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // A new instance is returned whatever modelClass is requested.
            return OrganizerContactViewModel() as T
        }
    }
}

// Emits the first value, then only values that differ from the previous one.
fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> {
    val mediatorLiveData = MediatorLiveData<T>()
    mediatorLiveData.addSource(this, object : Observer<T> {
        var isFirst = false
        var previousData: T? = null
        override fun onChanged(data: T) {
            // The first value is always forwarded, even when it equals the initial null
            // previousData. Source values 1, 1, 2 give 1, 2. Because postValue is used, values
            // posted in quick succession may reach observers only as the last one.
            val firstTime = !isFirst
            isFirst = true
            if (firstTime || data != previousData) {
                previousData = data
                mediatorLiveData.postValue(data)
            }
        }
    })
    return mediatorLiveData
}
