/*
 * Handles two kinds of callback for the about-me screen, picked by kind. Kind 0 stores a picked
 * bitmap (or null) as the edit photo in the view model's UI state and clears the shared state. Any
 * other kind stores a Date as a yyyy.MM.dd birthday string and sets the shared state to false. The
 * state's value type must match kind.
 */
package com.syletro.profile.aboutme

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.update

internal class AboutMeUpdateHandler : Function1<Any?, Unit> {
    private val kind: Int
    private val fragment: AboutMeFragment
    private val state: MutableState<*>

    constructor(fragment: AboutMeFragment, state: MutableState<*>, kind: Int) {
        this.kind = kind
        this.fragment = fragment
        this.state = state
    }

    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                fragment.viewModel.uiState.update { it.copy(editPhoto = p1 as Bitmap?) }
                (state as MutableState<Bitmap?>).value = null
            }
            else -> {
                val c = Calendar.getInstance()
                // p1 must be a non-null Date in this branch, or the cast throws.
                c.time = p1 as Date
                val y = c.get(Calendar.YEAR)
                // Calendar.MONTH counts from 0, so 5 March 2001 gives y=2001, m=3, d=5 and formats
                // as 2001.03.05.
                val m = c.get(Calendar.MONTH) + 1
                val d = c.get(Calendar.DAY_OF_MONTH)
                val str = String.format("%04d.%02d.%02d", y, m, d)
                fragment.viewModel.uiState.update { it.copy(birthday = str) }
                (state as MutableState<Boolean>).value = false
            }
        }
    }
}
