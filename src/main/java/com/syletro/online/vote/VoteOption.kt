/*
 * Holds one vote option with hand-written equality. Two options are equal exactly when option,
 * index, votedCount and isVoted all match. hashCode mixes the same four fields, so equal options
 * hash alike.
 */
package com.syletro.online.vote

class VoteOption(
    val index: Int,
    val option: String,
    val votedCount: Int,
    val isVoted: Boolean
) {
    override fun hashCode(): Int {
        var result = option.hashCode()
        // Each step multiplies by 31 and adds the next field; for example, with option hash h and
        // index 2, result becomes 31*h+2.
        result = 31 * result + index
        result = 31 * result + votedCount
        result = 31 * result + isVoted.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        // Same reference is equal without comparing fields.
        if (this === other)
            return true
        if (other !is VoteOption)
            return false
        if (option != other.option)
            return false
        if (index != other.index)
            return false
        if (votedCount != other.votedCount)
            return false
        if (isVoted != other.isVoted)
            return false
        return true
    }

    override fun toString(): String {
        return "VoteOption(option=$option, index=$index, votedCount=$votedCount, isVoted=$isVoted)"
    }
}
