package df

/** The shrunk name of CoroutineScope. */
typealias d0_2 = kotlinx.coroutines.CoroutineScope
