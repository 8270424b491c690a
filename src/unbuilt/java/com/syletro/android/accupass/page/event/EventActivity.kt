/*
 * Shows one event's detail page, loading the event by id and filling views when the data arrives.
 * The id, UTM string and analytics tag come in as intent extras, both on first launch and on each
 * new intent. viewInitial starts a background load through EventViewModel and watches its
 * eventInfo LiveData, which calls fillContent to build the page. User actions then read the event
 * held in that LiveData: liking, following the organizer, adding to the calendar, opening a map,
 * copying the address and going to ticket purchase. Whether the organizer is followed is kept in
 * the organizerFollow flag, which is toggled before each follow request.
 */
package com.syletro.android.accupass.page.event

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.text.TextUtils
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.cardview.widget.CardView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.syletro.android.accupass.AccuTools
import com.syletro.android.accupass.Constants
import com.syletro.android.accupass.R
import com.syletro.android.accupass.data.EventInfo
import com.syletro.android.accupass.data.Guest
import com.syletro.android.accupass.data.PopupObj
import com.syletro.android.accupass.page.dialog.PopupTermsDialogFragment
import com.syletro.android.accupass.page.member.LoginActivity1
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.LocalizeHelper
import com.syletro.android.accupass.widget.iAction.IOrgAction
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.chip.Chip
import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.logger.Logger

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_event.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements IOrgAction, whose follow callbacks (showCheckOnFollowDialog,
 * callFollowOrNotOrganizerApi) drive the organizer follow button.
 */
class EventActivity: AppCompatActivity(), IOrgAction {

    companion object {
        /**
         * Puts the three trace values under the same keys that viewInitial reads back, so any
         * caller can open the page with only a context.
         */
        fun startEventPage(ctx: Context, eventId: String, gaTag: String, utm: String) {
            val intent = Intent(ctx, EventActivity::class.java)
            intent.putExtra(Constants.EVENT_TRACE_KEY.EVENT_ID, eventId)
            intent.putExtra(Constants.EVENT_TRACE_KEY.UTM, utm)
            intent.putExtra(Constants.EVENT_TRACE_KEY.GA_TAG, gaTag)
            ctx.startActivity(intent)
        }
    }

