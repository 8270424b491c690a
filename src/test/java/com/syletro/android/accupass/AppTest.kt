package com.syletro.android.accupass

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun theManifestAppStartsKoinWithTheAndroidContext() {
        val app = RuntimeEnvironment.getApplication()

        val koin = GlobalContext.get()

        assertSame(App.instance, app)
        assertSame(app, koin.get<Application>())
        assertSame(app, koin.get<Context>())
    }
}
