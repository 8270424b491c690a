/*
 * Runs one of four zero-argument actions chosen by kind, casting owner, extra and payload to what
 * that branch needs: preparing a YouTube player web view and loading its HTML page with injected
 * player options, passing a certificate chain through a pinning object's chainCleaner, drawing a
 * shape with a GL program, and cleaning a peer chain for a server's host. Nothing is stored beyond
 * the four constructor values, and kinds other than 0, 1 and 2 all take the last branch.
 */
package app.dispatch

import com.pierfrancescosoffritti.androidyoutubeplayer.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView

import android.opengl.GLES20
import android.webkit.WebSettings

import java.io.BufferedReader
import java.io.InputStreamReader
import java.security.cert.X509Certificate

import kotlin.jvm.internal.Lambda

import bridge.PlayerBridge
import callbacks.PlayerCallbackLambda
import gl.GlConstants
import glcheck.GlErrors
import pinning.CertificatePinning
import pinning.PeerChain
import pinning.ServerAddress
import playeroptions.PlayerVars
import program.GlProgram
import shape.GlShape

class ViewLambda(
    val owner: Any?,
    val extra: Any?,
    val kind: Int,
    val payload: Any?,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val playerView = owner as LegacyYouTubePlayerView
                val youtubePlayer = playerView.`getYouTubePlayer$core_release`()
                // Installs a PlayerCallbackLambda wrapping this instance in a before any page is
                // loaded.
                youtubePlayer.a = PlayerCallbackLambda(this, 2)
                // A null payload falls back to PlayerVars.DEFAULT, which also supplies the origin
                // used as base URL below.
                val options = payload as PlayerVars? ?: PlayerVars.DEFAULT
                // The page needs JavaScript and may start playback without a user gesture;
                // LOAD_NO_CACHE makes the web view skip its cache for requests.
                youtubePlayer.settings.javaScriptEnabled = true
                youtubePlayer.settings.mediaPlaybackRequiresUserGesture = false
                youtubePlayer.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                // Script in the loaded page reaches the bridge through the global name
                // YouTubePlayerBridge, so the name must match what the HTML calls.
                youtubePlayer.addJavascriptInterface(PlayerBridge(youtubePlayer), "YouTubePlayerBridge")
                val inputStream = youtubePlayer.resources.openRawResource(R.raw.ayp_youtube_player)
                val html = try {
                    val bufferedReader = BufferedReader(InputStreamReader(inputStream, "utf-8"))
                    val stringBuilder = StringBuilder()
                    // Each line gets a newline appended, so a non-empty result always ends with
                    // one even if the raw resource did not.
                    var line = bufferedReader.readLine()
                    while (line != null) {
                        stringBuilder.append(line)
                        stringBuilder.append("\n")
                        line = bufferedReader.readLine()
                    }
                    stringBuilder.toString()
                } catch (e: Exception) {
                    // Any read or decode error becomes a RuntimeException without the original
                    // cause; the stream is still closed in finally.
                    throw RuntimeException("Can't parse HTML file.")
                } finally {
                    inputStream.close()
                }
                // Every occurrence of the placeholder is replaced by the options JSON; if the page
                // has none, it loads without options.
                val pageData = html.replace("<<injectedPlayerVars>>", options.json.toString())
                // The origin from the options JSON becomes the base URL the page runs under.
                youtubePlayer.loadDataWithBaseURL(
                    options.json.getString("origin"),
                    pageData,
                    "text/html",
                    "utf-8",
                    null,
                )
                youtubePlayer.setWebChromeClient(PlayerChromeClient())
                return Unit
            }

            1 -> {
                val client = owner as CertificatePinning
                val delegate = client.chainCleaner
                val certs = extra as List<X509Certificate>
                // With no chainCleaner the input list is returned as it is; otherwise b receives
                // payload as the host string together with the chain.
                val returned = delegate?.b(payload as String, certs) ?: certs

                // Each element is cast, so a non-X509 certificate in the result makes the call
                // throw.
                return returned.map { it as X509Certificate }
            }

            2 -> {
                val transformMatrix = payload as FloatArray
                val glProgram = owner as GlProgram
                val shape = extra as GlShape

                glProgram.bind(shape, transformMatrix)
                GlErrors.check("glDrawArrays start")
                // Vertex count is the buffer limit divided by coordinates per vertex; 12 floats at
                // 3 per vertex draw 4 vertices.
                GLES20.glDrawArrays(GlConstants.DRAW_MODE, 0, shape.vertexBuffer.limit() / shape.coordsPerVertex)
                GlErrors.check("glDrawArrays end")
                glProgram.unbind()
                return Unit
            }

            else -> {
                val wrappedX509TrustManager = owner as CertificatePinning
                val cleaner = wrappedX509TrustManager.chainCleaner
                // Here the host comes from the ServerAddress URL and the chain from PeerChain, and
                // b's result is returned without the per-element cast of branch 1.
                val certificates = (extra as PeerChain).certificates()

                val destinationList = cleaner.b((payload as ServerAddress).url.host, certificates)

                return destinationList
            }
        }
    }
}
