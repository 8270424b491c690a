/*
 * A single shared marker for an undefined size, printed as Dimension.Undefined.
 */
package ui.measure;

import size.Dimension;

public final class UndefinedDimension extends Dimension {
    public static final UndefinedDimension INSTANCE = new UndefinedDimension();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
