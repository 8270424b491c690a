/*
 * Runs the event page: it reads EventPageParams from the intent, starts the view model's loads on
 * the view model's coroutine scope, and sends the view model's state, message and loading data to
 * EventActivityHandler observers. The loaded event in getLoadingLiveData() is shared state that
 * the calendar, like, purchase and register-again paths all read. params must be assigned in
 * onCreate before any member that reads it. isActive is true while the page is resumed and goes
 * false on pause or when a purchase starts. The public helpers cover the login check, follow and
 * like rendering, click tracking and terms popups.
 */
package com.syletro.event

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.CurrencyFormatter
import coroutine.CoroutineLauncher
import app.datetime.EventTracker
import app.event.filter.CallbackQueue
import app.event.filter.LocaleContextWrapper
import app.logging.AppLogger
import app.session2.SessionHeaders
import app.ui.util.ContextUtils
import app.ui.util.ImageLoader
import app.ui.util.ViewHelper
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.buyticket.BuyTicketActivity
import com.syletro.common.base.NewBaseActivity
import com.syletro.core.model.EventInfo
import com.syletro.core.model.PopupObj
import com.syletro.event.databinding.ActivityEventBinding
import com.syletro.login.LoginActivity
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import page.params.BuyTicketPageParams
import page.params.EventPageParams
import page.params.LoginPageParams

@Suppress("unused")
class EventActivity : NewBaseActivity<ActivityEventBinding>(), FinishOrderPageContinuation, EventUiMarker {

    val viewModel by viewModel<EventVM>()
    val sessionHeaders by inject<SessionHeaders>()
    val currencyFormatter by inject<CurrencyFormatter>()

    /**
     * Assigned in onCreate from the "PARAMS" extra; every member that reads params.eventId assumes
     * that assignment happened.
     */
    lateinit var params: EventPageParams
    /**
     * Empty when the page parameters carry no utm; forwarded to the login and ticket-purchase
     * pages.
     */
    private var utm: String = ""
    /**
     * Sent as "Org" with element clicks only when it is not empty.
     */
    var extraOrgId: String = ""
    private var startTime: Long = 0L

    /**
     * True from onResume until onPause, and set false before leaving for the purchase page.
     */
    var isActive: Boolean = true

    /** When the last touch on the description began, to tell a tap from a long press. */
    @JvmField
    var touchDownTime: Long = 0L

