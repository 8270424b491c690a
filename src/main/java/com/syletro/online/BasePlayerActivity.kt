/*
 * Base activity for the playback screen. onCreate decodes the room data from a JSON intent extra
 * and routes the view model's announcement, vote and ask events to abstract hooks that subclasses
 * implement. onPostCreate opens a SignalR hub connection whose received actions and results go to
 * the view model, then passes the room data to the vote, ask and info view models. onPostCreate
 * therefore depends on onCreate having set onlineEventData. Every fade animation is stored so that
 * onDestroy can cancel it, after stopping the hub and disposing the reconnect subscription.
 */
package com.syletro.online

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.syletro.common.R as CommonR
import com.syletro.core.model.OnLineRoomPageVO
import com.syletro.online.ask.AskVM
import com.syletro.online.info.InfoVM
import com.syletro.online.vote.VoteVM
import com.syletro.strings.R as StringsR
import com.google.gson.Gson
import com.microsoft.signalr.HubConnectionBuilder
import de.hdodenhof.circleimageview.CircleImageView
import ext.isPipMode
import ext.observeValue
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import java.util.Objects
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.event.filter.LocaleContextWrapper
import app.logging.AppLogger
import app.analytics.AnalyticsTracker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.FadeAnimatorListener
import util.enterPipMode
import util.inflate
import util.loadImageUrl
import util.shareText
import util.startActivityWith
import com.syletro.android.accupass.userbrowser.UserBrowserActivity

/**
 * 影像播放頁面的抽象基類。
 *
 * - 由 Intent 取出 [OnLineRoomPageVO]，存於 [onlineEventData]。
 * - 建立 SignalR 連線，並將活動資料交給投票、提問與資訊 ViewModel。
 * - 提供提示 View 的淡入淡出動畫，以及分享、音量切換與對話框等輔助方法。
 */
abstract class BasePlayerActivity : AppCompatActivity(), PlaybackListener, LivePageListener {
    /**
     * Set in onCreate from the intent extra; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onlineEventData: OnLineRoomPageVO
    val voteViewModel: VoteVM by viewModel()
    private val askViewModel: AskVM by viewModel()
    val infoViewModel: InfoVM by viewModel()
    val basePlayerViewModel: BasePlayerActivityVM by viewModel()

    /**
     * Used only in onResume, to log a screen view with the room id and the player user id.
     */
    private val playerManager: AnalyticsTracker by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Holds only what toggleSound last set; a volume change made elsewhere does not update it.
     */
    private var isMuted: Boolean = false
    /**
     * Injected lazily and first read in attachBaseContext, so it is resolved before onCreate runs.
     */
    private val contextWrapper: LocaleContextWrapper by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Only dismissed and cleared in this class, by dismissAnnouncementRunnable and
     * onConfigurationChanged.
     */
    private var announcementSheet: AnnouncementBS? = null

    // 儲存協程 Job
    var launchedJob: Job? = null

    val handler = Handler()
    /**
     * Posting this when no sheet is set does nothing, because of the null-safe call.
     */
    val dismissAnnouncementRunnable = Runnable {
        announcementSheet?.dismiss()
    }

    abstract fun getLayoutResId(): Int
    abstract fun getPlayerUserId(): String
    abstract fun getRoomId(): String
    /**
     * Receives each announcement event value observed in onCreate; the vote, vote-closed and ask
     * hooks below are fed from their matching events in the same place.
     */
    abstract fun onAnnouncementReceived(content: String)
    /**
     * The default does nothing, so a subclass that ignores new votes need not override it.
     */
    open fun onVoteReceived() {}
    abstract fun onVoteClosed()
    abstract fun onAskMessage(message: String)

