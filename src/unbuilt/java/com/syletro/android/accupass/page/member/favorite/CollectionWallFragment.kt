/*
 * Shows a pull-to-refresh, endlessly scrolling list of WallEventData fetched page by page from
 * AccuAPIService.getFollowWallEventList. findWallData runs the request on an IO coroutine, then
 * switches to Main to append the rows to the shared dataSet, move the compareID cursor and update
 * hasMore. The scroll listener calls findWallData again while hasMore is true. Swipe refresh
 * cancels any fetch, resets that state and starts over. ItemAdapter renders dataSet directly, and
 * likeClick flips an item's follow state on screen before sending it to favoriteEvent.
 */
package com.syletro.android.accupass.page.member.favorite

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.syletro.android.accupass.Constants
import com.syletro.android.accupass.R
import com.syletro.android.accupass.data.WallEventData
import com.syletro.android.accupass.page.event.EventActivity
import com.syletro.android.accupass.page.org.OrganizerV2Activity
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.SpInfo
import com.syletro.android.accupass.widget.EndlessRecyclerOnScrollListener
import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollectionWallFragment : Fragment() {
    /**
     * Comes only from the latest response; a null response sets it to false, which stops further
     * paging until a refresh.
     */
    var hasMore = false
    /**
     * ItemAdapter receives this same list as myDataset, so rows change only through addAll or
     * clear followed by notifyDataSetChanged.
     */
    val dataSet = ArrayList<WallEventData>()
    /**
     * An empty value asks for the first page; after each page it holds the ID of the last row.
     */
    var compareID = ""
    /**
     * Holds only the most recent fetch; both refresh and onDestroyView cancel it.
     */
    private var wallJob: Job? = null

    /**
     * Called after every response, so the spinner is hidden once the first page arrives, and
     * nothing in this class shows it again.
     */
    private fun progressSwitch() {
        val progress = requireView().findViewById<ProgressBar>(R.id.progress)
        progress?.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_wall, container, false)
    }

    override fun onDestroyView() {
        // The fetch's Main block reaches views through requireView, so it is cancelled before the
        // view is torn down.
        wallJob?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ProgressBar>(R.id.progress).isIndeterminate = true
        requireView().findViewById<ProgressBar>(R.id.progress).progress = 25

        // Once the close button stores the flag in SpInfo, the header stays hidden on every later
        // creation of this view.
        if (SpInfo.getInstance().getBoolean("isWallHeaderSecond")) {
            requireView().findViewById<ConstraintLayout>(R.id.lyFirstWording).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.imgFirstWordingClose).setOnClickListener{
                SpInfo.getInstance().putBoolean("isWallHeaderSecond", true)
                requireView().findViewById<ConstraintLayout>(R.id.lyFirstWording).visibility = View.GONE
            }
        }
        // The fetch starts before the adapter is attached, but its result is posted to Main, so it
        // cannot be applied until this method has returned.
        findWallData()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvWall)
        recyclerView.setHasFixedSize(true)
        val lm = LinearLayoutManager(view.context)
        val adapter = ItemAdapter(dataSet, view)
        recyclerView.layoutManager = lm
        recyclerView.adapter = adapter

        recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener(lm) {
            // The page number from the listener is ignored; compareID alone decides which page
            // comes next.
            override fun onLoadMore(current_page: Int) {
                if (hasMore) {
                    findWallData()
                }
            }
        })
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // The fetch in progress is cancelled first so that a stale page is not appended to the
            // list that is about to be cleared. The cursor and list are then reset so the next
            // request starts from the first page.
            wallJob?.cancel()
            compareID = ""
            hasMore = false
            dataSet.clear()
            requireView().findViewById<RecyclerView>(R.id.rvWall).adapter?.notifyDataSetChanged()
            findWallData()
        }
    }

    private fun findWallData(): Unit {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
        wallJob = CoroutineScope(Dispatchers.IO).launch {
            // Runs off the main thread; the response may be null, and the code below treats that
            // as an empty page.
            val response = AccuAPIService.getFollowWallEventList(compareID)
            withContext(Dispatchers.Main)
            {
                hasMore = response?.hasMore ?: false
                response?.dataList?.let {
                    dataSet.addAll(it)
                    // The last loaded event's ID is the cursor for the next page
                    if (dataSet.isNotEmpty()) {
                        compareID = dataSet.last().ID
                    }
                }
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
                requireView().findViewById<RecyclerView>(R.id.rvWall)?.adapter?.notifyDataSetChanged()
                progressSwitch()
                // Child 0 shows the list and child 1 is the alternative shown when no rows were
                // loaded at all.
                if (dataSet.isNotEmpty()) {
                    requireView().findViewById<ViewSwitcher>(R.id.switcher)?.displayedChild = 0
                } else {
                    requireView().findViewById<ViewSwitcher>(R.id.switcher)?.displayedChild = 1
                }
            }
        }
    }

    /**
     * As an inner class it can call the fragment's getString, likeClick and startActivity.
     */
    inner class ItemAdapter(private val myDataset: ArrayList<WallEventData>, private val view: View) :
        RecyclerView.Adapter<ItemAdapter.WallItemViewHolder>() {

        inner class WallItemViewHolder(cardView: LinearLayout) : RecyclerView.ViewHolder(cardView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallItemViewHolder {
            val cardView = LayoutInflater.from(parent.context).inflate(R.layout.wall_item, parent, false) as LinearLayout
            return WallItemViewHolder(cardView)
        }

        override fun getItemCount() = myDataset.size

        override fun onBindViewHolder(holder: WallItemViewHolder, position: Int) {
            val data = myDataset[position]
            holder.itemView.apply {
                // Rows are recycled, so the event and organizer IDs are reset on every bind, and
                // the click listeners read them back from these tags.
                this.tag = data.ID
                findViewById<ConstraintLayout>(R.id.lyOrganizer).apply {
                    this.tag = data.organizerData.ID
                }
                Glide.with(this.context).load(data.organizerData.photoUrl).fitCenter().placeholder(R.drawable.event).into(findViewById<CircleImageView>(R.id.imgOrganizerPhoto))
                Glide.with(this.context).load(data.organizerData.gradePhotoUrl).fitCenter().into(findViewById<ImageView>(R.id.imgGrade))
                Glide.with(this.context).load(data.photoUrl).fitCenter().into(findViewById<ImageView>(R.id.imgEventImage))
                findViewById<TextView>(R.id.tvOrganizerTitle).text = data.organizerData.name
                findViewById<TextView>(R.id.tvEventTitle).text = data.name
                findViewById<TextView>(R.id.tvLikeCount).text = getString(R.string.favorite_like_count, data.followCount)
                if (data.isFollow) {
                    findViewById<ImageView>(R.id.imgLike).setImageResource(R.drawable.ic_heart_full_red)
                } else {
                    findViewById<ImageView>(R.id.imgLike).setImageResource(R.drawable.ic_heart_outline_gray)
                }
                findViewById<LinearLayout>(R.id.lyCountLike).setOnClickListener {
                    // likeClick changes data in place, so a later rebind of this row shows the
                    // toggled heart and count.
                    likeClick(data, holder)
                }
                holder.itemView.setOnClickListener {
                    EventActivity.startEventPage(this@CollectionWallFragment.context!!, it.tag as String, "favorite_event_wall", "")
                }
                findViewById<ConstraintLayout>(R.id.lyOrganizer).setOnClickListener {
                    val orgPage = Intent(this@CollectionWallFragment.context, OrganizerV2Activity::class.java)
                    orgPage.putExtra("ORGANIZER_ID", it.tag as String)
                    orgPage.putExtra(Constants.EVENT_TRACE_KEY.GA_TAG, "favorite_event_wall")
                    startActivity(orgPage)
                }
            }

        }
    }


    /**
     * Changes the display before any server reply. Example: with isFollow false and followCount
     * 10, a tap sets true and 11, and a second tap returns to false and 10. The new state is then
     * sent to favoriteEvent on an IO coroutine that nothing holds or waits for.
     */
    fun likeClick(data:WallEventData, holder: ItemAdapter.WallItemViewHolder): Unit {
        data.isFollow = !data.isFollow
        if (data.isFollow) {
            holder.itemView.findViewById<ImageView>(R.id.imgLike).setImageResource(R.drawable.ic_heart_full_red)
            data.followCount = data.followCount + 1
        } else {
            holder.itemView.findViewById<ImageView>(R.id.imgLike).setImageResource(R.drawable.ic_heart_outline_gray)
            data.followCount = data.followCount - 1
        }
        holder.itemView.findViewById<TextView>(R.id.tvLikeCount).text = getString(R.string.favorite_like_count, data.followCount)
        CoroutineScope(Dispatchers.IO).launch {
            AccuAPIService.favoriteEvent(data.ID, data.isFollow)
        }
    }
}
