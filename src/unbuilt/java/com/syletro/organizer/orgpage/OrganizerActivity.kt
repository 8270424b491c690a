package com.syletro.organizer.orgpage

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.syletro.common.base.NewBaseActivity
import com.syletro.organizer.databinding.ActivityOrganizerBinding
import com.alibaba.android.arouter.launcher.ARouter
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
    private val viewModel by viewModel<OrganizerVM>()
    private val eventRepository by inject<SessionHeaders>()
    override val trackingCategory: String
        get() = "OrganizerActivity"
    override val screenName: String
        get() = "OrgContent"
    /**
     * Reads the lateinit params, so it must not be read before onCreate assigns them; a null
     * eventId or from is left out of the bundle.
     */
    override val trackingExtras: Bundle
        get() = Bundle().apply {
            params.eventId?.let { putString("Event", it) }
            putString("Org", params.orgId)
            params.from?.let { putString("From", it) }
        }

    private var pageTag = ""
    private lateinit var params: OrgPageParams
    private val eventTracker by inject<EventTracker>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoading(true)
        // Launching this screen without a "PARAMS" extra throws here, so every caller must supply
        // one under that key.
        params = intent.getParcelableExtra<OrgPageParams>("PARAMS")!!
        pageTag = params.utm.orEmpty()
        eventTracker.trackEvent("oId:${params.orgId}")
        val orgId = params.orgId
        // Set before loadEvents, which reads orgId and falls back to an empty string when it is
        // null.
        viewModel.orgId = orgId

        viewModel.load(orgId)
        viewModel.loadEvents()

        setDebouncedClickListener(binding.btnBack) { finish() }

        with(viewModel) {
            observe(loadState) { result ->
                result ?: return@observe
                when (result) {
                    is ResultWrapper.NetworkError -> {}

                    is ResultWrapper.ApiError -> {
                        showLoading(false)
                        binding.tvToolBarOrgName.isVisible = true
                        showToast(result.data.message.orEmpty())
                    }

                    is ResultWrapper.Error -> {
                        showLoading(false)
                        binding.tvToolBarOrgName.isVisible = true
                        showToast(result.throwable.message.orEmpty())
                    }

                    is ResultWrapper.Success -> {
                        binding.tvToolBarOrgName.text = result.data.mainInfo.name
                        showLoading(false)
                    }
                }
            }
            // Either the profile result or the events result can end the loading state, whichever
            // arrives first.
            observe(organizerData) { result ->
                result ?: return@observe
                result.onSuccess {
                    showLoading(false)
                }
            }
            observe(followState) { result ->
                result ?: return@observe
                // A successful follow change reloads the profile so it shows the new follow state.
                result.onSuccess {
                    load(params.orgId)
                }
            }
            observe(messageState) { }
        }
        binding.rvEvent.apply {
            adapter = OrgEventAdapter(pageTag, params.orgId, eventRepository, ::onEventClick, ::onOrgDetailClick)
            itemAnimator = null
            setHasFixedSize(true)

            // The cast assumes a LinearLayoutManager was already attached to rvEvent; any other
            // manager, or none, throws here.
            addOnScrollListener(object :
                AnimatedPagingScrollListener(layoutManager as LinearLayoutManager) {
                // Requests the next page once the list nears its end
                override fun onLoadMore() {
                    if (viewModel.initialized) return
                    // Pages are requested only while more remain and a network is available.
                    if (viewModel.hasMore && isNetworkAvailable()) {
                        // Skipping while the adapter refreshes keeps overlapping requests from
                        // asking for the same offset twice.
                        if ((this@apply.adapter as OrgEventAdapter).isRefreshing) return
                        viewModel.loadEvents()
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        // Clearing the adapter detaches it from the list before the activity is torn down.
        binding.rvEvent.adapter = null
        super.onDestroy()
    }

    private fun showLoading(loading: Boolean) {
        if (loading) {
            binding.rvEvent.visibility = View.GONE
            binding.rlLoading.root.setVisibleOrInvisible(true)
            binding.rlLoading.root.startShimmer()
        } else {
            // The list stays hidden while loading and is shown again once loading ends.
            binding.rvEvent.setVisibleOrInvisible(true)
            binding.rlLoading.root.visibility = View.GONE
            binding.rlLoading.root.stopShimmer()
        }
    }

    override fun createBinding(): ViewBinding {
        return ActivityOrganizerBinding.inflate(layoutInflater)
    }

    private fun trackElementClick(element: String) {
        val extras = Bundle().apply {
            putString("Element", element)
            putString("Org", params.orgId)
            // "Where" matches screenName, so clicks are attributed to this screen.
            putString("Where", "OrgContent")
        }
        AnalyticsTracker.logDefaultClick(tracker, extras)
    }

    private fun onEventClick(item: EventItem) {
        ARouter.getInstance()
            .build(ARouterCons.PAGE_EVENT_ACTIVITY)
            .withString(ARouterCons.EVENT_ACTIVITY_INTENT_EVENTID, item.id)
            .withString(ARouterCons.EVENT_ACTIVITY_INTENT_UTM, pageTag)
            .navigation()
    }

    private fun onOrgDetailClick(item: OrganizerFollowInfoDataResponseItem) {
        ARouter.getInstance()
            .build(ARouterCons.PAGE_ORGANIZER_ACTIVITY)
            .withParcelable(
                "PARAMS",
                OrgPageParams(
                    from = "OrgContent",
                    orgId = item.organizerId,
                    eventId = ""
                )
            )
            .navigation()
    }
}
