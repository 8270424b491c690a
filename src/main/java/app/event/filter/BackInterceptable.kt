package app.event.filter

/** A screen part that may take the Back press before its activity does; true means it did. */
interface BackInterceptable {
    fun onBackPressed(): Boolean = false
    fun consumesBackPress(): Boolean = onBackPressed()
    fun handleBackPressed(): Boolean = onBackPressed()
}
