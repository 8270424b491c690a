/*
 * Holds the per-row state that VoteAdapter fills in on each bind, and draws the read-only form of
 * a vote card. The lateinit vote, callbacks and selectOption must be assigned by the adapter
 * before bindOptions runs or a vote click fires. countdownDisposable lives as long as the holder
 * and is emptied by the adapter. bindOptions picks the card and label style from the vote's
 * status. It then appends one inflated row per option, sorted by SortingComparator(10), into
 * layoutOptions, which VoteAdapter empties before calling it.
 */
package com.syletro.online.vote.adapter

import com.syletro.online.ivsplayer.SortingComparator
import com.syletro.online.vote.VoteOption
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.reactivex.disposables.CompositeDisposable
import com.syletro.common.R
import com.syletro.common.base.BindingViewHolder
import com.syletro.online.databinding.ItemOptionBinding
import com.syletro.online.databinding.ItemVoteBinding
import com.syletro.online.vote.VoteCallback
import com.syletro.online.vote.VoteItem
import com.syletro.online.vote.VoteStatus
import com.syletro.strings.R as StringsR

class VoteViewHolder(val binding: ItemVoteBinding) : BindingViewHolder(binding.root) {
    companion object {
        val viewType = 0
    }

    lateinit var vote: VoteItem
    var remainingSeconds: Long = 0
    lateinit var onVoteClickListener: VoteCallback
    lateinit var onOptionClickListener: VoteCallback
    /**
     * Option indices picked for this vote; the adapter replaces it with an empty list on each bind
     * and reads it when building the submitted copy.
     */
    lateinit var selectOption: ArrayList<Int>
    /**
     * Emptied with clear rather than disposed, so the same composite can take new subscriptions
     * after each rebind.
     */
    val countdownDisposable = CompositeDisposable()

    /**
     * Resolves against the item view's context, so the current theme applies; the result is
     * nullable and is assigned straight to a background.
     */
    fun loadDrawable(ResId: Int): Drawable? {
        return ContextCompat.getDrawable(itemView.context, ResId)
    }

    @SuppressLint("SetTextI18n")
    fun bindOptions(binding: ItemVoteBinding, inflater: LayoutInflater) {
        // Voted gets the black card and the voted label. Any other status, Finish or an open vote
        // whose time ran out, gets the blue-gray card and the ended label; both drop the label's
        // click listener.
        if (vote.status == VoteStatus.Voted) {
            val bg = loadDrawable(R.drawable.bg_round_button_black)
            binding.rootLayout.background = bg
            val text = itemView.context.getString(StringsR.string.voted)
            binding.textCountDown.text = text
            binding.textCountDown.setOnClickListener(null)
        } else {
            val bg = loadDrawable(R.drawable.bg_round_button_blue_gray9_corner12)
            binding.rootLayout.background = bg

            val text = itemView.context.getString(StringsR.string.ended)
            binding.textCountDown.text = text
            binding.textCountDown.setOnClickListener(null)
        }
        setTextColorRes(binding.textCountDown, R.color.blue_gray9)

        val bg = loadDrawable(R.drawable.bg_round_button_blue_gray10_corner16)
        binding.textCountDown.background = bg

        val votedOption = vote
        // Computed once, this flag picks the row styling below for every option.
        val voted = votedOption.status == VoteStatus.Voted
        votedOption.options.sortedWith(SortingComparator(10) as Comparator<VoteOption>).forEachIndexed { index, option ->
            // 选项加入本 holder 自身的列表
            val itemBinding = ItemOptionBinding.inflate(
                inflater,
                this.binding.layoutOptions,
                false
            )
            if (voted)
                itemBinding.rootLayout.background = loadDrawable(R.drawable.bg_round_button_blue_gray9)
            else
                itemBinding.rootLayout.background = loadDrawable(R.drawable.bg_round_button_black_corner16)

            itemBinding.textOptionCount.alpha = 0.25F
            itemBinding.textOption.text = option.option
            val votedCount = option.votedCount
            // Shows the option's vote tally, not its position.
            itemBinding.textOrder.text = votedCount.toString()

            // Rows are numbered from 1 in sorted order, so the third row shows 3 whatever its
            // option.index is.
            val count = index + 1
            itemBinding.textOptionCount.text = count.toString()
            setTextColorRes(itemBinding.textOptionCount, R.color.black3)

            // The user's own choice always gets the blue highlight. In a Voted card all text is
            // white, so only the background marks the choice; in other cards the text shades
            // differ too.
            if (option.isVoted) {
                val bg = loadDrawable(R.drawable.bg_round_button_blue10_corner16)
                itemBinding.rootLayout.background = bg
                if (voted) {
                    setTextColorRes(itemBinding.textOption, R.color.white)
                    setTextColorRes(itemBinding.textOrder, R.color.white)
                } else {
                    setTextColorRes(itemBinding.textOption, R.color.blue_gray1)
                    setTextColorRes(itemBinding.textOrder, R.color.blue_gray5)
                }

            } else {
                if (voted) {
                    setTextColorRes(itemBinding.textOption, R.color.white)
                    setTextColorRes(itemBinding.textOrder, R.color.white)
                } else {
                    setTextColorRes(itemBinding.textOption, R.color.blue_gray7)
                    setTextColorRes(itemBinding.textOrder, R.color.blue_gray8)
                }
            }
            this.binding.layoutOptions.addView(itemBinding.root)
        }
    }

    /**
     * setTextColor takes a color value, so the resource id is resolved through the item's context
     * first.
     */
    fun setTextColorRes(view: TextView, ResId: Int) {
        view.setTextColor(ContextCompat.getColor(itemView.context, ResId))
    }
}
