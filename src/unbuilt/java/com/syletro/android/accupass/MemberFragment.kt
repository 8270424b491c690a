/*
 * Shows the member menu: a header with avatar, name, email and login method above an eight-row
 * list, all rebuilt from stored preferences each time the fragment resumes. genNames and genIcons
 * fill two parallel lists in the order of the Index_ values, the adapter pairs them by row
 * position, and the click handler maps the same positions to screens. When logged in, onResume
 * also starts a background request whose result overwrites the header, and onPause cancels it.
 * Logging out first asks for confirmation and resets the header to guest at once. doLogout then
 * clears the session, stored user data and IMKit state on an IO thread and calls back on the main
 * thread, where the app restarts from MainActivity.
 */
package com.syletro.android.accupass

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment

import com.syletro.android.accupass.page.feedback.FeedbackActivity
import com.syletro.android.accupass.page.member.LoginActivity1
import com.syletro.android.accupass.page.member.SettingActivity
import com.syletro.android.accupass.page.member.UserProfileActivity
import com.syletro.android.accupass.page.member.favorite.FavoriteActivity
import com.syletro.android.accupass.page.member.mgm.MGMActivity
import com.syletro.android.accupass.page.notification.NotificationActivity
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.AccupassSetting
import com.syletro.android.accupass.service.SpInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.login.LoginManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.garrivex.sdk.IMKit
import com.orhanobut.logger.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Takes no arguments, so newInstance only constructs it and all state comes from preferences and
 * AccuAPIService at resume time.
 */
class MemberFragment : Fragment() {
    private lateinit var job: Job

    /**
     * Row labels shared with the adapter by reference, so edits to this list appear after
     * notifyDataSetChanged; onResume clears it before genNames, since add(index, ...) on a filled
     * list would insert and shift rather than replace.
     */
    val listName = ArrayList<String>()

    /**
     * Each Index_ value is a row position used by both lists and by the click handler's when; they
     * must run 0 to 7 in the order added, because ArrayList.add(index, e) throws when index
     * exceeds the current size, e.g. adding at 2 while the size is 1.
     */
    var Index_UserProfile = 0
        private set
    val Index_UserFavorite = 1
    val Index_CouponCode = 2
    val Index_Uservoice = 3
    val Index_Assistant = 4
    val Index_Setting = 5
    val Index_PrivacyPolicy = 6
    val Index_LoginOrOut = 7
    /**
     * Time of the last handled click in elapsedRealtime milliseconds; starting at 0 lets the first
     * click through.
     */
    private var mLastClickTime: Long = 0
    /**
     * Appends eight labels in index order; only the last one varies, chosen from the stored web
     * token rather than from AccuAPIService.isNotLogin.
     */
    private fun genNames() {
        listName.add(Index_UserProfile, resources.getString(R.string.member_userprofile))
        listName.add(Index_UserFavorite, resources.getString(R.string.member_userfavorite))
        listName.add(Index_CouponCode, resources.getString(R.string.member_couponcode))
        listName.add(Index_Uservoice, resources.getString(R.string.feedback_title))
        listName.add(Index_Assistant, resources.getString(R.string.member_notification))
        listName.add(Index_Setting, resources.getString(R.string.setting))
        listName.add(Index_PrivacyPolicy, resources.getString(R.string.member_policy_privacy))
        val token = SpInfo.getInstance().getString(AccupassSetting.APP_WEB_TOKEN.name, "")
        // A non-blank token such as "abc" gives the logout label; an empty or whitespace-only
        // token gives the login label.
        if (!token!!.isBlank()) {
            listName.add(Index_LoginOrOut, resources.getString(R.string.logout))
        } else {
            listName.add(Index_LoginOrOut, resources.getString(R.string.login))
        }

    }

    /**
     * Builds a new icon list on each call, in the same order as genNames, so row n gets label n
     * and icon n.
     */
    private fun genIcons(): ArrayList<Drawable> {
        val draws = ArrayList<Drawable>()
        draws.add(Index_UserProfile, resources.getDrawable(R.drawable.ic_member_profile))
        draws.add(Index_UserFavorite, resources.getDrawable(R.drawable.ic_member_favorite))
        draws.add(Index_CouponCode, resources.getDrawable(R.drawable.ic_member_coupon))
        draws.add(Index_Uservoice, resources.getDrawable(R.drawable.ic_member_contact_us))
        draws.add(Index_Assistant, resources.getDrawable(R.drawable.ic_member_notification))
        draws.add(Index_Setting, resources.getDrawable(R.drawable.ic_member_setting))
        draws.add(Index_PrivacyPolicy, resources.getDrawable(R.drawable.ic_member_policy_privacy))
        draws.add(Index_LoginOrOut, resources.getDrawable(R.drawable.ic_member_login_out))

        return draws
    }


