/*
 * Binds a list of VoteItem rows into VoteViewHolder cards and rebuilds each card's countdown,
 * option list and button from scratch on every bind. onBindViewHolder first copies per-row state
 * into the holder: the vote, the callbacks, an empty selection and the seconds left. It then picks
 * a layout by VoteStatus and time left. Open single-choice votes get a RadioGroup and a vote
 * button, while voted, finished or timed-out votes are drawn read-only through the holder's
 * bindOptions. The holder's CompositeDisposable is emptied before each countdown starts and when
 * the view is recycled.
 */
package com.syletro.online.vote.adapter

import com.syletro.online.ivsplayer.SortingComparator
import com.syletro.online.vote.VoteOption
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ViewHelper
import app.vote.VoteCountdownAction
import app.vote.VoteOptionCheckListener
import com.syletro.common.R
import com.syletro.common.base.BindingViewHolder
import com.syletro.online.R as OnlineR
import com.syletro.online.databinding.ItemVoteBinding
import com.syletro.online.vote.VoteCallback
import com.syletro.online.vote.VoteItem
import com.syletro.online.vote.VoteStatus
import com.syletro.online.vote.VoteVM
import com.syletro.strings.R as StringsR
import app.ui.util.ContextUtils

class VoteAdapter(
    private val onVoteClickListener: VoteCallback,
    private val onOptionClickListener: VoteCallback,
) : RecyclerView.Adapter<BindingViewHolder>() {
    /**
     * Replaced as a whole by submitList; getItemCount and onBindViewHolder both read this same
     * reference, so the row count and the rows come from one snapshot.
     */
    var items: List<VoteItem> = listOf()

    override fun getItemCount() = items.size

    fun submitList(list: List<VoteItem>) {
        items = list
        // There is no diffing, so every visible row is rebound, which also restarts its countdown
        // and rebuilds its option views.
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        when (holder) {
            is VoteViewHolder -> {
                val vote = items[position]
                holder.vote = vote
                holder.onVoteClickListener = onOptionClickListener
                holder.onOptionClickListener = onVoteClickListener
                // A fresh list per bind keeps a recycled holder from carrying the previous vote's
                // picked indices into this one.
                holder.selectOption = ArrayList()
                // Whole seconds left, truncated: an endTime 10,500 ms ahead gives 10, and one 500
                // ms ahead gives 0, which counts as expired below.
                holder.remainingSeconds = (vote.endTime - System.currentTimeMillis()) / 1000

                val binding = holder.binding
                // 投票加载
                if (vote.isLoading) {
                    // While the vote is loading, the mask and spinner cover the card; the else
                    // branch hides both so a recycled holder does not keep them.
                    ViewHelper.setVisibleOrInvisible(binding.viewMask, true)
                    ViewHelper.setVisibleOrInvisible(binding.progressLoading, true)
                } else {
                    ViewHelper.hide(binding.viewMask)
                    ViewHelper.hide(binding.progressLoading)
                }

                // 倒数
                holder.remainingSeconds = (vote.endTime - System.currentTimeMillis()) / 1000
                // At zero or below no countdown starts, and the topic text shows the times-up
                // string instead.
                if (holder.remainingSeconds <= 0) {
                    binding.textTopic.text = holder.itemView.context.getString(StringsR.string.times_up)
                } else {
                    // Empties the holder's composite before the new ticker starts, so anything a
                    // previous binding put there is disposed.
                    holder.countdownDisposable.clear()
                    val scheduler = Schedulers.computation()
                    // Emits at once and then every second on the computation scheduler.
                    // VoteCountdownAction gets the subscription's Disposable with mode 0 at
                    // subscribe time, and each tick with mode 1 on the main thread.
                    Observable.interval(0L, 1L, java.util.concurrent.TimeUnit.SECONDS, scheduler)
                        .doOnSubscribe { VoteCountdownAction(holder, 0)(it) }
                        .subscribeOn(scheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { VoteCountdownAction(holder, 1)(it) }
                }

                // 标题赋值
                binding.textVote.text = vote.title

                // Option views are rebuilt on every bind, so the old ones must go first or a
                // recycled card would show both sets.
                binding.layoutOptions.removeAllViews()
                val inflater =
                    LayoutInflater.from(holder.itemView.context)

                // Ready and Active votes are interactive only while time remains; Voted and Finish
                // always take the read-only path.
                when (vote.status) {
                    VoteStatus.Ready, VoteStatus.Active -> {
                        if (holder.remainingSeconds <= 0) {
                            // Time has run out before the status changed, so the card is drawn
                            // read-only; since the status is not Voted, bindOptions labels it as
                            // ended.
                            holder.bindOptions(binding, inflater)

                        } else {
                            // Only a single-choice vote, with maxVoteCount of 1, builds the
                            // RadioGroup and vote button here.
                            if (vote.maxVoteCount == 1) {
                                val aVoteItem = holder.vote
                                // 预设option
                                var checkedIndex = -1
                                val mCache = VoteVM.optionCache
                                val savedOptions = mCache[aVoteItem.voteId]
                                // A cached choice for this voteId is restored. The first saved
                                // option's index becomes the checked button and is put into
                                // selectOption, so pressing vote without touching the group still
                                // submits it.
                                if (VoteVM.optionCache.containsKey(aVoteItem.voteId) && savedOptions != null) {
                                    checkedIndex = savedOptions.first().index
                                    holder.selectOption.add(checkedIndex)
                                }
                                val blackBg = holder.loadDrawable(R.drawable.bg_round_button_black)
                                binding.rootLayout.background = blackBg


                                // 创建 RadioGroup 实例
                                val radioGroup = RadioGroup(holder.itemView.context).apply {
                                    orientation = LinearLayout.VERTICAL
                                    val layoutParams = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                    // Sets 16 dp margins on the left and right, converted to
                                    // pixels for this context.
                                    layoutParams.setMargins(ContextUtils.dpToPx(holder.itemView.context, 16), 0, ContextUtils.dpToPx(holder.itemView.context, 16), 0)
                                    setLayoutParams(layoutParams)
                                }

                                radioGroup.removeAllViews()

                                // 添加 RadioButton 到 RadioGroup
                                aVoteItem.options.sortedWith(SortingComparator(9) as Comparator<VoteOption>).forEach { option ->
                                    val radioButton =
                                        inflater.inflate(
                                            OnlineR.layout.view_radio_btn,
                                            radioGroup,
                                            false
                                        ) as RadioButton

                                    // Checking before addView lets the RadioGroup record this
                                    // button as its checked one when it is added.
                                    if (checkedIndex == option.index) {
                                        radioButton.isChecked = true

                                    }
                                    radioButton.text = option.option
                                    radioButton.id = option.index // 使用 index 作为 radiobutton 的 ID

                                    // 将 RadioButton 添加到 radioGroup
                                    radioGroup.addView(radioButton)

                                }
                                // 设置 RadioGroup 的选中监听器

                                radioGroup.setOnCheckedChangeListener(
                                    VoteOptionCheckListener(
                                        holder,
                                        aVoteItem
                                    )
                                )
                                // Buttons were added before the check listener was set, so
                                // restoring the cached choice above does not go through
                                // VoteOptionCheckListener.
                                binding.layoutOptions.addView(radioGroup)

                                val darkTheme = holder.loadDrawable(R.drawable.bg_round_button_black)
                                binding.rootLayout.background = darkTheme

                                val bg = holder.loadDrawable(R.drawable.bg_round_button_blue5)
                                binding.textCountDown.background = bg
                                binding.textCountDown.text =
                                    holder.itemView.context.getString(StringsR.string.vote)
                                holder.setTextColorRes(binding.textCountDown, R.color.white)
                                // Pressing the label calls holder.onVoteClickListener with true
                                // and a copy of the vote whose voted list holds the picked
                                // options. With selectOption [2], voted is the option whose index
                                // is 2; with nothing picked, it is empty.
                                binding.textCountDown.setOnClickListener(
                                    View.OnClickListener {
                                        holder.onVoteClickListener.invoke(true, holder.vote.copy(
                                            voted = holder.vote.options.filter { it.index in holder.selectOption }))
                                    }
                                )
                            }
                        }
                    }

                    VoteStatus.Voted, VoteStatus.Finish -> {
                        holder.bindOptions(binding, inflater)
                    }
                }
            }
        }
    }

    /**
     * Every row uses the same layout and VoteViewHolder, whatever the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemVoteBinding.inflate(layoutInflater, parent, false)
        return VoteViewHolder(binding)
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is VoteViewHolder -> {
                // A recycled card must stop ticking for a vote it no longer shows, so the
                // composite is emptied here as well as before each countdown.
                holder.countdownDisposable.clear()
            }
        }
    }
}
