package com.syletro.android.accupass.service

/**
 * The codes the older search (AccuAPIService.old_search) takes for each filter, keyed by the
 * position of the choice in its list, as a string. The older search takes the position itself as
 * the code (the older search page passes its positions straight through), so each map is
 * position -> position over the choices of its list (R.array.filter_*_array; Location: a position
 * in the region list, 0 for all).
 */
object SearchFilter {
    private fun positions(count: Int) = (0 until count).associate { it.toString() to it }

    object EventType { fun getType() = positions(3) }
    object Time { fun getType() = positions(7) }
    object Price { fun getType() = positions(3) }
    object Sort { fun getType() = positions(3) }
    object Location { fun getType() = positions(100) }
}
