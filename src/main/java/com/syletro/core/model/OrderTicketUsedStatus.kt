/*
 * Maps ticket status strings to enum values, each paired with a display string resource.
 */
package com.syletro.core.model

import androidx.annotation.StringRes
import com.syletro.strings.R

enum class OrderTicketUsedStatus(val status: String, @StringRes val show: Int) {
    Usable("Usable", R.string.usable),
    Used("Used", R.string.used),
    Expired("Expired", R.string.expired);

    companion object {
        /**
         * Returns null for a null or unknown string, and matching is exact and case-sensitive.
         */
        fun getStatus(status: String?): OrderTicketUsedStatus? = OrderTicketUsedStatus.values().find { it.status == status }
    }
}
