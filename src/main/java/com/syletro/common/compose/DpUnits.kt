package com.syletro.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** This Dp as a text size, at the current density. */
@Composable
fun Dp.asSp(): TextUnit = with(LocalDensity.current) { this@asSp.toSp() }

/** This Dp in pixels, at the current density. */
@Composable
fun Dp.asPx(): Float = with(LocalDensity.current) { this@asPx.toPx() }
