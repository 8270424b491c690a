/*
 * Implements a one-argument callback whose branch is chosen by the kind given at construction.
 * Each call casts p1 and the four stored values to the types that branch expects. Branches open
 * organizer media links, forward a back-stack entry to NavControllerImpl.b, launch EventActivity
 * from grid, ranking and notice items, toggle a city chip in a search dialog, remove a search
 * filter and reapply the rest, fill an event-page Intent, or shorten text to three lines plus a
 * suffix. Any kind above 9 treats p1 as a location-permission result: it records the result, logs
 * it, and may open the app's settings page. The stored values are read-only, so an instance
 * repeats the same action on every call.
 */
package app.ui.handlers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextPaint
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl
import com.syletro.core.model.City
import com.syletro.core.model.GridEventData
import com.syletro.core.model.MediaLinks
import com.syletro.core.model.Notice
import com.syletro.event.EventActivity
import com.syletro.eventmap.EventMapActivity
import com.syletro.kingkong.EventIntentExtraSetter
import com.syletro.kingkong.KingKongVH
import com.syletro.kingkong.SearchParameterDialog
import com.syletro.kingkong.ranking.RankingEventAdapter
import com.syletro.notification.NotificationAdapter
import com.syletro.organizer.orgpage.MediaLinkEnum
import com.syletro.organizer.orgpage.viewholder.OrgHeaderVH
import com.google.android.flexbox.FlexboxLayout
import com.search.search.SearchFragment
import app.event.filter.CustomDateInfo
import app.event.filter.FilterModel
import app.event.filter.FilterUnit
import page.params.EventPageParams
import app.ui.util.ContextUtils
import kotlin.jvm.internal.Ref

class UiActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : (Any?) -> Any? {

