package com.syletro.common.base

import androidx.viewbinding.ViewBinding

/**
 * Starts with recordEnabled set to false, so no screen view is recorded.
 */
abstract class NoRecordBaseFragment<V : ViewBinding> : NewBaseFragment<V>() {
    init {
        recordEnabled = false
    }
}
