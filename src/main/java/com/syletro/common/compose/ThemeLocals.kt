/*
 * Builds AppTypography, publishes it through a static composition local, and offers that local and
 * its styles under extra names for callers; Provide installs the typography, and the other
 * ThemeLocals wrappers all delegate to it.
 */
package com.syletro.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Sizes and line heights are in sp, so they follow the user's font scale; for example, style(16,
 * FontWeight.Bold, 24) gives 16 sp text on a 24 sp line.
 */
private fun style(size: Int, weight: FontWeight, lineHeight: Int) =
    TextStyle(fontSize = size.sp, fontWeight = weight, lineHeight = lineHeight.sp)

/** The app's text styles: headings, body text and buttons. */
val AppTypography = ReplacementTypography(
    h1 = style(24, FontWeight.Bold, 32),
    h2 = style(20, FontWeight.Bold, 28),
    h3 = style(18, FontWeight.Bold, 26),
    h4 = style(16, FontWeight.Bold, 24),
    h5 = style(14, FontWeight.Normal, 20),
    body1 = style(18, FontWeight.Normal, 26),
    body2 = style(16, FontWeight.Medium, 24),
    body3 = style(16, FontWeight.Normal, 24),
    body4 = style(14, FontWeight.Normal, 20),
    body5 = style(12, FontWeight.Normal, 18),
    body6 = style(10, FontWeight.Normal, 14),
    button1 = style(16, FontWeight.Bold, 24),
    button2 = style(14, FontWeight.Bold, 20),
    button3 = style(12, FontWeight.Bold, 18),
)

/** The typography the screens read; every name below is this one local. */
val LocalAppTypography: ProvidableCompositionLocal<ReplacementTypography> =
    staticCompositionLocalOf { AppTypography }
/**
 * Because these are getters returning the one object, providing LocalAppTypography also provides
 * every alias.
 */
val LocalReplacementTypography get() = LocalAppTypography
val LocalTypography get() = LocalAppTypography
val Locals get() = LocalAppTypography

// The screens also name some styles by role.
val ReplacementTypography.body: TextStyle get() = body3
/**
 * Several roles share a style: bodySmall, caption and label are all body5 (12 sp), so editing
 * body5 changes all three.
 */
val ReplacementTypography.bodySmall: TextStyle get() = body5
val ReplacementTypography.button: TextStyle get() = button1
val ReplacementTypography.caption: TextStyle get() = body5
val ReplacementTypography.description: TextStyle get() = body4
val ReplacementTypography.headline: TextStyle get() = h3
val ReplacementTypography.hint: TextStyle get() = body4
val ReplacementTypography.label: TextStyle get() = body5
val ReplacementTypography.note: TextStyle get() = body6
val ReplacementTypography.title: TextStyle get() = h4
val ReplacementTypography.itemTextStyle: TextStyle get() = body3

/** Entry point of the app theme for Compose screens (called from Kotlin and Java). */
object ThemeLocals {
    val typography get() = LocalAppTypography
    val LocalTypography get() = LocalAppTypography
    /**
     * Renamed on the JVM because this getter and the one for LocalTypography above would otherwise
     * both be named getLocalTypography.
     */
    @get:JvmName("localTypography") val localTypography get() = LocalAppTypography

    /** Weight of text typed into fields. */
    val fontWeight = FontWeight.Normal

    /**
     * Outside any Provide this still returns AppTypography, the default given to
     * staticCompositionLocalOf.
     */
    val current: ReplacementTypography
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current

    /** Runs [content] with the app typography provided. */
    @JvmStatic
    @Composable
    fun Provide(content: @Composable () -> Unit) {
        // A static local does not track its readers, so a new value would recompose the whole
        // content; the value provided here is always the same AppTypography.
        CompositionLocalProvider(LocalAppTypography provides AppTypography, content = content)
    }

    /**
     * Extra names for Java and Kotlin callers; each one only calls Provide.
     */
    @JvmStatic @Composable fun provide(content: @Composable () -> Unit) = Provide(content)
    @JvmStatic @Composable fun ProvideTheme(content: @Composable () -> Unit) = Provide(content)
    @JvmStatic @Composable fun ThemeContent(content: @Composable () -> Unit) = Provide(content)
    @JvmStatic @Composable fun AppTheme(content: @Composable () -> Unit) = Provide(content)
    @JvmStatic @Composable fun compose(content: @Composable () -> Unit) = Provide(content)
}
