/*
 * Static helpers hang off an abstract class whose subclasses supply one certificate-list operation
 * for a hostname. One helper shows a Compose dialog. Another builds an OkHttp-style Handshake from
 * a live SSLSession. Three helpers probe an image header by offering the same stream or buffer to
 * each parser in turn, rewinding between attempts, and stop at the first parser that reports a
 * result. The rest load a module class, invoke a static method or format a label, all through
 * reflection.
 */
package com.bumptech.glide

import action.ClusterAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import app.follow.ui.EventCardContent
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.google.android.gms.internal.measurement.x4_2
import com.google.android.gms.internal.measurement.y4_2
import naming.ClassNameResolver
import parser.ImageHeaderParser
import pool.ArrayPool
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.cert.Certificate
import java.util.ArrayList
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import okhttp3.TlsVersion
import reflection.ArgPair
import stream.BufferedStream
import tls.CipherSuite
import tls.Handshake
import tls.TlsVersions
import util.Util

abstract class c {

    /**
     * Subclasses receive the hostname with the peer certificates and return a certificate list,
     * and may reject the chain by throwing SSLPeerUnverifiedException.
     */
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun b(hostname: String, peerCertificates: List<Certificate>): List<Certificate>

    companion object {
        /**
         * Dialog showing the given texts with a primary and a secondary action.
         */
        @JvmStatic
        @Composable
        fun a(
            showWarning: Boolean = false,
            title: String,
            subtitle: String,
            primaryLabel: String,
            hint: String,
            onPrimaryClick: () -> Unit,
            onSecondaryClick: () -> Unit,
            onDismiss: () -> Unit = ClusterAction(4)
        ) {
            // Keying remember on onDismiss keeps the same wrapper lambda across recompositions,
            // and a new one is made only when onDismiss itself changes.
            val onDismissRequest: () -> Unit = remember(onDismiss) { { onDismiss() } }
            Dialog(
                onDismissRequest = onDismissRequest,
            ) {
                EventCardContent(
                    showWarning,
                    title,
                    subtitle,
                    onPrimaryClick,
                    onSecondaryClick,
                    primaryLabel,
                    hint,
                )
            }
        }

        @JvmStatic
        fun c(a: Any?, b: Any?): Any {
            // The result is the first non-null argument, so c(null, "x") returns "x" and c("a",
            // "x") returns "a"; an NullPointerException is thrown only when both are null.
            if (a != null) return a
            if (b != null) return b
            throw NullPointerException("Both parameters are null")
        }

        @JvmStatic
        @Throws(IOException::class)
        fun d(sslSocketSession: SSLSession): Handshake {
            // A missing session value is an IllegalStateException, while a negotiated
            // NULL_WITH_NULL_NULL suite or a NONE protocol is an IOException, because no real
            // handshake took place.
            val cipherSuiteString = sslSocketSession.cipherSuite ?: throw IllegalStateException("cipherSuite == null")
            if (cipherSuiteString == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteString == "SSL_NULL_WITH_NULL_NULL") {
                throw IOException("cipherSuite == $cipherSuiteString")
            }
            val cipherSuite = CipherSuite.forJavaName(cipherSuiteString)
            val tlsVersionString = sslSocketSession.protocol ?: throw IllegalStateException("tlsVersion == null")
            if ("NONE" == tlsVersionString) throw IOException("tlsVersion == NONE")
            val tlsVersion: TlsVersion = TlsVersions.forJavaName(tlsVersionString)
            var certificates: Array<Certificate>?
            val localCertificates: List<Certificate>

            // An unverified peer is treated as having no certificates.
            val peerCertificates: List<Certificate> = try {
                // The standard SSLSession.peerCertificates throws SSLPeerUnverifiedException when
                // the peer was not authenticated, and the catch below turns that into an empty
                // list.
                certificates = sslSocketSession.peerCertificates
                if (certificates != null) {
                    Util.immutableListOf(*certificates)
                } else {
                    emptyList()
                }
            } catch (e: SSLPeerUnverifiedException) {
                emptyList()
            }

            certificates = sslSocketSession.localCertificates
            localCertificates = if (certificates != null) {
                Util.immutableListOf(*certificates)
            } else {
                listOf()
            }
            // The peer list is computed eagerly above, so the lambda just returns that captured
            // list and never queries the session again.
            return Handshake(
                tlsVersion,
                cipherSuite,
                localCertificates,
            ) { peerCertificates }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun e(parsers: ArrayList<ImageHeaderParser>, inputStream: InputStream?, byteArrayPool: ArrayPool): Int {
            if (inputStream != null) {
                return with(inputStream) {
                    // Each parser must read from the same starting byte, so a stream without
                    // mark/reset support is wrapped in a BufferedStream backed by the pool.
                    if (!this.markSupported()) {
                        BufferedStream(this, byteArrayPool)
                    } else this
                }.let { inputStream ->
                    inputStream.mark(5 * 1024 * 1024)
                    // The mark's read limit is 5 * 1024 * 1024 = 5,242,880 bytes. A parser that
                    // reads past that may leave reset unable to return to the mark.
                    val size = parsers.size
                    for (i in 0..< size) {
                        val type: Int = try {
                            parsers[i].getOrientation(inputStream, byteArrayPool)
                        } finally {
                            // The reset runs in finally, so the stream is rewound even when a
                            // parser throws, and the exception still propagates to the caller.
                            inputStream.reset()
                        }
                        // -1 means the parser found nothing. If parsers return -1 and then 6, the
                        // result is 6 and any later parser is not consulted.
                        if (type != -1) return type
                    }
                    -1
                }
            }
            // A null stream yields the same -1 as "no parser recognised it".
            return -1
        }

        @JvmStatic
        fun f(obj: Any): String {
            // hashCode is appended in decimal, so a hash of 255 gives "…@255" rather than the hex
            // form of Object.toString.
            return ClassNameResolver.resolve(obj::class) + "@" + obj.hashCode()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun g(parsers: ArrayList<ImageHeaderParser>, inputStream: InputStream?, byteArrayPool: ArrayPool): ImageType {
            if (inputStream == null) {
                return ImageType.UNKNOWN
            }
            val local = if (!inputStream.markSupported()) {
                BufferedStream(inputStream, byteArrayPool)
            } else {
                inputStream
            }
            // This uses the same 5 MiB mark as the orientation probe, and each parser is rewound
            // to it in the finally below.
            local.mark(5 * 1024 * 1024)
            val size = parsers.size
            for (i in 0..< size) {
                val type = try {
                    parsers[i].getType(local)
                } finally {
                    local.reset()
                }
                if (type != ImageType.UNKNOWN) return type
            }
            return ImageType.UNKNOWN
        }

        @JvmStatic
        @Throws(IOException::class)
        fun h(parsers: ArrayList<ImageHeaderParser>, buffer: ByteBuffer?): ImageType {
            if (buffer == null) {
                return ImageType.UNKNOWN
            }
            val size = parsers.size
            for (i in 0..< size) {
                // After each parser the buffer position goes back to 0, not to wherever it
                // started. The cast makes the call bind to Buffer's own position(int).
                val type = try {
                    parsers[i].getTypeFromBuffer(buffer)
                } finally {
                    (buffer as Buffer).position(0)
                }
                if (type != ImageType.UNKNOWN) return type
            }
            return ImageType.UNKNOWN
        }

        @JvmStatic
        fun i(className: String): OkHttpGlideModule = try {
            // A missing class surfaces as IllegalArgumentException from the outer catch, not as
            // ClassNotFoundException.
            val moduleImplementation = Class.forName(className)
            val module: Any = try {
                // Only a public-or-accessible no-argument constructor works, and every reflective
                // failure here is rethrown through j as a RuntimeException.
                moduleImplementation.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                j(moduleImplementation, /* cause = */ e)
            } catch (e: IllegalAccessException) {
                j(moduleImplementation, /* cause = */ e)
            } catch (e: NoSuchMethodException) {
                j(moduleImplementation, /* cause = */ e)
            } catch (e: InvocationTargetException) {
                j(moduleImplementation, /* cause = */ e)
            }
            // A class that instantiates but is not an OkHttpGlideModule is rejected with a
            // RuntimeException naming the created instance.
            if (module !is OkHttpGlideModule) throw RuntimeException("Expected instanceof GlideModule, but found: $module")
            module
        } catch (e: ClassNotFoundException) {
            throw IllegalArgumentException("Unable to find GlideModule implementation", /* cause = */ e)
        }

        @JvmStatic
        fun j(moduleImplementation: Class<*>, cause: ReflectiveOperationException): Nothing {
            // Returning Nothing lets each catch branch above use this call as the value of the try
            // expression.
            throw RuntimeException("Unable to instantiate GlideModule implementation for $moduleImplementation", cause)
        }

        @JvmStatic
        fun k(obj: Any): k_2 {
            return k_2(obj.javaClass.simpleName)
        }

        @JvmStatic
        fun y4_2.l(bytes: ByteArray): x4_2 {
            // check throws IllegalStateException with this message unless the receiver's c minus d
            // is exactly zero.
            check(c - d == 0) { "Did not write as much data as expected." }
            return x4_2(bytes)
        }

        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
        fun Class<*>.m(methodName: String, vararg arguments: ArgPair): Any? {
            // Types and values are built in the same order from the same pairs, so index n of each
            // describes the same argument. Lookup needs exact declared parameter types.
            val argumentTypes: Array<Class<*>> = arguments.map { it.type as Class<*> }.toTypedArray()
            val argumentVales: Array<Any?> = arguments.map<ArgPair, Any?> { it.value }.toTypedArray()

            // getDeclaredMethod finds only methods declared on this class, not inherited ones.
            // Passing null as the target makes invoke work only for static methods.
            return getDeclaredMethod(methodName, *argumentTypes).invoke(null, *argumentVales)
        }
    }
}