    companion object {
        fun newInstance(): MemberFragment {
            val fragment = MemberFragment()
            return fragment
        }

        /**
         * Runs every step in order on an IO coroutine in its own scope, so the work continues even
         * if the fragment or activity goes away; the callback fires only after all of it.
         */
        fun doLogout(context: Context, callBack: IEasyCallback) {
            CoroutineScope(Dispatchers.IO).launch {
                AccuAPIService.postUserLogout()
                LoginManager.getInstance().logOut()
                AccuAPIService.clearToken()
                // Its result supplies the default city and the app user id stored below; if it is
                // null, changeLocation gets an empty key and the user id is stored as null.
                val aTime = AccuAPIService.firstTimeInApp()
                AccuAPIService.changeLocation(aTime?.defaultCity?.key ?: "")
                // These writes reset the stored profile: onResume then shows the default avatar
                // and guest name, an empty email adds no second line, method 0 hides the login
                // method label, and an empty token makes genNames show the login label.
                SpInfo.getInstance()
                    .putBoolean(AccupassSetting.FIRST_TIME.name, false)
                SpInfo.getInstance()
                    .putString(
                        AccupassSetting.APP_USER_PHOTO.name,
                        "https://img.accupass.com/default/user/avator1_P100x100.jpg"
                    )
                SpInfo.getInstance()
                    .putString(
                        AccupassSetting.APP_USER_NAME.name,
                        context.resources.getString(R.string.member_guest)
                    )
                SpInfo.getInstance()
                    .putString(
                        AccupassSetting.APP_USER_ID.name,
                        aTime?.appUserId
                    )
                SpInfo.getInstance()
                    .putString(AccupassSetting.APP_WEB_TOKEN.name, "")
                SpInfo.getInstance()
                    .putString(AccupassSetting.APP_USER_EMAIL.name, "")
                SpInfo.getInstance()
                    .putInt(AccupassSetting.APP_USER_LOGIN_METHOD.name, 0)

                // IMKit is unsubscribed, cleared and given an empty token so messaging state from
                // the old account is not kept.
                IMKit.instance().unsubscribe(null)
                IMKit.instance().clear()
                IMKit.instance().token = ""
                // Switches to the main thread because the callback starts activities and touches
                // views.
                withContext(Dispatchers.Main) {
                    callBack.onCallBack()
                }
            }
        }
    }


