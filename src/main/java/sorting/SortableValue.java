package sorting;

/** A value sorted by SortingComparator 6, a null value first. */
public class SortableValue {
    public final Comparable value;

    public SortableValue(Comparable value) {
        this.value = value;
    }
}
