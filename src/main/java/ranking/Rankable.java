package ranking;

/** Something with a rank; SortingComparator 5 puts the higher rank first. */
public interface Rankable {
    int rank();
}