    private val eventTracker by inject<EventTracker>()
    /**
     * Created on first use, which is the handler added at the end of onCreate.
     */
    private val callbackQueue: CallbackQueue by lazy { CallbackQueue() }
    private val localeWrapper by inject<LocaleContextWrapper>()
    /**
     * Every resource lookup of this activity goes through the context returned by the locale
     * wrapper.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(localeWrapper.wrap(newBase))
    }

    override fun loadEvent() {
        // Launched on the view model's scope, so the load is tied to the view model's lifetime
        // rather than the activity's.
        CoroutineLauncher.launch(viewModel.viewModelScope, null, null, { viewModel.loadEventLambda2() }, 3)
    }

    override fun getTrackingCategory(): String {
        return "EventActivity"
    }

    override fun getScreenName(): String {
        return "EventContent"
    }

    override fun createBinding(): ActivityEventBinding {
        return ActivityEventBinding.inflate(layoutInflater)
    }

    /**
     * "Event" is always set and "City" falls back to an empty string; Channel, From and Org appear
     * only when non-null, so a page opened with only an event id yields Event and City alone.
     */
    override fun getTrackingExtras(): Bundle {
        val bundle = Bundle()
        bundle.putString("Event", params.eventId)
        val county = app.session.ChosenRegion.city
        bundle.putString("City", county ?: "")
        params.channelKey?.let {
            bundle.putString("Channel", it)
        }
        params.from?.let {
            bundle.putString("From", it)
        }
        params.orgId?.let {
            bundle.putString("Org", it)
        }
        return bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observers are attached before params are read, so they are registered even when the
        // activity then finishes for missing params.
        observe(viewModel.state, EventActivityHandler(this, 4))
        observe(viewModel.message, EventActivityHandler(this, 7))
        observe(viewModel.getLoadingLiveData(), EventActivityHandler(this, 8))

        val pageParams = intent.getParcelableExtra<EventPageParams>("PARAMS")
        // Without params the page cannot load, so the failure is recorded and the activity
        // finishes, skipping the rest of the setup.
        if (pageParams == null) {
            eventTracker.logger.recordException(Exception("EventActivity params is not init"))
            finish()
        } else {
            params = pageParams
            utm = params.utm ?: ""

            eventTracker.trackEvent("eid:${params.eventId}")
            // The resource fetch and the repository update run as separate launches; the update
            // carries the utm resolved just above.
            CoroutineLauncher.launch(viewModel.viewModelScope, null, null, FetchResourceLambda(viewModel, params.eventId), 3)
            CoroutineLauncher.launch(
                viewModel.viewModelScope, null, null,
                { viewModel.updateRepositoryLambda(utm, params.eventId) }, 3
            )

            ImageLoader.setBottomCornerRadius(binding.vThumbnail, com.syletro.common.R.dimen.top10_image_radius)

            val y = binding.detailTitleCard.top
            binding.detailScrollView.scrollTo(0, y)

            // Half the screen width gives a 2:1 image, e.g. a 1080 px screen makes both the image
            // and the thumbnail 540 px tall.
            val imageRatio = ContextUtils.getScreenWidth(this) / 2
            binding.detailImage.layoutParams.height = imageRatio
            binding.vThumbnail.layoutParams.height = imageRatio

            // The thumbnail shows once the event image has scrolled out of sight.
            binding.detailScrollView.setOnScrollChangeListener { _: androidx.core.widget.NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
                binding.vThumbnail.visibility = if (scrollY > binding.detailImage.height) View.VISIBLE else View.INVISIBLE
            }
        }

        // The logout dialog's button sends "CLICK_LOGOUT"; the app then restarts at its main screen.
        supportFragmentManager.setFragmentResultListener("ONCLICK", this) { _, bundle ->
            if (bundle.get("BUNDLE_KEY") == "CLICK_LOGOUT") ContextUtils.restartToMain(this)
        }

        // The debounced listener keeps quick repeated taps on back from firing the handler more
        // than once.
        ViewHelper.setDebouncedClickListener(binding.ivBack, EventActivityHandler(this, 1))

        callbackQueue.add(EventActivityHandler(this, 9))
    }

    override fun onResume() {
        super.onResume()
        // The progress view is visible only while loading, so the shimmer restarts only when the
        // page is still loading.
        if (binding.detailProgress.visibility == View.VISIBLE) {
            binding.shimmerViewContainer.startShimmer()
        }

        // The page view is tracked on every resume, not only when the page is first created.
        CoroutineLauncher.launch(viewModel.viewModelScope, null, null, { viewModel.viewPageTrackingLambda(params.eventId) }, 3)
        isActive = true
    }

    override fun onPause() {
        super.onPause()
        isActive = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The true argument also clears the WebView's disk cache, not just memory.
        binding.detailWebView.clearCache(true)
    }

    /**
     * Fills a calendar insert intent from the loaded event: Offline and Both use the event
     * address, Online uses a localized label, and Pending or any other place type leaves the
     * location unset.
     */
    fun insertCalendarEvent() {
        val intent = Intent(Intent.ACTION_INSERT)
        intent.type = "vnd.android.cursor.item/event"

        intent.putExtra(CalendarContract.Events.TITLE, viewModel.getLoadingLiveData().value?.title.toString())

        when (viewModel.getLoadingLiveData().value?.eventPlaceType) {
            "Offline" -> {
                intent.putExtra(CalendarContract.Events.EVENT_LOCATION, viewModel.getLoadingLiveData().value?.address.toString())
            }

            "Online" -> {
                intent.putExtra(CalendarContract.Events.EVENT_LOCATION, getString(com.syletro.strings.R.string.event_online_event))
            }

            "Both" -> {
                intent.putExtra(CalendarContract.Events.EVENT_LOCATION, viewModel.getLoadingLiveData().value?.address.toString())
            }

            "Pending" -> {
            }
        }

        // The times and description need the loaded event, so the calendar app opens only once the
        // data exists.
        if (viewModel.getLoadingLiveData().value != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, parseTimeMillis(viewModel.getLoadingLiveData().value?.startAt));
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, parseTimeMillis(viewModel.getLoadingLiveData().value?.endAt));
            intent.putExtra(CalendarContract.Events.DESCRIPTION, viewModel.getLoadingLiveData().value?.description.toString());

