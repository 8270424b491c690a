package state

/**
 * Process-wide state: isOffline is set while the offline ticket screen is shown.
 */
object AppState {
    @JvmStatic
    var isOffline = false

    /** Screen recording of the home shell (off while it shows) and the logged-in flag it reads on resume. */
    @JvmStatic
    var recordEnabled = true
    @JvmStatic
    var isLoggedIn = false

    /** Set when the app must start over from MainActivity; BaseActivity does so on resume. */
    @JvmField
    var needsRestart = false
}
