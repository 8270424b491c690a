/*
 * Maps a list index to its setting item's key; an out-of-range index throws.
 */
package com.syletro.android.accupass.page.member

internal class SettingKeyLookup(
    private val key: (SettingListItem) -> Any,
    private val items: List<SettingListItem>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key.invoke(items[p1])
    }

}
