package app.di.scope;

import org.koin.core.scope.b;

/**
 * One abstract method, so implementations can be written as lambdas.
 */
public interface ScopeProvider {
    b getScope();
}
