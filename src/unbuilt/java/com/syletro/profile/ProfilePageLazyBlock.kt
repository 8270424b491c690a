/*
 * Packs two unrelated lambdas into one Function1, and kind picks between them; each public
 * constructor sets kind. Kind 0 fills a LazyListScope with a sticky SheetHeader and one
 * SheetListItem per string. The other kind treats its argument as a MapView and launches one job
 * for it. The private fields change meaning per kind, so each branch casts them back.
 */
package com.syletro.profile

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.maps.MapView
import fb.ConfirmLeaveDialogUpdater
import fb.MapViewBindings
import fb.MapViewState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
class ProfilePageLazyBlock private constructor(
    private val kind: Int,
    private val coroutineScope: CoroutineScope,
    private val items: Any?,
    private val key: Any?,
    private val sheetState: Any?,
    private val listState: Any?,
    private val contentState: Any?
) : Function1<Any?, Unit> {

    // Builds the sheet list: a sticky header followed by one row per entry
    constructor(
        listState: LazyListState,
        sheetState: ModalBottomSheetState,
        coroutineScope: CoroutineScope,
        key: String,
        items: ArrayList<*>,
        onItemSelected: Function1<*, *>
    ) : this(0, coroutineScope, items, key, sheetState, listState, onItemSelected)

    // Starts the map content job once for the given MapView
    constructor(
        coroutineScope: CoroutineScope,
        items: MapViewBindings,
        key: CompositionContext,
        sheetState: MapViewState,
        listState: MutableState<*>,
        contentState: State<*>
    ) : this(1, coroutineScope, items, key, sheetState, listState, contentState)

    override fun invoke(p1: Any?) {
        // Only 0 selects the list branch; the map constructor passes 1, but any other value would
        // also land in the else branch.
        when (kind) {
            0 -> {
                p1 as LazyListScope
                val itemName = key as String
                val coroutineScope = coroutineScope
                val sheetState = sheetState as ModalBottomSheetState
                val listState = listState as LazyListState
                p1.stickyHeader {
                    SheetHeader(
                        itemName,
                        coroutineScope,
                        sheetState,
                        listState
                    )
                }

                // The list arrives as ArrayList<*>; its elements are treated as strings and passed
                // to SheetListItem in list order.
                val eventCategories = items as ArrayList<String>

                // In this kind contentState holds the selection callback from the constructor's
                // last parameter.
                val onItemSelected = contentState as Function1<String, Unit>
                p1.items(eventCategories) { item ->
                    SheetListItem(
                        item,
                        coroutineScope,
                        onItemSelected,
                        sheetState
                    )
                }
            }

            else -> {
                p1 as MapView
                // In the map kind the listState slot carries the MutableState that remembers the
                // launched job.
                val interaction = listState as MutableState<Job?>
                var job = interaction.value
                // Launches only while the state holds null, so repeated invocations with the same
                // state start at most one job.
                if (job == null) {
                    // UNDISPATCHED runs the block on the calling thread until its first
                    // suspension; the State's current value, not the State itself, is handed over.
                    job = coroutineScope.launch(
                        start = CoroutineStart.UNDISPATCHED,
                        block = ConfirmLeaveDialogUpdater(
                            p1,
                            sheetState as MapViewState,
                            key as CompositionContext,
                            items as MapViewBindings,
                            (contentState as State<Any>).value as Function2<Any, Continuation<Unit>, Any>,
                            null
                        )
                    )
                    // Stored after launch returns; because of UNDISPATCHED the block may already
                    // have run up to its first suspension by then.
                    interaction.value = job
                }
            }
        }
    }
}
