package ext

import android.view.View
import android.widget.TextView
import app.event.filter.FilterUnit
import app.ui.util.ViewHelper
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

// View helpers under the names this package's callers use; each is ViewHelper's.
fun View.hide() = ViewHelper.hide(this)
fun View.show(visible: Boolean) = ViewHelper.setVisibleOrInvisible(this, visible)
fun View.showOrInVisible(show: Boolean) = ViewHelper.setVisibleOrInvisible(this, show)
fun ChipGroup.addChips(
    list: List<FilterUnit>, layoutRes: Int, onSelected: (FilterUnit, Chip) -> Unit,
    onUnselected: (FilterUnit, Chip) -> Unit, onCreated: (FilterUnit, Chip) -> Unit,
) = ViewHelper.addChips(this, list, layoutRes, onSelected, onUnselected, onCreated)
fun TextView.linkifyUrls(text: String, onClick: (String) -> Unit) = ViewHelper.linkifyUrls(this, text, onClick)
