/*
 * Dispatches one Function1 call to one of many UI, startup and storage actions, chosen by the
 * caseIndex fixed at construction, with target as the object acted on and p1 as the call's
 * argument. Both fields are read-only, so one instance always runs the same case against the same
 * target. Each case casts target and p1 to the exact types it expects and throws
 * ClassCastException on a mismatch. Most cases return Unit, but cases 0 to 4 return whatever their
 * helper returns and case 19 returns an IntOffset.
 */
package androidx.navigation.internal

import account.AccountModule
import android.app.Activity
import android.content.Intent
import android.util.Patterns
import android.view.View
import app.logging.AndroidLogger
import androidx.activity.result.ActivityResult
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDestination
import androidx.room.CoroutinesRoom
import androidx.room.RoomConnectionManager
import androidx.room.RoomSQLiteQuery
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import channel.ChannelModule
import com.syletro.accountmanage.databinding.FragmentConfirmCurrentPasswordBinding
import com.syletro.accountmanage.databinding.FragmentTypeEmailBinding
import com.syletro.android.accupass.App
import com.syletro.android.accupass.R.drawable
import com.syletro.android.accupass.WebActivity
import com.syletro.android.accupass.appwidget.RankEventWidgetModel
import com.syletro.android.accupass.databinding.ActivityFeedbackBinding
import com.syletro.android.accupass.main.NoNetWorkFragment
import com.syletro.android.accupass.page.channel.BannerItem
import com.syletro.android.accupass.page.channel.top10.Top10Activity
import com.syletro.android.accupass.page.feedback.FeedbackActivity
import com.syletro.android.accupass.page.feedback.FeedbackAutoFinisher
import com.syletro.android.accupass.page.feedback.FeedbackHintHider
import com.syletro.android.accupass.page.member.MemberClickHandler
import com.syletro.channelmanage.ChannelSortNavigator
import com.syletro.core.model.OrganizerInformation
import com.syletro.core.model.Resource
import com.syletro.event.EventActivity
import com.syletro.eventhistory.EventHistoryCallbacks
import com.syletro.eventmap.MapVM
import com.syletro.like.collectionevent.CollectionEventFragment
import com.syletro.like.followedorg.FollowedOrgActivity
import com.syletro.like.followedorg.FollowedVM
import com.syletro.login.login.CountryCodeBottomSheet
import com.syletro.notification.databinding.FragmentNotificationBinding
import com.syletro.online.AnnouncementBS
import com.syletro.online.BasePlayerActivityVM
import com.syletro.online.QualityBS
import com.syletro.online.ThrowableConsumer
import com.syletro.online.databinding.ViewInteractionVoteTabBinding
import com.syletro.online.vote.VoteFragment
import com.syletro.online.vote.adapter.VoteAdapter
import com.syletro.organizer.contact.OrganizerContactActivity
import com.syletro.organizer.databinding.ActivityOrganizerContactBinding
import com.syletro.strings.R.string
import com.google.android.gms.internal.measurement.c5_2
import coroutine.CoroutineLauncher
import event.EventModule
import app.di3.EventHistoryModule
import eventmap.EventMapModule
import feedback.FeedbackModule
import home.HomeModule
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.math.roundToInt
import like.LikeModule
import login.LoginModule
import member.MemberModule
import network.NetworkModules
import notification.NotificationModule
import online.OnlineModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module
import organizer.OrganizerModule
import page.params.EventPageParams
import search.SearchModule
import settings.SettingsModule
import storage.DatabaseModule
import storage.PreferencesModule
import storage.RepositoryModule
import ticket.TicketModule
import app.ui.util.ContextUtils
import app.ui.util.ImageLoader
import app.ui.util.ViewHelper
import widget.WidgetModule

/**
 * A single [Function1] whose behaviour is chosen by [caseIndex] and which acts on [target].
 */