    /** 以注入的包裝器包裝 Context。 */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(contextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 全螢幕並禁止截圖
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // The extra must hold a JSON OnLineRoomPageVO; if the extra is absent, Gson returns null,
        // and assigning that to this non-null property throws.
        onlineEventData =
            Gson().fromJson(
                intent.getStringExtra("OnLineRoomPageVO"),
                OnLineRoomPageVO::class.java
            )
        Objects.toString(onlineEventData)

        AppLogger.log("eventId: ${onlineEventData.eventIdNumber}")
        // The view model gets the same instance, so both sides read the same room data.
        basePlayerViewModel.onlineEventData = onlineEventData

        basePlayerViewModel.announcementEvent.observeValue(this) { onAnnouncementReceived(it) }
        basePlayerViewModel.voteEvent.observeValue(this) { onVoteReceived() }
        basePlayerViewModel.voteClosedEvent.observeValue(this) { onVoteClosed() }
        basePlayerViewModel.askMessageEvent.observeValue(this) { onAskMessage(it) }
        // Each emission creates a fresh StatusObserver, and the number passed with it tells the
        // four sources apart: 0 for actions, 1 for results, 2 for vote updates and 3 for
        // announcement updates.
        basePlayerViewModel.actionEvent.observe(this) { StatusObserver(this, 0).invoke(it) }
        basePlayerViewModel.resultEvent.observe(this) { StatusObserver(this, 1).invoke(it) }
        basePlayerViewModel.voteUpdate.observe(this) { StatusObserver(this, 2).invoke(it) }
        basePlayerViewModel.announcementUpdate.observe(this) { StatusObserver(this, 3).invoke(it) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The reference is cleared after dismissing, so a later dismissAnnouncementRunnable finds
        // no sheet.
        announcementSheet?.dismiss()
        announcementSheet = null
    }
    /**
     * Every AnimatorSet from fadeInDownHintView and fadeOutUpView is added here, and every
     * ObjectAnimator from fadeOutView goes in fadeOutAnimators. Entries are never removed, so both
     * lists grow with each animation until onDestroy cancels them.
     */
    val fadeInAnimators = arrayListOf<AnimatorSet>()
    val fadeOutAnimators = arrayListOf<ObjectAnimator>()
    /**
     * The view starts a quarter of its height above its place. For example, a 200 px view slides
     * from -50 to 0 while alpha goes from 0 to 1 over 300 ms. Integer division truncates, so a 3
     * px view gets no offset at all.
     */
    fun fadeInDownHintView(view: View) {
        fadeInAnimators.add(AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "translationY", (-view.height / 4).toFloat(), 0f)
            )
            duration = 300L
            addListener(FadeAnimatorListener(0, view))
        }.also { it.start() })
    }

    /**
     * This reverses fadeInDownHintView in 200 ms: alpha goes from 1 to 0 while the view rises by a
     * quarter of its height. The listener's first argument is 2 here, 0 for the fade-in and 1 in
     * fadeOutView.
     */
    fun fadeOutUpView(view: View) {
        fadeInAnimators.add(AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(view, "translationY", 0f, (-view.height / 4).toFloat())
            )
            duration = 200L
            addListener(FadeAnimatorListener(2, view))
        }.also { it.start() })
    }

    /**
     * Only alpha changes here; the view does not move.
     */
    fun fadeOutView(view: View) {
        fadeOutAnimators.add(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
            duration = 200L
            addListener(FadeAnimatorListener(1, view))
        }.also { it.start() })
    }

    /**
     * The close control animates the passed layout as a whole, not just the returned container.
     * The organizer icon loads only when orgPhotoUrl is non-null; otherwise the inflated image is
     * left as it is.
     */
    fun createAnnouncementHint(layout: LinearLayout, content: String): View {
        val container = layout.inflate(R.layout.view_announcement_hint)
        val tvAnnouncement = container.findViewById<TextView>(R.id.tvAnnouncement)
        val ivOrgIcon = container.findViewById<CircleImageView>(R.id.ivOrgIcon)
        val vCloseClick = container.findViewById<View>(R.id.vCloseClick)
        tvAnnouncement.text = content
        onlineEventData.orgPhotoUrl?.let { ivOrgIcon.loadImageUrl(it) }
        vCloseClick.setOnClickListener {
            fadeOutUpView(layout)
        }
        return container
    }

    /**
     * As with the announcement hint, closing fades the whole layout upward.
     */
    fun createVoteHint(layout: LinearLayout, title: String): View {
        val container = layout.inflate(R.layout.view_vote_hint)
        val tvTitle = container.findViewById<TextView>(R.id.tvIvsVoteTopic)
        val vVoteTitleClose = container.findViewById<View>(R.id.vIvsVoteTitleClose)
        tvTitle.text = title
        vVoteTitleClose.setOnClickListener {
            fadeOutUpView(layout)
        }
        return container
    }
    /**
     * Any orientation other than portrait counts as landscape, including ORIENTATION_UNDEFINED.
     */
    val isLandscape: Boolean
        get() =
            resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT

    /**
     * Default no-op for the PlaybackListener callback.
     */
    override fun onPlaybackReady() {}

    /**
     * Declared final so a subclass cannot skip hub setup; it reads onlineEventData, which onCreate
     * sets.
     */
    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // 依環境選擇 SignalR hub 位址並建立連線 (the app.api.baseUrl setting, as in app/api/ApiUrls, comes first)
        val vm = basePlayerViewModel
        // The property value is joined directly to the hub path, so it needs a trailing slash.
        // Without the property, userPreferences.isTestServer() picks the test or the production
        // hub.
        vm.hubConnection = HubConnectionBuilder.create(
            System.getProperty("app.api.baseUrl")?.let { it + "EventLiveUserHub" }
                ?: if (vm.userPreferences.isTestServer()) "https://rt-api-test.events.example/EventLiveUserHub"
                else "https://rt-api.events.example/EventLiveUserHub"
        ).build()
        // Registered before start, so the close handler is in place once the connection runs.
        vm.hubConnection?.onClosed { vm.onHubClosed(it) }
        // start() runs asynchronously, and the handlers below are registered right after
        // subscribing, possibly before the connection is open. A start error is only logged and
        // then signalled through reconnectSubject.
        vm.hubConnection?.let { hub ->
            hub.start().subscribe(CallbackCompletableObserver({ e ->
                AppLogger.log("hub start error: ${e.message}")
                vm.reconnectSubject.onNext(true)
            }, { }))
            // Payloads arrive untyped as Any and go to the view model unchanged.
            hub.on("ReceiveAction", { vm.onReceiveAction(it) }, Any::class.java)
            hub.on("ReceiveResult", { vm.onReceiveResult(it) }, Any::class.java)
        }

        infoViewModel.eventData.value = onlineEventData
        // The ask view model is set up only for question-aggregator rooms with a non-null
        // eventIdNumber; otherwise it keeps its defaults. A missing photo preference falls back to
        // the default avatar, a null photo becomes an empty string, and replays mark asking as
        // closed.
        if (onlineEventData.isQuestionAggregator) {
            val eventIdNumber = onlineEventData.eventIdNumber
            val ticketId = onlineEventData.ticketId
            val userName = basePlayerViewModel.userPreferences.getUserName()
            val userPhoto = basePlayerViewModel.userPreferences.preferences.sharedPreferences
                .getString("APP_USER_PHOTO", "https://img.events.example/default/user/avator1_P100x100.jpg")
            val isReplay = onlineEventData.isReplay
            if (eventIdNumber != null) {
                askViewModel.filterId = eventIdNumber
                askViewModel.filterTag = ticketId
                askViewModel.questionTitle = userName
                askViewModel.questionSource = userPhoto ?: ""
                askViewModel.isClosed = isReplay
            }
        }
        // The vote and info view models are set for every room, even when eventIdNumber is null.
        voteViewModel.eventId = onlineEventData.eventIdNumber
        voteViewModel.eventNo = onlineEventData.ticketId
        infoViewModel.eventIdNumber = onlineEventData.eventIdNumber
        infoViewModel.eventKey = onlineEventData.ticketId
    }

    override fun onResume() {
        super.onResume()
        // In picture-in-picture mode no screen view is logged; enterPipMode is called again
        // instead.
        if (!isPipMode) {
            playerManager.logScreenView(getRoomId(), getPlayerUserId(), null)
        } else {
            enterPipMode()
        }

    }

    /**
     * Replays send nothing. For a live room, a disconnected hub first triggers a reconnect
     * request, but the send is launched right away without waiting, so it can run before the
     * reconnect completes.
     */
    fun onPlayStateChanged(state: PlayStateForSignalR) {
        val vm = basePlayerViewModel
        if (!vm.isReplay) {
            if (!vm.isConnected()) {
                vm.reconnectSubject.onNext(true)
            }
            state.value
            vm.viewModelScope.launch {
                vm.sendPlayState(state)
            }
        }
    }

    /**
     * Uses STREAM_MUSIC with flags 0, so no system volume panel appears. isMuted flips on every
     * call, so the first call mutes.
     */
    fun toggleSound(ivSound: ImageView) {
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        if (!isMuted) {
            isMuted = true
            ivSound.setImageResource(R.drawable.ic_sound_on)
            audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_MUTE,
                0
            )
        } else {
            isMuted = false
            ivSound.setImageResource(R.drawable.ic_sound_off)
            audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_UNMUTE,
                0
            )
        }
    }

    /**
     * Builds the share title, the event name in corner brackets, a newline, the sign-up label and
     * the event page URL ending in eventIdNumber. A null id appears in the URL as the text null.
     */
    fun shareEvent() {
        val shareEvent = getString(StringsR.string.share_to_app_title) + "【" +
                onlineEventData.eventName + "】"
        val shareUrl =
            "https://www.events.example/event/" + onlineEventData.eventIdNumber

        shareText("" + shareEvent + " \n" + getString(StringsR.string.sign_up_link) + shareUrl)
    }
    /**
     * Each call overwrites launchedJob without cancelling the previous job, so only the latest
     * hint job can be reached through it. lifecycleScope cancels the coroutine when the activity
     * is destroyed.
     */
    fun startCollecting(layout: LinearLayout) {
        // 啟動協程並儲存 Job
        launchedJob = lifecycleScope.launch {
            // the hint's timer: it fades in, and out again 15 s later
            ShowHintCoroutine(this@BasePlayerActivity, layout).execute()
        }
    }

    /**
     * url and title travel in the fragment arguments, so they survive the dialog being recreated.
     */
    fun showLinkCheckDialog(url: String, title: String) {
        val args = bundleOf(
            "url" to url,
            "title" to title,
        )
        LinkCheckDialog().apply {
            arguments = args
            setStyle(DialogFragment.STYLE_NORMAL, CommonR.style.AppDialogTheme)
            show(supportFragmentManager, "LinkNotAccupassDialog")
        }
    }

    /**
     * The type is stored by its enum name, so renaming a DialogType constant changes the stored
     * string; userName may be null.
     */
    fun showLivePageDialog(type: LivePageDialog.DialogType, userName: String?) {
        val args = bundleOf(
            "type" to type.name,
            "userName" to userName
        )
        LivePageDialog().apply {
            arguments = args
            setStyle(DialogFragment.STYLE_NORMAL, CommonR.style.AppDialogTheme)
            show(supportFragmentManager, "LivePageDialog")
        }
    }

    /** The disconnected dialog's buttons: the home shell's finished tickets, and this room closed. */
    override fun returnToMyTicket() {
        // finish() closes this room after opening UserBrowserActivity, so Back does not return to
        // it.
        startActivityWith(UserBrowserActivity::class.java, com.syletro.common.SingleArgumentLambda(10))
        finish()
    }

    override fun onDestroy() {
        val vm = basePlayerViewModel
        // Stopping does not block: errors are ignored, and onDestroy carries on without waiting
        // for the stop to finish.
        vm.hubConnection?.stop()?.subscribe(CallbackCompletableObserver({ }, { }))

        // The reconnect subscription is disposed only if it is still active.
        vm.reconnectDisposable?.let { n ->
            if (!n.isDisposed) {
                n.dispose()
            }
        }
        // Cancelling each stored animator stops it before super.onDestroy; cancelling a running
        // animator also sends its end callback to FadeAnimatorListener.
        fadeInAnimators.forEach { it?.cancel() }
        fadeOutAnimators.forEach { it?.cancel() }
        super.onDestroy()
    }
    companion object {
        const val INITIAL_FLAG = 0
    }
}
