/*
 * Keeps its year-title binding public so callers can fill the row's views.
 */
package com.syletro.organizer.orgpage.viewholder

import com.syletro.common.base.BindingViewHolder
import com.syletro.organizer.databinding.ItemOrgOldEventYearTitleBinding

class OldEventYearTitleVH(
    val binding:  ItemOrgOldEventYearTitleBinding
) : BindingViewHolder(binding.root) {
}
