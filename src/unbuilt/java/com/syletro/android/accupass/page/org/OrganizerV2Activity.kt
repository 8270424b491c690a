/*
 * Shows one organizer's page. onCreate reads the organizer id and a tracking tag from the intent,
 * asks OrganizerViewModel for the organizer info and the current events, wires the buttons and tab
 * switching, and observes orgInfo, nowDataSet and oldDataSet. OrganizerInfoObserver renders the
 * info, while setEmptyView and setEventView draw the event lists. The id kept in oid is shared by
 * the view model calls, the contact and share actions, and the analytics screen name sent in
 * onResume.
 */
package com.syletro.android.accupass.page.org

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.syletro.android.accupass.BaseActivity
import com.syletro.android.accupass.Constants
import com.syletro.android.accupass.R
import com.syletro.android.accupass.data.GridItem
import com.syletro.android.accupass.data.MediaLinks
import com.syletro.android.accupass.data.OrgEventData
import com.syletro.android.accupass.extend.setPDMargins
import com.syletro.android.accupass.extend.toMMDD
import com.syletro.android.accupass.extend.toYYYY
import com.syletro.android.accupass.page.event.EventActivity
import com.syletro.android.accupass.page.kingkong.RankActivity
import com.syletro.android.accupass.widget.RoundConstraintLayout
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.Locale

class OrganizerV2Activity : BaseActivity() {
    /**
     * Orders media links by ascending sortValue. The comparator is the companion object, so
     * CompareType itself can be passed wherever a Comparator is expected.
     */
    class CompareType {
        companion object : java.util.Comparator<MediaLinks>{
            override fun compare(a: MediaLinks, b: MediaLinks): Int = when {
                a.sortValue() > b.sortValue() -> 1
                a.sortValue() < b.sortValue() -> -1
                else -> 0
            }
        }
    }

    override fun setScreenName(): String {
        return "OrganizerV2"
    }

