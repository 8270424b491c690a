/*
 * Holds an organizer contact's identity, email and phone details, built from a stored Room channel
 * row.
 */
package com.syletro.core.model

import app.localdata.room.ChannelEntity

data class OrgContact(
    val idNumber: String,
    val name: String,
    val email: String,
    val phone: String,
    val phoneCountryCode: Int,
    val ext: String?
) {
    companion object {
        /**
         * Copies the fields one to one. The row's id becomes idNumber, and a null ext stays null.
         */
        fun mapping(orgContactRoom: ChannelEntity): OrgContact = OrgContact(
            orgContactRoom.id,
            orgContactRoom.name,
            orgContactRoom.email,
            orgContactRoom.phone,
            orgContactRoom.phoneCountryCode,
            orgContactRoom.ext
        )
    }
}
