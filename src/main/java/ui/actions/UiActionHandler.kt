/*
 * Bundles several unrelated UI actions into one Function1, so a call site can capture three values
 * and a case number and pass the object anywhere a one-argument lambda is expected. invoke
 * switches on branch and casts firstArg, secondArg and thirdArg to the types that case needs.
 * Depending on the case, it then starts an activity, calls a listener or maps a Coil image state.
 * Only the image cases read p1, and only case 10 returns something other than Unit. Any branch not
 * handled here raises an IllegalStateException.
 */
package ui.actions

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException
import com.syletro.android.accupass.page.dialog.CitySelectionActivity
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.core.model.EventCategory
import com.syletro.core.model.MediaLinks
import com.syletro.organizer.databinding.ItemOrgHeaderBinding
import com.syletro.organizer.orgpage.viewholder.OrgHeaderVH
import com.google.android.material.chip.Chip
import page.params.HomePageParams
import app.ui.util.ContextUtils

/**
 * Compile stand-in: the cases of the shared callback whose classes are in the build. The whole
 * class waits in src/unbuilt/java/ui/actions/UiActionHandler.kt; a part that brings in the classes
 * of a case adds that case here unchanged, until the whole file replaces this one.
 *
 * Shared one-argument callback; [branch] selects which action runs with the captured arguments.
 */
class UiActionHandler(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val branch: Int,
    @JvmField val thirdArg: Any?
) : (Any?) -> Any? {

    /**
     * Type erasure means the generic casts to Function1 and List are not checked at runtime. A
     * wrong element type fails later, where a value is used, while a wrong outer type fails here
     * with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (branch) {
            1 -> {
                // Case 1 expects an OrgHeaderVH, an EventCategory and a Chip. The listener
                // receives the category key behind the prefix "frequentlyHeld_" before the browser
                // screen opens.
                val category = secondArg as EventCategory
                (firstArg as OrgHeaderVH).listener.invoke("frequentlyHeld_" + category.key)
                // The chip supplies the Context for both building the Intent and starting it.
                val context = (thirdArg as Chip).context
                val intent = Intent(context, UserBrowserActivity::class.java)
                // Only the category key and label are filled in HomePageParams, at its second and
                // third positions; every other position is null and the last is false.
                intent.putExtra(
                    "PARAMS",
                    HomePageParams(null, category.key, category.label, null, null, null, null, null, null, false)
                )
                context.startActivity(intent)
                Unit
            }
            2 -> {
                (firstArg as OrgHeaderVH).listener.invoke("webLink")
                // Case 2 reports "webLink" to the header listener first, then opens the link's url
                // with the binding root's context.
                ContextUtils.openUri(
                    (secondArg as ItemOrgHeaderBinding).rootView.context, (thirdArg as MediaLinks).url
                )
                Unit
            }
            9 -> {
                // Case 9 routes a painter state to one of three optional callbacks: Loading goes
                // to firstArg, Success to secondArg and Error to thirdArg. A null callback, or the
                // Empty state, does nothing.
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
                // Case 10 returns the state to display. Loading takes the painter in firstArg. An
                // Error caused by NullRequestDataException takes secondArg, and any other Error
                // takes thirdArg. A null painter, or any other state, returns the state unchanged.
                // copy replaces only the painter.
                when (val state = p1 as AsyncImagePainter.State) {
                    is AsyncImagePainter.State.Loading -> (firstArg as Painter?)?.let { state.copy(painter = it) } ?: state
                    is AsyncImagePainter.State.Error -> when (state.result.throwable) {
                        is NullRequestDataException -> (secondArg as Painter?)?.let { state.copy(painter = it) } ?: state
                        else -> (thirdArg as Painter?)?.let { state.copy(painter = it) } ?: state
                    }
                    else -> state
                }
            }
            13 -> {
                val activity = firstArg as UserBrowserActivity
                val intent = Intent(activity, CitySelectionActivity::class.java)
                val bundle = Bundle().apply {
                    // Both lists are copied into new ArrayLists, because putStringArrayList
                    // accepts only ArrayList. The bundle then travels under the single "PARAMS"
                    // extra.
                    putStringArrayList("CITY_LIST", ArrayList<String>(secondArg as List<String>))
                    putStringArrayList("CITY_LIST_KEY", ArrayList<String>(thirdArg as List<String>))
                }
                activity.citySelectionLauncher.launch(intent.putExtra("PARAMS", bundle))
                Unit
            }
            else -> error("UiActionHandler case $branch waits in src/unbuilt/java with its classes")
        }
    }
}
