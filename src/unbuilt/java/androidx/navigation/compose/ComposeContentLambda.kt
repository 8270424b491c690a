/*
 * Wraps one composable call as a (Composer, Int) -> Unit. caseId picks the composable, first and
 * second hold its two captured arguments, and changedFlags holds the flags of the call being
 * repeated. Cases 2 to 17 and the fallback build their mask from the stored flags. Cases 0 and 1
 * forward the stored flags and the incoming changed value to their helpers. The secondary
 * constructor builds case 14 with its two arguments stored in swapped slots.
 */
package androidx.navigation.compose

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LifecycleComposeLambda
import androidx.navigation.NavBackStackEntry
import com.syletro.android.accupass.page.dialog.CitySelectionActivity
import com.syletro.android.accupass.page.member.MemberFragment
import com.syletro.android.accupass.page.member.MemberState
import com.syletro.core.model.FavoriteEvent
import com.syletro.eventhistory.EventHistorySheet
import com.syletro.eventmap.EventMapActivity
import com.syletro.eventmap.maps.MapViews
import com.syletro.like.collectionevent.CollectionEventViews
import com.syletro.profile.ProfileSheets
import com.syletro.profile.aboutme.AboutMeData
import com.syletro.profile.aboutme.AboutMeFragment
import com.syletro.profile.aboutme.AboutMeSheetActions
import com.syletro.profile.career.CareerFragment
import com.syletro.profile.career.CareerItem
import com.syletro.ticket.content.TicketContent
import com.google.android.gms.internal.measurement.CollectionViews
import dialogs.PropertyEditor
import events.EventItem
import events.EventTicketViews
import items.ItemOption
import kotlin.jvm.internal.MutablePropertyReference0Impl
import maps.MapState
import theme.ContextTheme

/** Recompose lambda whose composable body is chosen by [caseId]. */
class ComposeContentLambda(
    val changedFlags: Int,
    val caseId: Int,
    val first: Any?,
    val second: Any?,
) : (androidx.compose.runtime.Composer, Int) -> Unit {

    /**
     * caseId is fixed to 14, with option stored in first and items in second, so this constructor
     * only builds the option-list case.
     */
    constructor(items: Collection<*>, option: ItemOption, changedFlags: Int) : this(
        changedFlags = changedFlags,
        caseId = 14,
        first = option,
        second = items
    )


    /**
     * The changed argument is used only by cases 0 and 1, and every other branch ignores it.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        when (caseId) {
            0 -> {
                // The visible entries list and the collection of entries are passed together with
                // both the stored flags and the live changed value.
                visibleEntriesContent(
                    this@ComposeContentLambda.first as List<NavBackStackEntry>,
                    this@ComposeContentLambda.second as Collection<NavBackStackEntry>,
                    this@ComposeContentLambda.changedFlags,
                    composer,
                    changed
                )
            }
            // first is the state holder and second the content drawn for each entry, and both flag
            // values are forwarded as in case 0.
            1 -> saveableStateContent(
                this@ComposeContentLambda.first as SaveableStateHolder,
                this@ComposeContentLambda.second as Function2<NavBackStackEntry, Composer, Unit>,
                this@ComposeContentLambda.changedFlags,
                composer,
                changed
            )
            // Setting bit 0 marks the call as forced, so the callee does not skip, and
            // updateChangedFlags then remaps the stored bits. For example, changedFlags 6 becomes
            // 7 before the remap.
            2 -> {
                (this@ComposeContentLambda.first as CitySelectionActivity).CityList(this@ComposeContentLambda.second as Context, composer, updateChangedFlags(changedFlags or 1))
            }
            3 -> {
                (this@ComposeContentLambda.first as CitySelectionActivity).TopBar(this@ComposeContentLambda.second as Modifier, composer, updateChangedFlags(changedFlags or 1))
            }
            4 -> {
                (this@ComposeContentLambda.first as MemberFragment).MemberContent(this@ComposeContentLambda.second as MemberState, composer, updateChangedFlags(changedFlags or 1))
            }
            5 -> {
                // The composable is reached through the EventHistorySheet object, and first is
                // just its sheet state argument.
                EventHistorySheet.Content(
                    this@ComposeContentLambda.first as ModalBottomSheetState,
                    this@ComposeContentLambda.second as LifecycleComposeLambda,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }
            6 -> {
                MapViews.MapOverlay(
                    this@ComposeContentLambda.first as MapState,
                    this@ComposeContentLambda.second as () -> Unit,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }
            7 -> {
                CollectionEventViews.FavoriteEventCard(
                    this@ComposeContentLambda.first as FavoriteEvent,
                    this@ComposeContentLambda.second as (Any?) -> Unit,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }
            8 -> {
                ProfileSheets.EditSheet(
                    this@ComposeContentLambda.first as ModalBottomSheetState,
                    this@ComposeContentLambda.second as AboutMeSheetActions,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }
            // AboutMeContent takes the composer and mask before its String argument, unlike most
            // cases, which pass data first. Case 10 uses the same order.
            9 -> (this@ComposeContentLambda.first as AboutMeFragment).AboutMeContent(
                composer,
                updateChangedFlags(changedFlags or 1),
                this@ComposeContentLambda.second as String
            )
            10 -> {
                (this@ComposeContentLambda.first as CareerFragment).CareerContent(composer, updateChangedFlags(changedFlags or 1), this@ComposeContentLambda.second as String)
            }
            11 -> {
                (this@ComposeContentLambda.first as CareerFragment).CareerItemView(
                    this@ComposeContentLambda.second as CareerItem,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }
            12 -> {
                PropertyEditor.Editor(
                    this@ComposeContentLambda.first as MutablePropertyReference0Impl,
                    this@ComposeContentLambda.second as () -> Unit,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }
            13 -> {
                ContextTheme.Themed(
                    this@ComposeContentLambda.first as Context,
                    this@ComposeContentLambda.second as Function3<Any?, Composer, Any?, Unit>,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }
            14 -> {
                // second holds the collection and first the option, as the secondary constructor
                // stores them, so they are swapped back into the callee's order here.
                CollectionViews.OptionList(this@ComposeContentLambda.second as Collection<*>, this@ComposeContentLambda.first as ItemOption, composer, updateChangedFlags(changedFlags or 1))
            }
            15 -> {
                EventTicketViews.EventTicket(
                    this@ComposeContentLambda.first as EventItem,
                    this@ComposeContentLambda.second as TicketContent,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }
            16 -> {
                (this@ComposeContentLambda.first as EventMapActivity).MapScreen(this@ComposeContentLambda.second as () -> Unit, composer, updateChangedFlags(changedFlags or 1))
            }
            // Case 17 and the fallback both cast first to EventMapActivity. The fallback also
            // catches every id above 17 and every negative id.
            17 -> (this@ComposeContentLambda.first as EventMapActivity).TopBar(this@ComposeContentLambda.second as Modifier, composer, updateChangedFlags(changedFlags or 1))
            else -> (this@ComposeContentLambda.first as EventMapActivity).EventInfo(this@ComposeContentLambda.second as AboutMeData, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
