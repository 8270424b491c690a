package app.ui.util

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.event.filter.FilterUnit
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

// View helpers under the names this package's callers use; each is ViewHelper's.
fun AppCompatEditText.hideKeyboard() = ViewHelper.hideKeyboard(this)
fun ChipGroup.addChips(
    list: List<FilterUnit>, layoutRes: Int, onSelected: (FilterUnit, Chip) -> Unit,
    onUnselected: (FilterUnit, Chip) -> Unit, onCreated: (FilterUnit, Chip) -> Unit,
) = ViewHelper.addChips(this, list, layoutRes, onSelected, onUnselected, onCreated)
