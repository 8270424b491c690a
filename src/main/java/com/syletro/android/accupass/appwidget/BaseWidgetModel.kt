/*
 * Serializable base type for widget payloads passed in intent extras.
 */
package com.syletro.android.accupass.appwidget

import java.io.Serializable

open class BaseWidgetModel: Serializable {
    companion object {
        const val TAG = "BaseWidgetModel"
    }
}
