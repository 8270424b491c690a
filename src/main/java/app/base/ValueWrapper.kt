/*
 * An abstract wrapper whose behaviour depends on an integer tag that selects one backing object.
 * Depending on the tag, the object is a read-write lock, a set whose size changes fire first-added
 * and last-removed hooks, a set of already-visited reflection Types for a walker that dispatches
 * on type kind, or a list printed by toString. The Int constructor builds the backing object from
 * the tag through the companion factory; the other constructors take a supplied object.
 */
package app.base

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * One backing object, chosen by the type tag; each method casts it to the kind it expects, so a
 * call meant for another variant throws ClassCastException. (The Koin logger members it carried
 * are Koin's own Logger, which app.logging.AndroidLogger extends.)
 */
abstract class ValueWrapper(private val target: Any, private val type: Int) {

    /**
     * Called by setMembership only when an add is made to a set that was empty.
     */
    open fun onFirstAdded() {}

    /**
     * Called only when a successful removal empties a set that held exactly one element.
     */
    open fun onLastRemoved() {}

    protected fun getType(): Int {
        return type
    }

    private fun getTarget(): Any? {
        return target
    }

    /**
     * Needs a ReentrantReadWriteLock backing, which the Int constructor creates for any tag other
     * than 1, 3 and 6.
     */
    open fun lockWrite() {
        (getTarget() as ReentrantReadWriteLock).writeLock().lock()
    }

    open fun unlockWrite() {
        (getTarget() as ReentrantReadWriteLock).writeLock().unlock()
    }

    fun setMembership(key: Any?, added: Boolean) {
        val set = getTarget() as MutableSet<Any?>
        // The size is read before the change. For example, adding "a" to an empty set gives
        // priorCount 0 and fires onFirstAdded, while removing a key that is absent returns false
        // and fires nothing.
        val priorCount = set.size
        if (added) {
            set.add(key)
            if (priorCount == 0) {
                onFirstAdded()
            }
        } else if (set.remove(key) && priorCount == 1) {
            onLastRemoved()
        }
    }

    fun collectTypes(vararg args: Type?) {
        // A type that add reports as already present is skipped, so a visitor that calls
        // collectTypes again for nested types never revisits a type it has already recorded.
        args.forEach { type ->
            if (type == null || !(getTarget() as HashSet<Type>).add(type)) return@forEach
            var success = false
            try {
                when (type) {
                    is TypeVariable<*> -> visitTypeVariable(type)
                    is WildcardType -> visitWildcardType(type)
                    is ParameterizedType -> visitParameterizedType(type)
                    is Class<*> -> visitClass(type)
                    is GenericArrayType -> visitGenericArrayType(type)
                    else -> throw AssertionError("Unknown type: " + type)
                }
                success = true
            } finally {
                // If a visit throws, the type is removed again so a later call can retry it; the
                // exception still propagates.
                if (!success) {
                    (getTarget() as MutableSet<Type>).remove(type)
                }
            }
        }
    }

    open fun visitTypeVariable(type: TypeVariable<*>) {}

    open fun visitWildcardType(type: WildcardType) {}

    open fun visitParameterizedType(type: ParameterizedType) {}

    open fun visitClass(type: Class<*>) {}

    /** Invoked for a [GenericArrayType].  */
    open fun visitGenericArrayType(type: GenericArrayType) {}

    override fun toString(): String {
        // Only tag 5 has custom text, and it needs a List backing. For example, listOf(1, 2) gives
        // "values=[1, 2]" and an empty list gives "".
        return when (getType()) {
            5 -> StringBuilder().apply {
                val selectedItem = getTarget() as List<*>
                if (selectedItem.isNotEmpty()) {
                    append("values=")
                    append(selectedItem.toTypedArray().contentToString())
                }
            }.toString()
            else -> super.toString()
        }
    }

    constructor(type: Int) : this(getTarget(type), type)

    /**
     * Uses tag 0, so toString falls back to the default text.
     */
    constructor(target: Any) : this(target, 0)

    protected companion object {
        /** Creates the backing object for the given variant. */
        @JvmStatic
        private fun getTarget(type: Int): Any {
            // Tag 1 gives a HashSet and tag 6 gives a set that compares keys by reference. Tag 3
            // gives a deque with initial capacity 20, and every other tag gives a lock.
            return when (type) {
                1 -> HashSet<Any>()
                3 -> ArrayDeque<Any>(20)
                6 -> Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
                else -> ReentrantReadWriteLock()
            }
        }
    }

}
