/*
 * Resolver inputs; both lists must contain only String elements.
 */
package search2

data class Parameters(
    val searchKey: String?,
    val categoryList: List<Any>,
    val eventTypeList: List<Any>
)
