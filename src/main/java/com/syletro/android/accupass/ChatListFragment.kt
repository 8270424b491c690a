/*
 * Shows the chat room list by extending RoomListFragment and acting as its own listener.
 * onCreateView inflates the layout, binds the views and registers this fragment, so the base list
 * calls back into the overrides below. Picking a room opens ChatActivity through IMKIT.showChat.
 * An empty list shows a view whose button opens the networking page of UserBrowserActivity.
 */
package com.syletro.android.accupass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syletro.android.accupass.page.social.ChatActivity
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.garrivex.CustomRoomListFragment
import com.garrivex.IMKIT
import com.garrivex.sdk.model.Room
import com.garrivex.widget.fragment.RoomListFragment

class ChatListFragment : RoomListFragment(), RoomListFragment.RoomListFragmentListener {
    private val TAG = "RoomListFragment"

    fun newInstance(): CustomRoomListFragment {
        val bundle = Bundle()
        val fragment = CustomRoomListFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // super.onCreateView is not called; the inherited mRootView and progress fields are filled
        // from fragment_room_list here instead, and bindViews then works on that same root.
        mRootView = inflater.inflate(R.layout.fragment_room_list, container, false) as ViewGroup
        progress = mRootView.findViewById(R.id.progress)
        bindViews(mRootView as View)
        // Registering this fragment is what routes room selection, search clicks and empty-view
        // creation back to the overrides below.
        setListener(this)
        return mRootView as View
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onRoomSelect(room: Room) {
        IMKIT.showChat(activity, ChatActivity::class.java, room, 7000)
    }

    /**
     * Search clicks have no effect in this list.
     */
    override fun onRoomListSearchClick() {
    }

    /**
     * The layout is inflated with attachToRoot false, so the caller adds the returned view to
     * parent itself.
     */
    override fun onCreateRoomListEmptyView(parent: ViewGroup): View {
        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.im_empty_list, parent, false)
        // The older shell's networking tab is reached through the current shell's goToNetworking.
        view.findViewById<TextView>(R.id.btnGoto).setOnClickListener {
            UserBrowserActivity.goToNetworking(requireActivity())
        }
        return view
    }
}
