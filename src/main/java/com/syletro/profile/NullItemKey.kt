/*
 * Function object that ignores its argument and returns null for any item.
 */
package com.syletro.profile

object NullItemKey : (Any?)->Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
