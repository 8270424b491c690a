/*
 * Shows one organizer's page: a profile header and a paged list of its events. onCreate reads the
 * OrgPageParams passed under "PARAMS", starts the profile fetch and the first event page on
 * OrganizerVM, and hands its LiveData to OrganizerActivityHandler instances. A scroll listener
 * asks for later pages, and taps in the list open an event page or another organizer page.
 */
package com.syletro.organizer.orgpage

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.syletro.common.base.NewBaseActivity
import com.syletro.organizer.databinding.ActivityOrganizerBinding
import android.content.Intent
import com.syletro.core.model.EventCard
import com.syletro.core.model.OrganizerInformation
import com.syletro.event.EventActivity
import page.params.EventPageParams
import page.params.OrgPageParams
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.session2.SessionHeaders
import app.datetime.EventTracker
import util.isNetworkAvailable
import util.setDebouncedClickListener
import util.setVisibleOrInvisible

class OrganizerActivity :
    NewBaseActivity<ActivityOrganizerBinding>() {
    val viewModel by viewModel<OrganizerVM>()
    val eventRepository by inject<SessionHeaders>()
    override fun getTrackingCategory(): String = "OrganizerActivity"
    override fun getScreenName(): String = "OrgContent"
    /**
     * Reads the lateinit params, so it works only after onCreate has set them; Event and From are
     * added only when present, Org always.
     */
    override fun getTrackingExtras(): Bundle = Bundle().apply {
            params.eventId?.let { putString("Event", it) }
            putString("Org", params.orgId)
            params.from?.let { putString("From", it) }
        }

    private var pageTag = ""
    lateinit var params: OrgPageParams
    private val eventTracker by inject<EventTracker>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the list and starts the shimmer before any data is requested.
        showLoading(true)
        // The !! throws if the intent has no OrgPageParams under "PARAMS"; onOrgDetailClick below
        // shows the key and type a caller must use.
        params = intent.getParcelableExtra<OrgPageParams>("PARAMS")!!
        pageTag = params.utm.orEmpty()
        eventTracker.trackEvent("oId:${params.orgId}")
        val orgId = params.orgId
        // Stored before loadEvents, which takes no id argument, so the view model already holds
        // it.
        viewModel.orgId = orgId

        viewModel.load(orgId)
        viewModel.loadEvents()

        binding.btnBack.setDebouncedClickListener { finish() }

        with(viewModel) {
            // The profile fills the header, the events fill the list and followState reports an
            // organizer that does not exist.
            observe(loadState, OrganizerActivityHandler(this@OrganizerActivity, 2))
            observe(organizerData, OrganizerActivityHandler(this@OrganizerActivity, 3))
            observe(followState, OrganizerActivityHandler(this@OrganizerActivity, 4))
            observe(messageState) { }
        }
        binding.rvEvent.apply {
            adapter = OrgEventAdapter(pageTag, params.orgId, eventRepository, ::onEventClick, ::onOrgDetailClick)
            itemAnimator = null
            setHasFixedSize(true)

            addOnScrollListener(object :
                AnimatedPagingScrollListener(layoutManager as LinearLayoutManager) {
                // Requests the next page once the list nears its end
                override fun onLoadMore() {
                    // A page is requested only when initialized is false, hasMore is true, the
                    // network is up and the adapter is not refreshing.
                    if (viewModel.initialized) return
                    if (viewModel.hasMore && isNetworkAvailable()) {
                        if ((this@apply.adapter as OrgEventAdapter).isRefreshing) return
                        viewModel.loadEvents()
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        // Detaches the adapter, which holds references to this activity's click methods, before
        // the activity is torn down.
        binding.rvEvent.adapter = null
        super.onDestroy()
    }

    /**
     * true hides the list completely and starts the shimmer; false shows the list and removes and
     * stops the shimmer.
     */
    fun showLoading(loading: Boolean) {
        if (loading) {
            binding.rvEvent.visibility = View.GONE
            binding.rlLoading.root.setVisibleOrInvisible(true)
            binding.rlLoading.root.startShimmer()
        } else {
            binding.rvEvent.setVisibleOrInvisible(true)
            binding.rlLoading.root.visibility = View.GONE
            binding.rlLoading.root.stopShimmer()
        }
    }

    override fun createBinding(): ActivityOrganizerBinding {
        return ActivityOrganizerBinding.inflate(layoutInflater)
    }

    /**
     * Logs a click with the org id and this screen's name; it needs params, so it works only after
     * onCreate.
     */
    fun trackElementClick(element: String) {
        val extras = Bundle().apply {
            putString("Element", element)
            putString("Org", params.orgId)
            putString("Where", "OrgContent")
        }
        AnalyticsTracker.logDefaultClick(tracker, extras)
    }

    // No ARouter route is registered in the app, so the pages are opened by their classes, as
    // everywhere else.
    private fun onEventClick(item: EventCard) {
        // The event page gets the tapped event's number plus this organizer's id and pageTag.
        startActivity(
            Intent(this, EventActivity::class.java)
                .putExtra("PARAMS", EventPageParams(item.eventIdNumber, params.orgId, "OrgContent", pageTag, null, null))
        )
    }

    /**
     * Opens a fresh instance of this activity for the tapped organizer, with OrgContent as its
     * source.
     */
    private fun onOrgDetailClick(item: OrganizerInformation) {
        startActivity(
            Intent(this, OrganizerActivity::class.java)
                .putExtra(
                    "PARAMS",
                    OrgPageParams(item.id, "OrgContent", "", null)
                )
        )
    }
}
