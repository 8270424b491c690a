package com.syletro.android.accupass.main

import androidx.lifecycle.MutableLiveData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import app.session2.SessionHeaders
import com.facebook.FacebookSdk
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.Backend

/** The launch's version check against the stand-in: no upgrade, a recommended one, a required one. */
@RunWith(RobolectricTestRunner::class)
class MainActivityVMTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }
    /**
     * The view model is fetched after the initializer above has set the base URL property.
     */
    private val vm = GlobalContext.get().get<MainActivityVM>()

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
        for (name in listOf("sDelegatedInstance", "sDefaultInstance"))
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }

    /**
     * Returns the flags in the order browser, organizer, event, error; any flag the check did not
     * set stays null.
     */
    private fun check(latest: String, minimum: String): List<Boolean?> {
        backend.store().version.latest = latest
        backend.store().version.minimum = minimum
        val lazies = listOf(vm.browserLazy, vm.organizerLazy, vm.eventLazy, vm.errorLazy)
        // The same view model serves every call, so each flag is nulled first to tell this check's
        // outcome from the previous one.
        lazies.forEach { (it as MutableLiveData<Boolean>).value = null }
        vm.badgeCountLoader()
        // Waits up to 100 rounds of 50 ms and returns as soon as any flag is non-null.
        repeat(100) { ShadowLooper.idleMainLooper(); if (lazies.any { it.value != null }) return lazies.map { it.value }; Thread.sleep(50) }
        return lazies.map { it.value }
    }

    @Test
    fun theVersionCheckPostsTheOutcomeOfTheStandInsVersions() {
        // 6.6.0 over minimum 6.0.0 sets browserLazy alone, 6.7.0 sets organizerLazy (recommended
        // update), and 7.0.0 with minimum 7.0.0 sets eventLazy (required update).
        assertEquals(listOf(true, null, null, null), check("6.6.0", "6.0.0"))
        assertEquals(listOf(null, true, null, null), check("6.7.0", "6.0.0"))
        assertEquals(listOf(null, null, true, null), check("7.0.0", "7.0.0"))
        // With the backend stopped the request fails, and errorLazy, the fourth flag, is set.
        backend.stop()
        assertTrue(check("6.6.0", "6.0.0")[3] == true)
    }

    /**
     * The same bounded wait as check, for any LiveData passed in.
     */
    private fun await(vararg data: MutableLiveData<Any?>): List<Any?> {
        repeat(100) { ShadowLooper.idleMainLooper(); if (data.any { it.value != null }) return data.map { it.value }; Thread.sleep(50) }
        return data.map { it.value }
    }

    @Test
    fun theFirstOpenThenEveryOpenFillTheSessionAndRoute() {
        val session = GlobalContext.get().get<SessionHeaders>()
        // the logout before each open resets Facebook's sign-in, which the manifest's init provider starts in the app
        // and WorkManager, which androidx.startup starts there; neither provider runs under Robolectric
        @Suppress("DEPRECATION") if (!FacebookSdk.isInitialized()) FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        if (!WorkManager.isInitialized()) WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        // The first open fills the device token and openApp, then posts navigation with no dialog.
        vm.loadResources()
        assertEquals(listOf(null, true), await(vm.dialogEvent, vm.navigationEvent))
        assertTrue(session.deviceToken.isNotEmpty())
        assertNotNull(session.openApp)

        // navigationEvent and openApp are cleared so the second open has to set both again.
        vm.navigationEvent.value = null
        session.openApp = null
        vm.openAppLoader()
        assertEquals(listOf(null, true), await(vm.dialogEvent, vm.navigationEvent))
        assertNotNull(session.openApp)

        vm.navigationEvent.value = null
        // With the backend down, the open posts the dialog event and no navigation.
        backend.stop()
        vm.openAppLoader()
        assertEquals(listOf(true, null), await(vm.dialogEvent, vm.navigationEvent))
    }
}
