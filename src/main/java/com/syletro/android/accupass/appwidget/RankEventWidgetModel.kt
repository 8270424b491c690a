/*
 * Widget payload naming an event, its style and place, sent via intent extras.
 */
package com.syletro.android.accupass.appwidget

import java.io.Serializable

class RankEventWidgetModel(
        val eventId: String,
        val style: Int,
        val place: String
) : BaseWidgetModel(), Serializable
