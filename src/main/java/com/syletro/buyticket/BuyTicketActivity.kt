package com.syletro.buyticket

import androidx.appcompat.app.AppCompatActivity

/** Compile stand-in for the purchase page until the event part brings the real BuyTicketActivity into the build. */
class BuyTicketActivity : AppCompatActivity() {
    companion object {
        const val INITIAL_VALUE = 0
    }
}
