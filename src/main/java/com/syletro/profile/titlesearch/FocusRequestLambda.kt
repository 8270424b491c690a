/*
 * Suspending callable that moves input focus to its FocusRequester when run.
 */
package com.syletro.profile.titlesearch

import androidx.compose.ui.focus.FocusRequester

class FocusRequestLambda(val focusRequester: FocusRequester) {
    suspend operator fun invoke() {
        focusRequester.requestFocus()
    }
}
