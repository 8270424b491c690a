package params

import kotlin.reflect.KClass

/**
 * The index only advances when the value at it matches the requested type.
 */
open class ParameterHolder(val items: List<Any?> = arrayListOf()) {
    var index = 0
    val preferFirst: Boolean? = null

    // Returns the value at the current index if it matches the type, then moves the index forward
    fun nextMatching(kc: KClass<*>) = items[index].takeIf { kc.isInstance(it) }
        ?.also {
            // Stops at the last element, so later calls keep re-reading the last item instead of
            // going out of range.
            if (index < items.lastIndex) index += 1
        }

    // null: indexed value first, then the first match; true: indexed value only; false: first match only
    open fun findByType(kc: KClass<*>): Any? = if (items.isEmpty()) {
        // Checked first because nextMatching reads items[index], which would fail on an empty
        // list.
        null
    } else when (preferFirst) {
        null -> nextMatching(kc) ?: items.firstOrNull { kc.isInstance(it) }
        true -> nextMatching(kc)
        false -> items.firstOrNull { kc.isInstance(it) }
    }

    final override fun toString() = "DefinitionParameters" + items.toList()
}
