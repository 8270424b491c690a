/*
 * Supplies one GuestFragment per guest, in list order, with the guest and event id stored under
 * the "GUEST" and "EVENT_ID" keys that GuestFragment reads. Because the adapter is built on the
 * dialog, each page is the dialog's child fragment.
 */
package com.syletro.event.guestcard

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.syletro.core.model.Guest

import java.util.ArrayList

class GuestPagerAdapter(
    fragment: GuestsDialog,
    private val guests: ArrayList<Guest>,
    private val eventId: String,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = guests.size

    override fun createFragment(position: Int): Fragment {
        val guest = guests[position]
        val fragment = GuestFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("GUEST", guest)
            putString("EVENT_ID", eventId)
        }
        return fragment
    }
}
