package app.ui.handlers

import android.content.Intent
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

            else -> Unit
        }
    }
}
