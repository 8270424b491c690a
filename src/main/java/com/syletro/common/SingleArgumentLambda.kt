package com.syletro.common

import android.content.Intent

/**
 * One-argument lambda whose body is chosen by [kind] (the cases the member part calls; the other
 * parts add theirs). Kind 16 configures the intent that brings the home shell back to the front.
 */
class SingleArgumentLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kind 10 opens the home shell on the finished tickets.
            10 -> (p1 as Intent).putExtra("PARAMS", page.params.HomePageParams(null, null, null, "PAGE_TICKET_COMPLETE", null, null, null, null, null, false))
            16 -> (p1 as Intent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        return Unit
    }
}
