package com.syletro.common.compose

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

/** Like clickable, but a click within 500 ms of the last one is dropped. */
@Suppress("UNCHECKED_CAST")
fun Modifier.clickableSingle(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    hasIndication: Boolean = true,
    indication: Indication? = null,
    onClick: () -> Unit,
): Modifier = composed(
    ClickableSingleInspectorInfo(enabled, onClickLabel, role, hasIndication, indication, onClick),
    ClickableModifierFactory(hasIndication, onClickLabel, role, enabled, indication, onClick)
        as @Composable Modifier.() -> Modifier,
)

/** Modifier.clickable under a name Java can call. */
@JvmName("clickable")
fun clickable(
    modifier: Modifier, source: MutableInteractionSource, indication: Indication?, enabled: Boolean,
    label: String?, role: Role?, onClick: () -> Unit,
): Modifier = modifier.clickable(source, indication, enabled, label, role, onClick)
