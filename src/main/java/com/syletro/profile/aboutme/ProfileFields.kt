/*
 * Compose pieces for a profile form: section titles, labels, a tap-to-pick field, a text field
 * with an error state, and a confirm-before-leaving dialog. None of these functions keeps state.
 * Callers own the text and flags and receive edits, taps and choices through callbacks. Colors
 * come from fixed resources, and heading styles come from LocalAppTypography at composition time.
 */
package com.syletro.profile.aboutme

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletro.common.R
import com.syletro.common.compose.LocalAppTypography
import com.syletro.strings.R as StringsR

/**
 * The 32dp top padding separates each section from whatever is placed above it.
 */
@Composable
fun ProfileSectionTitle(text: String) =
    Text(text, Modifier.padding(top = 32.dp), color = colorResource(R.color.blue_gray9), style = LocalAppTypography.current.h4)

/**
 * The modifier comes from the caller, so placement stays with the caller; only the color is fixed
 * here.
 */
@Composable
fun ProfileFieldLabel(modifier: Modifier, text: String) = Text(text, modifier, color = colorResource(R.color.blue_gray7))

@Composable
fun ProfileRequiredLabel(text: String) = Text(text, color = colorResource(R.color.blue_gray9), style = LocalAppTypography.current.h4)

/** A read-only field that opens a picker when tapped. */
@Composable
fun ProfileSelectField(placeholder: String, value: String, onClick: () -> Unit) =
    Text(value.ifEmpty { placeholder }, Modifier.padding(top = 8.dp).fillMaxWidth().clickable { onClick() }
        .border(1.dp, colorResource(R.color.blue_gray3), RoundedCornerShape(5.dp)).padding(12.dp),
        color = colorResource(if (value.isEmpty()) R.color.blue_gray5 else R.color.blue_gray9))

/** A text field; when [isDisabled] the server refused its text and [disabledText] shows under it. */
@Composable
fun ProfileTextField(isDisabled: Boolean, disabledText: String, isEditable: Boolean, text: String, placeholder: String,
                     onValueChange: (String) -> Unit, onClear: () -> Unit) {
    Column(Modifier.padding(bottom = 16.dp)) {
        // The border turns red in the error state and stays gray otherwise; both the editable and
        // read-only variants use it.
        val border = colorResource(if (isDisabled) R.color.red4 else R.color.blue_gray3)
        // The border is applied before the 12dp padding, so the padding sits inside the outline.
        val box = Modifier.fillMaxWidth().border(1.dp, border, RoundedCornerShape(5.dp)).padding(12.dp)
        // The editable branch shows the text as given, with no placeholder. The read-only branch
        // falls back to the placeholder, so empty text with placeholder "Name" shows "Name" in the
        // lighter gray.
        if (isEditable) BasicTextField(text, onValueChange, box)
        else Text(text.ifEmpty { placeholder }, box, color = colorResource(if (text.isEmpty()) R.color.blue_gray5 else R.color.blue_gray9))
        // The message sits below the box in the same column, so the 16dp bottom padding falls
        // after it.
        if (isDisabled) Text(disabledText, color = colorResource(R.color.red4))
    }
}

/** Asks before leaving with unsaved changes. */
@Composable
fun LeaveConfirmDialog(show: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Nothing is composed while show is false. Confirm calls onDismiss before onConfirm, while
    // cancel and an outside dismiss call only onDismiss.
    if (show) AlertDialog(onDismissRequest = onDismiss,
        title = { Text(stringResource(StringsR.string.changes_not_saved_yet)) }, text = { Text(stringResource(StringsR.string.are_you_sure_to_leave)) },
        confirmButton = { TextButton({ onDismiss(); onConfirm() }) { Text(stringResource(StringsR.string.confirm)) } },
        dismissButton = { TextButton(onDismiss) { Text(stringResource(StringsR.string.first_page_cancel)) } })
}
