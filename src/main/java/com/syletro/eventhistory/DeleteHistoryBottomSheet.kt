/*
 * Bottom-sheet dialog whose content view is the search-sort layout, inflated once when the dialog
 * is built; callers can set a nullable String callback for delete events.
 */
package com.syletro.eventhistory

import android.content.Context
import android.view.LayoutInflater
import com.syletro.common.databinding.BottomSheetSearchSortBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/*
 * @Description 删除事件历史 bottom-sheet dialog
 */
class DeleteHistoryBottomSheet(context: Context) : BottomSheetDialog(context) {
    // 删除事件回调
    var onDeleteListener: ((String) -> Unit)? = null
    var binding: BottomSheetSearchSortBinding =
    BottomSheetSearchSortBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
    }
}
