package com.syletro.ticket.content

import androidx.appcompat.app.AppCompatActivity

/** Compile stand-in for the ticket page until the tickets part brings the real TicketActivity into the build. */
class TicketActivity : AppCompatActivity()
