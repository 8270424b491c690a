/*
 * Sends two-argument callbacks from many screens through one class. caseId picks the body, target
 * holds the receiver that body acts on, and first and second are cast to the types that case
 * expects, so a mismatched id and arguments throws ClassCastException. The cases cover saving
 * state, login-gated ticket navigation, chip setup, favorite toggles, notification status, player
 * link dialogs and quality choice. Any id above 7 counts the coroutine context elements shared
 * with a flow collector.
 */
package androidx.lifecycle.viewmodel.compose

import android.content.Intent
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.lifecycle.viewModelScope
import com.syletro.android.accupass.main.MainActivity
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.buyticket.BuyTicketActivity
import com.syletro.event.EventActivity
import com.syletro.like.collectionwall.CollectionWallFragment
import com.syletro.login.LoginActivity
import com.syletro.notification.NotificationFragment
import com.syletro.online.BasePlayerActivity
import com.syletro.online.ivsplayer.IVSPlayerActivity
import com.syletro.strings.R
import com.amazonaws.ivs.player.Quality
import com.google.android.material.chip.Chip
import jobs.Job
import jobs.JobImpl
import jobs.JobKey
import jobs.ParentHandle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import listeners.ClickLambda
import params.BuyTicketParams
import params.LoginParams
import scopes.ScopedJob
import tags.TagItem
import views.ViewClicks

