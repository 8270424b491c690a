package com.syletro.kingkong.model

/**
 * NearToFar and FarToNear share SortBy 2, differing only in sortType.
 */
enum class KingKongSortBy(
    val position: Int,
    val SortBy: Int,
    val sortType: Int
) {

    Popular(0, 1, 1),
    NearToFar(1, 2, 1),
    FarToNear(2, 2, 2);

    companion object {
        /** The sort shown at the given row of the sort list. */
        fun fromInt(position: Int): KingKongSortBy = values().first { it.position == position }
    }

}