            startActivity(intent)
        }
    }

    /**
     * Returns false after opening the login page (with this event id and utm) when there is no web
     * token; callers should stop their action on false.
     */
    fun ensureLoggedIn(): Boolean {
        val needsLogin = sessionHeaders.lacksWebToken()
        if (needsLogin) {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra(
                "PARAMS",
                LoginPageParams(params.eventId, utm, null, null)
            )
            startActivity(intent)

            return false
        }
        return true
    }

    /**
     * canFollow true draws the follow style with dark text; false draws the unfollow style with
     * white text.
     */
    fun updateFollowButton(canFollow: Boolean) {
        if (canFollow) {
            binding.detailOrganizerFollowBtn.setBackgroundResource(com.syletro.common.R.drawable.bg_btn_org_follow)
            binding.tvOrganizerFollow.setText(com.syletro.strings.R.string.follow)
            ViewHelper.setTextColorRes(binding.tvOrganizerFollow, com.syletro.common.R.color.blue_gray7)
        } else {
            binding.detailOrganizerFollowBtn.setBackgroundResource(com.syletro.common.R.drawable.bg_btn_org_unfollow)
            binding.tvOrganizerFollow.setText(com.syletro.strings.R.string.unfollow)
            ViewHelper.setTextColorRes(binding.tvOrganizerFollow, com.syletro.common.R.color.white)
        }
    }

    /**
     * Returns early when the event or its like count is missing; otherwise the count changes by
     * one in the liked direction unless skipCountUpdate is set, and the heart icon always follows
     * isLiked.
     */
    fun updateLikeCount(isLiked: Boolean, skipCountUpdate: Boolean) {
        viewModel.getLoadingLiveData().value?.likeCount ?: return

        if (!skipCountUpdate) {
            if (isLiked) {
                viewModel.getLoadingLiveData().value?.likeCount = viewModel.getLoadingLiveData().value!!.likeCount + 1
            } else {
                viewModel.getLoadingLiveData().value?.likeCount = viewModel.getLoadingLiveData().value!!.likeCount - 1
            }
        }
        viewModel.getLoadingLiveData().value?.likeCount?.let {
            val text = it.toString()
            // The "###,##0" pattern groups thousands and keeps at least one digit, so 1234 shows
            // as "1,234" in an English locale and 0 as "0"; text that does not parse as Int shows
            // 0.
            binding.tvLoves.text = DecimalFormat("###,##0").format(text.toIntOrNull()?:0)
        }

        val drawableLike = if (isLiked) {
            ContextCompat.getDrawable(this@EventActivity, com.syletro.common.R.drawable.ic_solid_heart)
        } else {
            ContextCompat.getDrawable(this@EventActivity, com.syletro.common.R.drawable.ic_hollow_heart)
        }
        binding.detailLikeBtn.setImageDrawable(drawableLike)
    }

    /**
     * The pattern has no zone, so the text is read as a UTC wall-clock time and converted to epoch
     * milliseconds; trailing text after the seconds is ignored, and a null or malformed string
     * makes parse throw.
     */
    fun parseTimeMillis(mTime: String?): Long {
        val calendar: Calendar = Calendar.getInstance()
        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

        sdf.timeZone = TimeZone.getTimeZone("UTC")
        calendar.setTime(sdf.parse(mTime))
        AppLogger.log(calendar.getTimeInMillis())

        return calendar.getTimeInMillis()
    }

    /**
     * Clears any open dialogs before leaving, then opens the purchase page with the organizer
     * taken from the loaded event, which must be non-null here.
     */
    fun openBuyTicket(data: EventInfo?) {
        isActive = false
        viewModel.dialog?.cancel(null)

        // Dismiss the "HasRegisteredDialog" if it is still showing
        val item = supportFragmentManager.findFragmentByTag("HasRegisteredDialog")
        if (item != null && item is DialogFragment) {
            item.dismiss()
        }

        // Returning here comes after the dialogs are dismissed, so they close even when the event
        // has no numeric id.
        val eventIdNumber = data?.eventIdNumber ?: return
        CoroutineLauncher.launch(
            viewModel.viewModelScope, null, null,
            { viewModel.registerClickTrackingLambda(eventIdNumber) }, 3
        )
        val paramsUtm = utm
        val info = viewModel.getLoadingLiveData().value

        val intent = Intent(this@EventActivity, BuyTicketActivity::class.java)

        // "EventContent" identifies this page as the source of the purchase, matching
        // getScreenName.
        intent.putExtra(
            "PARAMS",
            BuyTicketPageParams(
                info!!.organizer.idNumber,
                info!!.organizer.title,
                paramsUtm,
                eventIdNumber,
                info!!.isNewEflow,
                null,
                "EventContent"
            )
        )

        startActivity(intent)
    }

    /** The already-registered dialog's "use ticket": the home shell's finished tickets. */
    override fun onTicketClick() {
        ContextUtils.startActivityWith(this, UserBrowserActivity::class.java, com.syletro.common.SingleArgumentLambda(10))
    }

    /** The already-registered dialog's "register again": this page's purchase path (login, register terms, checkout). */
    override fun onRegisterAgain() {
        // Does nothing until the event is loaded; the click action is then invoked with no
        // argument.
        viewModel.getLoadingLiveData().value?.let { EventClickAction(this, it).invoke(null) }
    }

    /**
     * "Element" and "Where" are always sent; "AdId" only when params.extra is non-empty and "Org"
     * only when extraOrgId is non-empty, and the click is logged against this page's event.
     */
    fun trackElementClick(element: String) {
        val bundle = Bundle()

        bundle.putString("Element", element)
        if (params.extra?.isNotEmpty() == true) {
            bundle.putString("AdId", params.extra)
        }
        if (extraOrgId.length > 0) {
            bundle.putString("Org", extraOrgId)
        }
        bundle.putString(
            "Where",
            "EventContent"
        )
        tracker.logClickEvent(bundle, params.eventId)
    }

    /**
     * With needTrack the click is logged against the recommended event's id; otherwise a default
     * click with Action "url" is logged only when url is non-empty, and nothing is logged when url
     * is empty.
     */
    fun trackRecommendationClick(eventId: String?, eventAdId: String?, position: Int, needTrack: Boolean, url: String) {
        val bundle = Bundle()

        val county = app.session.ChosenRegion.city
        bundle.putString("City", county ?: "")
        params.channelKey?.let {
            bundle.putString("Channel", it)
        }
        bundle.putString("Slot", "eventpage_recommendation")
        bundle.putString("Position", position.toString())
        eventAdId?.let {
            bundle.putString("AdId", it)
        }

        if (needTrack) {
            tracker.logClickEvent(bundle, eventId)
        } else {
            if (url.length > 0) {
                bundle.putString(
                    "Action",
                    "url"
                )
                AnalyticsTracker.logDefaultClick(tracker, bundle)
            }
        }
    }

    /**
     * Shows the terms dialog for the first popup whose type matches; no match shows nothing, and
     * the dialog reports back through callback.
     */
    fun showPopupTerms(
        type: String,
        popupObjList: List<PopupObj>,
        isCancelAble: Boolean,
        callback: PopupTermsCallback,
    ) {
        for (item in popupObjList) {
            if (type == item.popupType) {
                val data = item
                val bundle = Bundle().apply {
                    putString("title", data.popupTitle)
                    putString("content", data.popupDesc)
                    putString("image", data.popupPhotoURL)
                    putString("positive_title", data.popupAcceptText)
                    putString("negative_title", data.popupRejectText)
                    putString("CHECK_title", data.popupCheckText)
                }

                PopupTermsDialogFragment().apply {
                    arguments = bundle
                    isCancelable = isCancelAble
                    listener = callback
                }.show(supportFragmentManager, "terms_tag")
                // Stopping at the first match keeps duplicate popup types from stacking several
                // dialogs under the same tag.
                break
            }
        }
    }

}
