package com.google.android.gms.internal.measurement

import androidx.compose.ui.Modifier
import com.syletro.common.compose.clickableSingle

/** App helpers the shrinker merged under these names: a single-click modifier. */
fun Modifier.c(onClick: () -> Unit): Modifier = clickableSingle(onClick = onClick)
