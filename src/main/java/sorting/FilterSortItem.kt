package sorting

/** One row of a sort list: its label and whether it is the chosen one. */
class FilterSortItem(@JvmField val label: String, @JvmField var selected: Boolean)
