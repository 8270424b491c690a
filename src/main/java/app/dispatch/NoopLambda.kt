/*
 * A zero-arity lambda whose invoke does nothing, shared through the NOOP instance.
 */
package app.dispatch

import kotlin.jvm.internal.Lambda

class NoopLambda(arity: Int) : Lambda<Unit>(arity), () -> Unit {
    override fun invoke() {
    }

    companion object {
        val NOOP: NoopLambda = NoopLambda(0)
    }
}
