/*
 * A singleton function object that maps a KClass through ClassNameResolver.resolve.
 */
package app.ui

import app.reflect.ClassNameResolver
import kotlin.reflect.KClass

object KClassMapper : (KClass<*>) -> Any? {
    override fun invoke(kClass: KClass<*>): Any? {
        return ClassNameResolver.resolve(kClass)
    }
}
