package listing;

/** A list entry placed by its order (SortingComparator 7 sorts ascending by it). */
public class ListItemEntry {
    public final int order;

    public ListItemEntry(int order) {
        this.order = order;
    }
}
