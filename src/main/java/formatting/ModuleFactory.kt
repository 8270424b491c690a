package formatting

/** Time formatting for the player screen's position and duration labels. */
object ModuleFactory {
    /** Milliseconds as hours, minutes and seconds: 3 723 000 gives "01:02:03". */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val seconds = millis / 1000
        return "%02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
