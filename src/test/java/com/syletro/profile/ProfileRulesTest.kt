package com.syletro.profile

import app.session2.SessionHeaders
import com.syletro.core.model.LifeStageUserTagMapping
import com.syletro.login.StandIn
import com.syletro.profile.aboutme.AboutMeVM
import com.syletro.profile.aboutme.SubmitProfileLambda
import com.syletro.profile.aboutme.loadAboutMe
import com.syletro.profile.career.CareerVM
import com.syletro.profile.career.IndustryCategories
import com.syletro.profile.career.LifeStageFetcher
import com.syletro.profile.career.LifeStageSaver
import com.syletro.profile.titlesearch.SearchUserTagVM
import com.syletro.profile.titlesearch.TagSearchLambda
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The rules the profile's pages rest on, through their view models against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileRulesTest {
    private val standIn = StandIn()
    private val koin get() = GlobalContext.get()
    private val u1 get() = standIn.account("amy@example.test")

    @After
    fun stop() = standIn.stop()

    private fun signIn() { koin.get<SessionHeaders>().webToken = standIn.backend.store().issueToken("u1") }

    @Test
    fun aboutMeShowsTheBirthdayAsDotsSendsItAsIsoAndMapsTheRefusedField() = runBlocking {
        signIn()
        val vm = koin.get<AboutMeVM>()
        loadAboutMe(vm)
        with(vm.uiState.value) { assertEquals("1995.04.12", birthday); assertEquals("Amy", displayName); assertFalse(isLoading) }

        // A birthday shown with dots goes out as ISO-8601 UTC midnight: 1990.03.02 is sent as
        // 1990-03-02T00:00:00Z.
        vm.uiState.update { it.copy(birthday = "1990.03.02", address = "Main St 1") }
        SubmitProfileLambda(vm)()
        assertTrue(vm.uiState.value.isModifySuccess)
        assertEquals("1990-03-02T00:00:00Z", u1.aboutMe.birthday)
        assertEquals("Main St 1", u1.aboutMe.address)

        // a blank name is refused by name; the field flag is set, the others stay clear
        vm.uiState.update { it.copy(name = " ", isModifySuccess = false) }
        SubmitProfileLambda(vm)()
        with(vm.uiState.value) { assertTrue(isDisableNameError); assertFalse(isNormalError); assertFalse(isModifySuccess) }
        // The refused submit leaves the stored name as it was.
        assertEquals("Amy Lin", u1.name)
    }

    @Test
    fun careerLoadsTheIndustryFromTheTableAndARefusedTagFlagsItsField() = runBlocking {
        signIn()
        val vm = koin.get<CareerVM>()
        // The fetch is given the industry table, so the stored industry resolves to the entry with
        // key "it".
        LifeStageFetcher(vm, ArrayList(IndustryCategories.INDUSTRIES)).fetch()
        with(vm.uiState.value) { assertEquals("Employee", lifeStage); assertEquals("it", industry!!.key); assertEquals("Example Corp", company!!.value) }

        // Id "0" is the id the title search gives its add row.
        vm.uiStateFlow.update { it.copy(school = LifeStageUserTagMapping("0", "Night School")) }
        LifeStageSaver(vm).save()
        assertTrue(vm.uiState.value.isModifySuccess)
        assertEquals("Night School", u1.career.school.value)

        // A company tag with an empty value is refused, and the refusal sets the company flag, not
        // the general error, and ends loading.
        vm.uiStateFlow.update { it.copy(company = LifeStageUserTagMapping("t3", ""), isModifySuccess = false) }
        LifeStageSaver(vm).save()
        with(vm.uiState.value) { assertTrue(isCompanyDisableTextError); assertFalse(isNormalError); assertFalse(isLoading) }
    }

    @Test
    fun titleSearchOffersToAddTheTypedTitleFirstUnlessOneMatchesExactly() = runBlocking {
        signIn()
        // previousQuery holds the add row's format: "Add %s" with "Engin" gives "Add Engin".
        val vm = koin.get<SearchUserTagVM>().apply { query = "JobTitle"; previousQuery = "Add %s" }
        // "Engin" is not an exact title, so the add row comes first, followed by the match t4.
        TagSearchLambda(vm, "JobTitle", "Engin")()
        with(vm.uiState.value) {
            assertTrue(isNewTitle); assertFalse(hasNoSearchData)
            assertEquals(listOf(LifeStageUserTagMapping("0", "Add Engin"), LifeStageUserTagMapping("t4", "Engineer")), list)
        }
        // An exact match means no new-title flag.
        TagSearchLambda(vm, "JobTitle", "Engineer")()
        assertFalse(vm.uiState.value.isNewTitle)
        // No school matches "Zzz": hasNoSearchData is set, yet the list still holds one row.
        TagSearchLambda(vm, "School", "Zzz")()
        with(vm.uiState.value) { assertTrue(hasNoSearchData); assertEquals(1, list.size) }
    }
}
