/*
 * Handles two roles of a vote countdown for one VoteViewHolder, chosen by actionType. Type 0
 * stores a subscription in the holder's countdownDisposable; any other type runs once per tick.
 * Each tick shows the remaining time as mm:ss and lowers holder.remainingSeconds by one. Once the
 * count is zero or below, it shows the time-up text, disposes the container and reports the vote
 * as finished.
 */
package app.vote

import com.syletro.online.vote.VoteStatus
import com.syletro.online.vote.adapter.VoteViewHolder
import com.syletro.strings.R
import io.reactivex.disposables.Disposable

class VoteCountdownAction(
    private val holder: VoteViewHolder,
    private val actionType: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // Type 0 expects a Disposable. Any other value expects a Long tick. A mismatched argument
        // throws ClassCastException.
        when (actionType) {
            0 -> {
                // (1) 將收到的 PlayerEvent 加入 holder 的倒數計時容器
                val disposable = p1 as Disposable
                holder.countdownDisposable.add(disposable)
            }
            else -> {
                // (2) 每次倒數時被調用
                val remaining = p1 as Long
                if (holder.remainingSeconds <= 0) {
                    holder.binding.textTopic.text = holder.itemView.context.getString(R.string.times_up)
                    holder.countdownDisposable.dispose()
                    // The listener gets a copy of the vote with status Finish, so holder.vote
                    // itself keeps its old status.
                    holder.onVoteClickListener.invoke(false, holder.vote.copy(status = VoteStatus.Finish))
                } else {
                    // The shown time comes from holder.remainingSeconds: 125 gives minutes 2 and
                    // seconds 5, padded below 10 to show "02:05".
                    val minutes = holder.remainingSeconds / 60
                    val seconds = holder.remainingSeconds % 60

                    val minutesString = if (minutes < 10) {
                        "0${minutes}"
                    } else minutes.toString()

                    val secondsString = if (seconds < 10) {
                        "0${seconds}"
                    } else seconds.toString()

                    holder.binding.textTopic.text = "${holder.itemView.context.getString(R.string.in_progress)} ~${minutesString}:${secondsString}"
                    holder.remainingSeconds -= 1
                }
            }
        }

    }
}
