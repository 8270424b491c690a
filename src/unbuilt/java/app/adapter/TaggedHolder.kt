/*
 * Holds one object in target plus an int kind that says what it is, and implements many unrelated
 * callback, converter and function interfaces by casting target to the type each method expects. A
 * constructor picks kind and builds or stores target. After that, each method reads target, so a
 * method works only on a holder built for it and otherwise fails at the cast. Among the methods,
 * only apply and toString branch on kind; the rest assume their type. The only shared state is
 * these two fields, and target is public and mutable, so callers can replace it after
 * construction.
 */
package app.adapter

import analytics.EventLogger
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import app.lookup.Resolver
import app.lookup.TagLogger
import appsettings.AppSettings
import async.ContinuationStep
import bindings.BindingFactory
import cache.CacheEntry
import cache.CacheKey
import cache.EntryHandle
import cache.EntryStore
import coil.compose.AsyncImagePainter
import coil.compose.o_2
import com.syletro.event.EventActivity
import com.syletro.event.PopupTermsCallback
import com.google.android.gms.internal.measurement.z3_2
import com.google.common.collect.gb_2
import com.google.common.collect.i8_2
import com.google.common.collect.kb_2
import com.google.common.collect.lb_2
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType
import com.google.firebase.messaging.g0_2
import com.google.maps.android.compose.DragState
import com.google.maps.android.compose.MapApplier
import com.google.zxing.BarcodeFormat
import com.google.zxing.k_2
import components.ComponentSlots
import compose.ComposeNodeHelper
import continuations.AwaitingContinuation
import crashevents.EventReceiver
import crashreport.CrashController
import crashreport.CrashTask
import crashreport.TaskAwaiter
import defaults.DefaultHolder
import dialogs.ConfirmLeaveDialogUpdater
import encoding.BarcodeWriter
import functions.ArrayFunction
import http.ResponsePayload
import inappcallbacks.DismissCallbacks
import inappdisplay.DismissTimerCallback
import inappui.FiamLog
import inappui.TabSelectedListener
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Field
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.d0_2
import app.maps.bridge.OnMarkerDragListener
import mapmodel.Marker
import mapnodes.MapNode
import mapnodes.MapStateHolder
import mapnodes.MarkerNode
import mapnodes.MarkerPositionState
import mapping.EntryMapper
import matrix.BitGrid
import modules.ModuleProvider
import modules.ModuleSource
import network.ApiCall
import network.ApiResult
import network.BodyConverter
import network.ContentLambda
import org.json.JSONException
import org.json.JSONObject
import platform.ContextHolder
import providing.ValueSource
import reportjobs.CachedReportJob
import retrofit2.HttpException
import scoping.ScopedProvider
import settings.SettingsSource
import ui.measure.DimensionResolver
import tasks.SuccessStep
import tasks.TaskResult
import transforms.ValueFunction

/**
 * 包装器类，管理多种类型的对象绑定转换。
 *
 * @property kind 标记对象类型的标识符。
 * @property target 存储具体值的对象引用。
 */
