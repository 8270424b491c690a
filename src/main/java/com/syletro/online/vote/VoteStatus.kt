/*
 * Vote states, each paired with a string value; Finish maps to "Finished", not to its own name.
 */
package com.syletro.online.vote

enum class VoteStatus(val value: String) {
    Ready("Ready"),
    Active("Active"),
    Voted("Voted"),
    Finish("Finished");

    companion object
}
