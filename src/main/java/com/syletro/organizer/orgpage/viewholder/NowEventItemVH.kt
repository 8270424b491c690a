/*
 * Keeps its item binding public so callers can fill the row's views directly.
 */
package com.syletro.organizer.orgpage.viewholder

import com.syletro.common.base.BindingEventViewHolder
import com.syletro.common.databinding.ItemOrgNowEventItemBinding

class NowEventItemVH(
    val binding: ItemOrgNowEventItemBinding
) : BindingEventViewHolder(binding.root){
}
