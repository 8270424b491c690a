package ext

import app.event.filter.FilterUnit
import app.ui.util.ViewHelper
import com.google.android.material.chip.ChipGroup

/** One chip per unit from [layoutRes]; [isChecked] units start checked. */
fun ChipGroup.addChips(
    list: List<FilterUnit>,
    layoutRes: Int,
    onSelected: (FilterUnit) -> Unit,
    onUnselected: (FilterUnit) -> Unit,
    isChecked: (FilterUnit) -> Boolean,
) = ViewHelper.addChips(this, list, layoutRes, { unit, _ -> onSelected(unit) }, { unit, _ -> onUnselected(unit) },
    { unit, chip -> if (isChecked(unit)) chip.isChecked = true })

