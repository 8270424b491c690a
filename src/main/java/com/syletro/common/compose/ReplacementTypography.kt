package com.syletro.common.compose

import androidx.compose.ui.text.TextStyle

/**
 * Set of text styles for headings, body text and buttons.
 */
data class ReplacementTypography(
    val h1: TextStyle,
    val h2: TextStyle,
    val h3: TextStyle,
    val h4: TextStyle,
    val h5: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val body3: TextStyle,
    val body4: TextStyle,
    val body5: TextStyle,
    val body6: TextStyle,
    val button1: TextStyle,
    val button2: TextStyle,
    val button3: TextStyle,
)
