/*
 * Lists the two announcement states, each holding a string equal to its name.
 */
package com.syletro.online.info

enum class AnnouncementStatus(val value: String){
    Publish("Publish"),
    Revoke( "Revoke");

    companion object
}
