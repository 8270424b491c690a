/*
 * Holds a block setting as a single integer type code.
 */
package com.syletro.android.accupass.data

data class BlockSetting(
    val Type: Int
)
