/*
 * Lists relationship statuses with their string values and converts a string back to a status.
 */
package com.syletro.core.model

enum class RelationshipStatus(val value: String) {
    None("None"),
    Single("Single"),
    InARelationship("InARelationship"),
    Married("Married");

    companion object {
        /**
         * Matches exactly and case-sensitively; any unmatched string, such as "single", falls back
         * to None rather than null.
         */
        fun findRelationshipStatus(value: String): RelationshipStatus {
            RelationshipStatus.values().forEach {
                if (value == it.value) {
                    return it;
                }
            }
            return None;
        }
    }
}
