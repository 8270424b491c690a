package com.syletro.online

/** What a player screen does when the disconnected dialog sends the viewer back. */
interface LivePageListener {
    fun returnToMyTicket()
}
