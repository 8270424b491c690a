/*
 * Handles place-type chip toggles: action 0 adds the chip to the draft eventPlaceType list and
 * action 1 removes it. Both then pass resultRef to onCategoryChecked and refresh hasTagFilter.
 */
package com.search.search.filter

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import app.event.filter.FilterUnit

/**
 * The untyped references are cast per branch, so for actions 0 and 1 each instance must be built
 * with a FilterFragment and a FilterUnit.
 */
class ChipSelectionListener(private val actionId:Int, private val fragmentRef: Any, private val resultRef: Any): (Any?, Any?) -> Any? {
    override fun invoke(p:Any?,p1:Any?): Any? = when (actionId) {
        0 -> {
            val chip = p as FilterUnit
            val fragment = fragmentRef as FilterFragment
            val result = resultRef as FilterUnit
            fragment.viewModel.tmpFilterModel.eventPlaceType.add(chip)
            fragment.onCategoryChecked(result)

            fragment.viewModel.hasTagFilter.value =
                fragment.viewModel.tmpFilterModel.eventPlaceType.isNotEmpty()
            Unit
        }
        1 -> {
            val chip = p as FilterUnit
            val fragment = fragmentRef as FilterFragment
            val result = resultRef as FilterUnit
            fragment.viewModel.tmpFilterModel.eventPlaceType.remove(chip)

            fragment.onCategoryChecked(result)

            fragment.viewModel.hasTagFilter.value =
                fragment.viewModel.tmpFilterModel.eventPlaceType.isNotEmpty()
            Unit
        }
        else -> {
            // Any other actionId casts its inputs and returns the result of CombinedContext.b.
            val value = p as Unit
            val context = p1 as CoroutineContext.Element
            val fragment = fragmentRef as Array<CoroutineContext>
            val result = resultRef as Ref.IntRef
            CombinedContext.b(fragment, result, value, context)
        }
    }
}
