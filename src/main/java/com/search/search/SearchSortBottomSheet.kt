/*
 * Shows the sort options layout in a Material bottom sheet. The binding is inflated at
 * construction and set as content in init, and filterCallback stays null until a caller assigns
 * it.
 */
package com.search.search

import android.content.Context
import android.view.LayoutInflater
import com.syletro.common.databinding.BottomSheetSearchSortBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.search.search.filter.FilterFragmentCallback

class SearchSortBottomSheet(context: Context) : BottomSheetDialog(context) {

    val binding = BottomSheetSearchSortBinding.inflate(LayoutInflater.from(context))


    @JvmField
    var filterCallback: FilterFragmentCallback? = null

    init {
        setContentView(binding.root)
    }
}
