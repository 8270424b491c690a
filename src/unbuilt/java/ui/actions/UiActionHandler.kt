/*
 * Packs many unrelated UI actions into one Function1, so each call site can capture three values
 * and a case number and hand the object over as a plain one-argument lambda. invoke switches on
 * branch, casts the three captured values to what that case needs, and treats p1 as the value
 * supplied at call time. That value can be a text field's new string, a LazyListScope to fill, an
 * image state, a map cluster, a dialog or a picked pair. Some cases start activities or log
 * analytics, some write Compose or LiveData state, some add lazy-list items, and cases 3 to 8
 * forward all four values to another function and return its result. Branch values outside 0 to 26
 * fall into the last case instead of failing.
 */
package ui.actions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.painter.Painter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.recyclerview.widget.RecyclerView
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import camera.CameraController
import cluster.MapCluster
import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException
import com.syletro.accountmanage.modifyemail.ModifyEmailFragment
import com.syletro.accountmanage.modifyemail.ModifyEmailVM
import com.syletro.android.accupass.page.channel.viewholder.Top10BottomShoppingViewHolder
import com.syletro.android.accupass.page.dialog.CityDialogContent
import com.syletro.android.accupass.page.dialog.CitySelectionActivity
import com.syletro.android.accupass.page.dialog.`CitySelectionActivity$Screen$lambda$4$lambda$3$$inlined$itemsIndexed$default$2`
import com.syletro.android.accupass.page.dialog.`CitySelectionActivity$Screen$lambda$4$lambda$3$$inlined$itemsIndexed$default$3`
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.android.accupass.widget.KingKongRecyclerView
import com.syletro.common.dialog.TwoActionDialog
import com.syletro.core.model.CancelOrderItem
import com.syletro.core.model.CancelType
import com.syletro.core.model.EventCategory
import com.syletro.core.model.EventInfo
import com.syletro.core.model.GridItem
import com.syletro.core.model.HotKeyWord
import com.syletro.core.model.MainTicketData
import com.syletro.core.model.MediaLinks
import com.syletro.core.model.PendingVerifiedOrderData
import com.syletro.core.model.RefundOrderStatus
import com.syletro.event.EventActivity
import com.syletro.event.ImageSlidePageActivity
import com.syletro.event.RecommendEventIntentAction
import com.syletro.eventmap.MapVM
import com.syletro.eventmap.maps.`MyMapsKt$DateRangeDialog$1$invoke$lambda$8$lambda$4$lambda$3$$inlined$items$default$1`
import com.syletro.eventmap.maps.`MyMapsKt$DateRangeDialog$1$invoke$lambda$8$lambda$4$lambda$3$$inlined$items$default$3`
import com.syletro.eventmap.maps.`MyMapsKt$DateRangeDialog$1$invoke$lambda$8$lambda$4$lambda$3$$inlined$items$default$4`
import com.syletro.eventmap.maps.MapSearchParams
import com.syletro.eventmap.maps.ZoomToPositionAnimator
import com.syletro.kingkong.KingKongPageActivity
import com.syletro.kingkong.ranking.RankActivity
import com.syletro.organizer.databinding.ItemOrgHeaderBinding
import com.syletro.organizer.orgpage.OrganizerActivity
import com.syletro.organizer.orgpage.viewholder.OrgHeaderVH
import com.syletro.profile.aboutme.AboutMeStateUpdater
import com.syletro.profile.career.CareerFragment
import com.syletro.profile.career.HideSheetAction
import com.syletro.profile.titlesearch.SearchUserTagActivity
import com.syletro.profile.titlesearch.`SearchUserTagActivity$Screen$lambda$18$lambda$14$$inlined$itemsIndexed$default$2`
import com.syletro.profile.titlesearch.`SearchUserTagActivity$Screen$lambda$18$lambda$14$$inlined$itemsIndexed$default$3`
import com.syletro.profile.titlesearch.TitleSearchUiState
import com.syletro.strings.R
import com.syletro.ticket.content.CheckRefundStatus
import com.syletro.ticket.content.TicketActivity
import com.syletro.ticket.content.TicketContentViewHolder
import com.syletro.ticket.ordercontinue.OrderContinueFragment
import com.google.android.material.chip.Chip
import com.search.search.SearchFragment
import app.ui.handlers.ActionHandler
import handlers.EventIntentAction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import page.params.HomePageParams
import page.params.OrgPageParams
import page.params.SlideImagePageParams
import app.ui.util.ContextUtils

