/*
 * Four cases; their ordinal values follow the declared order, starting at Postponed.
 */
package com.syletro.event

enum class HintBlock {
    Postponed,
    Online,
    Both,
    Offline
    ;
}
