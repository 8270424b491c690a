/*
 * An industry entry keyed by tag and key, with a later-set display name; equality and hashing
 * cover all three fields.
 */
package com.syletro.profile.career

class IndustryModel(val tag: String, val key: String) {
    /**
     * Mutable but hashed, so changing it while the object is a hash key breaks lookups.
     */
    var showName: String = ""

    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + showName.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndustryModel) return false

        if (tag != other.tag) return false
        if (key != other.key) return false
        if (showName != other.showName) return false

        return true
    }

    override fun toString(): String {
        return "IndustryModel(tag=$tag, key=$key, showName=$showName)"
    }
}
