/*
 * Draws one full-width, centred line of company information text, meant to be placed as an item
 * inside a lazy list.
 */
package com.syletro.android.accupass.page.member

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.syletro.common.R
import com.syletro.common.compose.ThemeLocals
import com.syletro.strings.R as StringsR

internal object CompanyInfoFooter {
    /**
     * The scope parameter is never read, so the footer looks the same wherever it sits in the
     * list.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Top padding is 8 × 7 = 56dp, which leaves a wide gap above the text, with 8dp on each
        // side and 10dp below; the colour comes from resources and the body6 style from the theme
        // locals.
        Text(
            text = stringResource(id = StringsR.string.company_info),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, top = (8 * 7).dp, end = 8.dp, bottom = 10.dp),
            color = colorResource(id = R.color.blue_gray4),
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.body6
        )
    }
}
