/*
 * Value object for a page index with a fixed page size of 20. Equality and hash depend only on the
 * index; the size appears only as the constant 20 in hashCode and toString.
 */
package app.account;


public final class PagingParams {
    public final int index;

    public PagingParams(int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PagingParams) || this.index != ((PagingParams) obj).index) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For index 2 this gives 20 + 2 * 31 = 82.
        return Integer.hashCode(20) + (Integer.hashCode(this.index) * 31);
    }

    @Override
    public final String toString() {
        return "Parameters(index=" + this.index + ", size=20)";
    }
}
