/*
 * A coroutine continuation that stores its resume result in c, sets the sign bit of g, and
 * re-enters d.a with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.firebase.sessions

import kotlin.coroutines.jvm.internal.ContinuationImpl

class x_2(
    val d: y_2,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var a: Any? = null
        set(value) {
            field = value
        }

    var c: Any? = null
        set(result) {
            field = result
        }

    /**
     * OR-ing Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so 1 becomes
     * -2147483647.
     */
    var g: Int = 0
        set(label) {
            field = label
        }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        c = result.value
        // Flag the label so the suspend function resumes from this continuation
        g = g or Integer.MIN_VALUE
        return d.a(null, this)
    }
}
