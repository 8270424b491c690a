/*
 * Base type for the view types, whose toString returns the runtime class's simple name.
 */
package com.syletro.core.model

sealed class OrgViewType {
    override fun toString(): String = this.javaClass.simpleName
}
