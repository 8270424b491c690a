/*
 * One user tag with an id number, a name and an integer type.
 */
package com.syletro.core.model

data class UserTag(
    val idNumber: String,
    val name: String,
    val type: Int
)
