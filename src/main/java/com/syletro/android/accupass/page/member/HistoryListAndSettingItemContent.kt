/*
 * Renders one row of a mixed lazy list, choosing what to draw from the runtime type of the item at
 * the given index. A language option item becomes a language selector row wired to the
 * constructor's callbacks. A value item becomes a caption read from a string resource. Every other
 * item becomes a blank spacer. The class keeps only the list and the callbacks, so the list must
 * stay in step with the item count the lazy list was given.
 */
package com.syletro.android.accupass.page.member

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletro.common.R
import com.syletro.common.compose.ThemeLocals

internal class HistoryListAndSettingItemContent(
    private val items: List<MemberState>,
    private val currentLang: String,
    private val langArray: Array<String>,
    private val onLangItemClick: (language: String) -> Unit,
    private val onSettingItemClick: (settingData: LanguageOption) -> Unit,
    private val sendLangPageGa: () -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // This throws if index is outside items, so the lazy list's item count must come from this
        // same list.
        val itemData = items[index]
        when (itemData) {
            is LanguageOption -> {
                LanguageSelectorRow(
                    itemData,
                    currentLang,
                    langArray,
                    { onLangItemClick(it) },
                    { onSettingItemClick(it) },
                    { sendLangPageGa() }
                )
            }
            is MemberStateValue -> {
                // The 54dp box pins the caption to its bottom-left corner, so the text sits 8dp
                // above the row's lower edge and 24dp in from the start.
                Box(
                    modifier = Modifier
                        .height(54.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = stringResource(id = itemData.value),
                        modifier = Modifier
                            .padding(start = 24.dp, bottom = 8.dp)
                            .align(Alignment.BottomStart),
                        color = colorResource(
                            id = R.color.blue_gray5
                        ),
                        style = ThemeLocals.typography.current.body4
                    )
                }
            }
            else -> {
                // Any other MemberState subtype renders as a 43dp gap with no content.
                Spacer(modifier = Modifier.height(43.dp))
            }
        }
    }
}
