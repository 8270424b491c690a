/*
 * Lists event place kinds, each with its lowercase type string.
 */
package com.syletro.common

enum class EventPlaceType(
    val type: String
){
    Online("online"),
    Offline("offline"),
    Both("both"),
    Pending("pending");

    companion object
}
