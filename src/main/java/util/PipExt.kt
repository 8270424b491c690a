package util

import android.app.Activity

/** Puts the activity into picture-in-picture mode. */
fun Activity.enterPipMode() {
    enterPictureInPictureMode()
}
