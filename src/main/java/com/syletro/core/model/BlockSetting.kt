/*
 * Carries a single integer type value for a block setting.
 */
package com.syletro.core.model

data class BlockSetting(
    val type: Int
)
