package com.syletro.common.base

import androidx.viewbinding.ViewBinding

/**
 * Adds nothing to the parent, so recordEnabled still starts as true.
 */
abstract class NoRecordBaseFragment<V : ViewBinding> : NewBaseFragment<V>() {
}
