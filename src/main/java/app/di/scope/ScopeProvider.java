/*
 * Declares a single accessor through which an implementer exposes its Koin scope.
 */
package app.di.scope;

import org.koin.core.scope.Scope;

public interface ScopeProvider {
    Scope getScope();
}
