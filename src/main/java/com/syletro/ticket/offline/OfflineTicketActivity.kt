package com.syletro.ticket.offline

import androidx.appcompat.app.AppCompatActivity

/** Compile stand-in for the offline tickets until the tickets part brings the real OfflineTicketActivity into the build. */
class OfflineTicketActivity : AppCompatActivity()
