/*
 * Fills a LazyListScope with the member page: a LazyMemberItem header built from list and login
 * state, one HistoryItemsContent row per element of items, then a closing composable. The language
 * values and the three row handlers are handed unchanged to every row, so each row decides which
 * one to use.
 */
package com.syletro.android.accupass.page.member

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

/**
 * Builds the member list: a header item, one row per entry of [items], then a footer item.
 */
class HistoryListAndSettingBuilder(private val items: ArrayList<Any>, private val list: List<Any>, private val isLogin: Boolean, private val onLogin: () -> Unit, private val onItemClick: MemberFragmentAction, private val onAction: MemberClickHandler, private val currentLanguage: String, private val langArray: Array<String>, private val onHistoryClick: MemberClickHandler, private val onAccountClick: MemberClickHandler, private val onEventClick: MemberFragmentAction) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        p1.item(null) { LazyMemberItem(
            list = list,
            isLogin = isLogin,
            onLogin = onLogin,
            onItemClick = onItemClick,
            onAction = onAction) }
        // No key is given, so rows are identified by position, and inserting into items shifts the
        // identity of every later row.
        p1.items(items) { item ->
            HistoryItemsContent(
                item = item,
                currentLanguage = currentLanguage,
                langArray = langArray,
                onHistoryClick = onHistoryClick,
                onAccountClick = onAccountClick,
                onEventClick = onEventClick
            )
        }
        p1.item { MemberComposables.composable() }
    }
}
