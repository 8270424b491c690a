/*
 * Implements a one-argument callback whose branch is chosen by the kind given at construction.
 * Kinds 0 and 1 open EventActivity for an event card, 2 passes a back-stack entry to
 * NavControllerImpl.i, 3 fills an event-page Intent, 4 emits the followed-organizer list into a
 * LazyListScope, and every other kind opens the top-ten screen. The primary constructor takes its
 * values in the order first, second, fifth, third, fourth, kind. The two secondary constructors
 * reorder their arguments into that order and fix the kind. Every branch casts p1 and the stored
 * values at invoke time, so a mismatch throws ClassCastException.
 */
package app.ui.handlers

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import com.syletro.android.accupass.page.channel.ChannelFragment
import com.syletro.android.accupass.page.channel.top10.Top10Activity
import com.syletro.android.accupass.page.channel.viewholder.TopTenViewHolder
import com.syletro.android.accupass.page.dialog.DialogItemLambda
import com.syletro.core.model.ChannelEventData
import com.syletro.core.model.EventCard
import com.syletro.event.EventActivity
import com.syletro.like.followedorg.FollowedOrgActivity
import com.syletro.like.followedorg.FollowedOrgComposables
import com.syletro.like.followedorg.FollowedOrgContentTypeLambda
import com.syletro.like.followedorg.FollowedOrgItemLambda
import com.syletro.like.followedorg.FollowedOrgKeyLambda
import com.syletro.like.followedorg.FollowedOrgUiState
import page.params.EventPageParams
import page.params.Top10Params
import page.params.TopTenEventItem
import app.ui.util.ContextUtils
import kotlin.jvm.internal.Ref

/**
 * Shared callback whose behaviour is selected by [kind].
 */
class BranchedActionLambda(
    val first: Any?,
    val second: Any?,
    val fifth: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * No branch matches kind 5, so instances built here always take the else branch, which opens
     * Top10Activity with this holder and list.
     */
    constructor(
        first: TopTenViewHolder,
        second: List<*>,
        third: String,
        fourth: String,
        fifth: String,
    ) : this(first, second, fifth, third, fourth, 5)

    /**
     * The parameters are positional in the order third, fourth, first, second, fifth. All but
     * second are Strings, so swapped arguments still compile and silently reorder the values in
     * kind 3's EventPageParams.
     */
    constructor(
        third: String,
        fourth: String,
        first: String,
        second: ChannelFragment,
        fifth: String,
    ) : this(first, second, fifth, third, fourth, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            // Kinds 0 and 1 differ only in the final value 0 or 1 given to EventIdIntentSetter.
            // Both take the event id from the card in fifth and the context from the View in
            // second.
            0 -> {
                p1 as View
                val eventIdNumber = (fifth as EventCard).eventIdNumber
                val context = (second as View).context
                ContextUtils.launchActivity(
                    context,
                    EventActivity::class.java,
                    EventIdIntentSetter(eventIdNumber, fourth as String, third as String, 0),
                )
                Unit
            }

            1 -> {
                p1 as View
                val eventIdNumber = (fifth as EventCard).eventIdNumber
                val context = (second as View).context
                ContextUtils.launchActivity(
                    context,
                    EventActivity::class.java,
                    EventIdIntentSetter(eventIdNumber, fourth as String, third as String, 1),
                )
                Unit
            }

            // Unlike the other branches, this returns the result of NavControllerImpl.i directly
            // instead of Unit.
            2 -> {
                p1 as NavBackStackEntry
                NavControllerImpl.i(
                    first as Ref.BooleanRef,
                    second as List<NavBackStackEntry?>,
                    fifth as Ref.IntRef,
                    third as NavControllerImpl,
                    fourth as Bundle?,
                    p1,
                )
            }

            // This only fills the Intent passed in as p1. The channel key is read from the
            // fragment at call time, not at construction.
            3 -> {
                p1 as Intent
                p1.putExtra(
                    "PARAMS",
                    EventPageParams(
                        2,
                        third as String,
                        null,
                        fourth as String,
                        first as String,
                        (second as ChannelFragment).channelKey,
                        fifth as String,
                    ),
                )
                Unit
            }

            4 -> {
                p1 as LazyListScope
                // The emitted order is a spacer, then one item per list entry, then a trailing
                // dialog item that takes the same UI state and activity.
                p1.item(content = FollowedOrgComposables.spacerItemLambda)
                val uiState = first as FollowedOrgUiState
                uiState.list.let {
                    // With key = null, LazyListScope keys the items by position, so reordering the
                    // list does not preserve item state. The content type is derived per entry
                    // from the same list.
                    p1.items(
                        count = it.size,
                        key = null,
                        contentType = FollowedOrgContentTypeLambda(FollowedOrgKeyLambda, it),
                        itemContent = FollowedOrgItemLambda(
                            it,
                            second as Function1<EventCard, Unit>,
                            fifth as Function1<View, Unit>,
                            third as FollowedOrgActivity,
                            fourth as ManagedActivityResultLauncher<EventCard?, Boolean>,
                        ),
                    )
                    p1.item(content = DialogItemLambda(uiState, third as FollowedOrgActivity, 1))
                    Unit
                }
            }

            else -> {
                p1 as View
                val holder = first as TopTenViewHolder
                val list = second as List<ChannelEventData>
                // The list is pre-sized to the source size because exactly one item is added per
                // entry.
                val list2 = ArrayList<TopTenEventItem>(list.size)
                for (data in list) {
                    // A null adId becomes an empty string. Every other field is copied as is.
                    list2.add(
                        TopTenEventItem(
                            data.id,
                            data.name,
                            data.photoUrl,
                            data.startDateTime,
                            data.endDateTime,
                            data.timeZone,
                            data.city,
                            data.eventPlaceType,
                            data.adId ?: "",
                        ),
                    )
                }
                val context = holder.itemView.context
                val nameS = third as String
                val titleS = fourth as String
                // The third, fourth and fifth strings become the Top10Params name, title and last
                // value, in that order.
                context.startActivity(Intent(context, Top10Activity::class.java).also {
                    it.putExtra(
                        "PARAMS",
                        Top10Params(
                            nameS,
                            titleS,
                            fifth as String,
                            list2,
                        ),
                    )
                })
                // The bundle is passed to the click listener from inside apply, so all four keys
                // are set before onClick runs, and this happens only after the activity has
                // started.
                Bundle().apply {
                    putString("City", nameS)
                    putString("Channel", titleS)
                    putString("Position", "cover")
                    putString("Slot", "top10")
                    holder.clickListener.onClick(this, "")
                }
                Unit
            }
        }
    }
}
