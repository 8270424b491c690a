/*
 * Packs many unrelated zero-argument actions into one function object: the kind set at
 * construction picks the branch invoke runs, and target is cast to whatever that branch needs. The
 * branches reload a YouTube player after an HTML5 player error, collect classpath roots as file
 * system and path pairs (reading each jar's zip central directory by hand), look up, create or
 * close Koin scopes, read Lottie progress, set GL texture parameters and return certificate lists.
 * Beyond its two fields nothing is kept between calls, and every side effect lands on the target.
 * Branches 4 and 7 read the same registry map that branch 8 removes ids from.
 */
package app.dispatch

import android.opengl.GLES20

import androidx.lifecycle.ViewModelLazy
import androidx.work.WorkerParameters

import scopes.EventMapListCallbacks
import scopes.KoinAccess

import com.airbnb.lottie.compose.LottieAnimatable
import com.bumptech.glide.c
import com.google.accompanist.drawablepainter.DrawablePainter
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView

import vfs.ArchiveFileSystem
import vfs.BufferedByteSource

import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URL
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

import javax.net.ssl.SSLPeerUnverifiedException

import zipfs.ArchiveEntry
import zipfs.CentralDirectoryRecord
import zipfs.ClasspathFileSystem
import zipfs.EntryFilter
import zipfs.ZipFiles

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection

import org.koin.android.scope.ScopeService
import org.koin.androidx.scope.RetainedScopeActivity
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.scope.ScopeHandlerViewModel

import factories.ScopedFactory
import gl.GlConstants
import glcheck.GlErrors
import instances.InstanceStore
import logging.ScopeLogger
import painter.DrawablePainterCallback
import parameters.ParameterList
import paths.FilePaths
import provided.ProvidedInstance
import qualifier.ClassQualifier
import texture.GlTexture
import tls.TlsHandshake

class DispatchLambda : Lambda<Any?>, () -> Any? {
    /**
     * Selects the branch in invoke; values 0 through 12 each have their own branch, and any other
     * value, negative ones included, runs the certificate branch at the end.
     */
    val kind: Int
    /**
     * Cast inside invoke to the type the chosen kind expects, so pairing a kind with an object of
     * another type fails with a ClassCastException only when invoked.
     */
    val target: Any?

    constructor(target: Any?, kind: Int) : super(0) {
        this.kind = kind
        this.target = target
    }

