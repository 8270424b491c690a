/*
 * Keeps one instance per scope id for a bean definition. resolve returns the stored instance when
 * the scope id already has one, and otherwise defers to the parent. createInstance checks the
 * scope qualifier, then resolves and stores the result under a lock.
 */
package app.cache2

import app.ui.BeanDefinition
import com.google.common.reflect.k0_2
import org.koin.core.scope.Scope

//定义实例范围
class ScopedCache(
    beanDefinition: BeanDefinition
) : ScopedDefinition(beanDefinition) {

    /**
     * tracked reference to scoped value
     */
    var instances: HashMap<Any, Any> = hashMapOf()


    /**
     * The context must yield a Scope, or the cast throws before any lookup.
     */
    override fun resolve(context: k0_2): Any {
        return (context.d_3 as Scope).let { nonNullScope ->
            if (instances[nonNullScope.id] == null) {
                super.resolve(context)
            } else {
                instances[nonNullScope.id]
                    ?: error("Scoped instance not found for ${nonNullScope.id} in ${definition}")
            }
        }
    }

    override fun createInstance(context: k0_2): Any {
        (context.d_3 as Scope)
            .also { scope ->
                if (scope.scopeQualifier != definition.scopeQualifier) error("Wrong Scope: trying to open instance for ${scope.id} in ${definition}")

                // The lock on this object makes resolve and put run as one step for concurrent
                // callers. A second creation for the same scope id replaces the stored entry.
                return synchronized(this) {
                    val created = resolve(context)
                    instances.put(scope.id, created)
                }.let {
                    instances[scope.id]
                        ?: error("Scoped instance not found for ${scope.id} in ${definition}")
                }
            }
    }
}
