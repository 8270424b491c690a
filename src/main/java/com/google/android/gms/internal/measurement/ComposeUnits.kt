package com.google.android.gms.internal.measurement

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.syletro.common.compose.clickableSingle

/** App helpers the shrinker merged under these names: a single-click modifier and a Dp read as a font size. */
fun Modifier.c(onClick: () -> Unit): Modifier = clickableSingle(onClick = onClick)

@Composable
fun Dp.e(): TextUnit = with(LocalDensity.current) { this@e.toSp() }
