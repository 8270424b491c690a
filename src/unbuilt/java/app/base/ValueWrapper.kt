package app.base

import android.content.Context
import app.click.ClickHandler
import app.descriptor.Descriptor
import app.entries.ListEntry
import app.preconditions.PreconditionChecker
import app.queue.QueueEntry
import app.render.Renderer
import app.runtime.ComponentHost
import app.runtime.RuntimeLog
import app.runtime.SearchUserTagsContinuation
import app.runtime.ServiceComponent
import app.time.TimeSource
import app.util.CharTable
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.b1_2
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import org.koin.core.logger.Level

/**
 * One backing object, chosen by the type tag; each method casts it to the kind it expects, so a
 * call meant for another variant throws ClassCastException.
 */
abstract class ValueWrapper(private val target: Any, private val type: Int) : AdClickListener,
    ClickHandler, SearchUserTagsContinuation {

    fun logDebug(message: String) {
        if (isLoggable(Level.DEBUG)) {
            log(Level.DEBUG, message)
        }
    }

    abstract fun log(level: Level, message: String)

    fun isLoggable(level: Level): Boolean {
        // Passes when the target level is not above the requested one in enum order.
        return (getTarget() as Level).compareTo(level) <= 0
    }

    @Throws(GeneralSecurityException::class)
    abstract fun validateKey(key: b1_2)

    @Throws(InvalidProtocolBufferException::class)
    abstract fun parseKey(byteString: ByteString): b1_2

    abstract fun convertKey(key: b1_2): Any?

    abstract fun onFirstAdded()

    abstract fun onLastRemoved()

    override fun entries(): List<ListEntry> {
        return getTarget() as List<ListEntry>
    }

    override fun isStatic(): Boolean {
        val list = getTarget() as List<*>
        // An empty list is static; more than one entry never is.
        return list.isEmpty() || list.size == 1 && (list[0] as ListEntry).isStatic()
    }

    override fun timeSource(): TimeSource {
        throw NullPointerException()
    }

    override fun runtimeLog(): RuntimeLog {
        throw NullPointerException()
    }

    override fun context(): Context {
        throw NullPointerException()
    }

    override fun component(): ServiceComponent {
        throw NullPointerException()
    }

    protected fun getType(): Int {
        return type
    }

    private fun getTarget(): Any? {
        return target
    }

    open fun lockWrite() {
        (getTarget() as ReentrantReadWriteLock).writeLock().lock()
    }

    open fun unlockWrite() {
        (getTarget() as ReentrantReadWriteLock).writeLock().unlock()
    }

    fun setMembership(key: Any?, added: Boolean) {
        val set = getTarget() as MutableSet<Any?>
        // Size is read before the change so only the empty-to-one and one-to-empty transitions
        // fire the callbacks; duplicate adds and removing absent keys fire nothing.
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

    fun descriptor(): Descriptor {
        return (getTarget() as Function0<*>).invoke() as Descriptor
    }

    fun offerIfNotFull(entry: QueueEntry) {
        val queue = getTarget() as ArrayDeque<QueueEntry>
        // Entries past 20 are dropped without notice, matching the deque's initial capacity.
        if (queue.size < 20) {
            queue.offer(entry)
        }
    }

    override fun renderer(): Renderer {
        throw NullPointerException()
    }

    fun collectTypes(vararg args: Type?) {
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
                // A failed visit removes the type again so a later call can retry it; the
                // exception still propagates.
                if (!success) {
                    (getTarget() as MutableSet<Type>).remove(type)
                }
            }
        }
    }

    abstract fun visitTypeVariable(type: TypeVariable<*>)

    abstract fun visitWildcardType(type: WildcardType)

    open fun visitParameterizedType(type: ParameterizedType) {}

    open fun visitClass(type: Class<*>) {}

    /** Invoked for a [GenericArrayType].  */
    open fun visitGenericArrayType(type: GenericArrayType) {}

    fun closeComponent() {
        val type = (getTarget() as ComponentHost).component
        ComponentHost.requireOpen(type)
        type.close()
    }

    override fun toString(): String {
        return when (getType()) {
            // Variant 5 prints only the list values; an empty list gives an empty string.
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

    /**
     * Tag 7, with the host checked for null before it is stored.
     */
    constructor(context: ComponentHost) : this(context.also { PreconditionChecker.checkNotNull(it) }, 7)

    constructor(sessionDataSupplier: () -> Descriptor) : this(sessionDataSupplier, 2)

    constructor(type: Int) : this(getTarget(type), type)

    protected companion object {
        /** Creates the backing object for the given variant. */
        @JvmStatic
        private fun getTarget(type: Int): Any {
            // Tag 1 gives a hash set, 3 a deque, 6 an identity set, and any other tag a read-write
            // lock.
            return when (type) {
                1 -> HashSet<Any>()
                3 -> {
                    val chars = CharTable.CHARS
                    ArrayDeque<Any>(20)
                }
                // Membership is by reference, so equal but distinct keys count separately.
                6 -> Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
                else -> ReentrantReadWriteLock()
            }
        }
    }

}
