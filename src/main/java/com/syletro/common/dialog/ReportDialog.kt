/*
 * Reuses the two-action dialog but shows the warning icon whenever the icon flag is true, and true
 * is that flag's default.
 */
package com.syletro.common.dialog

import com.syletro.common.R
import extensions.setVisibleOrInvisible

class ReportDialog : TwoActionDialog() {
    override fun applyIconVisibility(isShowIcon: Boolean) {
        if (isShowIcon) {
            binding.icon.setImageResource(R.drawable.ic_warning)
            binding.icon.setVisibleOrInvisible(true)
        }
    }
}