    /**
     * Constructed directly, so each activity instance starts with its own view model that has no
     * data yet.
     */
    private var viewModel = OrganizerViewModel()
    /**
     * Becomes null when the intent has no ORGANIZER_ID; onCreate then finishes the activity.
     */
    private var oid: String? = ""
    private var gaTag = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_organizer_new)

        oid = intent?.getStringExtra("ORGANIZER_ID")
        gaTag = intent?.getStringExtra(Constants.EVENT_TRACE_KEY.GA_TAG)?:""

        // finish does not return early, so the rest of onCreate still runs and wires the listeners
        // even without an id.
        if(oid != null) {
            viewModel.callInfo(oid!!)
            viewModel.callNowEvent(oid!!)
        } else{
            finish()
        }
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }

        findViewById<RelativeLayout>(R.id.btnViewMore).setOnClickListener {
            // Scrolls to one pixel past the top of layoutBottom, then switches to the About tab
            // through that tab's click listener.
            findViewById<ScrollView>(R.id.scrollView).scrollTo(0,findViewById<ConstraintLayout>(R.id.layoutBottom).top+1)
            findViewById<View>(R.id.btnOrgAbout).performClick()
        }

        findViewById<View>(R.id.btnOrgAbout).setOnClickListener {
            findViewById<LinearLayout>(R.id.layoutAbout).visibility =View.VISIBLE
            findViewById<View>(R.id.underLineOrgAbout).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.tvOrgAbout).setTextColor(Color.parseColor("#0088D2"))
            findViewById<LinearLayout>(R.id.layoutEventList).visibility =View.GONE
            findViewById<View>(R.id.underLineOrgEvent).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.tvOrgEvent).setTextColor(Color.parseColor("#6d7278"))
        }
        findViewById<RoundConstraintLayout>(R.id.btnContact).setOnClickListener {
            // Requires orgInfo to already hold a value; before the info arrives, the !! throws.
            OrganizerContactActivity.startPage(this, oid!!, viewModel.orgInfo.value!!.name)
        }
        findViewById<View>(R.id.btnOrgEvent).setOnClickListener {
            findViewById<LinearLayout>(R.id.layoutAbout).visibility =View.GONE
            findViewById<View>(R.id.underLineOrgAbout).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.tvOrgAbout).setTextColor(Color.parseColor("#6d7278"))
            findViewById<LinearLayout>(R.id.layoutEventList).visibility =View.VISIBLE
            findViewById<View>(R.id.underLineOrgEvent).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.tvOrgEvent).setTextColor(Color.parseColor("#0088D2"))
        }
        // Clicking the event tab here makes the event list the tab shown first.
        findViewById<View>(R.id.btnOrgEvent).performClick()
        findViewById<ConstraintLayout>(R.id.layoutOrgRankContent).setOnClickListener {
            RankActivity.startRankPage(this, GridItem(title="Ranking", type=2, iconUrl="https://static.eventhub.example/appgrid/AppGrid_Icon_Ranking.png?v=4", targetUrl="https://www.eventhub.example/trend/bestseller", posterUrl="https://static.eventhub.example/appgrid/AppGrid_Bg_Ranking_1.png?v=4"),"select_n")
        }
        findViewById<ImageView>(R.id.buttonShare).setOnClickListener {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                "${viewModel.orgInfo.value?.name}\nhttps://www.eventhub.example/organizer/detail/$oid")
            shareIntent.type = "text/plain"
            startActivity(shareIntent)
        }
        findViewById<RoundConstraintLayout>(R.id.btnOrgFollow).setOnClickListener {
            // The button and its text call the same toggle, so a tap on either one has the same
            // effect.
            viewModel.callFollowOrUnFollow()
        }
        findViewById<AppCompatTextView>(R.id.tvOrgFollow).setOnClickListener {
            viewModel.callFollowOrUnFollow()
        }
        // Request the current events again whenever the scroll view reaches its bottom
        findViewById<ScrollView>(R.id.scrollView).viewTreeObserver.addOnScrollChangedListener {
            if (findViewById<ScrollView>(R.id.scrollView) != null) {
                val view = findViewById<ScrollView>(R.id.scrollView).getChildAt(0)

                // True when the child's bottom is at or above the visible bottom edge. For
                // example, a child bottom of 2000 with height 800 and scrollY 1200 gives 2000 <=
                // 2000. Every scroll change that meets this test calls callNowEvent again.
                if (view.bottom <= findViewById<ScrollView>(R.id.scrollView).height + findViewById<ScrollView>(
                        R.id.scrollView
                    ).scrollY){
                    if(oid != null) {
                        viewModel.callNowEvent(oid!!)
                    }else{
                        finish()
                    }
                }
            }
        }

        // Registering with this activity as the lifecycle owner limits updates to while the
        // activity is active.
        viewModel.orgInfo.observe(this, OrganizerInfoObserver(this))

        viewModel.nowDataSet.observe(this, Observer {
            // An empty list replaces the container's contents with a grey message. A non-empty
            // list appends one row per event without clearing the rows already there.
            if (it.isEmpty()) {
                this@OrganizerV2Activity.findViewById<LinearLayout>(R.id.layoutNowEventList).apply {
                    setEmptyView(this,"目前沒有舉辦中的活動")
                }
            } else {
                it.forEach {item ->
                    this@OrganizerV2Activity.findViewById<LinearLayout>(R.id.layoutNowEventList).apply {
                        setEventView(this,item,1)
                    }
                }
            }
        })

        viewModel.oldDataSet.observe(this, Observer {
            if (it.isEmpty()) {
                this@OrganizerV2Activity.findViewById<LinearLayout>(R.id.layoutOldEventList).apply {
                    setEmptyView(this,"沒有過往的活動")
                }
            } else {
                it.forEach {item ->
                    this@OrganizerV2Activity.findViewById<LinearLayout>(R.id.layoutOldEventList).apply {
                        setEventView(this,item,2)
                    }
                }
            }

        })
    }

    /**
     * Clearing the container first leaves the message as its only child.
     */
    private fun setEmptyView(parentView: LinearLayout, text: String) {
        parentView.removeAllViews()
        val view = TextView(this)
        view.layoutParams= LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)
        view.text = text
        view.setTextColor(Color.parseColor("#a7a7a7"))
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        view.gravity = Gravity.CENTER
        view.setPDMargins(dp2px = 0,dp3px = 60, dp4 = 0, dp5 = 60)
        parentView.addView(view)
    }

    /**
     * Type 1 inflates the current-event layout and any other value the past-event layout.
     * layoutAbout supplies layout params only, because attachToRoot is false, and the row is added
     * to parentView at the end.
     */
    private fun setEventView(parentView: LinearLayout,eventData: OrgEventData, type: Int) {
        val view = LayoutInflater.from(this).inflate(if (type == 1) R.layout.item_king_kong_type2 else R.layout.item_org_old_event,
            findViewById<LinearLayout>(R.id.layoutAbout),false)
        view.setOnClickListener {
            // Each row opens its event with this page's gaTag and an empty last argument.
            EventActivity.startEventPage(this,eventData.id, gaTag, "")
        }
        val tvEventName = view.findViewById<TextView>(R.id.tvEventName)
        tvEventName.text = eventData.name
        val tvLocation = view.findViewById<TextView>(R.id.tvLocation)

        // Matching ignores case, so "Online" matches "online". Any other place type leaves the
        // icons and location text as the layout defines them.
        when (eventData.eventPlaceType.lowercase(Locale.getDefault())){
            "offline" ->{
                view.findViewById<View>(R.id.imgOnlineEventIcon).visibility =View.GONE
                view.findViewById<View>(R.id.imgLocationIcon).visibility =View.VISIBLE
                tvLocation.text = eventData.location
            }
            "online" -> {
                view.findViewById<View>(R.id.imgOnlineEventIcon).visibility =View.VISIBLE
                view.findViewById<View>(R.id.imgLocationIcon).visibility =View.GONE
                tvLocation.text = getString(R.string.grid_online_event)
                tvLocation.setTextColor(Color.parseColor("#f57d00"))
            }
            "pending" -> {
                view.findViewById<View>(R.id.imgLocationIcon).visibility =View.VISIBLE
                view.findViewById<View>(R.id.imgOnlineEventIcon).visibility =View.GONE

                tvLocation.text = getString(R.string.grid_location_pedding)
            }
        }

        // Type 1 hides the top, ticket and organizer views and puts the favorite count in the date
        // field. Type 2 fills in the start month-day and year.
        when(type){
            1 ->{
                view.findViewById<View>(R.id.lyTop).visibility =View.GONE
                view.findViewById<View>(R.id.tvLastTickets).visibility = View.GONE
                view.findViewById<View>(R.id.tvOrgName).visibility = View.GONE

                Glide.with(this).load(eventData.photoUrl).placeholder(R.drawable.event).fitCenter().into(view.findViewById<ImageView>(R.id.imgEventBG))
                view.findViewById<TextView>(R.id.tvEventDate).text = getString(R.string.org_event_like, eventData.favoriteCount.toString())
            }
            2 ->{
                view.findViewById<TextView>(R.id.tvMMDD).text = eventData.startDateTime.toMMDD()
                view.findViewById<TextView>(R.id.tvYYYY).text = eventData.startDateTime.toYYYY()
            }
        }
        parentView.addView(view)
    }
    override fun onResume() {
        super.onResume()
        // The screen name is Organizer_ plus the id, with _ and the tag added when a tag was
        // given. For example, id 42 with tag home gives Organizer_42_home, and a null id becomes
        // "null" in the name.
        if(TextUtils.isEmpty(gaTag)) {
            FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Organizer_$oid", null)
        }else{
            FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Organizer_${oid}_$gaTag", null)
        }
    }
}
