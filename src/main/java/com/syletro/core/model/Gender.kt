/*
 * Gender values, each paired with the exact string used to look it up.
 */
package com.syletro.core.model

enum class Gender(val value:String) {
    Other("Other"),
    Male("Male"),
    Female("Female"),
    Multiple("Multiple");

    companion object{
        // Unknown values fall back to Other
        fun findGender(value:String): Gender {
            // Matching is exact and case-sensitive, so "male" returns Other.
            return values().find { it.value == value } ?: Other
        }
    }
}