/**
 * Shared one-argument callback; [branch] selects which action runs with the captured arguments.
 */
class UiActionHandler(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val branch: Int,
    @JvmField val thirdArg: Any?
) : (Any?) -> Any? {

    /**
     * Erasure leaves the generic casts unchecked, so a list or function with the wrong type
     * parameters passes here and fails only where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Each case does its own casting, so a mismatched capture throws ClassCastException only
        // when that case runs.
        return when (branch) {
            // Case 0 expects a GridItem, the KingKong adapter and the ViewHolder that was clicked.
            0 -> {
                val gridItem = firstArg as GridItem
                val adapter = secondArg as KingKongRecyclerView.KingKongLinearAdapter
                val holder = thirdArg as RecyclerView.ViewHolder
                // A gridItem.type of 2 opens RankActivity with GridItemIntentAction mode 0. Every
                // other type opens KingKongPageActivity with mode 1. Both launches use the
                // holder's item view context and pass the adapter inside the intent action.
                if (gridItem.type == 2) {
                    ContextUtils.launchActivity(
                        holder.itemView.context,
                        RankActivity::class.java,
                        GridItemIntentAction(adapter, gridItem, 0)
                    )
                } else {
                    ContextUtils.launchActivity(
                        holder.itemView.context,
                        KingKongPageActivity::class.java,
                        GridItemIntentAction(adapter, gridItem, 1)
                    )
                }
                Unit
            }
            1 -> {
                // Case 1 reports the category key, prefixed with "frequentlyHeld_", to the header
                // listener before it opens the browser screen.
                val category = secondArg as EventCategory
                (firstArg as OrgHeaderVH).listener.invoke("frequentlyHeld_" + category.key)
                val context = (thirdArg as Chip).context
                val intent = Intent(context, UserBrowserActivity::class.java)
                // Only searchTag and title are named, so every other HomePageParams field keeps
                // its default.
                intent.putExtra(
                    "PARAMS",
                    HomePageParams(
                        searchTag = category.key,
                        title = category.label
                    )
                )
                context.startActivity(intent)
                Unit
            }
            2 -> {
                (firstArg as OrgHeaderVH).listener.invoke("webLink")
                // Case 2 reports "webLink" first, then opens the media link's url with the binding
                // root's context.
                ContextUtils.openUrl(
                    (secondArg as ItemOrgHeaderBinding).rootView.context, (thirdArg as MediaLinks).url
                )
                Unit
            }
            3 -> {
                // Cases 3 to 8 do no work of their own. Each casts the captured values and p1 to
                // the target function's parameter types, calls it and returns its result
                // unchanged.
                Transformations.e(
                    firstArg as Function1<Any?, Any?>,
                    secondArg as Ref.ObjectRef<Any?>,
                    thirdArg as MediatorLiveData<Any?>,
                    p1
                )
            }
            4 -> {
                // Cases 4 to 6 all take a LifecycleOwner first and require p1 to be a
                // DisposableEffectScope; only the second and third casts differ.
                LifecycleEffectKt.c(
                    firstArg as LifecycleOwner,
                    secondArg as Lifecycle.Event,
                    thirdArg as State<Function0<Unit>>,
                    p1 as DisposableEffectScope
                )
            }
            5 -> {
                LifecycleEffectKt.e(
                    firstArg as LifecycleOwner,
                    secondArg as LifecycleStartStopEffectScope,
                    thirdArg as Function1<LifecycleStartStopEffectScope, Any?>,
                    p1 as DisposableEffectScope
                )
            }
            6 -> {
                LifecycleEffectKt.s(
                    firstArg as LifecycleOwner,
                    secondArg as LifecycleResumePauseEffectScope,
                    thirdArg as Function1<LifecycleResumePauseEffectScope, Any?>,
                    p1 as DisposableEffectScope
                )
            }
            7 -> {
                // Case 7 accepts null options and extras, but p1 must be a non-null
                // NavBackStackEntry or the cast throws.
                Navigator.b(
                    firstArg as Navigator<*>,
                    secondArg as NavOptions?,
                    thirdArg as Navigator.Extras?,
                    p1 as NavBackStackEntry
                )
            }
            8 -> {
                // Case 8 passes both strings and the argument array as nullable values, with p1 as
                // the database.
                AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.n(
                    firstArg as String?,
                    secondArg as String?,
                    thirdArg as Array<Any?>?,
                    p1 as SupportSQLiteDatabase
                )
            }
            9 -> {
                // Case 9 sends each painter state to its optional callback: Loading to firstArg,
                // Success to secondArg and Error to thirdArg. Empty, or a null callback, does
                // nothing.
                when (val state = p1 as AsyncImagePainter.State) {
                    is AsyncImagePainter.State.Loading ->
                        (firstArg as Function1<AsyncImagePainter.State.Loading, Unit>?)?.invoke(state)
                    is AsyncImagePainter.State.Success ->
                        (secondArg as Function1<AsyncImagePainter.State.Success, Unit>?)?.invoke(state)
                    is AsyncImagePainter.State.Error ->
                        (thirdArg as Function1<AsyncImagePainter.State.Error, Unit>?)?.invoke(state)
                    is AsyncImagePainter.State.Empty -> Unit
                }
                Unit
            }
            10 -> {
                // Case 10 picks the painter to show: firstArg while loading, secondArg for an
                // error caused by NullRequestDataException, and thirdArg for any other error. If
                // the chosen painter is null, or the state is of any other kind, the state is
                // returned as it came.
                when (val state = p1 as AsyncImagePainter.State) {
                    is AsyncImagePainter.State.Loading -> (firstArg as Painter?)?.let { state.copy(painter = it) } ?: state
                    is AsyncImagePainter.State.Error -> when (state.result.throwable) {
                        is NullRequestDataException -> (secondArg as Painter?)?.let { state.copy(painter = it) } ?: state
                        else -> (thirdArg as Painter?)?.let { state.copy(painter = it) } ?: state
                    }
                    else -> state
                }
            }
            11 -> {
                // Case 11 runs on each edit of the email field. secondArg becomes true for
                // non-empty text and thirdArg holds the text. The view model receives the text
                // through postValue, so its observers see it on a later main-thread pass.
                val email = p1 as String
                (secondArg as MutableState<Boolean>).value = email.length > 0
                (thirdArg as MutableState<String>).value = email
                val fragment = firstArg as ModifyEmailFragment
                fragment.viewModel.emailInput.postValue(email)
                // Clearing the field resets errorState to None. Non-empty input leaves errorState
                // as it was.
                if (email.isEmpty()) {
                    fragment.viewModel.errorState.postValue(ModifyEmailVM.ModifyEmailErrorState.None)
                }
                Unit
            }
            12 -> {
                // Case 12 fills the city list: an optional header item first, then one item per
                // city.
                val scope = p1 as LazyListScope
                val activity = firstArg as CitySelectionActivity
                // The header is added only while cityHelper reports enabled. It is built from the
                // activity and the Context held in thirdArg.
                if (activity.cityHelper.isEnabled()) {
                    val context = thirdArg as Context
                    scope.item(
                        content = composableLambdaInstance(
                            -1035942612,
                            true,
                            CityDialogContent(activity, context, 0)
                        ) as (@Composable LazyItemScope.() -> Unit)
                    )
                }
                val cities = secondArg as ArrayList<String>
                // The item count comes from cities.size. The null key leaves item keys at their
                // default, the third argument gives each index its contentType, and the content
                // lambda receives the index along with the activity and the list.
                scope.items(
                    cities.size,
                    null,
                    `CitySelectionActivity$Screen$lambda$4$lambda$3$$inlined$itemsIndexed$default$2`(cities),
                    composableLambdaInstance(
                        -1091073711,
                        true,
                        `CitySelectionActivity$Screen$lambda$4$lambda$3$$inlined$itemsIndexed$default$3`(
                            cities,
                            activity,
                            cities
                        )
                    ) as (@Composable LazyItemScope.(Int) -> Unit)
                )
                Unit
            }
            13 -> {
                // Case 13 copies both lists into ArrayLists for the bundle and starts the city
                // picker through citySelectionLauncher rather than startActivity.
                val activity = firstArg as UserBrowserActivity
                val intent = Intent(activity, CitySelectionActivity::class.java)
                val bundle = Bundle().apply {
                    putStringArrayList("CITY_LIST", ArrayList<String>(secondArg as List<String>))
                    putStringArrayList("CITY_LIST_KEY", ArrayList<String>(thirdArg as List<String>))
                }
                activity.citySelectionLauncher.launch(intent.putExtra("PARAMS", bundle))
                Unit
            }
            14 -> {
                // Case 14 records a "banner" click first.
                val activity = firstArg as EventActivity
                activity.trackClick("banner")
                val info = secondArg as EventInfo
                val currentEventIdNumber = info.eventIdNumber
                val currentUrl = info.image200
                // The start index is the position of image200 within images. If that URL is
                // missing, indexOf returns -1, and SlideImagePageParams receives that -1.
                val images = thirdArg as ArrayList<String>
                val intent = Intent(activity, ImageSlidePageActivity::class.java)
                intent.putExtra(
                    "PARAMS", SlideImagePageParams(
                        currentEventIdNumber,
                        activity.eventName,
                        images,
                        images.indexOf(currentUrl)
                    )
                )
                activity.startActivity(intent)
                Unit
            }
            15 -> {
                // Case 15 takes a MapCluster from p1.
                val cluster = p1 as MapCluster
                // toMutableList builds a new list, so updateState gets the cluster's members
                // without sharing the cluster's own collection.
                val currentClusterItems = cluster.members().toMutableList()
                // Static default-argument form: the trailing mask keeps the remaining parameters at their defaults.
                MapVM.updateState(
                    firstArg as MapVM, currentClusterItems, true, true, null, null, null, true,
                    null, null, null, null, 1, false, 14240
                )
                // The animator itself is the coroutine block, driving the CameraController toward
                // this cluster. launch does not wait, so invoke returns before the zoom finishes.
                val zoomToPositionAnimator = ZoomToPositionAnimator(thirdArg as CameraController, cluster, null)
                (secondArg as CoroutineScope).launch(block = zoomToPositionAnimator)
                Unit
            }
            16 -> {
                // Case 16 adds one lazy item per date range. Each item's content gets the ranges,
                // the selected pair and the search params. contentType is built from a shared
                // INSTANCE and the ranges.
                val ranges = firstArg as ArrayList<*>
                val selected = secondArg as Pair<*, *>
                val params = thirdArg as MapSearchParams
                (p1 as LazyListScope).items(
                    ranges.size,
                    null,
                    `MyMapsKt$DateRangeDialog$1$invoke$lambda$8$lambda$4$lambda$3$$inlined$items$default$3`(
                        `MyMapsKt$DateRangeDialog$1$invoke$lambda$8$lambda$4$lambda$3$$inlined$items$default$1`.INSTANCE,
                        ranges
                    ),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        `MyMapsKt$DateRangeDialog$1$invoke$lambda$8$lambda$4$lambda$3$$inlined$items$default$4`(
                            ranges,
                            selected,
                            params
                        )
                    ) as (@Composable LazyItemScope.(Int) -> Unit)
                )
                Unit
            }
            17 -> {
                // Case 17 checks a text field against 100 characters. The flag becomes true above
                // 100, firstArg always receives the flag, and secondArg receives the text only up
                // to 101 characters. For example, 101 characters sets the flag and is still passed
                // on, while 102 sets the flag and is not.
                val text = p1 as String
                val state = thirdArg as MutableState<Boolean>
                state.value = text.length > 100
                (firstArg as AboutMeStateUpdater).invoke(state.value)
                if (text.length <= 101) {
                    (secondArg as AboutMeStateUpdater).invoke(text)
                }
                Unit
            }
            18 -> {
                val text = p1 as String
                // Only digits count; fewer than 7 or more than 15 marks the input invalid.
                val digits = text.filter { it.isDigit() }
                val state = thirdArg as MutableState<Boolean>
                state.value = digits.length > 15 || digits.length < 7
                (firstArg as AboutMeStateUpdater).invoke(state.value)
                // The guard counts the raw text, not the digits. "12 345 678 901 234" has 14
                // digits but 18 characters, so it is valid yet not passed on. "1234567890123456"
                // is 16 characters, so it is passed on although flagged invalid.
                if (text.length <= 16) {
                    (secondArg as AboutMeStateUpdater).invoke(digits)
                }
                Unit
            }
            19 -> {
                // Case 19 matches the picked pair's first value against each industry key. If
                // nothing matches, selectingIndustry becomes null.
                val selected = p1 as Pair<*, *>
                val fragment = firstArg as CareerFragment
                val viewModel = fragment.viewModel
                val industries = fragment.industryList
                viewModel.uiStateFlow.update { state ->
                    state.copy(selectingIndustry = industries.firstOrNull { it.key == selected.first })
                }
                // The state update has already finished when the coroutine that hides the sheet is
                // launched in secondArg's scope.
                val sheetState = thirdArg as ModalBottomSheetState
                (secondArg as CoroutineScope).launch(block = HideSheetAction(sheetState, null))
                Unit
            }
            20 -> {
                // Case 20 reads the list once, so the item count and contentType follow that
                // snapshot. The content lambda also receives the State, the activity and the input
                // state.
                val state = firstArg as State<TitleSearchUiState>
                val currentList = state.value.list
                val activity = secondArg as SearchUserTagActivity
                val inputState = thirdArg as MutableState<*>
                (p1 as LazyListScope).items(
                    currentList.size,
                    null,
                    `SearchUserTagActivity$Screen$lambda$18$lambda$14$$inlined$itemsIndexed$default$2`(currentList),
                    composableLambdaInstance(
                        -1091073711,
                        true,
                        `SearchUserTagActivity$Screen$lambda$18$lambda$14$$inlined$itemsIndexed$default$3`(
                            currentList,
                            activity,
                            state,
                            inputState
                        )
                    ) as (@Composable LazyItemScope.(Int) -> Unit)
                )
                Unit
            }
            21 -> {
                val refundOrderStatus = (firstArg as CancelOrderItem.RefundOrderData).refundOrderStatus
                val context = secondArg as Context
                // Case 21 compares the status with each RefundOrderStatus value. An unknown status
                // yields an empty string, and that empty string still goes to the ActionHandler.
                val message = when (refundOrderStatus) {
                    RefundOrderStatus.Processing.value -> context.getString(R.string.order_refunded_reason_processing)
                    RefundOrderStatus.Transfering.value -> context.getString(R.string.order_refunded_reason_transfering)
                    RefundOrderStatus.Completed.value -> context.getString(R.string.order_refunded_reason_completed)
                    RefundOrderStatus.Cancelled.value -> context.getString(R.string.order_refunded_reason_cancelled)
                    else -> ""
                }
                (thirdArg as ActionHandler).invoke(message)
                Unit
            }
            22 -> {
                val data = firstArg as CancelOrderItem.CancelledOrderData
                val context = secondArg as Context
                // Case 22 picks the text for the cancel type the same way, with an empty string
                // for unknown types.
                val reason = when (data.cancelType) {
                    CancelType.CancelBySystem.value -> context.getString(R.string.order_cancel_reason_system)
                    CancelType.CancelByUser.value -> context.getString(R.string.order_cancel_reason_customer)
                    CancelType.CancelByOrg.value -> context.getString(R.string.order_cancel_reason_organizer)
                    else -> ""
                }
                // A non-null cancelReason follows the type text after a newline. With an unknown
                // type and a reason, the message therefore begins with a newline.
                val message = if (data.cancelReason != null) {
                    "${reason}\n${data.cancelReason}"
                } else reason
                (thirdArg as ActionHandler).invoke(message)
                Unit
            }
            23 -> {
                (p1 as TwoActionDialog).dismiss()
                // Case 23 dismisses the dialog before checking the connection, whichever branch
                // follows. thirdArg is passed to CheckRefundStatus before secondArg.
                val activity = firstArg as TicketActivity
                if (!ContextUtils.isConnected(activity)) {
                    activity.viewModel.networkUnavailable.postValue(true)
                } else {
                    val viewModel = activity.viewModel
                    // Launching in viewModelScope ties the refund check to the view model's
                    // lifetime, not to the activity's.
                    viewModel.viewModelScope.launch(
                        block = CheckRefundStatus(viewModel, thirdArg as String, secondArg as String, null)
                    )
                }
                Unit
            }
            // Case 24 forwards the string in secondArg, together with the ticket's orderTicketID,
            // to the holder's actionListener.
            24 -> {
                (firstArg as TicketContentViewHolder).actionListener.invoke(
                    secondArg as String,
                    (thirdArg as MainTicketData).orderTicketID
                )
                Unit
            }
            25 -> {
                // Fragment.context is null while the fragment is detached, so the organizer page
                // opens only while it is attached. It receives the order's organizerID and the
                // source "TicketContinue".
                val context = (firstArg as OrderContinueFragment).context
                if (context != null) {
                    val data = thirdArg as PendingVerifiedOrderData
                    val intent = Intent(context, OrganizerActivity::class.java)
                    intent.putExtra("PARAMS", OrgPageParams(data.organizerID, "TicketContinue"))
                    context.startActivity(intent)
                }
                Unit
            }
            26 -> {
                // Case 26 logs the ad click before it opens the event.
                val word = secondArg as HotKeyWord
                val eventIdNumber = word.eventIdNumber
                val advertIdNumber = word.advertIdNumber
                val fragment = firstArg as SearchFragment
                fragment.analytics.logAdClick(
                    Bundle().apply {
                        putString("Slot", "search_banner")
                        // A null chosen city is logged as an empty string.
                        putString("City", app.session.ChosenRegion.city ?: "")
                        putString("AdId", advertIdNumber)
                    },
                    eventIdNumber
                )
                // For example, a thirdArg of "abc" gives the source "search_searchkeybanner_abc".
                val source = "search_searchkeybanner_" + (thirdArg as String)
                val activity = fragment.activity
                // The click is logged even without an activity; only the launch is skipped.
                if (activity != null) {
                    ContextUtils.launchActivity(
                        activity,
                        EventActivity::class.java,
                        EventIntentAction(8, word.eventIdNumber, "SearchBanner", source, word.advertIdNumber)
                    )
                }
                Unit
            }
            else -> {
                // Every branch value not matched above lands here, so an unexpected number is
                // treated as a Top10 shopping click, and only the casts decide whether it throws.
                // The two strings become a RecommendEventIntentAction with mode 1.
                val context = (firstArg as Top10BottomShoppingViewHolder).itemView.context
                ContextUtils.launchActivity(
                    context,
                    UserBrowserActivity::class.java,
                    RecommendEventIntentAction(secondArg as String, thirdArg as String, 1)
                )
                Unit
            }
        }
    }
}
