/*
 * Maps each tag category to a string value; a companion lookup turns a string back into a
 * category.
 */
package com.syletro.core.model

enum class UserTagCategory(val value: String) {
    None("None"),
    Industry("Industry"),
    Company("Company"),
    JobTitle("JobTitle"),
    School("School"),
    Major("Major"),
    Field("Field"),
    Hobby("Hobby"),
    NetWorkingPurpose("NetWorkingPurpose"),
    OftenEventCat("OftenEventCat");

    companion object {
        /**
         * Scans every constant for an exact, case-sensitive match; an unknown string such as
         * "industry" returns None.
         */
        fun findUserTagType(value: String): UserTagCategory {
            return UserTagCategory.values().find {
                it.value == value
            } ?: None
        }
    }
}
