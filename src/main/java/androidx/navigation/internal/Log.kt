/*
 * Forwards an info-level message and its tag to Android's system log.
 */
package androidx.navigation.internal

class Log
{

    companion object {
        fun i(
            tag: String,
            message: String,
        ) {
            android.util.Log.i(tag, message)
        }
    }
}
