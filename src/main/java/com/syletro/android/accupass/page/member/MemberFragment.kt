/*
 * Shows the member profile screen by putting Compose content into the view-binding layout's
 * compose view, and refreshes its data each time the fragment resumes. The composable reads
 * LiveData from a fragment-scoped MemberVM and from an activity-shared UserBrowserVM. It renders a
 * profile header and then, once history records exist, a list of menu entries with handlers.
 * onResume writes the login method, login flag, user info and history into that view model, and
 * the composable redraws from those values. initViews must assign langArray before the composition
 * reads it.
 */
package com.syletro.android.accupass.page.member

import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.viewbinding.ViewBinding
import com.syletro.android.accupass.R
import com.syletro.android.accupass.databinding.FragmentProfileBinding
import com.syletro.android.accupass.userbrowser.UserBrowserVM
import com.syletro.common.base.NewBaseFragment
import com.syletro.login.LoginActivity
import com.syletro.strings.R as StringsR
import app.ui.util.ContextUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.datetime.AppPreferences
import app.session2.SessionHeaders

class MemberFragment : NewBaseFragment<FragmentProfileBinding>(){
    /**
     * Koin scopes this view model to the fragment, so it lives only as long as this fragment.
     */
    val memberViewModel: MemberVM by viewModel()

    /**
     * sharedViewModel scopes this view model to the host activity, so the announcement observed
     * here is the same instance other fragments of that activity use.
     */
    val userBrowserViewModel: UserBrowserVM by sharedViewModel()

    val userManager: SessionHeaders by inject()


    val userIdProvider: AppPreferences by inject()
    override fun getScreenName() = "MemberFragment"
    override fun getEventName() = "My"

