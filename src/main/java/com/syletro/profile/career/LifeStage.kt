/*
 * The life stages a user can pick, each with its string value.
 */
package com.syletro.profile.career

enum class LifeStage(val value: String) {
    Student("Student"), Employee("Employee"), Retired("Retired"), None("None")
}
