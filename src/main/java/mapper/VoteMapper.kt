package mapper

import com.syletro.core.service.VoteList
import com.syletro.online.vote.VoteItem
import com.syletro.online.vote.VoteOption
import com.syletro.online.vote.VoteStatus

/** Turns the vote list the backend sends into the items the vote tab shows. */
object VoteMapper {
    /**
     * A vote this ticket has voted in shows as Voted; otherwise its status is the backend's, and
     * an unknown one reads as Finish. The countdown is counted from now.
     */
    fun toVoteItems(list: VoteList): ArrayList<VoteItem> {
        val now = System.currentTimeMillis()
        return list.votes.mapTo(ArrayList()) { v ->
            val options = v.options.map { VoteOption(it.index, it.content, it.votedCount, it.isVoted) }
            VoteItem(
                voteId = v.idNumber,
                title = v.topic,
                endTime = now + v.countdownInSecond * 1000L,
                options = options,
                status = if (v.isVoted) VoteStatus.Voted else VoteStatus.entries.firstOrNull { it.value == v.status } ?: VoteStatus.Finish,
                voted = options.filter { it.isVoted },
                isLoading = false,
                maxVoteCount = v.maxVoteCount
            )
        }
    }
}
