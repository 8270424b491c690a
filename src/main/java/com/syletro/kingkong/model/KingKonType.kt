package com.syletro.kingkong.model

/**
 * Each entry pairs a lowercase suffix with a distinct type, 1 through 10.
 */
enum class KingKonType(
    val suffix: String,
    val type: Int
) {

    Latest("latest", 1),
    Bestseller("bestseller", 2),
    EarlyBird("earlybird", 3),
    Free("free", 4),
    Online("online", 5),

    // The grid items a "select" channel opens by key (ItemAdapter's pending select type).
    gmbn("gmbn", 6),
    tix("tix", 7),
    conference("conference", 8),
    allMeet("allmeet", 9),
    allInstroctor("allinstroctor", 10);

    companion object {
        /** The type whose suffix is the key (as in /trend/<key>); null for an unknown key. */
        fun fromKey(key: String?): KingKonType? = values().firstOrNull { it.suffix == key }
    }

}
