package com.syletro.kingkong

import com.syletro.core.model.GridEventData
import java.util.Locale

/**
 * The grid-event comparator the king-kong list sorts each new page with (variant 4): events whose
 * place type contains "online" come first; the sort is stable, so ties keep the server's order.
 */
class OnlineFirstComparator(private val variant: Int) : Comparator<GridEventData> {
    override fun compare(a: GridEventData, b: GridEventData): Int = rank(a) - rank(b)

    private fun rank(event: GridEventData): Int =
        if (event.eventPlaceType?.lowercase(Locale.ROOT)?.contains("online") == true) 0 else 1
}
