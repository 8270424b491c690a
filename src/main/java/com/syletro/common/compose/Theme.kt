package com.syletro.common.compose

import androidx.compose.runtime.Composable

/** Runs [content] inside the app theme (see ThemeLocals). */
@Composable
fun AppTheme(content: @Composable () -> Unit) = ThemeLocals.Provide(content)
