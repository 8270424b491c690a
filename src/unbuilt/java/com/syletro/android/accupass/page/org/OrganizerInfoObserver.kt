/*
 * Fills the organizer page from one OrganizerInformation each time the observed value changes. It
 * hides the loading layout, writes the name, brief, categories and creation date, loads three
 * images with Glide, styles the follow button, shows a rounded fan count and the rank, and
 * rebuilds the media-link rows. Every view is looked up on the given OrganizerV2Activity with
 * findViewById, so the activity's content view must be set before the first value arrives. Media
 * links are sorted with OrganizerV2Activity.CompareType, and each row opens its url in
 * WebActivity.
 */
package com.syletro.android.accupass.page.org

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.syletro.android.accupass.R
import com.syletro.android.accupass.WebActivity
import com.syletro.android.accupass.data.OrganizerInformation
import com.syletro.android.accupass.extend.toYYYYMMDD
import com.syletro.android.accupass.widget.RoundConstraintLayout
import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

internal class OrganizerInfoObserver(private val activity: OrganizerV2Activity) : Observer<OrganizerInformation> {
    override fun onChanged(it: OrganizerInformation?) {
        // A null value leaves the page as it was, including the loading layout.
        if (it == null) return
        activity.findViewById<RelativeLayout>(R.id.layoutLoading).visibility =View.GONE
        activity.findViewById<AppCompatTextView>(R.id.tvOrgName).text = it.name
        activity.findViewById<TextView>(R.id.tvToolBarOrgName).text =it.name
        activity.findViewById<AppCompatTextView>(R.id.tvOrgDescription).text = it.brief
        activity.findViewById<AppCompatTextView>(R.id.tvOrgDescriptionMore).text = it.brief
        // A null category is passed to getIt as "None", and the rId of the returned entry picks
        // the string shown.
        activity.findViewById<AppCompatTextView>(R.id.tvOftenHeldCategory).text = activity.getString(
            OrganizerViewModel.CategoryEnum.getIt(it.oftenHeldCategory?:"None").rId)

        activity.findViewById<AppCompatTextView>(R.id.tvOftenHeldSubCategory).text = activity.getString(
            OrganizerViewModel.SubCategoryEnum.getIt(it.oftenHeldSubCategory?:"None").rId)
        activity.findViewById<AppCompatTextView>(R.id.tvCreatedAt).text =activity.getString(R.string.org_create_at, it.createDatetime.toYYYYMMDD())

        Glide.with(activity).load(it.photoBannerUrl).placeholder(R.drawable.event).fitCenter().into(activity.findViewById<ImageView>(R.id.imgOrgBanner))
        Glide.with(activity).load(it.photoUrl).fitCenter().into(activity.findViewById<CircleImageView>(R.id.imgOrg))
        Glide.with(activity).load(it.gradePhotoUrl).fitCenter().into(activity.findViewById<ImageView>(R.id.imgGrade))

        // When isFollow is true the button gets a white fill with grey border and text; otherwise
        // it gets a blue fill with white text.
        if(it.isFollow) {
            activity.findViewById<RoundConstraintLayout>(R.id.btnOrgFollow).setBorderColor(Color.parseColor("#4d4d4d"))
            activity.findViewById<RoundConstraintLayout>(R.id.btnOrgFollow).setBackgroundColor(Color.parseColor("#FFFFFF"))
            activity.findViewById<AppCompatTextView>(R.id.tvOrgFollow).setTextColor(Color.parseColor("#4d4d4d"))
            activity.findViewById<AppCompatTextView>(R.id.tvOrgFollow).text = activity.getString(R.string.follow)
        }else{
            activity.findViewById<RoundConstraintLayout>(R.id.btnOrgFollow).setBorderColor(Color.parseColor("#FFFFFFFF"))
            activity.findViewById<RoundConstraintLayout>(R.id.btnOrgFollow).setBackgroundColor(Color.parseColor("#0088D2"))
            activity.findViewById<AppCompatTextView>(R.id.tvOrgFollow).setTextColor(Color.parseColor("#FFFFFF"))
            activity.findViewById<AppCompatTextView>(R.id.tvOrgFollow).text = activity.getString(R.string.unfollow)
        }
        // Counts under 10 show "10+". Counts from 10 to 99 show the tens digit followed by "0+",
        // so 47 gives 40+.
        if(it.followCount < 10){
            activity.findViewById<AppCompatTextView>(R.id.tvFans).text ="10+"
        }else if(it.followCount < 100){
            activity.findViewById<AppCompatTextView>(R.id.tvFans).text =((it.followCount/10).toString()+"0+")
        }else{
            // Keep the first two digits and pad the rest with zeros
            var str = it.followCount.toString().substring(0,2)
            // For 12345 the prefix is "12" and the loop adds three zeros, giving 12000+.
            for (n in 0 until (it.followCount.toString().length-2)){
                str+="0"
            }
            activity.findViewById<AppCompatTextView>(R.id.tvFans).text =str+"+"

        }

        // A ranking of 0 hides the rank layout, and nothing here makes that layout visible again.
        if(it.popularOrgRanking == 0) {
            activity.findViewById<ConstraintLayout>(R.id.layoutOrgRank).visibility = View.GONE
        }else{
            activity.findViewById<AppCompatTextView>(R.id.tvOrgRank).text ="${it.popularOrgRanking}"
        }

        // Clearing first keeps rows from piling up when the observer fires again for a new value.
        activity.findViewById<LinearLayout>(R.id.lyMediaLinks).removeAllViews()


        it.mediaLinks.sortedWith(OrganizerV2Activity.CompareType).forEach {links ->
            val it1 = OrganizerViewModel.MediaLinkEnum.getIt(links.type)
            // Passing attachToRoot as false lets the parent's layout params apply, while addView
            // below does the attaching.
            val view = LayoutInflater.from(activity).inflate(R.layout.item_org_media_links,
                activity.findViewById<LinearLayout>(R.id.lyMediaLinks),false)
            view.findViewById<ImageView>(R.id.imgMediaLinkIcon).setImageResource(it1.iconId)
            view.findViewById<TextView>(R.id.tvMediaLinkName).text = activity.getString(it1.stringId)
            view.setOnClickListener {
                WebActivity.startWebActivity(activity, links.url)
            }
            // The shared listener consumes touches and calls performClick on release, which runs
            // the click listener set above.
            view.setOnTouchListener(MediaLinkTouchListener)
            activity.findViewById<LinearLayout>(R.id.lyMediaLinks).addView(view)
        }

    }

}