    /**
     * Each branch casts p1 first, so a wrong argument type fails before anything changes. Every
     * branch except kind 1 returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                p1 as View
                val eOrgHeaderVH = first as MediaLinkEnum
                val orgHeaderVH = second as OrgHeaderVH
                // Only ordinals 2, 3 and 4 send a key to the header listener. Other media links
                // still open their URI below.
                when (eOrgHeaderVH.ordinal) {
                    2 -> orgHeaderVH.listener("fbLink")
                    3 -> orgHeaderVH.listener("igLink")
                    4 -> orgHeaderVH.listener("ytLink")
                }
                // The context comes from the View in third, not from the clicked View p1.
                ContextUtils.openUri((third as View).context, (fourth as MediaLinks).url)
                Unit
            }

            1 -> {
                p1 as NavBackStackEntry
                // The value from NavControllerImpl.b is returned as the callback's result instead
                // of Unit.
                NavControllerImpl.b(
                    first as Ref.BooleanRef,
                    second as NavControllerImpl,
                    third as NavDestination,
                    fourth as Bundle?,
                    p1,
                )
            }

            2 -> {
                p1 as View
                val context = (first as KingKongVH).itemView.context
                // This matches kind 4 except for the view holder type and the trailing value 0
                // given to EventIntentExtraSetter.
                ContextUtils.launchActivity(
                    context,
                    EventActivity::class.java,
                    EventIntentExtraSetter(second as GridEventData, third as String, fourth as String, 0),
                )
                Unit
            }

            3 -> {
                p1 as View
                val city = first as City
                // The flag is flipped before the chips are rebuilt, so the new layout shows the
                // toggled city. Setting _uiState to true afterwards happens on every click.
                city.defaultSeleted = !city.defaultSeleted
                val dialog = second as SearchParameterDialog
                val layout = third as FlexboxLayout
                val list = fourth as List<City>
                dialog.addCityChips(layout, list)
                dialog._uiState.value = true
                Unit
            }

            4 -> {
                p1 as View
                val context = (first as RankingEventAdapter.RankingEventViewHolder).itemView.context
                // Ranking items pass 1 as the last value to EventIntentExtraSetter, where grid
                // items in kind 2 pass 0.
                ContextUtils.launchActivity(
                    context,
                    EventActivity::class.java,
                    EventIntentExtraSetter(second as GridEventData, third as String, fourth as String, 1),
                )
                Unit
            }

            5 -> {
                p1 as View
                val notice = first as Notice
                // Despite its name, this String is the UTM query for the event page. It is
                // replaced by a fixed default only for ad notices when it is empty.
                val isUTMsEmpty = fourth as String

                val viewHolder = third as NotificationAdapter.EventItemViewHolder

                // Ad notices first hand notice.id and 2 to the callback in second, then launch.
                // Non-ad notices launch directly.
                if (notice.isAD) {
                    val eventId = notice.id
                    (second as androidx.lifecycle.viewmodel.compose.ComposeLambda).invoke(eventId, 2)
                    val eventIDLong = notice.targetID
                    // For example, an empty fourth yields the fixed notice_default query, while
                    // any non-empty value is used unchanged.
                    val utm =
                        if (isUTMsEmpty.isEmpty()) {
                            "utm_source=notice&utm_medium=notice_default&utm_campaign=accu_default_event"
                        } else {
                            isUTMsEmpty
                        }
                    viewHolder
                        .itemView
                        .context
                        .apply {
                            startActivity(
                                Intent(
                                    this,
                                    EventActivity::class.java,
                                ).also {
                                    it.putExtra(
                                        "PARAMS",
                                        EventPageParams(
                                            50,
                                            eventIDLong,
                                            null,
                                            "Notification",
                                            utm,
                                            null,
                                            null,
                                        ),
                                    )
                                },
                            )
                        }
                } else {
                    // Here fourth is used as given, so an empty string reaches EventPageParams as
                    // an empty UTM.
                    viewHolder
                        .itemView
                        .context
                        .apply {
                            startActivity(
                                Intent(
                                    this,
                                    EventActivity::class.java,
                                ).also {
                                    it.putExtra(
                                        "PARAMS",
                                        EventPageParams(
                                            50,
                                            notice.targetID,
                                            null,
                                            "Notification",
                                            isUTMsEmpty,
                                            null,
                                            null,
                                        ),
                                    )
                                },
                            )
                        }
                }
                Unit
            }

            6 -> {
                p1 as Int
                val filterModel = first as FilterModel
                // p1 indexes the list in second. An index out of range throws before the model
                // changes.
                filterModel.eventPlaceTypes.remove((second as List<FilterUnit>)[p1])
                val fragment = third as SearchFragment
                // Every chip is closed only when other place types remain and the unit in fourth
                // is not among them. Emptying the list skips this step.
                if (filterModel.eventPlaceTypes.isNotEmpty() &&
                    !filterModel.eventPlaceTypes.contains(
                        fourth as FilterUnit,
                    )
                ) {
                    fragment.apply {
                        filterChips.forEach {
                            it.performCloseIconClick()
                        }
                    }
                }

                // Filters are reapplied on every path, after any close clicks.
                fragment.applyFilters(filterModel)
                Unit
            }

            7 -> {
                p1 as Int
                val filterModel = first as FilterModel
                // The custom date range is reset along with the removed unit. The model passed to
                // applyFilters is the one in fourth.
                filterModel.dateTypes.remove(second as FilterUnit)
                filterModel.customDateInfo = CustomDateInfo()
                (third as SearchFragment).applyFilters(fourth as FilterModel)
                Unit
            }

            8 -> {
                p1 as Intent
                val d5 = fourth as String
                // An empty d5 gives "accu_e_organic", while d5 = "42" gives "accu_e_42". d5 itself
                // is also stored as the last EventPageParams value.
                val str = if (d5.isEmpty()) "accu_e_organic" else "accu_e_".plus(d5)
                val utm = com.syletro.common.utils.StringHelpers.appendAndBuild(
                    StringBuilder("utm_source=android_accupass&utm_medium="),
                    third as String,
                    "&utm_campaign=",
                    str,
                )
                // This fills the Intent passed as p1 without starting it.
                p1.putExtra(
                    "PARAMS",
                    EventPageParams(
                        18,
                        first as String,
                        null,
                        second as String,
                        utm,
                        null,
                        d5,
                    ),
                )
                Unit
            }

            9 -> {
                p1 as TextLayoutResult
                // Text of three lines or fewer leaves the state in fourth untouched.
                if (p1.lineCount > 3) {
                    // Cut the text after the third line and drop trailing characters until the suffix fits.
                    val text = (first as String).substring(0, p1.getLineEnd(2)).trim()
                    val paint = second as TextPaint
                    val str2 = third as String
                    val suffixWidth = paint.measureText(str2)
                    var endIndex2 = text.length
                    var totalWidth = 0.0f
                    // The width is summed character by character, to match the per-character
                    // subtraction in the next loop.
                    for (i in 0 until text.length) {
                        totalWidth += paint.measureText(text[i].toString())
                    }
                    var remainingWidth = totalWidth
                    for (i in (text.length - 1).downTo(0)) {
                        remainingWidth -= paint.measureText(text[i].toString())
                        // This holds once the trailing characters removed are wider than the
                        // suffix. With six characters of width 10 and a suffix of width 25, it
                        // first holds at index 3, keeping "abc". If it never holds, endIndex2
                        // stays at the full length.
                        if (remainingWidth + suffixWidth < totalWidth) {
                            endIndex2 = i
                            break
                        }
                    }
                    (fourth as MutableState<String>).value = (text
                        .substring(
                            0,
                            endIndex2,
                        ).trim() + str2)
                }
                Unit
            }

            else -> {
                (p1 as Boolean).also {
                    (third as MutableState<Boolean?>).value = it
                    // This cast and the ComponentActivity cast below both require first to be the
                    // activity's own context.
                    val context = first as Context
                    val androidPackage =
                        "android.permission.ACCESS_COARSE_LOCATION"
                    val coarseGranted = fourth as MutableState<Boolean>
                    // The value 0 is PackageManager.PERMISSION_GRANTED. Coarse access is checked
                    // separately from the boolean result p1.
                    coarseGranted.value =
                        ContextCompat.checkSelfPermission(context, androidPackage) == 0
                    val eventMapActivity = second as EventMapActivity
                    if (it) {
                        eventMapActivity.tracker.logEvent(
                            "location_permission",
                            bundleOf("Where" to "map", "Element" to "granted"),
                        )
                    } else {
                        // A denial is logged before deciding whether to send the user to settings.
                        eventMapActivity.tracker.logEvent(
                            "location_permission",
                            bundleOf("Where" to "map", "Element" to "denied"),
                        )
                        val shouldShowRequestPermissionRationale =
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                context as ComponentActivity,
                                "android.permission.ACCESS_FINE_LOCATION",
                            )
                        // Settings open only when no rationale should be shown for fine location
                        // and coarse access is also missing. On Android, a false rationale
                        // typically follows a denial the user chose not to be asked about again.
                        if (!shouldShowRequestPermissionRationale &&
                            !coarseGranted.value
                        ) {
                            eventMapActivity.startActivity(
                                Intent(
                                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                ).apply {
                                    addCategory(Intent.CATEGORY_DEFAULT)
                                    // The package: URI targets this app's own details page in
                                    // system settings.
                                    setData(Uri.parse("package:".plus(eventMapActivity.packageName)))
                                },
                            )
                        }
                    }
                }
                Unit
            }
        }
    }
}
