/*
 * Keeps its item binding public so callers can fill the row's views directly.
 */
package com.syletro.organizer.orgpage.viewholder

import com.syletro.common.base.BindingEventViewHolder
import com.syletro.organizer.databinding.ItemOrgOldEventItemBinding

class OldEventItemVH(
    val binding: ItemOrgOldEventItemBinding
) : BindingEventViewHolder(binding.root) {
}
