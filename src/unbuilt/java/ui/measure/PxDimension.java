/*
 * A pixel size that must be positive, compared and hashed by its pixel count.
 */
package ui.measure;

import size.Dimension;

public final class PxDimension extends Dimension {
    public final int px;

    public PxDimension(int px) {
        this.px = px;
        // Checked after assignment, so 0 or -5 still throw IllegalArgumentException from the
        // constructor; a valid 48 prints as 48 through toString.
        if (px <= 0) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof PxDimension) && this.px == ((PxDimension) other).px;
    }

    @Override
    public final int hashCode() {
        return this.px;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.px);
    }
}