    /**
     * Always gives kind 11, so invoke calls the function and expects a List back, turning an
     * SSLPeerUnverifiedException into an empty list.
     */
    constructor(function: () -> Any?) : super(0) {
        this.kind = 11
        this.target = function
    }

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val playerView = target as LegacyYouTubePlayerView
            // When s is false the player is not touched: t is called as a no-argument function and
            // the branch ends; otherwise the error handling below runs.
            if (!playerView.s)
                (playerView.t as () -> Unit).invoke()
            else {
                val youTubePlayer = playerView.`getYouTubePlayer$core_release`()
                val videoId = playerView.g.videoId
                if (videoId != null) {
                    val queueingPlayer = playerView.g
                    // Only an HTML_5_PLAYER error with a known video id leads to a reload at the
                    // current second; the last VideoLoadTask argument is 1 only when canLoad and
                    // isPlaying both hold, and 0 in the two other posting cases.
                    if (queueingPlayer.canLoad && queueingPlayer.error == PlayerError.HTML_5_PLAYER) {
                        val startSeconds = queueingPlayer.currentSecond
                        if (queueingPlayer.isPlaying)
                            youTubePlayer.d.post(VideoLoadTask(youTubePlayer, videoId, startSeconds, 1))
                        else
                            youTubePlayer.d.post(VideoLoadTask(youTubePlayer, videoId, startSeconds, 0))
                    } else if (!queueingPlayer.canLoad && queueingPlayer.error == PlayerError.HTML_5_PLAYER) {
                        val startSeconds = queueingPlayer.currentSecond
                        youTubePlayer.d.post(VideoLoadTask(youTubePlayer, videoId, startSeconds, 0))
                    }
                }
                // The error is cleared whether or not a task was posted, so calling again with
                // unchanged state posts nothing until a new HTML_5_PLAYER error is set.
                val queueingPlayer = playerView.g
                queueingPlayer.error = null
            }
            Unit
        }
        1 -> {
            val drawable = target as DrawablePainter
            // Returns a new DrawablePainterCallback for the painter on each call; nothing is
            // cached here.
            DrawablePainterCallback(drawable)
        }
        2 -> {
            val helper = target as ClasspathFileSystem

            // Collects classpath roots from getResources with an empty name; only URLs with the
            // file protocol become pairs of the system file system and the directory path, and the
            // rest give null and are dropped by mapNotNull.
            val dirScanner = fun(): List<Pair<*, *>> {
                val fs = helper.systemFileSystem
                return Collections.list(helper.classLoader.getResources(""))
                    .mapNotNull { classpathEntry: URL ->
                        if (classpathEntry.protocol == "file") {
                            fs to FilePaths.toPath(File(classpathEntry.toURI()))
                        } else {
                            null
                        }
                    }
            }

            // Finds jar files on the classpath through their META-INF/MANIFEST.MF entries and
            // opens each as an ArchiveFileSystem paired with ClasspathFileSystem.root; URLs not
            // starting with jar:file: or lacking a ! separator are dropped.
            val jarScanner = fun(): List<Pair<*, *>> {
                val fs = helper.systemFileSystem
                return Collections.list(helper.classLoader.getResources("META-INF/MANIFEST.MF"))
                    .mapNotNull { manifestUrl: URL ->
                        val manifestStr = manifestUrl.toString()
                        if (manifestStr.startsWith("jar:file:")) {
                            val startIndex = manifestStr.indexOf("!")
                            if (startIndex != -1) {
                                // Drops the leading jar: and everything from the ! on; for
                                // jar:file:/libs/a.jar!/META-INF/MANIFEST.MF this gives
                                // file:/libs/a.jar, which URI.create and File turn into the jar's
                                // path.
                                val rootPath = manifestStr.substring(4, startIndex)
                                val jarPath = FilePaths.toPath(File(URI.create(rootPath)))
                                val predicate = EntryFilter.INSTANCE
                                val fileHandle = fs.openReadOnly(jarPath)
                                val archive = try {
                                    // The scan starts 22 bytes before the end and moves back one
                                    // byte at a time; a file shorter than that is rejected at
                                    // once.
                                    var scanOffset = fileHandle.size() - 22
                                    if (scanOffset < 0L) {
                                        throw IOException("not a zip: size=" + fileHandle.size())
                                    }
                                    // Bounds the backward scan; for a 100000-byte file the scan
                                    // starts at 99978 and gives up below 34442, and for files
                                    // under 65558 bytes the bound is 0.
                                    val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                    lateinit var record: CentralDirectoryRecord
                                    // Kept outside the loop because the zip64 record built later
                                    // reuses the comment length read here.
                                    var commentByteCount = 0
                                    // Scan backwards for the end of central directory record
                                    while (true) {
                                        // A fresh source is opened at every candidate offset and
                                        // closed on the found, not-found and throwing paths before
                                        // the next offset is tried.
                                        val source = BufferedByteSource(fileHandle.source(scanOffset))
                                        val found = try {
                                            if (source.readIntLe() == 101010256) {
                                                // Unsigned 16-bit fields are widened with a mask so
                                                // values above 32767 stay positive; a raw short of
                                                // -1 becomes 65535.
                                                val diskNumber = source.readShortLe().toInt() and 0xffff
                                                val diskWithCentralDirectory = source.readShortLe().toInt() and 0xffff
                                                val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                                // The two entry counts must match and both disk
                                                // numbers must be zero, otherwise the archive is
                                                // rejected as spanned.
                                                if (entryCount != (source.readShortLe().toInt() and 0xffff).toLong() ||
                                                    diskNumber != 0 || diskWithCentralDirectory != 0
                                                ) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                source.skip(4L)
                                                // Masked to an unsigned 32-bit value, so a raw -1
                                                // gives 4294967295 rather than a negative offset.
                                                val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                                commentByteCount = source.readShortLe().toInt() and 0xffff
                                                record = CentralDirectoryRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                                // The comment is read and discarded, so only the
                                                // counts and offsets reach the record.
                                                source.readUtf8(commentByteCount.toLong())
                                                true
                                            } else {
                                                false
                                            }
                                        } catch (e: Throwable) {
                                            source.close()
                                            throw e
                                        }
                                        source.close()
                                        if (found) {
                                            break
                                        }
                                        // Moving back one byte per try means a record followed by
                                        // a long comment is found only after as many failed reads.
                                        scanOffset--
                                        if (scanOffset < stopOffset) {
                                            throw IOException("not a zip: end of central directory signature not found")
                                        }
                                    }

                                    // A zip64 locator right before the record points to the zip64 record
                                    val zip64LocatorOffset = scanOffset - 20
                                    // The locator is read only when it would start past offset 0;
                                    // for a record found at offset 20 or earlier the record from
                                    // the first pass stands.
                                    if (zip64LocatorOffset > 0L) {
                                        val locatorSource = BufferedByteSource(fileHandle.source(zip64LocatorOffset))
                                        locatorSource.use {
                                            if (locatorSource.readIntLe() == 117853008) {
                                                val diskWithZip64Record = locatorSource.readIntLe()
                                                val zip64RecordOffset = locatorSource.readLongLe()
                                                // The last locator field must be 1 and the disk
                                                // field 0, otherwise the archive is rejected as
                                                // spanned.
                                                if (locatorSource.readIntLe() != 1 || diskWithZip64Record != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                val zip64Source = BufferedByteSource(fileHandle.source(zip64RecordOffset))
                                                zip64Source.use {
                                                    val signature = zip64Source.readIntLe()
                                                    // A locator that points at anything but the expected
                                                    // signature makes the archive fail as bad rather
                                                    // than being ignored.
                                                    if (signature != 101075792) {
                                                        throw IOException(
                                                            "bad zip: expected " + ZipFiles.hex(101075792) +
                                                                " but was " + ZipFiles.hex(signature)
                                                        )
                                                    }
                                                    zip64Source.skip(12L)
                                                    val diskNumber = zip64Source.readIntLe()
                                                    val diskWithCentralDirectory = zip64Source.readIntLe()
                                                    val entryCount = zip64Source.readLongLe()
                                                    if (entryCount != zip64Source.readLongLe() ||
                                                        diskNumber != 0 || diskWithCentralDirectory != 0
                                                    ) {
                                                        throw IOException("unsupported zip: spanned")
                                                    }
                                                    zip64Source.skip(8L)
                                                    val centralDirectoryOffset = zip64Source.readLongLe()
                                                    // Replaces the first-pass record with the 64-bit
                                                    // count and offset while keeping the comment length
                                                    // from the first pass.
                                                    record = CentralDirectoryRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                                }
                                            }
                                        }
                                    }

                                    val entries = ArrayList<ArchiveEntry>()
                                    val directorySource = BufferedByteSource(fileHandle.source(record.centralDirectoryOffset))
                                    directorySource.use {
                                        // Entries are read back to back from the directory offset,
                                        // entryCount times; each must point below the directory,
                                        // so one entry claiming to start at or after it aborts the
                                        // whole archive.
                                        for (index in 0L until record.entryCount) {
                                            val entry = ZipFiles.readEntry(directorySource)
                                            if (entry.offset >= record.centralDirectoryOffset) {
                                                throw IOException("bad zip: local file header offset >= central directory offset")
                                            }
                                            // EntryFilter decides which entries are kept; filtered
                                            // ones are still read so the source advances to the
                                            // next entry.
                                            if (predicate.invoke(entry) as Boolean) {
                                                entries.add(entry)
                                            }
                                        }
                                    }
                                    // The index is built only from the kept entries, and the
                                    // ArchiveFileSystem is given jarPath and fs to read through.
                                    val index = ZipFiles.buildIndex(entries)
                                    ArchiveFileSystem(jarPath, fs, index)
                                } catch (e: Throwable) {
                                    // On any failure the handle is closed before rethrowing, with
                                    // a close error attached as suppressed so the original cause
                                    // is kept.
                                    try {
                                        fileHandle.close()
                                    } catch (closeError: Throwable) {
                                        e.addSuppressed(closeError)
                                    }
                                    throw e
                                }
                                try {
                                    fileHandle.close()
                                } catch (e: Throwable) {
                                    // Failing to close after a successful read is ignored
                                }
                                // Each jar yields its archive paired with the shared root,
                                // matching the pair shape of the directory scan.
                                archive to ClasspathFileSystem.root
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
            }

            // Directory roots come first and jar roots after them in the combined list, and every
            // jar is opened while the list is built.
            dirScanner.let { dirScanner -> jarScanner.let { jarScanner -> dirScanner.invoke().plus(jarScanner.invoke()) } }
        }
        3 -> {
            val lottieAnimatable = target as LottieAnimatable
            // Returns the progress value at the moment of the call; later changes are not tracked.
            val progress = lottieAnimatable.value
            progress
        }
        4 -> {
            val service = target as ScopeService
            val koinScope = KoinAccess.getKoin(service)
            val scopeId = c.f(service)

            // The id from c.f is looked up in map c of the registry; when it holds no entry, l is
            // called on the Koin object with the same id, a ClassQualifier of the service's
            // runtime class and the service itself.
            val scope = (koinScope.c_3 as org.koin.core.registry.a_2).c[scopeId]
            scope as org.koin.core.scope.b? ?: koinScope.l(c.f(service), ClassQualifier(Reflection.getOrCreateKotlinClass(service.javaClass)), service)
        }
        // Returns target unchanged; only the cast can fail.
        5 -> target as ProvidedInstance
        6 -> {
            val activity = target as RetainedScopeActivity
            // The view model comes from the activity's ViewModelStore, so it outlives
            // configuration changes and the value stored in a is reused across activity
            // recreations.
            val lazyKoinScope: ViewModelLazy<ScopeHandlerViewModel> = ViewModelLazy(
                viewModelClass = ScopeHandlerViewModel::class,
                storeProducer = { activity.viewModelStore },
                factoryProducer = { activity.defaultViewModelProviderFactory },
                extrasProducer = { activity.defaultViewModelCreationExtras },
            )

            val viewModel = lazyKoinScope.value as ScopeHandlerViewModel
            // a is filled only while null, so repeated invocations return the same stored value;
            // null is passed where branch 4 passes the service.
            if (viewModel.a == null) {
                viewModel.a = KoinAccess.getKoin(activity).l(c.f(activity), ClassQualifier(Reflection.getOrCreateKotlinClass(activity.javaClass)), null)
            }
            viewModel.a
        }
        7 -> {
            val activity = target as ScopeActivity
            val koinScope = KoinAccess.getKoin(activity)
            val scopeId = c.f(activity)

            val scope = (koinScope.c_3 as org.koin.core.registry.a_2).c[scopeId]
            // Same lookup as branch 4, but a missing entry is handled by
            // EventMapListCallbacks.createScope with the activity in both argument positions.
            scope as org.koin.core.scope.b? ?: EventMapListCallbacks.createScope(activity, activity)
        }
        8 -> {
            val scope = target as org.koin.core.scope.b
            // The log line prints the scope id between single quotes, e.g. |- (-) Scope -
            // id:'main'.
            val logger = scope.d.g_2 as ScopeLogger
            val scopeId: String = scope.b
            logger.log("|- (-) Scope - id:'$scopeId'")
            // Callbacks are told of the close and cleared before the scope is marked closed and
            // its instances are released.
            for (callback in scope.g) {
                callback.a(scope)
            }
            scope.g.clear()
            scope.f = null
            scope.i = true

            // Drop the closed scope's instances from every scoped factory
            val registry = scope.d.c_3 as org.koin.core.registry.a_2
            // Every value in the instance store is checked, but only ScopedFactory entries are
            // visited; all others are skipped by filterIsInstance.
            val values = (registry.a.d_3 as InstanceStore).instances as ConcurrentHashMap<*, *>
            values.values.filterIsInstance<ScopedFactory>()
                .forEach { factory: ScopedFactory ->
                    val onClose = factory.definition.callbacks.onClose
                    val scopedValues = factory.values
                    val key = scope.b
                    // onClose runs even when this scope never stored a value in the factory,
                    // receiving whatever the map returns for a missing key; removal comes after,
                    // so onClose still sees the instance.
                    if (onClose != null) {
                        onClose.invoke(scopedValues[key])
                    }
                    scopedValues.remove(key)
                }
            // Removing the id from map c makes later lookups in branches 4 and 7 miss and go
            // through their creation paths.
            registry.c.remove(scopeId)
            Unit
        }
        9 -> {
            val workerParameters = target as WorkerParameters
            // Wraps the single WorkerParameters value in a new mutable list on each call.
            ParameterList(arrayOf<Any?>(workerParameters).toMutableList(), 2)
        }
        // Returns the list as given; the cast makes no copy.
        10 -> target as List<*>
        // Only SSLPeerUnverifiedException is turned into an empty list; any other exception from
        // the function, or a non-List result, propagates.
        11 -> try {
            (target as () -> Any?)() as List<*>
        } catch (e: SSLPeerUnverifiedException) {
            emptyList<Any?>()
        }
        12 -> {
            val frameBuffer = target as GlTexture
            val frameBufferName = frameBuffer.target
            // glTexParameter acts on the texture currently bound to the target passed first, so
            // that texture must already be bound on a thread with a current GL context; filters
            // use the float variant and both wrap modes the int variant.
            GLES20.glTexParameterf(
                frameBufferName.toInt(),
                GlConstants.TEXTURE_MIN_FILTER,
                GlConstants.MIN_FILTER_MODE.toFloat()
            )
            GLES20.glTexParameterf(
                frameBufferName.toInt(),
                GlConstants.TEXTURE_MAG_FILTER,
                GlConstants.MAG_FILTER_MODE.toFloat()
            )
            GLES20.glTexParameteri(
                frameBufferName.toInt(),
                GlConstants.TEXTURE_WRAP_S,
                GlConstants.CLAMP_TO_EDGE
            )
            GLES20.glTexParameteri(
                frameBufferName.toInt(),
                GlConstants.TEXTURE_WRAP_T,
                GlConstants.CLAMP_TO_EDGE
            )
            // Errors from all four calls are checked once here, so a failure is not tied to a
            // single call.
            GlErrors.check("glTexParameter")
            Unit
        }
        else -> {
            // Every element from load is cast to X509Certificate, so a certificate of another type
            // makes the whole call throw.
            val peerCertificates: List<X509Certificate> = (target as TlsHandshake).certificateSource.load()
                .map { certificate -> certificate as X509Certificate }
            peerCertificates
        }
    }
}
