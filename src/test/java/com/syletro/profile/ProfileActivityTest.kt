package com.syletro.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.mutableStateOf
import app.session2.SessionHeaders
import com.syletro.core.model.LifeStageUserTagMapping
import com.syletro.login.StandIn
import com.syletro.profile.aboutme.AboutMeFragment
import com.syletro.profile.aboutme.AboutMeUpdateHandler
import com.syletro.profile.aboutme.SubmitProfileLambda
import com.syletro.profile.career.CareerFragment
import com.syletro.profile.career.LifeStageResultHandler
import com.syletro.profile.titlesearch.ResultSubmitter
import com.syletro.profile.titlesearch.SearchUserTagActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The member tab's business card: ProfileActivity edits career (a school found by title search) and the photo. */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {
    private val standIn = StandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun careerTakesASchoolFromTheTitleSearchAndThePhotoIsUploadedOnSave() {
        GlobalContext.get().get<SessionHeaders>().webToken = standIn.backend.store().issueToken("u1")
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, Intent(app, ProfileActivity::class.java)).setup().get()
        val profile = activity.supportFragmentManager.findFragmentByTag("ProfileActivity") as ProfileFragment

        ProfileNavigationAction(profile, 2).invoke()   // the "career development" row
        StandIn.waitFor { (activity.supportFragmentManager.findFragmentByTag("CareerFragment") as? CareerFragment)?.viewModel?.lifeStageInfo != null }
        val career = activity.supportFragmentManager.findFragmentByTag("CareerFragment") as CareerFragment
        assertEquals("Example Corp", career.viewModel.uiState.value.company!!.value)

        // the school field opens the title search; the typed title is offered as a new tag and picked
        val search = Robolectric.buildActivity(SearchUserTagActivity::class.java,
            Intent(app, SearchUserTagActivity::class.java).putExtra("USER_TAG", "School")).create().get()   // not shown: its Lottie animation never idles
        search.viewModel.onSearchTextChange("Night School")
        StandIn.waitFor { search.viewModel.uiState.value.title == "Night School" }
        val rows = search.viewModel.uiState.value.list.map { it as LifeStageUserTagMapping }
        ResultSubmitter(search, 0, rows[0], mutableStateOf(search.viewModel.uiState.value)).invoke()
        val result = shadowOf(search).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        LifeStageResultHandler(career, mutableStateOf("School"), 1)(ActivityResult(Activity.RESULT_OK, result))
        career.viewModel.saveCareer()
        StandIn.waitFor { career.viewModel.uiState.value.isModifySuccess }
        assertEquals("Night School", standIn.account("amy@example.test").career.school.value)

        // about me: a picked photo is uploaded and the new address saved with the profile
        activity.supportFragmentManager.popBackStack()
        ProfileNavigationAction(profile, 1).invoke()
        StandIn.waitFor { activity.supportFragmentManager.findFragmentByTag("AboutMeFragment") != null }
        val aboutMe = activity.supportFragmentManager.findFragmentByTag("AboutMeFragment") as AboutMeFragment
        runBlocking { com.syletro.profile.aboutme.loadAboutMe(aboutMe.viewModel) }
        AboutMeUpdateHandler(aboutMe, mutableStateOf<Bitmap?>(null), 0)(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        runBlocking { SubmitProfileLambda(aboutMe.viewModel)() }
        assertTrue(aboutMe.viewModel.uiState.value.isModifySuccess)
        assertTrue(standIn.account("amy@example.test").photoUrl.endsWith("/uploads/u1/image.jpg"))
    }
}
