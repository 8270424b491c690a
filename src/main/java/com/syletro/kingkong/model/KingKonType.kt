package com.syletro.kingkong.model

/**
 * Each entry pairs a lowercase suffix with a distinct type, 1 through 5.
 */
enum class KingKonType(
    val suffix: String,
    val type: Int
) {

    Latest("latest", 1),
    Bestseller("bestseller", 2),
    EarlyBird("earlybird", 3),
    Free("free", 4),
    Online("online", 5);

    companion object {
        /** The type whose suffix is the key (as in /trend/<key>); null for an unknown key. */
        fun fromKey(key: String?): KingKonType? = values().firstOrNull { it.suffix == key }
    }

}