    /**
     * Only inflates; all binding happens in onResume, whose requireView calls depend on this view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }


    /**
     * Rebuilds the whole screen on each resume: lists, header from preferences, adapter and click
     * listener, then, if logged in, the server profile that replaces the header.
     */
    override fun onResume() {
        super.onResume()
        val drawable = genIcons()
        listName.clear()
        genNames()
        val userPhoto = SpInfo.getInstance().getString(
            AccupassSetting.APP_USER_PHOTO.name,
            "https://img.accupass.com/default/user/avator1_P100x100.jpg"
        )
        val userName = SpInfo.getInstance().getString(
            AccupassSetting.APP_USER_NAME.name,
            resources.getString(R.string.member_guest)
        )
        val userEmail = SpInfo.getInstance().getString(
            AccupassSetting.APP_USER_EMAIL.name,
            ""
        )
        val loginMethod = SpInfo.getInstance().getInt(
            AccupassSetting.APP_USER_LOGIN_METHOD.name,
            0,
        )
        Glide.with(requireContext())
            .load(userPhoto.toString())
            .fitCenter()
            .apply(RequestOptions.circleCropTransform())
            .into(requireView().findViewById<ImageView>(R.id.imgUserAvatar))
        Logger.d(userName)
        requireView().findViewById<TextView>(R.id.tvUserName).text = userName
        // The email goes on a second line of the same label, e.g. "name" and "mail" become
        // "name\nmail".
        if (!userEmail.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvUserName).text =
                "${requireView().findViewById<TextView>(R.id.tvUserName).text}\n$userEmail"
        }
        // Method 1 shows the email label, 2 the Facebook label and 0 hides it; any other value
        // leaves the view as it was.
        when (loginMethod) {
            1 -> {
                requireView().findViewById<TextView>(R.id.tvLoginMethod).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvLoginMethod).text =
                    resources.getString(R.string.member_by_email)
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.tvLoginMethod).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvLoginMethod).text =
                    resources.getString(R.string.member_by_fb)
            }
            0 -> {
                requireView().findViewById<TextView>(R.id.tvLoginMethod).visibility = View.GONE
            }
        }
        // A new adapter is made on every resume and wraps listName itself, not a copy.
        val adapter = ProfileListAdapter(listName, drawable)
        requireView().findViewById<ListView>(R.id.listControl).adapter = adapter
        requireView().findViewById<ListView>(R.id.listControl).onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // Clicks less than 1000 ms after the last handled one are ignored, and an
                    // ignored click does not update the time: handled at 5000, a click at 5600 is
                    // dropped and one at 6100 runs.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return
                    }
                    // Branches by equality with the Index_ values, so the case order below does
                    // not matter.
                    when (position) {
                        Index_UserProfile -> {
                            // Profile, favorites, notifications and the login/logout row all send
                            // a logged-out user to LoginActivity1 instead.
                            if (AccuAPIService.isNotLogin) {
                                val intent = Intent(requireActivity(), LoginActivity1::class.java)
                                startActivity(intent)
                            } else {
                                UserProfileActivity.startUserProfileActivity(context, 0)
                            }
                        }
                        Index_CouponCode -> {
                            val intent = Intent(requireActivity(), MGMActivity::class.java)
                            startActivity(intent)
                        }
                        Index_UserFavorite -> {
                            if (AccuAPIService.isNotLogin) {
                                val intent = Intent(requireActivity(), LoginActivity1::class.java)
                                startActivity(intent)
                            } else {
                                val intent = Intent(requireActivity(), FavoriteActivity::class.java)
                                startActivity(intent)
                            }
                        }
                        Index_Setting -> {
                            val intent = Intent(requireActivity(), SettingActivity::class.java)
                            startActivity(intent)
                        }
                        Index_Assistant -> {
                            if (AccuAPIService.isNotLogin) {
                                val intent = Intent(requireActivity(), LoginActivity1::class.java)
                                startActivity(intent)
                            } else {
                                val intent =
                                    Intent(requireActivity(), NotificationActivity::class.java)
                                startActivity(intent)
                            }
                        }
                        // Opens the privacy page in a Custom Tab and needs no login.
                        Index_PrivacyPolicy -> {
                            val builder = CustomTabsIntent.Builder()
                            builder
                                .build()
                                .launchUrl(
                                    requireActivity(),
                                    Uri.parse("https://old.accupass.com/terms#/APJS_id-privacy")
                                )
                        }
                        Index_Uservoice -> {
                            val intent = Intent(requireActivity(), FeedbackActivity::class.java)
                            startActivity(intent)
                        }
                        // A logged-in user gets a confirmation dialog; setCancelable(false) and
                        // setCanceledOnTouchOutside(false) mean only its buttons close it.
                        Index_LoginOrOut -> {
                            if (AccuAPIService.isNotLogin) {
                                val intent = Intent(requireActivity(), LoginActivity1::class.java)
                                startActivity(intent)
                            } else {
                                val intent =
                                    Intent(requireContext(), UserBrowserActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                val fmAlertDialog = AlertDialog.Builder(requireContext())
                                    .setTitle(R.string.logout)
                                    .setMessage(resources.getString(R.string.logout_msg))
                                    .setPositiveButton(
                                        R.string.first_page_confirm
                                    ) { dialog, which ->
                                        listName[Index_LoginOrOut] = resources.getString(R.string.login)
                                        // The header and list are switched to the guest state
                                        // before the network logout runs, so the change shows at
                                        // once.
                                        Glide.with(view)
                                            .load("https://img.accupass.com/default/user/avator1_P100x100.jpg")
                                            .fitCenter()
                                            .apply(RequestOptions.circleCropTransform())
                                            .into(
                                                requireView().findViewById<ImageView>(R.id.imgUserAvatar)
                                            )
                                        requireView().findViewById<TextView>(R.id.tvUserName).text =
                                            resources.getString(R.string.member_guest)
                                        requireView().findViewById<TextView>(R.id.tvLoginMethod).visibility =
                                            View.GONE
                                        adapter.notifyDataSetChanged()
                                        // The callback object arrives only after doLogout's IO
                                        // work, possibly after this fragment has left its
                                        // activity.
                                        doLogout(requireActivity(),object :IEasyCallback{
                                            fun onLogoutDone() {
                                                // isAdded guards the requireContext and
                                                // requireActivity calls, which throw once the
                                                // fragment is detached.
                                                if (isAdded) {
                                                    startActivity(Intent(requireContext(), MainActivity::class.java))
                                                    // finishAffinity closes the current activity and the
                                                    // ones below it in the task, so the new MainActivity
                                                    // starts from a fresh stack.
                                                    requireActivity().finishAffinity()
                                                }
                                            }

                                            override fun onCallBack() {
                                                onLogoutDone()
                                            }
                                        })
                                    }
                                    .setNegativeButton(R.string.first_page_cancel) { dialog, _ ->
                                        dialog?.dismiss()

                                    }
                                    .setCancelable(false)
                                    .create().run {
                                        setCanceledOnTouchOutside(false)
                                        show()
                                    }
                            }
                        }
                    }
                    // Recorded after the action starts, so the 1000 ms window counts from each
                    // handled click.
                    mLastClickTime = SystemClock.elapsedRealtime()


                }

            }
        activity?.title = "Profile"
        //get user profile
        if (!AccuAPIService.isNotLogin) {
            // When logged in, the name and photo read from preferences above are replaced with the
            // server's userSimpleData. The label is then always name and email on two lines, even
            // if a value is null. The job is launched in its own scope, not one tied to this
            // fragment, and onPause cancels it.
            job = CoroutineScope(Dispatchers.IO).launch {
                // The profile is read on the IO thread; Logger prints it before the UI switch.
                val userData = AccuAPIService.userSimpleData
                Logger.d(userData.toString());
                withContext(Dispatchers.Main) {
                    requireView().findViewById<TextView>(R.id.tvUserName)?.run {
                        text = "${userData?.name}\n${userData?.email}"
                    }
                    // The context check skips the avatar load when the fragment is no longer
                    // attached.
                    if (context != null) {
                        Glide.with(requireContext())
                            .load(userData?.photoUrl)
                            .fitCenter()
                            .apply(RequestOptions.circleCropTransform())
                            .into(requireView().findViewById<ImageView>(R.id.imgUserAvatar))
                    }

                }
            }
        } else {
            // A logged-out user always sees the guest name and default avatar here, overriding
            // whatever the preferences gave above.
            requireView().findViewById<TextView>(R.id.tvUserName)?.run {
                text = resources.getString(R.string.member_guest)
            }
            if (context != null) {
                Glide.with(requireContext())
                    .load("https://img.accupass.com/default/user/avator1_P100x100.jpg")
                    .fitCenter()
                    .apply(RequestOptions.circleCropTransform())
                    .into(requireView().findViewById<ImageView>(R.id.imgUserAvatar))
            }
        }
        // Reports this screen to Firebase Analytics under the name "Member" on every resume.
        FirebaseAnalytics.getInstance(requireContext())
            .setCurrentScreen(requireActivity(), "Member", null)
    }

    override fun onPause() {
        // The profile request is dropped before the view can go; the next resume asks again.
        if (::job.isInitialized) job.cancel()
        super.onPause()
    }

    /**
     * Inflates a new row on each getView call without reusing convertView, and reads
     * title[position] and draws[position], so both lists must be the same length and order; the
     * row count comes from title through ArrayAdapter.
     */
    inner class ProfileListAdapter
        (
        private val title: ArrayList<String>,
        private val draws: ArrayList<Drawable>
    ) : ArrayAdapter<String>(requireContext(), R.layout.profile_item_layout, title) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val rowView = LayoutInflater.from(parent.context)
                .inflate(R.layout.profile_item_layout, null, true)

            val titleText = rowView.findViewById(R.id.profile_item_name) as TextView
            val imageView = rowView.findViewById<ImageView>(R.id.profile_item_icon) as ImageView

            titleText.text = title[position]
            imageView.setImageDrawable(draws[position])

            return rowView
        }
    }

}
