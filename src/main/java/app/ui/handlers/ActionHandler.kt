package app.ui.handlers

/** Receives the actions a composable hands up (for example the title search bar's input). */
fun interface ActionHandler {
    fun handler(action: Any)
}
