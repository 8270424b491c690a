/*
 * Keeps a single selection: each radio check replaces holder.selectOption with the checked view id
 * and reports the vote's options whose index equals that id.
 */
package app.vote

import android.widget.RadioGroup
import com.syletro.online.vote.VoteItem
import com.syletro.online.vote.adapter.VoteViewHolder

class VoteOptionCheckListener(private val holder: VoteViewHolder,
                              private val callback: VoteItem
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        holder.selectOption.clear()
        holder.selectOption.add(checkedId)
        holder.onOptionClickListener.invoke(callback.voteId, ArrayList(callback.options.filter { it.index in holder.selectOption }))


    }
}
