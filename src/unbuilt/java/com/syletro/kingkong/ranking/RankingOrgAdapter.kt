/*
 * Shows a ranked list of organizers, one row each, with avatar, grade badge, name, follower count
 * and a follow button whose style reflects the follow state. Row taps and follow taps are wrapped
 * in listener objects that carry the organizer, and for follow taps the position too. The
 * organizers list is held by reference, so the caller must notify the adapter after replacing it.
 */
package com.syletro.kingkong.ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syletro.core.model.OrganizerInformation
import com.syletro.kingkong.R
import com.syletro.kingkong.databinding.ItemKingKongType3Binding
import orgclick.OrgFollowClickListener
import orgclick.OrgItemClickListener
import viewext.ImageBinder
import viewext.ViewClicks

/**
 * @Description 排行榜，主办方 Adapter
 */
class RankingOrgAdapter(
    var organizers: List<OrganizerInformation>,
    val sourceId: String,
    val sourceName: String,
    val onFollowClickListener: (OrganizerInformation, Int) -> Unit
) : RecyclerView.Adapter<RankOrgItemViewHolder>() {

    override fun getItemCount() = organizers.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankOrgItemViewHolder {
        val itemOrgRankBinding: ItemKingKongType3Binding = ItemKingKongType3Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RankOrgItemViewHolder(itemOrgRankBinding)
    }

    override fun onBindViewHolder(holder: RankOrgItemViewHolder, position: Int) {
        // 绑定 organizers 数据到 holder
        val organizer = organizers[position]
        ImageBinder.loadPhoto(holder.binding.imgOrg, organizer.photoUrl)
        ImageBinder.loadPhoto(holder.binding.imgGrade, organizer.gradePhotoUrl)
        // The rank is the 1-based list position, so index 0 shows 1 and index 9 shows 10; it
        // follows list order, not any organizer field.
        holder.binding.tvRank.text = (position + 1).toString()
        val binding = holder.binding
        val followButton = binding.btnOrgFollow
        val followText = binding.tvOrganizerFollow
        // Both branches set the background, text and text color, so a recycled row does not keep
        // the previous organizer's follow style.
        if (organizer.isFollow) {
            followButton.setBackgroundResource(R.drawable.bg_btn_org_follow)
            followText.setText(R.string.follow)
            followText.setTextColor(ContextCompat.getColor(followText.context, R.color.blue_gray7))
        } else {
            followButton.setBackgroundResource(R.drawable.bg_btn_org_unfollow)
            followText.setText(R.string.unfollow)
            followText.setTextColor(ContextCompat.getColor(followText.context, R.color.white))
        }
        holder.binding.tvOrgName.text = organizer.name
        ViewClicks.setClickListener(holder.binding.btnOrgFollow, OrgFollowClickListener(onFollowClickListener, organizer, position))
        // The resource label and the count are joined by one space, for example the label followed
        // by 1200 when followCount is 1200.
        holder.binding.tvOrgFollowCount.text =
            holder.itemView.context.resources.getString(R.string.follow_count) + " " + organizer.followCount
        // The item listener gets the holder itself along with the source id and name, so it has
        // the row's view as well as the organizer.
        ViewClicks.setClickListener(holder.itemView, OrgItemClickListener(holder, sourceId, sourceName, organizer))
    }
}
