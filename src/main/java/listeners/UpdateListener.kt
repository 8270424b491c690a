package listeners

/** The host of the update dialog: what its buttons ask for. */
interface UpdateListener {
    /** Update now: the store page. */
    fun onUpdate()

    /** Later (only offered for a recommended upgrade): the launch goes on. */
    fun onLater()
}
