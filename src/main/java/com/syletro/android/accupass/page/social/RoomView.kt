/*
 * RoomView is a RoomRecyclerViewHolder for room-list rows. Its nested Factory, an
 * IMRoomViewHolder.Factory, inflates im_room_list_item and wraps the result in a RoomView.
 */
package com.syletro.android.accupass.page.social

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syletro.android.accupass.R
import com.garrivex.widget.IMRoomViewHolder
import com.garrivex.widget.recyclerview.RoomRecyclerViewHolder

class RoomView(itemView: View) : RoomRecyclerViewHolder(itemView){

    companion object {
        private const val TAG = "roomView"
    }

    class Factory : IMRoomViewHolder.Factory {
        override fun instantiate(context: Context, container: ViewGroup, viewType: Int): RoomView {
            // Passing false leaves attaching to the recycler view, while container still supplies
            // the layout params.
            val view = LayoutInflater.from(context).inflate(R.layout.im_room_list_item, container, false)
            return RoomView(view)
        }
    }
}
