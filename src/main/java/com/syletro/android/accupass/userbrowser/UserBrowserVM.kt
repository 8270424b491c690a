/*
 * Holds the home screen's state in LiveData fields and fills them from coroutines launched in
 * viewModelScope, so loads still running stop when the view model is cleared. load() turns the
 * system announcement response into a nullable text. fetch(), fetchStatus() and fetchByDate() each
 * pass this view model to a lambda object that writes back into its fields. regionOptions rebuilds
 * a flat list of region, area and city rows from the session's open-app configuration on every
 * read, and userBadge reads back the latest badge value.
 */
package com.syletro.android.accupass.userbrowser

import app.account.PasswordChecker
import app.analytics.AnalyticsTracker
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.syletro.common.SingleLiveEvent
import com.syletro.common.base.BaseVM
import com.syletro.core.model.Resource
import com.syletro.core.model.UserBadge
import androidx.lifecycle.viewModelScope
import app.remote2.SystemAnnouncementSuspendLambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import data.BadgeRepository
import data.NotificationRepository
import data.RegionRepository
import app.datetime.AppPreferences
import app.remote2.AdRepository
import app.remote2.AppRepository
import app.session2.SessionHeaders

class UserBrowserVM(
    application: Application,
    val appConfig: SessionHeaders,
    val userRepository: AppRepository,
    val eventRepository: AdRepository,
    val ticketRepository: PasswordChecker,
    val regionRepository: RegionRepository,
    val badgeRepository: BadgeRepository,
    val eventLogger: AnalyticsTracker,
    val notificationRepository: NotificationRepository,
    val preferences: AppPreferences
) : BaseVM(application) {
    
    // Event LiveData
    val loginEvent = SingleLiveEvent<Any?>()
    val messageEvent = SingleLiveEvent<Any?>()
    
    val loadingState =
        MutableLiveData<Any?>()
    val likeCount =
        MutableLiveData<Any?>()
    val regionLabel =
        MutableLiveData<Any?>()
    val cityLabel =
        MutableLiveData<Any?>()
    val announcement =
        MutableLiveData<String?>()
    val adItem =
        MutableLiveData<Any?>()
    val notificationState =
        MutableLiveData<Any?>()
    val badgeLiveData =
        MutableLiveData<UserBadge?>()
    
    val resultEvent = SingleLiveEvent<Any?>()
    val adVisible =
        MutableLiveData<Any?>()
    val shakeTrigger =
        MutableLiveData<Any?>()
    val recommendState =
        MutableLiveData<Any?>()
    
    /**
     * Job from the latest fetchStatus() launch; null until fetchStatus() is first called, and each
     * call replaces the reference.
     */
    var badgeJob: Job? = null

    // Home shell state: toolbar, pop-up ad, tab arguments and hand-overs of the launch parameters
    val showToolbarItems = MutableLiveData<Boolean?>()
    val showFullScreenAd = MutableLiveData<Boolean?>()
    val showSpeechBubble = MutableLiveData<Boolean?>()
    val pageTitle = MutableLiveData<String?>()
    val networkAvailable = MutableLiveData<Boolean?>()
    val likePageIndex = MutableLiveData<Int?>()
    val ticketPageIndex = MutableLiveData<Int?>()
    val searchText = MutableLiveData<String?>()
    val eventMapKey = MutableLiveData<String?>()
    val kingKongType = MutableLiveData<String?>()
    val utm = MutableLiveData<String?>()
    /** The city change of SelectRegionLambda: its progress, then the picked (label, key). */
    val regionState = MutableLiveData<Resource<Pair<String, String>>?>()

    /** The system announcement shown above the home tabs, or null when none is on. */
    fun load() {
        viewModelScope.launch {
            val response = SystemAnnouncementSuspendLambda(eventRepository)()
            // A null response and a response whose isShow is false both set null, so an earlier
            // announcement text does not stay on screen.
            announcement.value = if (response != null && response.isShow) response.contentText else null
        }
    }

    /** The flagged user is logged out when the login link check says so. */
    fun fetch() {
        viewModelScope.launch { FetchStatusLambda(this@UserBrowserVM)() }
    }

    fun fetchStatus() {
        badgeJob = viewModelScope.launch { FetchDataLambda(this@UserBrowserVM)() }
    }

    /** Today's pop-up ad: messageEvent gets it, showFullScreenAd shows its panel. */
    fun fetchByDate() {
        viewModelScope.launch { FetchByDateLambda(this@UserBrowserVM)() }
    }

    fun waiting() {
        // Only sets the bubble flag to true; nothing in this class sets it back to false.
        showSpeechBubble.value = true
    }

    // Flattened region, area and city labels with the matching city keys ("" for region and area rows)
    val regionOptions: Pair<ArrayList<String?>, ArrayList<String?>>
        get() {
            // labels and keys grow together, one entry per row, so index i of one list always
            // matches index i of the other; the region picker result reads both lists at the same
            // position.
            val labels = ArrayList<String?>()
            val keys = ArrayList<String?>()
            // A missing openApp or regionList leaves both lists empty.
            val regions = appConfig.openApp?.regionList
            regions?.forEach { region ->
                val rLabel = region.label
                // A region whose label is null is skipped, along with all its cities and areas.
                if (rLabel != null) {
                    labels.add(rLabel)
                    keys.add("")
                    
                    // With sub-areas, the region's own cities come first, then each area row
                    // followed by its cities. For example, region R with cityList [c1] and
                    // areaList [A with cityList [c2]] gives labels R, c1, A, c2, with a city key
                    // only at the c1 and c2 positions.
                    if (region.hasSubArea) {
                        region.cityList?.forEach { city ->
                            labels.add(city.label)
                            keys.add(city.key)
                        }
                        region.areaList?.forEach { area ->
                            labels.add(area.label)
                            keys.add("")
                            area.cityList?.forEach { city ->
                                labels.add(city.label)
                                keys.add(city.key)
                            }
                        }
                    } else {
                        // Without sub-areas, areaList is ignored and only the region's direct
                        // cities follow its row.
                        region.cityList?.forEach { city ->
                            labels.add(city.label)
                            keys.add(city.key)
                        }
                    }
                }
            }
            return labels to keys
        }

    /**
     * The latest value set on badgeLiveData; null until a badge has been set.
     */
    val userBadge: UserBadge?
        get() = badgeLiveData.value
}
