/*
 * Defines one callable class that stands in for many separate callbacks, choosing its action from
 * the fixed switchId. Each branch casts target, payload and the call argument p1 to the types it
 * expects, and a mismatch throws ClassCastException. The branches open screens, log analytics
 * bundles, reset filters, swap icons, forward clicks and checks to stored callbacks, release locks
 * and waiters, insert rows through DAO adapters and fill serializer descriptors. Most branches
 * return Unit. Some return whatever their last call returns, and case 20 returns null.
 */
package com.syletro.ticket.content

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.LifecycleOwner
import androidx.sqlite.SQLiteConnection
import com.syletro.android.accupass.page.channel.ChannelBanner
import com.syletro.android.accupass.page.channel.viewholder.BannerViewHolder
import com.syletro.buyticket.BuyTicketActivity
import com.syletro.common.NextTextView
import com.syletro.common.dialog.TwoActionDialog
import com.syletro.core.model.HotKeyWord
import com.syletro.core.model.OnLineRoomPageVO
import com.syletro.core.model.PendingOrderData
import com.syletro.core.model.TicketEventData
import com.syletro.event.EventActivity
import com.syletro.event.guestcard.GuestFragment
import com.syletro.online.ivsplayer.IVSPlayerActivity
import com.syletro.ticket.ordercontinue.OrderContinueFragment
import com.search.search.ClearFocusEditText
import com.search.search.R
import com.search.search.SearchFragment
import com.search.search.databinding.FragmentFilterBinding
import com.search.search.filter.FilterFragment
import com.search.search.keyword.KeyWordFragment
import com.search.search.keyword.KeywordSelectCallback
import descriptor.DescriptorBuilder
import dispatch.HandlerDispatcher
import app.event.filter.FilterModel
import app.event.filter.FilterUnit
import app.follow.ui.FollowOrgVo
import app.follow.ui.OrgAndEventVo
import app.follow.ui.TextClickAction
import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`
import app.localdata.room.BannerEntity
import app.localdata.room.ChannelEntity
import app.localdata.room.EventEntity
import app.localdata.room.EventRecord
import app.localdata.room.HistoryEventDao
import app.localdata.room.LocalEventDao
import app.localdata.room.LocalOrderDao
import app.localdata.room.LocalTicket
import app.localdata.room.OrgContactDao
import app.localdata.room.RankEventDao
import app.localdata.room.UserDbHolder
import location.LocationNavigator
import lock.LockWaiter
import lock.MutexLock
import page.params.BuyTicketPageParams
import page.params.EventPageParams
import app.layout2.PlayerControlsImpl
import serial.ElementSerializer
import app.ui.util.ContextUtils

/**
 * Shared callback: [switchId] selects the action, run with the captured [target] and [payload].
 */
class TicketContentLambda(
    val switchId: Int,
    val target: Any?,
    val payload: Any?,
) : (Any?) -> Any? {
    /**
     * The suppression covers casts to generic function types and to ArrayList<LocalTicket>, which
     * check only the raw type, so a wrong element or parameter type fails later, when it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (switchId) {
        // Case 0: p1 is the dialog that fired. The URI in payload is opened from the
        // TicketActivity target before the dialog is dismissed, and dismiss's result is what
        // invoke returns.
        0 -> {
            val it = p1 as TwoActionDialog
            ContextUtils.openUri(target as TicketActivity, payload as String)
            it.dismiss()
        }
        1 -> {
            // A bare cast like this only asserts that p1 is a View, and the view itself is never
            // used.
            p1 as View
            // Fixed 0.0 coordinates are passed along with the payload string.
            LocationNavigator.navigate(
                (target as TicketContentViewHolder).itemView.context, 0.0, 0.0, payload as String,
            )
            Unit
        }
        // Case 2 opens EventActivity for the id of the TicketEventData in payload, passing
        // EventPageParams under "PARAMS" with source tag "TicketContent", and returns
        // startActivity's result.
        2 -> {
            p1 as View
            val context = (target as TicketContentViewHolder).itemView.context
            context.startActivity(
                Intent(
                    context,
                    EventActivity::class.java,
                ).apply {
                    putExtra(
                        "PARAMS",
                        EventPageParams(
                            58, (payload as TicketEventData).id, null, "TicketContent", null, null, null,
                        ),
                    )
                },
            )
        }
        3 -> {
            p1 as View
            // payload is a Ref.ObjectRef, so the PendingOrderData is read from element at click
            // time, and a later reassignment of element is picked up here.
            val pendingOrderData = (payload as Ref.ObjectRef<*>).element as PendingOrderData
            (target as OrderContinueFragment.ItemAdapter.EventItemViewHolder).adapter.fragment.context?.apply {
                // Runs only while the fragment still has a context. A detached fragment yields
                // null, and nothing starts.
                startActivity(
                    Intent(
                        this,
                        BuyTicketActivity::class.java,
                    ).apply {
                        putExtra(
                            "PARAMS",
                            pendingOrderData.run {
                                // Organizer id, event id and continue URL come from the pending
                                // order, and the source tag is "TicketContinue".
                                BuyTicketPageParams(
                                    organizerID,
                                    null,
                                    false,
                                    null,
                                    eventData.id,
                                    continueUrl,
                                    "TicketContinue",
                                    14,
                                )
                            },
                        )
                    },
                )
            }
            Unit
        }
        4 -> {
            // The Int argument is unused. The filter unit is replaced with the activity's
            // filterKey and "Relevance" before the model is applied to the fragment.
            p1 as Int
            val fragment = payload as SearchFragment
            (target as FilterModel).apply {
                filterUnit = FilterUnit(
                    fragment.activityVM.filterKey, "Relevance",
                )
                fragment.applyFilter(this)
            }
            Unit
        }
        5 -> {
            p1 as String
            val eventIdNumber = (payload as HotKeyWord).eventIdNumber
            val advertIdNumber = payload.advertIdNumber
            val fragment = target as SearchFragment
            val bundle = Bundle().apply {
                // A null city becomes an empty string, so the bundle always carries a City key.
                putString("City", app.session.ChosenRegion.city ?: "")
                putString("AdId", advertIdNumber)
                putString("Event", eventIdNumber)
            }
            // Case 5 only logs, and the String argument itself is unused.
            fragment.logger.logEventV3(bundle, "search_banner")
            Unit
        }
        6 -> {
            p1 as View
            (target as FilterFragment).apply {
                val binding = binding
                // Case 6 replaces the filter model before clearing the groups and the selection
                // set, so updateTypeViews, updatePeriodViews and the title read below see the
                // reset state.
                filterVM.filterModel = FilterModel(FilterUnit(filterVM.filterKey, "Relevance"), 253)
                binding.sortGroup.clearCheck()
                filterVM.filterState.selectedItems.clear()
                this.binding.typeGroup.clearCheck()
                updateTypeViews()
                binding.periodGroup.clearCheck()
                updatePeriodViews()
                val title = filterVM.filterState.selectedOption.title
                binding.selectedOptionText.text = title
                // The option container from the payload binding is marked unselected.
                setSelectedState((payload as FragmentFilterBinding).optionContainer, false)
            }
            Unit
        }
        7 -> {
            val it = p1 as String
            val searchEditText = target as ClearFocusEditText
            val searchFragment = payload as KeyWordFragment
            // Blank text, empty or whitespace only, shows the search icon in the left slot. Any
            // other text clears it and shows the cancel icon in the right slot.
            if (it.isBlank()) {
                searchEditText.setCompoundDrawablesWithIntrinsicBounds(
                    searchFragment.requireContext().getDrawable(R.drawable.ic_search1), null, null, null,
                )
            } else {
                searchEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, searchFragment.requireContext().getDrawable(R.drawable.ic_cancel_gray_24dp), null)
            }
        }
        8 -> {
            p1 as View
            val button = target as NextTextView
            // A disabled button swallows the click, and the payload action runs only while the
            // button is enabled.
            if (!button.isEnabled) {
                Unit
            } else {
                (payload as Function0<*>).invoke()
                Unit
            }
        }
        9 -> {
            // The cause may be null
            p1 as Throwable?
            (target as HandlerDispatcher).handler.removeCallbacks(payload as com.google.firebase.messaging.n_2)
        }
        10 -> {
            p1 as View
            // With no attached activity, neither the click is tracked nor the URI opened. The
            // activity must be an EventActivity, or the cast throws.
            val fragment = target as GuestFragment
            fragment.activity?.apply {
                (fragment.activity as EventActivity).trackClick("guestLink")
                ContextUtils.openUri(this, payload as String)
            }
            Unit
        }
        11 -> `SequencesKt___SequencesKt$minus$1`.a(target as Ref.BooleanRef, payload, p1)
        12 -> {
            // Cases 12 and 14 forward the item's id and the new checked state to the two-argument
            // target. Case 14 takes the id from the org inside OrgAndEventVo.
            val checked = p1 as Boolean
            val id = (payload as FollowOrgVo).id
            (target as Function2<Any?, Any?, Any?>).invoke(id, checked)
            Unit
        }
        13 -> {
            val offset = p1 as Int
            val clickableItems = target as AnnotatedString
            // p1 is a character offset. With an annotation tagged "clickable" spanning 5 until 10,
            // offset 7 runs the action and offset 12 does not. The action runs at most once, even
            // when several annotations match.
            if (clickableItems.getStringAnnotations("clickable", offset, offset).firstOrNull() != null) {
                (payload as TextClickAction).invoke()
            }
            Unit
        }
        14 -> {
            val checked = p1 as Boolean
            val id = (payload as OrgAndEventVo).org.id
            (target as Function2<Any?, Any?, Any?>).invoke(id, checked)
            Unit
        }
        15 -> {
            // The cause may be null
            p1 as Throwable?
            val owner = (payload as LockWaiter).owner
            (target as MutexLock).unlock(owner)
            Unit
        }
        16 -> {
            val scope = p1 as DisposableEffectScope
            val observer = androidx.navigation.internal.b(payload as Function0<Unit>, 2)
            val owner = target as LifecycleOwner
            // The observer is added when the effect starts and removed in onDispose, so it never
            // outlives the composition. onDispose's result is what invoke returns.
            owner.lifecycle.addObserver(observer)
            scope.onDispose { owner.lifecycle.removeObserver(observer) }
        }
        17 -> {
            p1 as View
            (target as KeywordSelectCallback).invoke(payload as String)
            Unit
        }
        18 -> {
            // Cases 18 to 23 insert payload through the DAO's insertAdapter on the connection
            // passed as p1. Case 20 inserts a whole list and returns null instead of Unit.
            val connection = p1 as SQLiteConnection
            (target as LocalEventDao).insertAdapter.insert(connection, payload as EventEntity)
            Unit
        }
        19 -> {
            val connection = p1 as SQLiteConnection
            (target as HistoryEventDao).insertAdapter.insert(connection, payload as EventRecord)
            Unit
        }
        20 -> {
            val connection = p1 as SQLiteConnection
            (target as LocalOrderDao).insertAdapter.insert(connection, payload as ArrayList<LocalTicket>)
            null
        }
        21 -> {
            val connection = p1 as SQLiteConnection
            (target as OrgContactDao).insertAdapter.insert(connection, payload as ChannelEntity)
            Unit
        }
        22 -> {
            val connection = p1 as SQLiteConnection
            (target as RankEventDao).insertAdapter.insert(connection, payload as BannerEntity)
            Unit
        }
        23 -> {
            val connection = p1 as SQLiteConnection
            (target as UserDbHolder).insertAdapter.insert(connection, payload as LocalTicket)
            Unit
        }
        24 -> {
            val builder = p1 as DescriptorBuilder
            // Elements are added key first, then value, using the descriptors of the target and
            // payload serializers.
            DescriptorBuilder.addElement(builder, "key", (target as ElementSerializer).descriptor)
            DescriptorBuilder.addElement(builder, "value", (payload as ElementSerializer).descriptor)
            Unit
        }
        25 -> {
            val streamInfo = p1 as OnLineRoomPageVO
            val activity = target as IVSPlayerActivity
            // The new page is always stored. The player view model is reloaded only when
            // activity.roomPage reports a liveChannelStatus other than "NotCreated", with
            // pageLoaded cleared before loadRoom.
            activity.roomPageVO = streamInfo
            if (activity.roomPage.liveChannelStatus != "NotCreated") {
                val controls = payload as PlayerControlsImpl
                val viewModel = controls.viewModel
                viewModel.pageLoaded = false
                viewModel.roomPage = streamInfo
                viewModel.loadRoom()
                controls.viewModel.refreshState()
                activity.updateRoomViews()
            }
            Unit
        }
        26 -> {
            val position = p1 as String
            Bundle().apply {
                putString("Position", position)
                val banner = target as ChannelBanner
                putString("City", banner.city)
                putString("Channel", banner.channel)
                val str = banner.link
                if (str != null) {
                    // Any link starting with "http", "https" included, is logged as Action "url",
                    // and any other link goes under Event. A null link adds neither key.
                    if (str.startsWith("http")) {
                        putString("Action", "url")
                    } else {
                        putString("Event", str)
                    }
                }
                putString("AdId", banner.adId)
                (payload as BannerViewHolder).logger.logEventV3(this, "banner")
            }
            Unit
        }
        else -> {
            // Any switchId outside 0 to 26 lands here, so an unknown id still demands a View
            // argument.
            p1 as View
            (target as androidx.sqlite.db.framework.b).invoke(payload as String, null, "", null)
            Unit
        }
    }
}