/** Two-argument lambda whose body is chosen by [caseId]. */
class ComposeLambda(
    val target: Any?,
    val caseId: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (caseId) {
            0 -> {
                // The result of saveMutableState becomes the lambda's result, while cases 1 to 7
                // return Unit.
                saveMutableState(
                    this@ComposeLambda.target as Saver<Any?, Any>,
                    first as SaverScope,
                    second as MutableState<Any?>
                )
            }
            1 -> {
                val type = first as String
                val isPublished: Boolean = second as Boolean
                val activity = this@ComposeLambda.target as MainActivity

                val guardState = activity.userInfo.value
                // Without a web token the user goes to login with the same string and flag, and
                // MainActivity stays open.
                if (!guardState.hasWebToken()) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java).apply {
                        putExtra("PARAMS", LoginParams(webToken = type, isPublished = isPublished))
                    })
                    return Unit
                }

                // startActivities pushes both intents as one stack, so BuyTicketActivity opens on
                // top and Back returns to UserBrowserActivity.
                activity.startActivities(arrayListOf<Intent>().apply {
                    add(Intent(activity, UserBrowserActivity::class.java))
                    add(Intent(activity, BuyTicketActivity::class.java).apply {
                        putExtra("PARAMS", BuyTicketParams(
                            isCheckout = isPublished,
                            code = type,
                            from = "UniversalLink",
                        ))
                    })
                }.toTypedArray())
                // MainActivity finishes only on this logged-in path, so it is no longer behind the
                // new pair.
                activity.finish()
                return Unit
            }
            2 -> {
                val tag = first as TagItem
                val chip = second as Chip
                // A chip whose tag name is in target's list gets checked, but a missing name
                // leaves the chip's current state as it is instead of clearing it.
                if ((this@ComposeLambda.target as List<*>).contains(tag.name)) {
                    chip.isChecked = true
                }
                return Unit
            }
            3 -> {
                val chip = second as Chip
                // first is ignored here, and the chip's click handler gets the event activity as
                // target together with the chip itself.
                ViewClicks.setOnClick(chip, ClickLambda(14, this@ComposeLambda.target as EventActivity, chip))
                // With isCheckable off, a tap only runs the click handler and never toggles a
                // checked state.
                chip.isCheckable = false
                return Unit
            }
            4 -> {
                val eventId = first as String
                val isFavorite = second as Boolean
                val vm = (this@ComposeLambda.target as CollectionWallFragment).viewModel()

                // Only the entry whose eventId matches gets a new isFavorite, and the others are
                // reused as they are. For example, flipping one of ten favorites allocates one new
                // item and one new event.
                vm._uiState.update { state ->
                    state.copy(
                        favorites = state.favorites.map {
                            if (it.event.eventId == eventId) {
                                it.copy(event = it.event.copy(isFavorite = isFavorite))
                            } else {
                                it
                            }
                        }
                    )
                }

                // This is emitted after the synchronous update, so a collector of the pair finds
                // the favorites list already changed.
                vm._favoriteCacheChanged.tryEmit(Pair(eventId, isFavorite))
                return Unit
            }
            5 -> {
                val eventId = first as String
                val status = second as Int
                val vm = (this@ComposeLambda.target as NotificationFragment).viewModel()
                // The launch returns at once, and the work is cancelled along with viewModelScope
                // when the view model is cleared.
                vm.viewModelScope.launch {
                    vm.updateStatus(eventId, status)
                }
                return Unit
            }
            6 -> {
                val url = first as String
                val validLink = second as Boolean
                (this@ComposeLambda.target as BasePlayerActivity).run {
                    // validLink picks only the message text, and the same url goes to the dialog
                    // either way.
                    if (validLink) {
                        showLinkDialog(url, getString(R.string.open_link_and_leave_event))
                    } else {
                        showLinkDialog(url, getString(R.string.link_not_accupass))
                    }
                }
                return Unit
            }
            7 -> {
                val isAutoQuality = first as Boolean
                val quality = second as Quality?
                (this@ComposeLambda.target as IVSPlayerActivity).run {
                    // The hint fades only while it is visible.
                    if (binding().qualityHint.visibility == View.VISIBLE) {
                        fadeOutUpView(binding().qualityHint)
                    }
                    // The chosen quality is stored even in auto mode. If auto is off and quality
                    // is null, the player's setting stays as it was.
                    viewModel().selectedQuality = quality
                    if (isAutoQuality) {
                        viewModel().player?.setAutoQualityMode(true)
                    } else if (quality != null) {
                        viewModel().player?.setQuality(quality, true)
                    }
                    // In full screen the inline panel is hidden. Otherwise the dialog is dismissed
                    // and its field set to null.
                    if (isFullScreen()) {
                        binding().qualityPanel.visibility = View.GONE
                    } else {
                        qualityDialog?.dismiss()
                        qualityDialog = null
                    }
                }
                return Unit

            }
            else -> {
                // Counts context elements shared with the collector; a job that does not
                // descend from the collecting job means an emission from another coroutine.
                val count = (first as Int)
                val element = (second as CoroutineContext.Element)
                val key = element.key
                // The value is null when the collector's context holds nothing under this
                // element's key.
                val collectElement = (this@ComposeLambda.target as SafeCollector<*>).collectContext[key]
                // A job is matched by ancestry, but every other element must be the identical
                // instance.
                if (key === JobKey) {
                    val collectJob = (collectElement as Job?)
                    var job = (element as Job?)
                    var emissionParent: Job? = null
                    // The walk climbs parent handles from the emitting job and stops at the
                    // collector's job or at the first job that is not a ScopedJob. For example,
                    // emitter → scoped child → collectJob stops at collectJob, while reaching a
                    // plain Job first makes that job the emission parent.
                    while (job != null) {
                        if (job === collectJob || job !is ScopedJob) {
                            emissionParent = job
                            break
                        }
                        // A null handle ends the walk with emissionParent still null, which passes
                        // only if the collector has no job either.
                        val handle = JobImpl.PARENT_HANDLE.get(job) as ParentHandle?
                        job = handle?.parent
                    }
                    // error throws IllegalStateException, so any emission whose parent is not the
                    // collector's job stops the count.
                    if (emissionParent !== collectJob) {
                        error("Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of $emissionParent, expected child of $collectJob.\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // A collector without a job passes the check but adds nothing to the count.
                    if (collectJob != null) count + 1 else count
                } else if (element !== collectElement) {
                    // A different instance under the same key, such as another dispatcher, gives
                    // Int.MIN_VALUE instead of a count.
                    Int.MIN_VALUE
                } else {
                    count + 1
                }
            }
        }
    }
}
