package coil.compose

import android.content.Intent

/**
 * One-argument lambda whose body is chosen by [kind] (the cases the member part calls; the other
 * parts add theirs). Kind 16 configures the intent that brings the home shell back to the front.
 */
class c(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            16 -> (p1 as Intent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        return Unit
    }
}
