/*
 * Maps a list index to the content type that the given function assigns to that setting item.
 */
package com.syletro.android.accupass.page.member

internal class SettingContentTypeLookup(
    private val contentType: (SettingListItem) -> Any?,
    private val items: List<SettingListItem>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return contentType.invoke(items[p1])
    }

}
