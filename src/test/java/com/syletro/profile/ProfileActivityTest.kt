package com.syletro.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.syletro.android.accupass.R as AppR
import com.syletro.android.accupass.page.member.LanguageOption
import com.syletro.android.accupass.page.member.MemberClickHandler
import com.syletro.android.accupass.page.member.MemberFragment
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.common.R as CommonR
import com.syletro.strings.R as StringsR
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.URL
import page.params.HomePageParams
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.mutableStateOf
import app.session2.SessionHeaders
import com.syletro.core.model.LifeStageUserTagMapping
import com.syletro.login.StandIn
import com.syletro.profile.aboutme.AboutMeFragment
import com.syletro.profile.career.CareerFragment
import com.syletro.profile.career.LifeStageResultHandler
import com.syletro.profile.titlesearch.ResultSubmitter
import com.syletro.profile.titlesearch.SearchUserTagActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The member tab's business card: ProfileActivity edits about me (with a cropped photo) and career (a school found by title search). */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {
    private val standIn = StandIn()

    @After
    fun stop() = standIn.stop()

    /**
     * Walks the tree depth first with each node ahead of its children, so firstOrNull in tap picks
     * the outermost match. The ComposeView must already hold its compose root as child 0, or the
     * cast fails.
     */
    private fun ComposeView.nodes(): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all((getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }
    /**
     * A node without a Text property gives an empty list, not null, so the label checks in tap
     * never meet null.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Taps what shows [label] (itself or a child) once it is laid out, as a finger would. */
    private fun ComposeView.tap(label: String) {
        // A node qualifies only if it has an OnClick action and shows the label itself or in a
        // direct child, since in the unmerged tree a button's text sits on a child node;
        // grandchildren are not searched.
        fun target() = nodes().firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && (label in n.texts() || n.children.any { label in it.texts() }) }
        StandIn.waitFor { target() != null }
        // The node is looked up again rather than kept from the wait, because recomposition can
        // replace the node the wait found.
        target()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs work posted to the main thread, such as recomposition and navigation, so callers
        // can assert right after tap.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMemberMenuOpensAboutMeWhereAnEditAndACroppedPhotoAreSaved() {
        GlobalContext.get().get<SessionHeaders>().webToken = standIn.backend.store().issueToken("u1")
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(UserBrowserActivity::class.java, Intent(app, UserBrowserActivity::class.java)
            .putExtra("PARAMS", HomePageParams(null, null, null, null, null, null, null, null, null, false, 1023))).setup().get()
        // Setting the selected item runs the same listener a tap would, and the fragment swap may
        // not be committed yet, hence the wait.
        home.binding.navigation.selectedItemId = CommonR.id.navigation_profile
        StandIn.waitFor { home.supportFragmentManager.findFragmentById(AppR.id.frame_layout) is MemberFragment }
        // Calls the menu's click handler directly with the business-card option instead of tapping
        // the list row; the arguments are passed as given.
        MemberClickHandler(home.supportFragmentManager.findFragmentById(AppR.id.frame_layout) as MemberFragment, 1)(LanguageOption("BUSINESS_CARD", 0, 0))
        // Robolectric records the started activity instead of launching it, so the recorded intent
        // is replayed into a built ProfileActivity and keeps any extras the menu put on it.
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val profile = activity.supportFragmentManager.findFragmentByTag("ProfileActivity") as ProfileFragment
        profile.binding.composeView.tap(app.getString(StringsR.string.about_me))
        fun aboutMe() = activity.supportFragmentManager.findFragmentByTag("AboutMeFragment") as? AboutMeFragment
        StandIn.waitFor { aboutMe()?.viewModel?.uiState?.value?.name == "Amy Lin" }
        val page = aboutMe()!!.binding.composeView

        // the display name is typed over
        page.nodes().first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Amy" }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Amy L"))
        // the avatar opens the picker; the picked picture is cropped
        page.tap(app.getString(StringsR.string.update))
        // The picker is started for a result, so it comes from the for-result queue, and
        // receiveResult below needs that same intent to route the answer back.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val picture = Uri.parse("content://media/picked/1")
        // Nothing backs this content Uri by default, so a real 300×200 PNG is registered as its
        // stream, giving the cropper actual pixels to decode.
        shadowOf(app.contentResolver).registerInputStream(picture, ByteArrayInputStream(ByteArrayOutputStream().also {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()))
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        shadowOf(Looper.getMainLooper()).idle()
        page.tap(app.getString(StringsR.string.confirm))
        // The 300×200 picture cropped to the circle's square keeps the shorter side: 200×200.
        with(aboutMe()!!.viewModel.uiState.value.editPhoto!!) { assertEquals(200 to 200, width to height) }   // the square behind the circle

        page.tap(app.getString(StringsR.string.store))
        StandIn.waitFor { aboutMe() == null }   // saved: the page closes
        val amy = standIn.account("amy@example.test")
        assertEquals("Amy L", amy.aboutMe.nickname)
        // The upload path holds u1, the id the token was issued for.
        assertTrue(amy.photoUrl.endsWith("/uploads/u1/image.jpg"))
        val stored = URL(amy.photoUrl).openConnection()
        assertEquals("image/jpeg", stored.contentType)
        assertTrue(stored.getInputStream().readBytes().isNotEmpty())

        // opened again, the page shows the uploaded photo
        profile.binding.composeView.tap(app.getString(StringsR.string.about_me))
        // A new About me page must show exactly the URL the backend now holds.
        StandIn.waitFor { aboutMe()?.viewModel?.uiState?.value?.currentPhoto == amy.photoUrl }
    }

    /**
     * On one ProfileActivity: leaving an unchanged page skips the discard prompt, a three-digit
     * phone keeps storing off, an unreadable picture closes the cropper with no edit photo, a
     * country-code row sets the code, and once changed the page asks before leaving.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as drawn
    fun aboutMeLeavesAtOnceUnlessChangedKeepsSaveOffForAShortPhoneAndDropsAnUnreadablePicture() {
        GlobalContext.get().get<SessionHeaders>().webToken = standIn.backend.store().issueToken("u1")
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val profile = activity.supportFragmentManager.findFragmentByTag("ProfileActivity") as ProfileFragment
        fun aboutMe() = activity.supportFragmentManager.findFragmentByTag("AboutMeFragment") as? AboutMeFragment
        // Each call taps the About me row again and returns only once the form holds the loaded
        // name.
        fun open(): AboutMeFragment {
            profile.binding.composeView.tap(app.getString(StringsR.string.about_me))
            StandIn.waitFor { aboutMe()?.viewModel?.uiState?.value?.name == "Amy Lin" }
            return aboutMe()!!
        }
        var asked = false
        // asked is set only when the page takes the prompting path; with nothing changed it closes
        // straight away, so asked stays false.
        open().showConfirmDiscardPopup { asked = true }   // nothing changed: back without asking
        StandIn.waitFor { aboutMe() == null }
        assertFalse(asked)

        val page = open()
        // the white photo label reads whole: it stays on the avatar's dark inside (116dp of 128dp), not on the white ring
        val label = page.binding.composeView.nodes().first { app.getString(StringsR.string.update) in it.texts() }
        val avatar = label.parent!!.boundsInRoot
        // Half of the 116dp dark inside is 58 on the avatar's 128 scale: for a 256px-wide avatar
        // the label's far corner must lie within 256 × 58 / 128 = 116px of the centre. width is a
        // Float, so the division does not truncate.
        assertTrue((label.boundsInRoot.bottomRight - avatar.center).getDistance() <= avatar.width * 58 / 128)
        // the gender chips are a pair
        assertTrue(page.binding.composeView.nodes().flatMap { it.texts() }.containsAll(listOf("Male", "Female")))
        // The loaded 9-digit number is replaced by 3 digits, and the out-of-range flag is set by
        // the text change itself, before any store.
        page.binding.composeView.nodes().first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "912345678" }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("123"))
        assertTrue(page.viewModel.uiState.value.isPhoneCountNotInRange)
        page.binding.composeView.tap(app.getString(StringsR.string.store))
        assertFalse(page.viewModel.uiState.value.isLoading)
        assertEquals("912345678", standIn.account("amy@example.test").phone)

        // No stream was registered for the missing Uri, so the picked picture cannot be decoded.
        page.binding.composeView.tap(app.getString(StringsR.string.update))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://media/picked/missing")))
        // idleFor moves the looper's clock on by a second, so work delayed on the main thread runs
        // too, not only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val texts = page.binding.composeView.nodes().flatMap { it.texts() }   // the cropper closed, the form is back
        assertTrue(app.getString(StringsR.string.store) in texts && app.getString(StringsR.string.photo_select) !in texts)
        assertEquals(null, page.viewModel.uiState.value.editPhoto)

        // the country-code sheet: a row sets the phone's code
        assertTrue(page.binding.composeView.nodes().any { "Taiwan +886" in it.texts() })
        // Tapping a row sets the code to its digits without the plus sign: "Hong Kong +852" gives
        // "852".
        page.binding.composeView.tap("Hong Kong +852")
        assertEquals("852", page.viewModel.uiState.value.countryCode)

        // The phone and country code were changed above, so now the prompt path runs and the
        // fragment stays.
        page.showConfirmDiscardPopup { asked = true }   // changed: asks, stays
        assertTrue(asked)
        assertTrue(aboutMe() != null)
    }

    @Test
    fun careerTakesASchoolFromTheTitleSearch() {
        GlobalContext.get().get<SessionHeaders>().webToken = standIn.backend.store().issueToken("u1")
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, Intent(app, ProfileActivity::class.java)).setup().get()
        val profile = activity.supportFragmentManager.findFragmentByTag("ProfileActivity") as ProfileFragment

        ProfileNavigationAction(profile, 2).invoke()   // the "career development" row
        // lifeStageInfo becomes non-null once the first fetch is done, which the company check
        // below relies on.
        StandIn.waitFor { (activity.supportFragmentManager.findFragmentByTag("CareerFragment") as? CareerFragment)?.viewModel?.lifeStageInfo != null }
        val career = activity.supportFragmentManager.findFragmentByTag("CareerFragment") as CareerFragment
        assertEquals("Example Corp", career.viewModel.uiState.value.company!!.value)

        // the school field opens the title search; the typed title is offered as a new tag and picked
        val search = Robolectric.buildActivity(SearchUserTagActivity::class.java,
            Intent(app, SearchUserTagActivity::class.java).putExtra("USER_TAG", "School")).create().get()   // not shown: its Lottie animation never idles
        // The search activity is only created, so its view model is driven directly; a typed title
        // with no exact match comes back with an "Add …" row first.
        search.viewModel.onSearchTextChange("Night School")
        StandIn.waitFor { search.viewModel.uiState.value.title == "Night School" }
        val rows = search.viewModel.uiState.value.list.map { it as LifeStageUserTagMapping }
        assertEquals("Add Night School", rows[0].value)
        // Submits row 0, the add row; Robolectric records the result code and intent the activity
        // sets.
        ResultSubmitter(search, 0, rows[0], mutableStateOf(search.viewModel.uiState.value)).invoke()
        val result = shadowOf(search).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        // The search result is handed to the career page's handler as if it came back from the
        // launched activity, for the field named "School".
        LifeStageResultHandler(career, mutableStateOf("School"), 1)(ActivityResult(Activity.RESULT_OK, result))
        career.viewModel.saveCareer()
        StandIn.waitFor { career.viewModel.uiState.value.isModifySuccess }
        assertEquals("Night School", standIn.account("amy@example.test").career.school.value)

    }
}
