/*
 * Callback receiving true when the app starts and false when it stops.
 */
package com.syletro.android.accupass.service.lifecycle

interface LifeCycleListener {
    fun onLifeCycleChanged(foreground: Boolean)
}
