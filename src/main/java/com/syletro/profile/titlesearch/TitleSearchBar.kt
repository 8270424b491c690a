/*
 * Draws a one-line search bar: a search icon, a text field stacked over a grey placeholder, and a
 * clear icon at the right. Typed text is not kept here. Each edit goes to the controller as a
 * SearchTitleAction carrying stateType, and the field shows only the query the caller passes back.
 * The caller's focusRequester can move focus to the field. Focus changes are written into the
 * caller's focused state. Tapping the clear icon sends a CleanSearchAction.
 */
package com.syletro.profile.titlesearch

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import app.ui.handlers.ActionHandler
import com.syletro.common.R
import com.syletro.common.compose.ThemeLocals
import com.syletro.profile.R as ProfileR

@Composable
fun TitleSearchBar(
    controller: ActionHandler,
    query: String,
    hint: String,
    focusRequester: FocusRequester,
    stateType: Int,
    focused: MutableState<Boolean>
) {
    // Every child overrides the Top alignment with CenterVertically, so all three are centred. The
    // search icon measures 62dp tall (19 + 24 + 19), the tallest child here.
    Row(
        Modifier
            .background(Color.White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_nav_search),
            contentDescription = "searchIcon",
            modifier = Modifier
                .padding(start = 10.dp, top = 19.dp, end = 10.dp, bottom = 19.dp)
                .size(24.dp)
                .align(Alignment.CenterVertically)
        )
        // weight(1f) gives the Box all the width the two icons leave, which keeps the clear icon
        // at the right edge. Both fields are drawn at the Box's top-start, so the placeholder lies
        // under the editable field.
        Box(modifier = Modifier
            .align(Alignment.CenterVertically)
            .weight(1f)) {
            // Placeholder shown while the query is empty
            if (query.isEmpty()) {
                // Disabled, with a no-op onValueChange, so it takes no focus or input. It
                // disappears once the caller passes back a non-empty query.
                BasicTextField(
                    value = hint,
                    onValueChange = {},
                    enabled = false,
                    textStyle = TextStyle(
                        color = colorResource(R.color.blue_gray5),
                        fontSize = with(LocalDensity.current) { 16.dp.toSp() },
                        fontWeight = ThemeLocals.fontWeight
                    )
                )
            }
            // onValueChange only reports the new text. If the caller never passes it back as
            // query, typing seems to do nothing. The decoration box draws the bare inner field,
            // adding no padding.
            BasicTextField(
                value = query,
                onValueChange = { controller.handler(SearchTitleAction(it, stateType)) },
                Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .onFocusChanged { focused.value = it.isFocused },
                textStyle = TextStyle(
                    color = colorResource(R.color.blue_gray8),
                    fontSize = with(LocalDensity.current) { 16.dp.toSp() },
                    fontWeight = ThemeLocals.fontWeight
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                singleLine = true,
                cursorBrush = SolidColor(colorResource(R.color.blue5)),
                decorationBox = { innerTextField -> innerTextField() },
            )

        }
        // 16dp plus 10dp of padding on each side takes 36dp of width. With no vertical padding it
        // stays shorter than the search icon.
        Image(
            painter = painterResource(id = ProfileR.drawable.ic_close5),
            contentDescription = "cleanTextIcon",
            modifier = Modifier
                .padding(start = 10.dp, end = 10.dp)
                .size(16.dp)
                .align(Alignment.CenterVertically)
                .clickable {
                    // Neither query nor focus is changed here. The field only empties when the
                    // caller passes back a new query.
                    controller.handler(CleanSearchAction())
                }
        )
    }
}
