package com.syletro.common.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** The full-width action button at the bottom of a form. */
@Composable
fun BottomActionButton(modifier: Modifier, textRes: Int, enabled: Boolean, onClick: () -> Unit) =
    Button(onClick, modifier.fillMaxWidth().padding(24.dp), enabled) { Text(stringResource(textRes)) }
