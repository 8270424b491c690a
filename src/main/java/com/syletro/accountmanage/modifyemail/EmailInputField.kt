/*
 * Draws an e-mail input with a placeholder, an underline whose color shows focus and error state,
 * and an error message below it. Focus is kept in remembered local state that the text field's
 * focus callback updates, while the caller owns the text and the error state. The caller must pass
 * a valid errorStringId whenever state is not None.
 */
package com.syletro.accountmanage.modifyemail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.syletro.common.R
import com.syletro.common.compose.ThemeLocals
import com.syletro.strings.R.string
import com.syletro.common.compose.asSp

@Composable
fun EmailInputField(
    value: String,
    state: ModifyEmailVM.ModifyEmailErrorState,
    errorStringId: Int,
    onValueChange: (String) -> Unit
) {
    val hasError = state != ModifyEmailVM.ModifyEmailErrorState.None
    // Remembered so the flag survives recomposition; reading it on the next line makes this
    // composable recompose whenever the field's focus changes.
    val focused = remember { mutableStateOf(false) }
    val isFocused = focused.value
    // An error overrides focus: a focused field with FormatError still gets red4, while with None
    // it gets blue5 when focused and gray4 otherwise.
    val borderColor = when(state) {
        ModifyEmailVM.ModifyEmailErrorState.None -> {
            if (isFocused) R.color.blue5 else R.color.gray4
        }
        else -> R.color.red4
    }
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // Shown only while the text is empty. It shares the Box's top-start corner with the field,
        // so it sits where the typed text will appear.
        if (value.isEmpty()) {
            Text(
                stringResource(string.email1),
                style = TextStyle(
                    color = colorResource(R.color.blue_gray5),
                    fontSize = 16.dp.asSp(),
                    fontWeight = FontWeight.Bold
                ),
                modifier = Modifier
                    .padding(start = 32.dp, top = 8.dp)
            )
        }
        // The keyboard is set to the e-mail layout with a Done action, but no keyboard actions are
        // given, so Done does not submit anything here.
        BasicTextField(value = value, onValueChange = onValueChange, modifier = Modifier
            .fillMaxWidth()
            .padding(start = 32.dp, top = 10.dp, end = 32.dp)
            .onFocusChanged {
                focused.value = it.isFocused
            }, textStyle = TextStyle(
            color = colorResource(R.color.blue_gray10),
            fontSize = 16.dp.asSp(),
            fontWeight = FontWeight.Bold
        ), keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done
        ), cursorBrush = SolidColor(colorResource(R.color.blue5))
        )
    }
    // The Divider and error Text are emitted beside the Box rather than inside it, so the caller's
    // parent layout decides how the three are placed.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 32.dp, top = 12.dp, end = 32.dp)
            .height(1.dp)
            .background(
                colorResource(borderColor)
            )
    )
    // errorStringId is read only in this branch, so its value does not matter while state is None.
    if (hasError) {
        Text(
            stringResource(errorStringId),
            style = ThemeLocals.LocalTypography.current.body5,
            color = colorResource(R.color.red4),
            modifier = Modifier.padding(start = 32.dp, top = 8.dp)
        )
    }
}
