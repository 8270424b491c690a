/*
 * Shows the ticket screen in offline mode: it sets the shared AppState offline flag, puts a
 * TicketFragment into fContainer on a fresh start, and ignores back presses.
 */
package com.syletro.ticket.offline

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.syletro.ticket.R
import com.syletro.ticket.completed.TicketFragment
import state.AppState

class OfflineTicketActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_ticket)
        AppState.isOffline = true
        // Skipped on recreation because the fragment manager restores the earlier TicketFragment,
        // and replacing it would discard that instance.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fContainer,
                    TicketFragment(),
                    TicketFragment::class.java.simpleName
                )
                .commit()
        }
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {

    }
}
