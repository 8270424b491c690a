/*
 * Tells ListAdapter how to diff notices. Items match by id, and every matched pair counts as
 * changed.
 */
package com.syletro.notification

import androidx.recyclerview.widget.DiffUtil
import com.syletro.core.model.Notice

class NotificationDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldCity = oldItem as Notice
        val newCity = newItem as Notice
        return oldCity.id == newCity.id
    }

    /**
     * Always returns false, so DiffUtil marks each matched notice as changed on every submitted
     * list, and the row is bound again.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldCity = oldItem as Notice
        val newCity = newItem as Notice
        return false
    }

    /**
     * The change payload is the new Notice itself.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any =
        newItem as Notice

}
