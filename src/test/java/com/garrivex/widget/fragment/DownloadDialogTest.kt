/*
 * Tests DownloadDialog against a JDK HttpServer on a free local port. The server serves only
 * /files/report.pdf and records three client headers from every request. Each test shows the
 * dialog in a Robolectric activity and alternates idling the main looper with short sleeps, since
 * results arrive asynchronously. A success is checked by the file under filesDir/files, the
 * request headers and the chooser intent the activity started. A failure is checked by the error
 * text and by the dialog closing after two seconds.
 */
package com.garrivex.widget.fragment

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrivex.sdk.IMKit
import com.garrivex.widget.R
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration

/** The SDK's download dialog over the fetch2 stand-in: the file host here is a local HTTP server. */
@RunWith(RobolectricTestRunner::class)
class DownloadDialogTest {
    /**
     * Port 0 picks a free port, read back through server.address when URLs are built; a backlog of
     * 0 leaves the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * One map per request, keyed by header name, with null where a header was absent.
     */
    private val requests = mutableListOf<Map<String, String?>>()
    /**
     * setup() brings the activity to resumed, so dialogs can be shown on it straight away.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Before
    fun setUp() {
        // Each request under /files/ is logged before it is answered, so a 404 request also shows
        // up in requests.
        server.createContext("/files/") { ex ->
            requests += listOf("IM-CLIENT-KEY", "CLIENT_KEY", "IM-Authorization").associateWith { ex.requestHeaders.getFirst(it) }
            val body = "report body".toByteArray()
            if (ex.requestURI.path == "/files/report.pdf") {
                ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
            } else {
                // A length of -1 sends no response body.
                ex.sendResponseHeaders(404, -1); ex.close()
            }
        }
        server.start()
        // The client key and token set here are the values the dialog's request must carry as
        // headers.
        IMKit.instance().init(RuntimeEnvironment.getApplication(), "client-key").setToken("user-token")
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * Shows the dialog and idles once, so the fragment transaction has run before the test looks
     * at it.
     */
    private fun show(path: String, name: String) = DownloadDialog.newInstance("http://127.0.0.1:${server.address.port}$path", name)
        .also { it.show(activity.supportFragmentManager, "download"); idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles the looper between checks so posted results are delivered, and fails after 10 seconds.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle(); Thread.sleep(20)
        }
    }

    @Test
    fun downloadsIntoTheFilesFolderWithTheClientHeadersThenOffersToOpenTheFile() {
        val dialog = show("/files/report.pdf", "report.pdf")
        var chooser: Intent? = null
        // The activity records the intent the dialog starts, and the test takes that as the sign
        // the download finished.
        waitUntil { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }

        assertEquals("report body", File(activity.filesDir, "files/report.pdf").readText())
        // Exactly one request, carrying the client key under two header names and the token in
        // IM-Authorization.
        assertEquals(listOf(mapOf("IM-CLIENT-KEY" to "client-key", "CLIENT_KEY" to "client-key", "IM-Authorization" to "user-token")), requests)
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION") val view = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The file is offered through a content URI of the app's fileprovider authority, under its
        // files path.
        assertEquals("content://${activity.packageName}.fileprovider/files/report.pdf", view.data.toString())
        idle()
        // After offering the file, the dialog dismisses itself.
        assertTrue(dialog.isRemoving || !dialog.isAdded)

        // a second download leaves the file downloaded before on disk
        show("/files/gone.pdf", "gone.pdf")
        // The gone.pdf request gets a 404 and leaves the earlier report.pdf on disk as it was.
        assertEquals("report body", File(activity.filesDir, "files/report.pdf").readText())
    }

    @Test
    fun aFailedDownloadShowsItsErrorForTwoSecondsAndANameOutsideTheFolderIsNeverFetched() {
        val failed = show("/files/gone.pdf", "gone.pdf")
        val err = failed.dialog!!.findViewById<TextView>(R.id.im_download_err)
        waitUntil { err.text.isNotEmpty() }
        // A 404 shows REQUEST_NOT_SUCCESSFUL, and the dialog is still open.
        assertEquals("REQUEST_NOT_SUCCESSFUL", err.text.toString())
        assertTrue(failed.isAdded)
        // idleFor advances the looper clock, so the dismissal due two seconds after the error runs
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(!failed.isAdded)

        requests.clear()
        // A name with .. would point outside the files folder, so the dialog closes without
        // requesting anything.
        val outside = show("/files/report.pdf", "../report.pdf")
        idle()
        assertTrue(!outside.isAdded)
        // Gives any stray request time to reach the server before requests is checked.
        Thread.sleep(200)
        assertEquals(emptyList<Any>(), requests)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aDownloadThatFailsWhileTheAppIsInTheBackgroundStillClosesItsDialog() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val dialog = DownloadDialog.newInstance("http://127.0.0.1:${server.address.port}/files/gone.pdf", "gone.pdf")
        dialog.show(controller.get().supportFragmentManager, "download")
        idle()
        val err = dialog.dialog!!.findViewById<TextView>(R.id.im_download_err)
        waitUntil { err.text.isNotEmpty() }
        // Pausing and stopping the activity before the two seconds pass checks that the dismissal
        // still happens in the background.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(!dialog.isAdded)
    }

    @Test
    fun aDialogRecreatedByRotationKeepsItsFileAndNameAndFetchesAgain() {
        val rotated = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        DownloadDialog.newInstance("http://127.0.0.1:${server.address.port}/files/gone.pdf", "gone.pdf").show(rotated.get().supportFragmentManager, "download")
        idle()
        // recreate() rebuilds the activity as a rotation would, and the fragment manager restores
        // the dialog under its tag with its arguments.
        rotated.recreate()
        idle()
        val again = rotated.get().supportFragmentManager.findFragmentByTag("download") as DownloadDialog
        assertEquals("gone.pdf", again.dialog!!.findViewById<TextView>(R.id.im_download_name).text.toString())
        val err = again.dialog!!.findViewById<TextView>(R.id.im_download_err)
        // The restored dialog fetches again, so a new error appears.
        waitUntil { err.text.isNotEmpty() }
        assertEquals("REQUEST_NOT_SUCCESSFUL", err.text.toString())
    }
}
