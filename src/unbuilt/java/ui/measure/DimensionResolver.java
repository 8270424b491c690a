/*
 * Produces a result object from the ResolveContinuation passed to its single method.
 */
package ui.measure;

import resolving.ResolveContinuation;

public interface DimensionResolver {
    Object resolve(ResolveContinuation continuation);
}