    /**
     * Holds the extra read by viewInitial; it names the event for analytics screen names, action
     * records and the login hand-off.
     */
    private var eventId: String? = null
    /**
     * Holds the extra read by viewInitial; when that is null or empty, a default is built from
     * gaTag. It is passed on to login and ticket purchase.
     */
    private var utm: String? = null
    private var gaTag: String? = null
    /**
     * Owns the loaded event (eventInfo) and the like state (isFollow), which the action methods
     * read after loading.
     */
    private var viewModel = EventViewModel()
    /**
     * Holds only the most recent content load, so onPause cancels just that coroutine.
     */
    private var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event)

        // All setup that depends on the intent is in viewInitial, so onNewIntent can run it again
        // for another event.
        viewInitial(intent)
    }

    /**
     * fillContent appends guests, tag chips and ad cards to these containers, so they are emptied
     * first. Otherwise the previous event's items would stay above the new ones.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        detail_guest.removeAllViews()
        detail_tags.removeAllViews()
        detail_ad_event.removeAllViews()
        viewInitial(intent)
    }

    override fun onResume() {
        super.onResume()

        // The progress view is hidden only after the header image loads. The shimmer is restarted
        // only while loading is still shown.
        if (detail_progress.visibility == View.VISIBLE) {
            shimmer_view_container.startShimmer()
        }

        // The screen name gets the tag as a suffix only when a tag is present. Examples:
        // "EventContent_123" and "EventContent_123_home".
        if (TextUtils.isEmpty(gaTag)) {
            FirebaseAnalytics.getInstance(this).setCurrentScreen(
                this,
                "EventContent_$eventId", null
            )
        } else {
            FirebaseAnalytics.getInstance(this).setCurrentScreen(
                this,
                "EventContent_" + eventId + "_" + gaTag, null
            )
        }

        // Runs the page-view record off the main thread, so the network call does not block
        // resume. It runs on every resume, not only the first.
        CoroutineScope(Dispatchers.IO).launch {
            val actionHML = hashMapOf(
                "Page" to "EventPage",
                "Action" to "ViewPage",
                "EventIdNumber" to eventId
            )
            AccuAPIService.postActions(false, actionHML)
        }
    }

    private fun viewInitial(intent: Intent?) {
        // Scrolls back to the title card, so a page reused through onNewIntent does not open at
        // the old scroll position.
        detail_scroll_view.scrollTo(0, detail_title_card.top)
        eventId = intent!!.getStringExtra(Constants.EVENT_TRACE_KEY.EVENT_ID)
        utm = intent.getStringExtra(Constants.EVENT_TRACE_KEY.UTM)
        gaTag = intent.getStringExtra(Constants.EVENT_TRACE_KEY.GA_TAG)

        // Compares with the literal text "null", not with a null reference, so an extra holding
        // that word skips all loading.
        if (eventId != "null") {

            // With no UTM given but a tag present, a default is built with the tag as utm_medium.
            // Example: tag "home" gives
            // "utm_source=android_accupass&utm_medium=home&utm_campaign=accu_e_".
            if (utm.isNullOrEmpty() && gaTag != null) {
                utm = "utm_source=android_accupass&utm_medium=$gaTag&utm_campaign=accu_e_"

            }
            eventId?.let { id ->
                val eventUtm = utm ?: ""
                // Reports the id with the UTM, or an empty string when none is known, on the IO
                // dispatcher.
                CoroutineScope(Dispatchers.IO).launch {
                    AccuAPIService.recordEventUtm(id, eventUtm)
                }

                // Content and the confirm bar stay hidden until fillContent makes them visible for
                // the loaded event.
                detail_scroll_view.visibility = View.INVISIBLE
                detail_confirm.visibility = View.INVISIBLE
                // Clears the organizer follow state of any previous event; fillContent later sets
                // it from the server value.
                organizerFollow = false

                // The same activity instance and view model are reused on new intents. Registering
                // only once keeps each load from calling fillContent more than once.
                if (!viewModel.eventInfo.hasObservers()) {
                    viewModel.eventInfo.observe(this, Observer { eventInfo ->
                        eventInfo?.let {
                            fillContent(it)
                        }
                    })
                }

                // callInfo runs on the IO dispatcher. Its result reaches the page only through the
                // eventInfo observer above.
                job = CoroutineScope(Dispatchers.IO).launch {
                    eventContentInitial(id)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the content load if the page leaves the foreground. Loads started by other
        // coroutines here are not tracked and keep running.
        job?.cancel()
    }

    /**
     * Returns true when a user is logged in. Otherwise it opens the login page with this event's
     * id, UTM and tag, and returns false so the caller skips its action.
     */
    internal fun checkLogin(): Boolean {
        val isNotLogin = AccuAPIService.isNotLogin()
        if (isNotLogin) {
            val intent = Intent(this, LoginActivity1::class.java)
            intent.putExtra(Constants.EVENT_TRACE_KEY.EVENT_ID, eventId)
            intent.putExtra(Constants.EVENT_TRACE_KEY.UTM, utm)
            intent.putExtra(Constants.EVENT_TRACE_KEY.GA_TAG, gaTag)
            startActivity(intent)
        }
        return !isNotLogin
    }

    internal fun changeLikeStatus() {

        CoroutineScope(Dispatchers.IO).launch {
            // Flips the current like state. The !! needs fillContent to have run, since that is
            // where isFollow is created.
            val isFollow = viewModel.isFollow.value!!.not()
            // postValue is used because this runs on an IO thread. The observer set in fillContent
            // then rebuilds the options menu.
            viewModel.isFollow.postValue(isFollow)

            viewModel.eventInfo.value?.let {
                // Sends the new state to the server only when an event with an id is loaded. The
                // local state has already flipped either way.
                it.eventIdNumber?.let { eventIdNumber ->
                    AccuAPIService.favoriteEvent(eventIdNumber, isFollow)
                    Logger.d("MY ID" + viewModel.eventInfo.value?.eventIdNumber + " " + isFollow + "\n" + viewModel.eventInfo.value?.organizer)
                }
            }
        }
    }

    /**
     * Starts the view model fetch. It is called from the IO coroutine started in viewInitial.
     */
    internal fun eventContentInitial(eventId: String?) {
        viewModel.callInfo(eventId)
    }

    /**
     * Builds every section of the page from one loaded event. It runs on the main thread as the
     * eventInfo observer.
     */
    private fun fillContent(eventInfo: EventInfo) {

        detail_scroll_view.visibility = View.VISIBLE
        detail_confirm.visibility = View.VISIBLE

        val isFollow = eventInfo.isFollowing
        if (isFollow)
            viewModel.eventInfo.value?.likeCount!!.toInt()
        else
            viewModel.eventInfo.value?.let {
                it.likeCount = viewModel.eventInfo.value?.likeCount?.toInt()!!
                    .plus(1)
            }

        // A fresh LiveData is created on each fill, seeded with the server's follow flag. Each
        // change rebuilds the options menu through invalidateOptionsMenu.
        viewModel.isFollow = MutableLiveData<Boolean>(isFollow)
        viewModel.isFollow.observe(this, Observer {

            invalidateOptionsMenu()

        })

        Logger.d(eventInfo.tags)

        detail_toolbar_title.text = eventInfo.title

        val context = this
        // Both callbacks return false, so Glide still sets the drawable or error itself. The
        // progress view and shimmer are cleared only on success, so a failed load keeps the
        // shimmer.
        Glide.with(context).load(eventInfo.image200).fitCenter().listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {

                detail_progress.visibility = View.GONE
                shimmer_view_container.stopShimmer()

                return false
            }
        }).into(detail_image)
        detail_title_text.text = eventInfo.title
        detail_title_views_text.text = eventInfo.pageView.toString()


        // Formats start and end in the event's time zone using the year-to-minute pattern from
        // AccuTools.
        detail_datetime_localtime_text.text =
            AccuTools().parseTimeFormatBeShow(
                eventInfo.startAt, eventInfo.endAt,
                eventInfo.timeZone, AccuTools().YYYYMMddHHMM
            )
        // Only positive offsets get an explicit plus sign; negative ones carry their own minus.
        // Examples: 8 gives "GMT+8", -5 gives "GMT-5", 0 gives "GMT0".
        if (eventInfo.timeZone > 0) {
            detail_datetime_gmt_time_text.text = "GMT+${eventInfo.timeZone}"
        } else {
            detail_datetime_gmt_time_text.text = "GMT${eventInfo.timeZone}"
        }

        // Each place type hides the layout it does not use; "Both" keeps both. Any other value
        // leaves the layouts as defined in the layout file.
        when (eventInfo.eventPlaceType) {
            "Online" -> {

                tvOnline.text = getString(R.string.event_online_event)
                tvCOVIDFree.text = getString(R.string.event_online_covid_free)
                tvCOVIDFree.visibility = View.VISIBLE
                tvOnlineRemark.text = eventInfo.onlineRemark
                lyOffline.visibility = View.GONE

            }
            "Offline" -> {

                detail_address_text.text = eventInfo.address
                tvCOVIDFree.text = getString(R.string.event_offline_covid_free)
                detail_address_description_text.text = eventInfo.addressRemark
                lyOnline.visibility = View.GONE

            }
            "Both" -> {

                detail_address_text.text = eventInfo.address
                detail_address_description_text.text = eventInfo.addressRemark

                tvCOVIDFree.text = getString(R.string.event_offline_covid_free)
                tvOnline.text = getString(R.string.event_online_event)
                tvOnlineRemark.text = eventInfo.onlineRemark
            }
            "Pending" -> {

                detail_address_text.text = getString(R.string.event_location_pending)
                tvCOVIDFree.text = getString(R.string.event_offline_covid_free)
                detail_address_description_text.text = ""
                lyOnline.visibility = View.GONE
            }

        }

        // The label shows the price header followed by the currency code from the register button
        // data.
        detail_detail_ticket_currency_text.text = "${getString(R.string.event_price_header)} ${eventInfo.registerBtn?.currency}"
        detail_ticket_price_text.text = eventInfo.registerBtn?.price.toString()

        // Each tag becomes a clickable chip that toasts its own name. Any tag whose name contains
        // "COVID-FREE" also reveals the COVID notice.
        eventInfo.tags?.forEach { eventTag ->
            val chip = Chip(detail_tags.context)
            chip.isClickable = true
            chip.text = eventTag.name
            chip.setOnClickListener {
                Toast.makeText(this, chip.text, Toast.LENGTH_SHORT).show()
            }

            if (eventTag.name.indexOf("COVID-FREE") >= 0) {
                tvCOVIDFree.visibility = View.VISIBLE
            }

            detail_tags.addView(chip)
        }

        // Hides the whole tags card when the list is null or empty, so no blank card is shown.
        if (eventInfo.tags.isNullOrEmpty()) {
            detail_tags_card.visibility = View.GONE
        }

        // Only a popup of type WHEN_ENTRY_EVENT_PAGE is shown, and it cannot be dismissed.
        // Cancelling it closes the event page; confirming just keeps it open.
        if (eventInfo.popupList.isNotEmpty()) {
            showPopupTermsDialog("WHEN_ENTRY_EVENT_PAGE", eventInfo.popupList, false,
                object : PopupTermsDialogFragment.OnActionListener {
                    override fun onConfirm() {}
                    override fun onCancel() {
                        finish()
                    }
                })
        }

        // An empty list gets one placeholder guest named with the no_guest string. A null list
        // skips the guest section entirely.
        if (eventInfo.guests?.size == 0) {
            eventInfo.guests?.add(Guest("", "", "", getString(R.string.no_guest), "", ""))
        }
        eventInfo.guests?.forEach { guest ->

            val guest_item = View.inflate(detail_guest.context, R.layout.guest_item, null)
            val guestImage = guest_item.findViewById<ImageView>(R.id.guest_image)
            val guestName = guest_item.findViewById<TextView>(R.id.guest_name)
            val guestDescription = guest_item.findViewById<TextView>(R.id.guest_job_title)

            // Each guest photo is a third of the screen width. Example: 1080 px gives 360 px.
            val screenW = resources.displayMetrics.widthPixels
            guestImage.layoutParams.width = screenW / 3
            guestImage.requestLayout()
            guestName.text = guest.name


            guest.jobTitle?.let {
                guestDescription.text = guest.jobTitle
            }

            Glide.with(context).load(guest.photoUrl)
                .override(240)
                .placeholder(R.drawable.ic_default_guest)
                .apply(RequestOptions.circleCropTransform())
                .into(guestImage)

            // The placeholder is recognized by its name, so only real guests open a detail dialog.
            if (guest.name != getString(R.string.no_guest)) {
                guest_item.setOnClickListener {
                    AlertDialog.Builder(this)
                        .setTitle(guest.name)
                        .setMessage(guest.jobTitle)
                        .show()
                }
            }

            detail_guest.addView(guest_item)

        }

        // Wraps the event's HTML body in a page with Bootstrap styles and scripts. The inline
        // rules keep images, iframes and tables within the screen width.
        val html = """<html>
  <head>
    <meta charset="utf-8">
    <meta name="viewport" content="width=device-width, initial-scale=1, shrink-to-fit=yes">
    <link rel="stylesheet" href="https://stackpath.bootstrapcdn.com/bootstrap/4.3.1/css/bootstrap.min.css" integrity="sha384-ggOyR0iXCbMQv3Xipma34MD+dH/1fQ784/j6cY/iJTQUOhcWr7x9JvoRxT2MZw1T" crossorigin="anonymous">
<style>.img-fluid { max-width: 100%; height: 50%; }img { max-width:100%; height: auto !important; } iframe { max-width: 100%;} table { max-width: 100%; width: auto !important; }</style>
  </head>
  <body>
${eventInfo.content}    <script src="https://code.jquery.com/jquery-3.3.1.slim.min.js" integrity="sha384-q8i/X+965DzO0rT7abK41JStQIAqVgRVzpbzo5smXKp4YfRvH+8abtTE1Pi6jizo" crossorigin="anonymous"></script>
    <script src="https://cdnjs.cloudflare.com/ajax/libs/popper.js/1.14.7/umd/popper.min.js" integrity="sha384-UO2eT0CpHqdSJQ6hJty5KVphtPhzWj9WO1clHTMGa3JDZwrnQq4sF86dIHNDz0W1" crossorigin="anonymous"></script>
    <script src="https://stackpath.bootstrapcdn.com/bootstrap/4.3.1/js/bootstrap.min.js" integrity="sha384-JjSmVgyd0p3pXB1rRibZUAYoIIy6OrQ6VrjIEaFf/nJGzIxFDsf4x0xIM+B07jRM" crossorigin="anonymous"></script>
  </body>
</html>"""

        // Base64 encoding keeps characters such as # and % in the content from being read as URL
        // syntax by loadData.
        val encodedHtml = Base64.encodeToString(html.toByteArray(), Base64.DEFAULT)
        detail_web_view.loadData(encodedHtml, "text/html; charset=utf-8", "base64")

        detail_web_view.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        detail_web_view.settings.defaultTextEncodingName = "utf-8"
        detail_web_view.settings.domStorageEnabled = true
        detail_web_view.settings.javaScriptEnabled = true
        detail_web_view.settings.loadWithOverviewMode = true
        detail_web_view.settings.useWideViewPort = true
        detail_web_view.setBackgroundColor(Color.TRANSPARENT)
        detail_web_view.webChromeClient = WebChromeClient()

        // Collects the src of every img tag in document order, case-insensitively, with single or
        // double quotes. Example: <img class="a" src='x.jpg'> gives x.jpg.
        val slideImages = ArrayList<String>()
        val imgRegex = "(?i)<img[^>]+?src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>"
        val p = Pattern.compile(imgRegex)
        val m = p.matcher(eventInfo.content.orEmpty())

        while (m.find()) {
            slideImages.add(m.group(1))
        }

        // A short tap on an image in the content opens the image slide page
        detail_web_view.setOnTouchListener { v, event ->
            when (event.action) {
                // A press is timed from down to up. Only presses under 300 ms that land on an
                // image open the slide page.
                MotionEvent.ACTION_DOWN -> startClickTime = Calendar.getInstance().timeInMillis
                MotionEvent.ACTION_UP -> {
                    val clickDuration = Calendar.getInstance().timeInMillis - startClickTime
                    if (clickDuration < 300) {
                        val hitTestResult = detail_web_view.hitTestResult
                        if (
                            hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE
                            && slideImages.size > 0
                        ) {
                            // The hit URL is looked up in the collected list. A URL not found
                            // there gives index -1.
                            val extra = hitTestResult.extra
                            Intent(this, ImageSlidePageActivity::class.java).apply {
                                putExtra("slide_images", slideImages)
                                extra?.let { putExtra("selected_index", slideImages.indexOf(it)) }
                            }.run(::startActivity)
                        }

                    }
                }
            }
            // Returning false leaves scrolling and link handling to the web view.
            false
        }

        // The organizer section is filled only when an organizer is present; otherwise its views
        // keep their layout defaults.
        val organizer = eventInfo.organizer
        if (organizer != null) {
            Glide.with(context).load(organizer.photoUrl)
                .fitCenter()
                .into(detail_organizer_image)

            Glide.with(context).load(organizer.gradePhotoUrl)
                .fitCenter()
                .into(imgGrade)

            detail_organizer_title.text = organizer.title
            // A null or empty brief shows a default text. The dialog on the card still shows the
            // raw brief.
            if (organizer.brief == null || organizer.brief.isEmpty()) {
                organizer_brief.text = getString(R.string.event_organizer_brief)
            } else {
                organizer_brief.text = organizer.brief
            }
            detail_organizer_card.setOnClickListener {
                AlertDialog.Builder(this)
                    .setTitle(organizer.title)
                    .setMessage(organizer.brief)
                    .show()
            }
            // Following needs a logged-in user; otherwise checkLogin sends the user to login.
            detail_follow_ly.setOnClickListener {
                if (checkLogin()) {
                    showCheckOnFollowDialog()
                }
            }
            // Takes the follow state from the server and styles the button the same way
            // followOrganizerSwipe does.
            organizerFollow = viewModel.eventInfo.value!!.isFollowOrganizer
            if (viewModel.eventInfo.value!!.isFollowOrganizer) {
                detail_organizer_follow_btn.setBackgroundResource(R.drawable.bg_btn_org_follow)
                tvOrganizerFollow.setText(R.string.follow)
                tvOrganizerFollow.setTextColor(resources.getColor(R.color.text_sub_content))
            } else {
                detail_organizer_follow_btn.setBackgroundResource(R.drawable.bg_btn_org_unfollow)
                tvOrganizerFollow.setText(R.string.unfollow)
                tvOrganizerFollow.setTextColor(resources.getColor(R.color.text_white))
            }
        }

        // Each ad card is inflated as an event item. External links open in a Custom Tab, and the
        // others open another event page through jumpToEventPage.
        eventInfo.adCards?.forEach { adCard ->
            val adEvent = View.inflate(detail_ad_event.context, R.layout.event_recycler_item, null)
            val container = adEvent as CardView
            val image: ImageView = adEvent.findViewById(R.id.imgPhoto)
            val eventName: TextView = adEvent.findViewById(R.id.tvName)
            val eventDate: TextView = adEvent.findViewById(R.id.tvDate)

            val adEventId = adCard.eventIdNumber
            eventName.text = adCard.name
            eventDate.text = AccuTools().parseTimeFormatBeShow(
                adCard.startDateTime, adCard.endDateTime,
                adCard.timeZone, AccuTools().MMDD
            ).toString()

            if (adCard.isExternalLink) {
                val linkUrl = adCard.linkUrl
                container.setOnClickListener {
                    CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(linkUrl))
                }
            } else {
                container.setOnClickListener { jumpToEventPage(adEventId) }
            }

            Glide.with(context).load(adCard.photoUrl)
                .placeholder(R.drawable.event)
                .fitCenter()
                .into(image)

            // The card is added through a coroutine on the main dispatcher, so it joins the
            // container after the current fill finishes.
            CoroutineScope(Dispatchers.Main).launch { detail_ad_event.addView(container) }
        }

        // Maps the server text key to a button label. Unknown keys leave the label from the
        // layout.
        eventInfo.registerBtn?.let { registerBtn ->
            when (registerBtn.textKey) {
                "ComingSoon" -> {
                    detail_confirm_btn.text = resources.getText(R.string.event_btn_comingsoon)
                }
                "SoldOut" -> {
                    detail_confirm_btn.text = resources.getText(R.string.event_btn_soldout)
                }
                "EventExpired" -> {
                    detail_confirm_btn.text = resources.getText(R.string.event_btn_eventexpired)
                }
                "EventDiscarded" -> {
                    detail_confirm_btn.text = resources.getText(R.string.event_btn_eventdiscarded)
                }
                "Draft" -> {
                    detail_confirm_btn.text = resources.getText(R.string.event_btn_draft)
                }
                "NotVerified" -> {
                    detail_confirm_btn.text = resources.getText(R.string.event_btn_notverified)
                }
                "Publish" -> {
                    detail_confirm_btn.text = resources.getText(R.string.event_btn_publish)
                }
                "StopSell" -> {
                    detail_confirm_btn.text = resources.getText(R.string.event_btn_stopsell)
                }
                "TicketsExpired" -> {
                    detail_confirm_btn.text = resources.getText(R.string.event_btn_ticketsexpired)
                }
            }

            // The disabled flag only changes the background. Whether a press does anything depends
            // on isNextStep.
            if (registerBtn.isDisabled) {
                 detail_confirm_btn.setBackgroundResource(R.drawable.bg_confirm_btn_disable)
            } else {
                 detail_confirm_btn.setBackgroundResource(R.drawable.bg_confirm_btn)
            }

            // A click handler is attached only for next-step events. It asks for login first, then
            // records the action and opens ticket purchase.
            if (registerBtn.isNextStep) {
                 detail_confirm_btn.setOnClickListener {
                    if (checkLogin()) {
                        recordActionAndIntentToBuyTicketPage(eventInfo)
                    }
                }
            }
        }
    }

    /**
     * Recommended events always get the fixed event_page_recommend UTM, whatever UTM this page
     * has.
     */
    internal fun jumpToEventPage(eventId: String?) {

        val intent = Intent(this, EventActivity::class.java)
        intent.putExtra(Constants.EVENT_TRACE_KEY.EVENT_ID, eventId)
        intent.putExtra(Constants.EVENT_TRACE_KEY.UTM, "?utm_source=android_accupass&utm_medium=event_page_recommend&utm_campaign=accu_e_default")
        startActivity(intent)
    }

    /**
     * Passes the flow flag and organizer id that the ticket page needs, along with the event id
     * and UTM.
     */
    private fun jumpToBuyTicketPage(eventId:String?, utm:String?, eventInfo: EventInfo) {

        val intent = Intent(this, BuyTicketActivity::class.java)
        intent.putExtra(Constants.EVENT_TRACE_KEY.EVENT_ID, eventId)
        intent.putExtra(Constants.EVENT_TRACE_KEY.UTM, utm)
        intent.putExtra("isNewEflow", eventInfo.isNewEflow)
        intent.putExtra("ORGANIZER_ID", eventInfo.organizer.idNumber)
        startActivity(intent)
    }

    /**
     * Parses a timestamp without zone in the given pattern as UTC. Text that does not match makes
     * parse throw ParseException.
     */
    private fun timeToMillis(time: String?): Long {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        calendar.time = sdf.parse(time)
        Logger.d(calendar.timeInMillis)
        return calendar.timeInMillis
    }

    /**
     * Opens the calendar app's new-event form, filled with title, location, times and description.
     */
    internal fun calendarInsert() {
        val intent = Intent(Intent.ACTION_INSERT)
        intent.type = "vnd.android.cursor.item/event"
        intent.putExtra(CalendarContract.Events.TITLE, (viewModel.eventInfo.value?.title).toString())

        // Online events use the online label as their location, and the other typed events use the
        // address. Other place types set no location.
        when (viewModel.eventInfo.value?.eventPlaceType) {
            "Online" -> intent.putExtra(CalendarContract.Events.EVENT_LOCATION, getString(R.string.event_online_event))
            "Both" -> intent.putExtra(CalendarContract.Events.EVENT_LOCATION, (viewModel.eventInfo.value?.address).toString())
            "Offline" -> intent.putExtra(CalendarContract.Events.EVENT_LOCATION, (viewModel.eventInfo.value?.address).toString())
        }

        // Start and end times are added and the form opened only when an event is loaded.
        if (viewModel.eventInfo.value != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, timeToMillis(viewModel.eventInfo.value?.startAt!!))
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, timeToMillis(viewModel.eventInfo.value?.endAt!!))
            intent.putExtra(CalendarContract.Events.DESCRIPTION, (viewModel.eventInfo.value?.description ?: "").toString() )
            startActivity(intent)
        }
    }

    /**
     * Works only for Offline and Both events; other types, or no loaded event, return at once.
     */
    internal fun gMapRequest() {
        val event = viewModel.eventInfo.value ?: return
        val address = when (event.eventPlaceType) {
            "Offline",
            "Both" -> event.address
            else -> return
        }
        val context: Context = this
        // When the map app is missing, a web map search for the address opens in a Custom Tab.
        if (!AccuTools().appInstalledOrNot(context, "com.google.android.apps.maps")) { // if not install google map -> open web app
            val googleMapUrl = "https://www.google.com/map?q=${Uri.encode(address)}"
            val intent = CustomTabsIntent.Builder().build()
            intent.launchUrl(context, Uri.parse(googleMapUrl))
        } else { // open google map app
            // Otherwise a geo URI with the event's coordinates and the encoded address as query is
            // sent straight to the map app.
            val gmmIntentUri = Uri.parse("geo:${event.location.latitude}, ${event.location.longitude}?q=${Uri.encode(address)}")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            startActivity(mapIntent )
        }
    }

    /**
     * Copies the loaded event's address and shows it in a toast after the copied text.
     */
    internal fun clipToClipboard() {
        val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        Logger.d(viewModel.eventInfo.value?.address)
        val clip = ClipData.newPlainText("address", viewModel.eventInfo.value?.address)
        clipboard.setPrimaryClip(clip)
        val toast = Toast.makeText(this, "${resources.getText(R.string.copied_text)} ${viewModel.eventInfo.value?.address}", Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun attachBaseContext(newBase: Context?) {
        val l = LocalizeHelper()
        // Wraps the base context through LocalizeHelper, so the resources and strings here come
        // from the context it returns.
        super.attachBaseContext(l.getNewContext(newBase!!))
    }

    /**
     * Unfollowing asks for confirmation first, and only OK calls the API. Following calls it at
     * once.
     */
    override fun showCheckOnFollowDialog() {
        if (organizerFollow){

            val dialog = AlertDialog.Builder(this)
                .setTitle(R.string.organizer_cancel_follow_title)
                .setMessage(R.string.organizer_cancel_follow_content)
                .setPositiveButton(
                    android.R.string.ok
                ) { di, _ ->
                    callFollowOrNotOrganizerApi(viewModel.eventInfo.value!!.organizer.idNumber)
                    di?.dismiss() }
                .setNegativeButton(R.string.organizer_cancel_follow_button_later,
                    DialogInterface.OnClickListener { _, _ -> {} })
                    .setCancelable(true).create()
            dialog.show()
        } else {
            callFollowOrNotOrganizerApi(viewModel.eventInfo.value!!.organizer.idNumber)
        }
    }

    /**
     * Local follow state for the organizer, flipped before each follow request and read to style
     * the button.
     */
    private var organizerFollow: Boolean = false

    override fun callFollowOrNotOrganizerApi(organizerID: String) {
        // Flips the state first, so the request sends the new value: true to follow, false to
        // unfollow.
        organizerFollow = !organizerFollow

        CoroutineScope(Dispatchers.IO).launch {
            AccuAPIService.followOrganizer(organizerID, organizerFollow)
            // The button is restyled on the main thread only after followOrganizer returns.
            withContext(Dispatchers.Main) {
                followOrganizerSwipe()
            }
        }
    }

    /**
     * Sets the button background, label and text color from organizerFollow alone.
     */
    internal fun followOrganizerSwipe() {

        if (organizerFollow) {
            detail_organizer_follow_btn.setBackgroundResource(R.drawable.bg_btn_org_follow)
            tvOrganizerFollow.setText(R.string.follow)
            tvOrganizerFollow.setTextColor(resources.getColor(R.color.text_sub_content))
        } else {
            detail_organizer_follow_btn.setBackgroundResource(R.drawable.bg_btn_org_unfollow)
            tvOrganizerFollow.setText(R.string.unfollow)
            tvOrganizerFollow.setTextColor(resources.getColor(R.color.text_white))
        }
    }

    /**
     * Shows only the first popup whose type equals targetAction; when none matches, nothing is
     * shown.
     */
    internal fun showPopupTermsDialog(
        targetAction: String?,
        list: List<PopupObj>,
        cancelable: Boolean,
        listener: PopupTermsDialogFragment.OnActionListener
    ) {
        for (popupObj in list) {
            if (targetAction == popupObj.popupType) {
                val dialog = PopupTermsDialogFragment.newInstance(popupObj)
                dialog.isCancelable = cancelable
                dialog.setOnActionListener(listener)
                dialog.show(supportFragmentManager, "terms_tag")
                break
            }
        }
    }

    /**
     * Returns without acting when there is no event or no id. Otherwise it records the buy action
     * in the background and opens ticket purchase at once.
     */
    internal fun recordActionAndIntentToBuyTicketPage(eventInfo: EventInfo?) {
        if (eventInfo == null) return
        val eventId = eventInfo.eventIdNumber ?: return
        CoroutineScope(Dispatchers.IO).launch {
            AccuAPIService.recordBuyTicketAction(eventId)
        }
        val utm1 = utm
        jumpToBuyTicketPage(
            eventId,
            utm1,
            viewModel.eventInfo.value!!
        )
    }

    /**
     * Time of the last touch-down on the web view, read on touch-up to measure the press.
     */
    private var startClickTime: Long = 0
}
