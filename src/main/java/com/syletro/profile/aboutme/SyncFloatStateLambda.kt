/*
 * Copies the current edit-photo alpha value into the local photo alpha state each time it runs.
 */
package com.syletro.profile.aboutme

import androidx.compose.runtime.MutableFloatState

internal class SyncFloatStateLambda(
    private val editPhotoAlpha: MutableFloatState,
    private val localPhotoAlpha: MutableFloatState,
) {
    suspend operator fun invoke() {
        localPhotoAlpha.floatValue = editPhotoAlpha.floatValue
    }
}
