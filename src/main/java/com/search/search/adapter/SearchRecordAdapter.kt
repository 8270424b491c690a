/*
 * Lists saved search keywords as plain strings, diffed by SearchRecordDiffCallback. A tap on a row
 * or on its delete icon reports that row's keyword to onClick or onDelete. Listeners are set again
 * on each bind, so a recycled row reports its current keyword.
 */
package com.search.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import util.setDebouncedClickListener

import com.syletro.common.base.BindingViewHolder
import com.search.search.databinding.ItemSearchRecordBinding

class SearchRecordAdapter(
    private val onClick: (String) -> Unit,
    private val onDelete: (String) -> Unit,
) : ListAdapter<String, RecyclerView.ViewHolder>(
        SearchRecordDiffCallback(),
    ) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        SearchRecordVH(
            ItemSearchRecordBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Only SearchRecordVH is created here, so the cast and the check always match.
        val item = holder as BindingViewHolder
        if (item is SearchRecordVH) {
            // Captured once per bind, so both callbacks get the keyword text, not a position that
            // could shift.
            val keyword = getItem(position)
            item.binding.tvSearch.text = keyword
            item.binding.root.setDebouncedClickListener {
                onClick(keyword)
            }
            item.binding.ivDelete.setDebouncedClickListener {
                onDelete(keyword)
            }
        }
    }
}