    override fun initViews(binding: FragmentProfileBinding) {
        binding as FragmentProfileBinding

        // This must run before setContent, because HistoryList reads the lateinit langArray during
        // composition.
        langArray = resources.getStringArray(StringsR.array.language_array)
        binding.composeView.apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, so a
            // recreated view starts a fresh composition instead of keeping the old one.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MemberContent(MemberFragmentAction(this@MemberFragment, 2))

            }
        }

    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileBinding {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return FragmentProfileBinding.inflate(inflater, container, false)

    }

    @Composable
    fun MemberContent(kind: MemberFragmentAction) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The initial value is used only until the LiveData holds a value, so the first frame
            // can show the locally stored profile.
            val userData by memberViewModel.userInfoLiveData.observeAsState(
                initial = memberViewModel.getUserInfo()
            )
            val currentUserState =
                memberViewModel.loginLiveData.observeAsState(initial = userManager.hasWebToken())

            val historyData = memberViewModel.historyLiveData.observeAsState(null)
            // The default LoginMethod(0) matches the 0 fallback that onResume reads from
            // preferences.
            val languageState =
                memberViewModel.loginMethodLiveData.observeAsState(LoginMethod(0))
            val announcementData =
                userBrowserViewModel.announcement.observeAsState(null)

            // Re-check the login state whenever the browser result changes
            LaunchedEffect(announcementData.value) {
                // The effect restarts whenever the announcement changes; the null check skips the
                // first run, when nothing has arrived yet.
                if (announcementData.value != null) {
                    memberViewModel.loginLiveData.postValue(userManager.hasWebToken())
                }
            }

            val isLogin: Boolean = currentUserState.value
            // The profile is hidden while logged out, even if userData still holds an older
            // profile.
            val userInfo = if (currentUserState.value) userData else null
            UserProfileHeader(
                isLogin,
                userInfo,
                languageState.value.value,
                kind
            )

            val history = historyData.value
            // Before the first history fetch delivers a value, only the header is shown.
            if (history != null) {
                // This reads the token directly at composition time, not through the observed
                // loginLiveData.
                val hasLogin = userManager.hasWebToken()

                // The list is rebuilt on every recomposition. MemberStateValue entries are placed
                // between groups of LanguageOption entries, and MemberStateIdle ends the list.
                val preferences = ArrayList<MemberState>()
                preferences.add(MemberStateValue(StringsR.string.manage))
                preferences.add(LanguageOption("BUSINESS_CARD",StringsR.string.personal_business_card, R.drawable.ic_business_card))
                preferences.add(LanguageOption("ACCOUNT_MANAGEMENT",StringsR.string.account_management, R.drawable.ic_account_management))
                preferences.add(LanguageOption("FOLLOWED_ORG", StringsR.string.followed_org, com.syletro.common.R.drawable.ic_hollow_heart))
                preferences.add(LanguageOption("SUBSCRIPTION_MANAGEMENT",StringsR.string.subscription_management, R.drawable.ic_subscription))


                preferences.add(
                    LanguageOption(
                        "LANGUAGE_FAMILY",
                        StringsR.string.language_family,
                        R.drawable.ic_language_family
                    )
                )
                preferences.add(LanguageOption("APP_SETTING",StringsR.string.app_setting, R.drawable.ic_app_setting))

                preferences.add(MemberStateValue(StringsR.string.service))
                preferences.add(LanguageOption("NOTIFICATION",StringsR.string.title_notifications, com.syletro.common.R.drawable.ic_notifications))
                preferences.add(LanguageOption("FEEDBACK",StringsR.string.feedback_title, R.drawable.ic_feedback))

                preferences.add(LanguageOption("PRIVACY_POLICY",StringsR.string.privacy_policy, R.drawable.ic_privacy_policy))

                preferences.add(MemberStateValue(StringsR.string.title_other))
                // The LOGIN entry's label and icon both follow hasWebToken(): with a token it gets
                // the logout string and ic_logout, otherwise the login string and ic_login.
                val sessionManager = memberViewModel.loginRepo
                preferences.add(
                    LanguageOption(
                        "LOGIN",
                        when {
                            sessionManager.hasWebToken() -> StringsR.string.logout
                            else -> StringsR.string.login
                        }, when {
                            sessionManager.hasWebToken() -> R.drawable.ic_logout
                            else -> R.drawable.ic_login
                        }
                    )
                )
                preferences.add(MemberStateIdle.INSTANCE)

                // The handlers wrapped in remember(kind) keep the same instances across
                // recompositions while kind is unchanged. The MemberFragmentAction and
                // MemberCallback arguments are created anew on each recomposition.
                HistoryList(
                    history,
                    hasLogin,
                    preferences,
                    userIdProvider.getLanguage(),
                    langArray,
                    remember(kind) { MemberClickHandler(this@MemberFragment, 0) },
                    remember(kind) { MemberClickHandler(this@MemberFragment, 1) },
                    MemberFragmentAction(this@MemberFragment, 0),
                    MemberCallback(kind, 0),
                    remember(kind) { MemberClickHandler(this@MemberFragment, 2) },
                    MemberCallback(MemberFragmentAction(this@MemberFragment, 1), 1)
                )
            }


        }
    }

    /**
     * Assigned in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var langArray: Array<String>


    fun navigateToLogin() {
        startActivity(Intent(activity, LoginActivity::class.java))
    }

    override fun onResume() {
        super.onResume()
        // The cast assumes the preference store is a SharedPreferences, and throws
        // ClassCastException otherwise. A missing key yields 0.
        val loginMethod = (memberViewModel.userPrefs.prefStore.preferences as SharedPreferences)
            .getInt("APP_USER_LOGIN_METHOD", 0)
        // postValue delivers on the main thread's next loop, so observers see these values after
        // onResume returns.
        memberViewModel.loginMethodLiveData.postValue(LoginMethod(loginMethod))
        memberViewModel.loginLiveData.postValue(memberViewModel.loginRepo.hasWebToken())
        // There are three outcomes: with a token and a network, the profile is fetched remotely;
        // with a token but no network, the stored profile is used; with no token, the profile is
        // cleared.
        if (userManager.hasWebToken()){
            if (ContextUtils.isNetworkAvailable(requireActivity())){
                memberViewModel.getSystemInform()
            }else{
                // Offline: show the locally stored profile
                memberViewModel.userInfoLiveData.postValue(memberViewModel.getUserInfo())
            }
        }else{
            // An empty UserInfo replaces any earlier profile, so a logged-out header shows no
            // leftover user data.
            memberViewModel.userInfoLiveData.postValue(UserInfo("","","",false))
        }

        // History is fetched whether or not the user is logged in.
        memberViewModel.fetchHistoryRecords()
    }
}
