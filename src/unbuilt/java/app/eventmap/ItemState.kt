/*
 * Selection holding one event item; equality comes from the item.
 */
package app.eventmap

import eventmap.ui.EventItem

data class ItemState(val item: EventItem) : MapSelection() {
    override fun toString(): String = "Item(item=$item)"
}
