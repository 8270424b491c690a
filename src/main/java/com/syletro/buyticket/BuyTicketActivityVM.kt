/*
 * Loads organizer details for the thank-you panel and exposes them through LiveData that the
 * activity observes. postOrder logs an analytics event, then in viewModelScope raises
 * pendingLiveData, fetches the organizer, caches it in organizerInfo and posts it to
 * successLiveData, or posts the failure to errorLiveData. pendingLiveData is cleared in finally,
 * so the progress bar hides after either outcome.
 */
package com.syletro.buyticket

import app.account.ThankYouPageRepository
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.syletro.core.model.Resource
import androidx.lifecycle.viewModelScope
import com.syletro.common.base.BaseVM
import com.syletro.core.model.OrganizerInformation
import app.datetime.AppPreferences
import app.datetime.EventTracker
import kotlinx.coroutines.launch
import app.organizer.OrgFollowUpdater
import app.organizer.OrgInfoFetcher
import app.remote2.UtmCacheStore

class BuyTicketActivityVM constructor(
    application: Application,
    val repository: UtmCacheStore,
    prefs: AppPreferences,
    val analytics: EventTracker,
    val ticketRepository: OrgInfoFetcher,
    val orderRepository: ThankYouPageRepository,
    val accountRepository: OrgFollowUpdater
) : BaseVM(application) {
    /**
     * Cached so toggleFollow can flip isFollow on the same object.
     */
    var organizerInfo: OrganizerInformation? = null


    /**
     * The test-server flag is read once at construction; later preference changes do not affect
     * this instance.
     */
    val baseUrl = if (prefs.isTestServer) "https://newtest.ticketapp.example" else "https://www.ticketapp.example"

	val pageStateLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Throwable>()
    val successLiveData = MutableLiveData<OrganizerInformation>()
    val followLiveData = MutableLiveData<Boolean>()
    val pendingLiveData by lazy { MutableLiveData<Boolean>() }

    fun postOrder(type: String?,orgId: String?) {
        val eventLabel = "type_${type}_oId_${orgId}"
        analytics.trackEvent(eventLabel)
        viewModelScope.launch {
            pendingLiveData.value = true
            try {
                // A null orgId is sent as an empty string.
                val result = ticketRepository.fetchResource(orgId ?: "")
                // Any result that is not Success becomes an exception carrying the Error message,
                // or a null message for other result kinds, so it ends up in errorLiveData.
                val info = (result as? Resource.Success)?.data ?: throw Exception((result as? Resource.Error)?.errorMsg)
                organizerInfo = info
                successLiveData.value = info
            } catch (e: Exception) {
                errorLiveData.value = e
            } finally {
                pendingLiveData.value = false
            }
        }
    }
}
