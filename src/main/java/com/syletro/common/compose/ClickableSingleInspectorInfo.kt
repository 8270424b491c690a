/*
 * Fills Compose inspector info for a click modifier, listing each constructor value as a named
 * property so tools can show how the modifier was set up.
 */
package com.syletro.common.compose

import androidx.compose.foundation.Indication
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.semantics.Role

/**
 * Inspector info for the clickableSingle modifier.
 */
class ClickableSingleInspectorInfo(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val hasIndication: Boolean,
    private val indication: Indication?,
    private val onClick: () -> Unit,
    
) : (InspectorInfo) -> Unit {
    override fun invoke(info: InspectorInfo) {
        with(info) {
            // Reported under the name "clickable", not under the class name.
            name = "clickable"
            properties["enabled"] = enabled
            properties["onClickLabel"] = onClickLabel
            properties["role"] = role
            properties["hasIndication"] = hasIndication
            properties["indication"] = indication
            properties["onClick"] = onClick
        }
    }
}