class ActionDispatcher(@JvmField val target: Any?, @JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when(caseIndex) {
            0 -> {
                // NavGraphImpl.b receives target uncast, unlike the other helpers in cases 1 to 4.
                NavGraphImpl.b(target, p1 as NavDestination)
            }
            1 -> {
                CoroutinesRoom.Companion.a(target as Callable<*>, p1 as SQLiteConnection)
            }
            2 -> {
                RoomConnectionManager.a(target as RoomConnectionManager, p1 as SupportSQLiteDatabase)
            }
            3 -> {
                RoomSQLiteQuery.c(target as RoomSQLiteQuery, p1 as SQLiteStatement)
            }
            4 -> {
                // This case expects target to be a Locale, with p1 as the database.
                AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.l(target as Locale, p1 as SupportSQLiteDatabase)
            }
            5 -> {
                val email = p1 as String
                val binding = (target as FragmentTypeEmailBinding)
                val isEmailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
                binding.nextText.setConfirmEnable(isEmailValid)
                Unit
            }
            6 -> {
                val text = p1 as String
                val binding = target as FragmentConfirmCurrentPasswordBinding
                // Any non-blank text enables confirm; text made only of spaces counts as blank and
                // keeps it disabled.
                binding.nextText.setConfirmEnable(text.isNotBlank())
                // Editing clears a password error that is showing; when no error is enabled the
                // reset is skipped.
                if (binding.passwordLayout.isErrorEnabled) {
                    binding.passwordLayout.isErrorEnabled = false
                    binding.passwordLayout.error = null
                }
                Unit
            }
            7 -> {
                // The body of App's startKoin block: the logger, the Android context, the modules.
                val koinApplication = p1 as KoinApplication
                val level = Level.NONE
                val koin = koinApplication.koin
                // The logger is set up before androidContext and the modules, so it is already in
                // place while they register.
                koin.setupLogger(AndroidLogger(level, 0))
                // A null target skips androidContext, so no Android context is registered with
                // Koin.
                val app = target as App?
                if (app != null) koinApplication.androidContext(app)
                // All 22 modules are passed together in a single modules() call.
                val modules = listOf<Module>(
                    NetworkModules.apiModule,
                    NetworkModules.clientModule,
                    DatabaseModule.module,
                    PreferencesModule.module,
                    RepositoryModule.module,
                    AccountModule.module,
                    LoginModule.module,
                    EventModule.module,
                    EventHistoryModule.module,
                    EventMapModule.module,
                    LikeModule.module,
                    NotificationModule.module,
                    OnlineModule.module,
                    OrganizerModule.module,
                    ChannelModule.module,
                    MemberModule.module,
                    FeedbackModule.module,
                    SearchModule.module,
                    TicketModule.module,
                    HomeModule.module,
                    WidgetModule.module,
                    SettingsModule.module
                )
                // Loading time and the definition count are logged only when the logger accepts INFO.
                koinApplication.modules(modules)
                Unit
            }
            8 -> {
                target as WebActivity
                val v = p1 as View
                target.finish()
                Unit
            }
            9 -> {
                target as RankEventWidgetModel
                val v = p1 as Intent
                v.putExtra(
                    "PARAMS", EventPageParams(
                        50,
                        target.eventId,
                        null,
                        "Widget",
                        buildString {
                            append("utm_source=android_widget&utm_medium=popular_event&utm_campaign=accu_e_")
                            append(
                                when (target.style) {
                                    // Style 2 maps to "m", 3 to "l" and anything else to "s"; with
                                    // style 2 the campaign ends in accu_e_m_ followed by place.
                                    2 -> "m"
                                    3 -> "l"
                                    else -> "s"
                                }
                            )
                            append("_")
                            append(target.place)
                        },
                        null,
                        null
                    )
                )
                Unit
            }
            10 -> {
                val it1 = p1 as View
                val bundle = bundleOf("BUNDLE_KEY" to "REFRESH")
                val fragment = target as NoNetWorkFragment
                // setFragmentResult posts through the parent fragment manager under key ONCLICK,
                // with BUNDLE_KEY set to REFRESH, before the fragment dismisses itself.
                fragment.setFragmentResult("ONCLICK", bundle)
                fragment.dismiss()
                Unit
            }
            11 -> {
                target as BannerItem
                val intent = p1 as Intent
                // The medium joins pageName and position, so pageName home with position 2 gives
                // utm_medium=home_2_banner; an empty campaign becomes accu_e_organic, any other
                // becomes accu_e_ plus the campaign, and the raw campaign is also passed as the
                // last argument.
                intent.putExtra(
                    "PARAMS", EventPageParams(
                        18,
                        target.eventId,
                        null,
                        "Banner",
                        "utm_source=android_accupass&utm_medium=${target.pageName}_${target.position}_banner&" +
                                "utm_campaign=${
                                    target.campaign.let {
                                        if (it.isEmpty()) "accu_e_organic" else "accu_e_$it"
                                    }
                                }",
                        null,
                        target.campaign
                    )
                )
                Unit
            }
            12 -> {
                target as Top10Activity
                val v = p1 as View
                target.finish()
                Unit
            }
            13 -> {
                target as FeedbackActivity
                // A null result, or any Resource type other than Error, Loading and Success,
                // changes nothing.
                val result = p1 as Resource<*>?
                when (result) {
                    is Resource.Error -> {
                        c5_2.f(target.supportFragmentManager)
                        ViewHelper.setVisibleOrInvisible(target.viewPageFeedbackBinding.contentLayout, true)
                        target.viewPageFeedbackBinding.icon.setImageResource(drawable.ic_feedback_error)
                        // An error with an empty errorMsg shows the network error text; any
                        // non-empty message shows the upload failure text instead.
                        target.viewPageFeedbackBinding.textView.setText(
                            if (result.errorMsg.isEmpty())
                                string.network_error
                            else
                                string.feedback_upload_fail
                        )
                        // Both finished outcomes start a follow-up coroutine in the activity's
                        // lifecycleScope, so it is cancelled if the activity is destroyed first;
                        // an error starts FeedbackHintHider and a success starts
                        // FeedbackAutoFinisher.
                        CoroutineLauncher.launch(target.lifecycleScope, null, null, FeedbackHintHider(target, null), 3)
                    }
                    is Resource.Loading -> {
                        // Loading only calls c5_2.i on the fragment manager and leaves the content
                        // layout as it is.
                        c5_2.i(target.supportFragmentManager)
                    }
                    is Resource.Success -> {
                        c5_2.f(target.supportFragmentManager)
                        ViewHelper.setVisibleOrInvisible(target.viewPageFeedbackBinding.contentLayout, true)
                        target.viewPageFeedbackBinding.icon.setImageResource(drawable.ic_feedback_ok)
                        target.viewPageFeedbackBinding.textView.setText(string.feedback_upload_success)
                        CoroutineLauncher.launch(target.lifecycleScope, null, null, FeedbackAutoFinisher(target, null), 3)
                    }
                    else -> {}
                }
                Unit
            }
            14 -> {
                target as ActivityFeedbackBinding
                val it2 = p1 as String

                // Empty text leaves the background unchanged; only non-empty text resets the email
                // field's border resource.
                if (it2.isNotEmpty()) {
                    target.emailEdit.setBackgroundResource(drawable.feedback_edittext_border)
                }
                Unit
            }
            15 -> {
                target as MemberClickHandler
                // Cases 15 and 17 forward the string to their handler's own invoke, while case 16
                // calls its handler with no argument.
                target.invoke(p1 as String)
                Unit
            }
            16 -> {
                target as ChannelSortNavigator
                p1 as View
                target.invoke()
                Unit
            }
            17 -> {
                target as EventHistoryCallbacks
                target.invoke(p1 as String)
                Unit
            }
            18 -> {
                target as MapVM
                val filterCount = p1 as Int
                // filterCount is the only value taken from p1; every other slot gets null or a
                // fixed value.
                MapVM.updateState(
                    target, null, null, false, null, null, null, null, null, null, null, null,
                    filterCount, false, 14335
                )
                Unit
            }
            19 -> {
                target as Animatable<*, *>
                p1 as Density
                // The offset is vertical only: x is 0 and y is the animated value rounded with
                // ties toward positive infinity, so 12.5 gives 13 and -12.5 gives -12; a value
                // that is not a Number throws.
                IntOffset(0, (target.value as Number).toFloat().roundToInt())
            }
            20 -> {
                target as CollectionEventFragment
                p1 as String
                // When the fragment is no longer attached, activity is null and no screen is
                // started.
                target.activity?.let {
                    ContextUtils.startActivityWith(it, EventActivity::class.java, c(p1, 8))
                }
                Unit
            }
            21 -> {
                target as FollowedOrgActivity
                p1 as ActivityResult
                // Any result other than RESULT_OK, such as a cancelled return, leaves the list as
                // it is.
                if (p1.resultCode == Activity.RESULT_OK) {
                    val vm: FollowedVM = target.viewModel
                    // The running load is cancelled and the paging fields are reset to page 1 with
                    // more data expected before loadData(true) runs, so the reload begins from the
                    // first page.
                    vm.loadJob?.cancel(null)
                    vm.isLoading = false
                    vm.hasMore = true
                    vm.page = 1
                    vm.isEnd = false
                    target.viewModel.loadData(true)
                }
                Unit
            }
            22 -> {
                target as CountryCodeBottomSheet
                p1 as View
                target.dismiss()
                Unit
            }
            23 -> {
                target as FragmentNotificationBinding
                p1 as View
                // GONE hides the container and also stops it taking layout space.
                target.containerLayout.visibility = View.GONE
                Unit
            }
            24 -> {
                target as AnnouncementBS
                p1 as View
                target.dismiss()
                Unit
            }
            25 -> {
                target as androidx.lifecycle.viewmodel.compose.ComposeLambda
                p1 as String
                target.invoke(
                    if (p1.lowercase(Locale.ENGLISH).startsWith("http://") ||
                        p1.lowercase(Locale.ENGLISH).startsWith("https://")) {
                        p1
                    }  else {
                        "http://$p1"
                    }
                    , p1.contains("accupass"))
                Unit
            }
            26 -> {
                target as BasePlayerActivityVM
                p1 as Boolean
                // The hub connection starts only when the network is available; a null
                // hubConnection turns the call into a no-op.
                if (ContextUtils.isNetworkAvailable(target.application)) {
                    // CallbackCompletableObserver takes the error consumer first and the
                    // completion action second.
                    target.hubConnection?.start()?.subscribe(
                        CallbackCompletableObserver(
                            ThrowableConsumer.LOG_KIND_ONE,
                            androidx.compose.ui.graphics.colorspace.a_2(26)
                        )
                    )
                }
                Unit
            }
            27 -> {
                target as QualityBS
                p1 as View
                target.dismiss()
                Unit
            }
            28 -> {
                target as VoteFragment
                p1 as List<*>?
                p1?.let {
                    // Only a non-null list is handled: an empty one shows switcher child 0, and
                    // any other shows child 1 and refills the adapter.
                    if(it.isEmpty()){
                        (target.binding as ViewInteractionVoteTabBinding).switcher.displayedChild = 0
                    }else{
                        (target.binding as ViewInteractionVoteTabBinding).switcher.displayedChild = 1
                        val adapter = (target.binding as ViewInteractionVoteTabBinding).voteList.adapter as VoteAdapter
                        adapter.items = it
                        // notifyDataSetChanged redraws every row, because the whole item list was
                        // replaced.
                        adapter.notifyDataSetChanged()
                    }
                }
                Unit
            }
            else -> {
                // Any caseIndex not matched above, such as 29 or -1, lands here, so target must be
                // the organizer contact binding and p1 the organizer information.
                target as ActivityOrganizerContactBinding
                val information = p1 as OrganizerInformation
                target.tvContentError.text = information.name
                ImageLoader.loadCircleImage(target.ivContactOrg, information.photoUrl)
                Unit
            }
        }
    }
}
