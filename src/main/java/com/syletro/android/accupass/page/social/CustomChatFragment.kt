/*
 * Chat fragment that acts as its own ChatFragment listener: newInstance puts the room id and title
 * into the arguments, onCreate registers the listener, and only avatar taps get custom handling.
 */
package com.syletro.android.accupass.page.social

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.garrivex.IMKIT
import com.garrivex.sdk.model.Client
import com.garrivex.widget.fragment.ChatFragment
import com.garrivex.widget.fragment.IChatSearchFragment

/**
 * The SDK's chat screen for ChatActivity: tapping a sender's avatar shows that user's business card
 * through IMKIT's listener; everything else keeps the SDK's own behaviour.
 */
class CustomChatFragment : ChatFragment(), ChatFragment.ChatFragmentListener {
    val REQ_ROOM_INFO = 7001

    /** The host leaves the chat when the room is left. */
    interface Listener {
        fun doLeaveRoom()
    }

    companion object {
        /**
         * Both values may be null and are stored unchanged under ARG_ROOM_ID and ARG_TITLE.
         */
        fun newInstance(roomId: String?, title: String?): CustomChatFragment {
            val args = Bundle()
            args.putString(ARG_ROOM_ID, roomId)
            args.putString(ARG_TITLE, title)
            val fragment = CustomChatFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Registered before super.onCreate, so any listener call made while the base class is being
     * created already reaches this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setListener(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Returns true, marking the tap as handled even when IMKIT has no listener and nothing opens;
     * the card is looked up by the client's id.
     */
    override fun onClickAvatar(client: Client): Boolean {
        IMKIT.getAccupassListener()?.showBusinessCard(client.id)
        return true
    }

    override fun onTextChanged(text: String?) {}
    override fun onBottomPickerChanged(fragment: Fragment?) {}
    override fun initCustomInputLayout(inflater: LayoutInflater?): View? = null
    override fun onShowRoomInfo(): Boolean = false
    override fun onPlayVideo(url: String?): Boolean = false
    override fun onShowLocation(latitude: Double, longitude: Double): Boolean = false
    override fun onShowUrl(url: String?): Boolean = false
    override fun instantiateChatSearchFragment(roomId: String?, query: String?): IChatSearchFragment? = null
}
