/*
 * Holds one optional close handler that takes any value, null by default.
 */
package app.ui

data class Callbacks(val onClose: ((Any?) -> Unit)? = null)