class TaggedHolder : Resolver, k_2, DimensionResolver, PopupTermsCallback,
    ConfirmLeaveDialogUpdater, TabSelectedListener, EventReceiver, OnMarkerDragListener,
    ContentLambda, BodyConverter, SuccessStep, ValueFunction {

    /** 通过[kind]的值区别是哪个类型 */
    @JvmField
    val kind: Int

    /** 通过kind来确定target保存的是哪个对象 */
    @JvmField
    var target: Any? = null

    /**
     * Leaves target null, so any method that casts target needs it assigned through the field
     * first; buildComponents throws IllegalStateException while it is still null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * @param target : 指向有一个类型
     * @param kind : 标记对象类型  */
    constructor(target: Any?, kind: Int) {
        // Stores target as given, without checking it against kind, so the caller must pair them
        // for the later casts to hold.
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        // Each listed kind builds a fresh target of the type its methods cast to. Every other
        // number falls to the default branch and gets an empty ConcurrentHashMap, which is the
        // cache resolve reads.
        when (kind) {
            2 -> {
                // This writer is the delegate that e hands EAN-13 encoding to.
                target = BarcodeWriter(0)
            }
            11 -> {
                // The capacity is sized so eight entries fit without a rehash at the default load
                // factor of 0.75: 8 / 0.75 = 10.67, plus 1 gives 11.67, which truncates to 11.
                val n2: MutableMap<Any?, Any?> = LinkedHashMap((8 / 0.75f + 1.0f).toInt())
                target = n2
            }
            18 -> {
                // YouTube 播放器的参数
                val params = JSONObject()

                // Target must be set before the putJsonInt calls, because putJsonInt casts target
                // to JSONObject.
                this.target = params

                // Each option goes in as an int through putJsonInt, which rethrows a JSONException
                // as a RuntimeException naming the key and value.
                putJsonInt(0, "autoplay")
                putJsonInt(0, "controls")
                putJsonInt(1, "enablejsapi")
                putJsonInt(0, "fs")
                try {
                    params.put("origin", "https://www.youtube.com")
                } catch (e: JSONException) {
                    throw RuntimeException("Illegal JSON value origin: https://www.youtube.com")
                }
                putJsonInt(0, "rel")
                putJsonInt(0, "showinfo")
                putJsonInt(3, "iv_load_policy")
                putJsonInt(1, "modestbranding")
                putJsonInt(0, "cc_load_policy")
            }
            23 -> {
                val n1: MutableSet<Any?> = HashSet()
                this.target = n1
            }
            26 -> {
                target = DefaultHolder.DEFAULT
            }
            else -> {
                target = ConcurrentHashMap<Any, Any>()
            }
        }
    }

    /**
     *io.grpc.okhttp.internal.d类型转换为String[]
     * */
    constructor(headers: io.grpc.okhttp.internal.d) {
        // Kind is fixed at 27 here because toString formats only kind 27 as name and value pairs.
        this.kind = 27
        val namesAndValues = headers.a

        // Copies the list into a fresh array of the same size, so target is a String array and not
        // the argument's list.
        val copyList = namesAndValues.toArray(arrayOfNulls<String>(namesAndValues.size))
        this.target = copyList
    }

    constructor(context: Context, kind: Int) {
        // Kind 17 only wraps the context; every other kind sets up the preferences below.
        this.kind = kind
        when (kind) {
            17 -> {
                this.target = ContextHolder(context)
            }
            else -> {
                // The preferences file is opened in private mode and stored as target.
                val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                this.target = sharedPreferences
                // Android backup does not restore files in the no-backup directory. Preferences
                // that exist while this marker is missing therefore came back from a restore, and
                // they are wiped.
                val backupFile = File(ContextCompat.getNoBackupFilesDir(context), "com.google.android.gms.appid-no-backup")
                if (!backupFile.exists()) {
                    try {
                        // createNewFile returns true only when this call made the file, so the
                        // clearing runs once after each install or restore, not on every
                        // construction.
                        if (backupFile.createNewFile()) {
                            // The read and the clear both lock on this holder. commit writes
                            // synchronously, so the cleared state is on disk before the
                            // constructor returns.
                            val empty = synchronized(this) {
                                sharedPreferences.all.isEmpty()
                            }
                            if (!empty) {
                                Log.i("FirebaseMessaging", "App restored, clearing state")
                                synchronized(this) {
                                    sharedPreferences.edit().clear().commit()
                                }
                            }
                        }
                    } catch (e: IOException) {
                        // A failure to create the marker is only logged at debug level and the
                        // preferences are kept; the next construction tries again because the file
                        // still does not exist.
                        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                            Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                        }
                    }
                }
            }
        }
    }

    constructor(field: Field) {
        kind = 6
        target = field
        // Made accessible once here, so setFieldValue can later write non-public fields.
        field.isAccessible = true
    }

    /**
     * Needs an AsyncImagePainter in target. The helper's result is returned unchanged to the
     * caller that supplied the continuation.
     */
    override fun resolveSize(continuation: ContinuationStep): Any? {
        val drawState = (target as AsyncImagePainter).c
        val result = d0_2.n(o_2(drawState, 0), continuation)
        return result
    }

    override fun apply(value: Any?): Any? {
        // Kind picks what the value means. Kind 5 maps an entry, kind 7 looks up a row, kind 22
        // sorts a list, and every other kind passes the value as a one-element array to an
        // ArrayFunction.
        val o2: Any? = when(kind){
            5 -> {
                val entry: Map.Entry<*, *> = value as Map.Entry<*, *>
                i8_2(entry, target as EntryMapper)
            }
            7 -> {
                ((((target as gb_2).g) as kb_2).r as lb_2).row(value)
            }
            22 -> {
                val list = value as MutableList<Any?>
                // Sorts the caller's list in place and returns that same list, not a copy.
                Collections.sort(list, target as com.syletro.kingkong.OnlineFirstComparator as Comparator<Any?>)
                list
            }
            else -> {
                (((target as io.reactivex.internal.operators.maybe.g).d) as ArrayFunction).apply(arrayOf(value))
            }
        }
        return o2
    }

    override fun onMarkerDragStart(marker: Marker) {
        // Walks the applier's nodes in list order. The node whose marker matches gets its state
        // updated, and state holders are offered the event until one consumes it.
        for (node in (target as MapApplier).d as ArrayList<MapNode>) {
            if (node is MarkerNode) {
                // Matching uses marker equality, so only the node that owns the dragged marker
                // gets the position and START state.
                if (node.marker == marker) {
                    val position = marker.getPosition()
                    val state: MarkerPositionState = node.markerState
                    state.setDragging(true)
                    state.setPosition(position)
                    state.setDragState(DragState.START)
                    // The matched node is skipped past the holder check, so its own onDragStart
                    // callback is not run for this event.
                    continue
                }
            }
            if (node !is MapStateHolder) {
                continue
            }
            val value = node.onDragStart.value
            if (value != null) {
                // A callback that returns true ends the walk, so nodes later in the list see
                // neither the event nor a state update.
                if ((value as Function1<Marker, Any?>).invoke(marker) == true) break
            }
        }
    }

    override fun onMarkerDrag(marker: Marker) {
        // Same walk as onMarkerDragStart, but the matched state is set to DragState.DRAG, and
        // holders' onDrag callbacks are run.
        for (node in (target as MapApplier).d as ArrayList<MapNode>) {
            if (node is MarkerNode) {
                if (node.marker == marker) {
                    val position = marker.getPosition()
                    val state: MarkerPositionState = node.markerState
                    state.setDragging(true)
                    state.setPosition(position)
                    state.setDragState(DragState.DRAG)
                    continue
                }
            }
            if (node !is MapStateHolder) {
                continue
            }
            val value = node.onDrag.value
            if (value != null) {
                if ((value as Function1<Marker, Any?>).invoke(marker) == true) break
            }
        }
    }

    override fun convert(value: Any?): Any? {
        // A null result from the delegate becomes Optional.empty instead of null.
        return Optional.ofNullable((target as BodyConverter).convert(value as ResponsePayload?))
    }

    /** 添加Json int数据 */
    fun putJsonInt(value: Int, key: String) {
        try {
            (target as JSONObject).put(key, value)
        } catch (e: JSONException) {
            throw RuntimeException("Illegal JSON value $key: $value")
        }
    }

    override fun e(contents: String, format: BarcodeFormat, width: Int, height: Int, hints: EnumMap<*, *>?): BitGrid {
        // Any format other than UPC-A is rejected before anything is encoded.
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException(
                "Can only encode UPC-A, but got $format"
            )
        }
        // A UPC-A code is an EAN-13 code with a leading zero, so "12345678901" is sent to the
        // delegate as "012345678901" with format EAN_13.
        return (target as BarcodeWriter).e(ComposeNodeHelper.concat("0", contents), BarcodeFormat.EAN_13, width, height, hints)
    }

    override fun flushCachedReports(settings: Any?): TaskResult<*>? {
        var result: TaskResult<*>?
        if (settings as AppSettings? == null) {
            // With null settings nothing is sent, but a result is still returned so startup can go
            // on.
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            result = z3_2.l(null)
        } else {
            val job = target as CachedReportJob
            // The controller is prepared before reports are sent. pendingReports is resolved only
            // after sendReports returns, so anything waiting on it resumes after the send.
            CrashController.prepare(job.controller as CrashController)
            val controller = job.controller as CrashController
            controller.reportManager.sendReports(controller.workers.common, null)
            controller.pendingReports.setResult(null)
            result = z3_2.l(null)
        }
        return result
    }

    override fun onMarkerDragEnd(marker: Marker) {
        // Same walk, but the matched state ends with dragging false and DragState.END, and
        // holders' onDragEnd callbacks are run.
        for (node in (target as MapApplier).d as ArrayList<MapNode>) {
            if (node is MarkerNode) {
                if (node.marker == marker) {
                    val position = marker.getPosition()
                    val state: MarkerPositionState = node.markerState
                    state.setDragging(true)
                    state.setPosition(position)
                    state.setDragging(false)
                    state.setDragState(DragState.END)
                    continue
                }
            }
            if (node !is MapStateHolder) {
                continue
            }
            val value = node.onDragEnd.value
            if (value != null) {
                if ((value as Function1<Marker, Any?>).invoke(marker) == true) break
            }
        }
    }

    override fun resolve(name: String?): TagLogger {
        // Tag的名称限制为23个以内字符，超过这个长度需要缩短
        var tag: String = name ?: "null"
        if (name != null) {
            val length = name.length
            if (length > 23) {
                // Keeps the first letter of each dotted segment, marks a segment longer than one
                // letter with '*', and then appends the last segment whole if it fits. For
                // example, "com.example.widgets.ProgressView" (32 chars) builds "c*.e*.w*." (9
                // chars); 9 + 12 = 21 is at most 23, so the tag is "c*.e*.w*.ProgressView". A
                // one-letter segment such as "a." gets no '*'.
                val builder = StringBuilder(26)
                var pos = 0
                var builtLength = 0
                var shortened: String? = null
                do {
                    val dot = name.indexOf('.', pos)
                    if (dot == -1) {
                        // The short prefix is used only when at least one segment was abbreviated
                        // and the whole result stays within 23 characters; otherwise truncateTag
                        // decides.
                        shortened = if (builtLength != 0 && builtLength + (length - pos) <= 23) {
                            builder.append(name, pos, length).toString()
                        } else {
                            truncateTag(name)
                        }
                        break
                    }
                    builder.append(name[pos])
                    if (dot - pos > 1) {
                        builder.append('*')
                    }
                    builder.append('.')
                    pos = dot + 1
                    builtLength = builder.length
                } while (builtLength <= 23)
                tag = shortened ?: truncateTag(name)
            }
        }
        val valueMap = target as ConcurrentHashMap<String, TagLogger>
        var logger: TagLogger? = valueMap[tag]
        if (logger == null) {
            logger = TaggedLogger(tag)
            // putIfAbsent settles a race between threads: the loser drops its new logger and
            // returns the one stored first, so each tag maps to a single logger.
            val existing = valueMap.putIfAbsent(tag, logger)
            if (existing != null) logger = existing
        }
        return logger
    }

    override fun onConfirm() {
    }

    override fun onError(e: Throwable) {
        // Resumes the waiting continuation with the failure, so the awaiting code throws e.
        val result = Result.failure<Any?>(e)
        (target as AwaitingContinuation<Any?>).resumeWith(result)
    }

    override fun onResponse(call: ApiCall, response: ApiResult) {
        val successful = response.raw.isSuccessful()
        val continuation = target as AwaitingContinuation<Any?>
        // A successful response resumes with the body, which may be null. Any other response
        // resumes with an HttpException that carries the response.
        if (successful) {
            val result = Result.success<Any?>(response.body)
            continuation.resumeWith(result)
        } else {
            val result = Result.failure<Any?>(HttpException(response))
            continuation.resumeWith(result)
        }
    }

    fun buildComponents(): ComponentSlots {
        val builder: ModuleSource?
            = target as ModuleSource?
        if (builder == null) {
            // A null target means no ModuleSource was set; building stops before any slot is
            // filled.
            throw IllegalStateException(ModuleSource::class.java.canonicalName + " must be set")
        }
        // The first three slots must be filled first, because the later slots read them back.
        // Slots one and two are wrapped by ScopedProvider.of, and slot three is stored unwrapped.
        val slots = ComponentSlots(4)
        slots.first = ScopedProvider.of(ModuleProvider(builder, 0))
        val secondSource = ScopedProvider.of(ModuleProvider(builder, 2))
        slots.second = secondSource
        val thirdSource = ModuleProvider(builder, 1)
        slots.third = thirdSource
        val firstForFourth = slots.first as ValueSource
        // Slots four to seven each combine the first three slots in a BindingFactory, with the
        // last argument set to 2, 3, 0 and 1 in turn.
        slots.fourth = ScopedProvider.of(BindingFactory(firstForFourth, secondSource, thirdSource, 2))
        val firstForFifth = slots.first as ValueSource
        val secondForFifth = slots.second as ValueSource
        val thirdForFifth = slots.third as ModuleProvider
        slots.fifth = ScopedProvider.of(BindingFactory(firstForFifth, secondForFifth, thirdForFifth, 3))
        val firstForSixth = slots.first as ValueSource
        val secondForSixth = slots.second as ValueSource
        val thirdForSixth = slots.third as ModuleProvider
        slots.sixth = ScopedProvider.of(BindingFactory(firstForSixth, secondForSixth, thirdForSixth, 0))
        val firstForSeventh = slots.first as ValueSource
        val secondForSeventh = slots.second as ValueSource
        val thirdForSeventh = slots.third as ModuleProvider
        slots.seventh = ScopedProvider.of(BindingFactory(firstForSeventh, secondForSeventh, thirdForSeventh, 1))
        return slots
    }

    fun removeCachedEntry(): EntryHandle? {
        val removed: CacheEntry?
        val glide = target as com.bumptech.glide.k_2
        val store = glide.e_2 as EntryStore
        // Both steps run while holding the store's lock, so no other code that synchronizes on the
        // store runs between them.
        synchronized(store) {
            glide.k(true)
            removed = store.findEntry((glide.c_3 as CacheKey).key)
        }
        // Returns null when no entry matches the key.
        return if (removed != null) EntryHandle(removed) else null
    }

    /**
     * Forwards the bundle unchanged, even if null, under fixed origin and event-name strings.
     */
    override fun logAnalyticsEvent(bundle: Bundle?) {
        (target as EventLogger).logEvent("clx", "_ae", bundle)
    }

    /**
     * Closes the activity held in target; onConfirm leaves it open.
     */
    override fun onCancel() {
        (target as EventActivity).finish()
    }

    override fun onFinish() {
        val timerCallback = target as DismissTimerCallback
        val display = timerCallback.displayManager
        // The dismissal is reported before the fields are cleared, because clearing nulls the
        // callbacks. Nothing is reported when no message is shown.
        if (display.inAppMessage != null) {
            val callbacks = display.callbacks
            if (callbacks != null) {
                (callbacks as DismissCallbacks).messageDismissed(InAppMessagingDismissType.AUTO)
            }
        }
        val displayManager = timerCallback.displayManager
        FiamLog.logd("Dismissing fiam")
        // Removal and clearing run on every call, even when no message was showing.
        displayManager.removeDisplayed(timerCallback.hostActivity)
        displayManager.inAppMessage = null
        displayManager.callbacks = null
    }

    /** 崩溃的时候，记录日志，然后把处理任务排入队列并等待其完成。 */
    fun handleUncaughtException(settingsSource: SettingsSource, thread: Thread, throwable: Throwable) {
        val controller = target as CrashController
        // Locking the controller makes simultaneous crashes on several threads run this handler
        // one at a time.
        synchronized(controller) {
            val loggingBuilder = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", loggingBuilder, null)
            }
            val timestampMillis = System.currentTimeMillis()
            val worker = controller.workers.common
            val crashTask = CrashTask(controller, timestampMillis, throwable, thread, settingsSource)
            // The new task is chained onto the worker's tail under its lock, and the tail is then
            // moved to it, so crash tasks run in the order they were queued.
            val task = synchronized(worker.lock) {
                val next = worker.tail.chain(worker.executor, g0_2(crashTask, 13))
                worker.tail = next
                next
            }
            try {
                // Blocks the crashing thread until the task finishes. A timeout or any other
                // failure is only logged, and the method returns normally.
                TaskAwaiter.await(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    fun setFieldValue(serializable: Serializable, obj: Any?) {
        try {
            (target as Field).set(serializable, obj)
        } catch (e: IllegalAccessException) {
            // Accessibility was granted in the constructor, so an IllegalAccessException is
            // rethrown as an AssertionError.
            throw AssertionError(e)
        }
    }

    override fun toString(): String {
        // The array alternates names and values, so ["Host", "a", "Accept", "b"] prints "Host:
        // a\nAccept: b\n". With an odd length, the last element is left out.
        return if (kind == 27) {
            val builder = StringBuilder()
            val debugText = target as Array<String?>
            val cachedMetadataLength = debugText.size
            for (i in 0 until cachedMetadataLength / 2) {
                builder.append(debugText[i * 2]).append(": ").append(debugText[i * 2 + 1]).append("\n")
            }
            builder.toString()
        } else super.toString()
    }

    companion object {
        /** 保留最后一个 '.' 之后的部分，过长时只保留结尾并以 '*' 开头。 */
        @JvmStatic
        fun truncateTag(name: String): String {
            // If the part after the last dot is 23 characters or fewer, that part alone is the
            // tag; "com.example.Widget" gives "Widget".
            var length = name.length
            var lastIndexOf = name.lastIndexOf('.')
            if (lastIndexOf != -1) {
                lastIndexOf++
                if (length - lastIndexOf <= 23) {
                    return name.substring(lastIndexOf)
                }
            }
            // Otherwise it keeps the last 22 characters behind a '*', for 23 in all: a
            // 30-character name without dots becomes "*" plus its characters from index 8 on.
            length -= 22
            return "*" + name.substring(length)
        }
    }
}
