package com.syletro.android.accupass

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.work.Configuration
import androidx.work.WorkManager
import com.facebook.FacebookSdk
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.Backend
import java.io.File

/**
 * The README's start command (`mvn -o test -Dtest=StartApp`): starts the app from its launcher
 * (App from the manifest, then the launcher activity) against the backend stand-in on its sample
 * data, follows the launch path to the screen it ends on, prints what that screen shows and saves
 * a screenshot to target/start-app.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val backend = Backend.start(0)
        System.setProperty("app.api.baseUrl", backend.baseUrl())
        try {
            val app = RuntimeEnvironment.getApplication()
            // Robolectric runs no content provider: Facebook and WorkManager are started as theirs would.
            @Suppress("DEPRECATION") if (!FacebookSdk.isInitialized()) FacebookSdk.sdkInitialize(app)
            if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
            println("Application: ${app.javaClass.name}")
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            // -Dlink=<url>: the launch carries a link, as when one is opened from outside the app.
            System.getProperty("link")?.let { launch.setAction(Intent.ACTION_VIEW).setData(android.net.Uri.parse(it)) }
            var screen = open(launch)
            // Each screen that starts another and finishes hands over to it, as the launch path does.
            while (true) {
                val next = shadowOf(screen).nextStartedActivity ?: break
                println("${screen.javaClass.simpleName} -> ${next.component?.className} ${next.extras?.keySet()?.associateWith { next.extras?.get(it) } ?: ""}")
                if (!screen.isFinishing) break
                screen = open(next) ?: break
            }
            println("Screen: ${screen.javaClass.name}")
            shown(screen).forEach { println("  $it") }
            val root = screen.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/start-app.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/start-app.png")
        } finally {
            System.clearProperty("app.api.baseUrl")
            backend.stop()
        }
    }

    /** Starts the intent's activity and lets the main looper run until the network calls settle. */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end && !activity.isFinishing) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The texts of the visible views, dialogs first. */
    private fun shown(activity: Activity): List<String> {
        val dialogs = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
        return (dialogs + activity.window.decorView).flatMap { texts(it) }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
