package state

/**
 * Process-wide state: isOffline is set while the offline ticket screen is shown.
 */
object AppState {
    @JvmStatic
    var isOffline = false
}
