package com.syletro.profile.titlesearch

import app.ui.util.ContextUtils
import com.syletro.eventmap.EventMapActivity
import com.search.search.SearchFragment

/**
 * Holds only the case the search part calls (4: the map card opens the event map); the whole class
 * waits in src/unbuilt/java for the member part. Its ActivityLauncher.start is ContextUtils.startActivityWith;
 * the intent set-up of case 4 (CareerIntentLambda(11)) is missing, so the map opens without extras.
 */
// Several lambda bodies share this class; caseIndex selects which one runs on target.
class TagActionInvoker(@JvmField val target: Any, @JvmField val caseIndex: Int) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            4 -> {
                val t = target as SearchFragment
                // getContext() is null while the fragment is not attached, and then no activity is
                // started.
                val context = t.getContext()
                if (context != null) {
                    ContextUtils.startActivityWith(context, EventMapActivity::class.java) { }
                }
            }
        }
    }
}
