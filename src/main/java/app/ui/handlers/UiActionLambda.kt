package app.ui.handlers

import android.content.Intent
import com.search.search.SearchFragment
import app.event.filter.FilterUnit
import app.event.filter.FilterModel
import app.event.filter.CustomDateInfo
import android.view.View
import com.syletro.core.model.Notice
import com.syletro.event.EventActivity
import com.syletro.notification.NotificationAdapter
import page.params.EventPageParams

/**
 * Same dispatch pattern as BranchedActionLambda, but kind comes first (the kinds the member part
 * calls; shared UI brings the whole class). Casts fail at invoke time if the arguments do not
 * match the kind.
 */
class UiActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            5 -> {
                p1 as View
                val notice = first as Notice
                // Despite its name, this holds the UTM query string itself.
                val isUTMsEmpty = fourth as String

                val viewHolder = third as NotificationAdapter.EventItemViewHolder

                // Ad notices report notice.id to the callback but open the event by targetID. Only
                // this path substitutes a default UTM when the string is empty.
                if (notice.isAD) {
                    val eventId = notice.id
                    (second as androidx.lifecycle.viewmodel.compose.a_2).invoke(eventId, 2)
                    val eventIDLong = notice.targetID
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
                    // Non-ad notices pass the UTM string through unchanged, even when it is empty.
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
                // p1 indexes into the second list. An index outside it throws before any filter
                // changes.
                filterModel.eventPlaceType.remove((second as List<FilterUnit>)[p1])
                val fragment = third as SearchFragment
                // When types remain but none equals fourth, every chip's close icon is clicked.
                // The filters are applied afterwards in every case.
                if (filterModel.eventPlaceType.isNotEmpty() &&
                    !filterModel.eventPlaceType.contains(
                        fourth as FilterUnit,
                    )
                ) {
                    fragment.apply {
                        filterChips.forEach {
                            it.performCloseIconClick()
                        }
                    }
                }

                fragment.applyFilters(filterModel)
                Unit
            }

            7 -> {
                p1 as Int
                val filterModel = first as FilterModel
                // p1 is not used. The model applied is the one passed as fourth, after the date
                // type is removed and the custom date is reset.
                filterModel.dateType.remove(second as FilterUnit)
                filterModel.customDateInfo = CustomDateInfo()
                (third as SearchFragment).applyFilters(fourth as FilterModel)
                Unit
            }

            8 -> {
                p1 as Intent
                val d5 = fourth as String
                // An empty code gives campaign "accu_e_organic". For example, "x1" gives
                // "accu_e_x1". The raw code is still passed as the last argument.
                val str = if (d5.isEmpty()) "accu_e_organic" else "accu_e_".plus(d5)
                val utm = androidx.concurrent.futures.a_2.o(
                    StringBuilder("utm_source=android_accupass&utm_medium="),
                    third as String,
                    "&utm_campaign=",
                    str,
                )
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

            else -> Unit
        }
    }
}
