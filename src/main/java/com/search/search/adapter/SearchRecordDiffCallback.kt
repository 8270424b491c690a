/*
 * Reports that no old and new keywords ever match, so DiffUtil treats each new list as all
 * removals and insertions.
 */
package com.search.search.adapter

import androidx.recyclerview.widget.DiffUtil

class SearchRecordDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(
        oldItem: String,
        newItem: String,
    ): Boolean = false

    override fun areContentsTheSame(
        oldItem: String,
        newItem: String,
    ): Boolean = false
}
