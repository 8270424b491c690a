/*
 * Groups static helpers on ReflectionAccessor's companion. They cover a Compose hook that runs a
 * suspend block against the map behind the current MapApplier, and drawing a Drawable into a
 * Bitmap sized by a target Size and Scale. A bitmap can then be turned into a BitmapDescriptor
 * through a remote factory held in a shared field, which must be set before fromBitmap is called.
 * Other helpers look up the Koin scope for a component and check indexes, throwing with messages
 * built by badPositionIndex or StringFormatter.
 */
package app.koin.ext

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.RemoteException
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import app.common.ComposeNodeHelper
import app.common.UpdateLifeStageInfoContinuation
import app.di.scope.ScopeProvider
import app.dialogs.AlertDialogs
import app.graphics.BitmapConstants
import app.koin.context.KoinContext
import app.maps.bridge.GoogleMapProxy
import app.maps.factory.BitmapFactoryProxy
import app.maps.factory.IBitmapDescriptorFactory
import app.maps.factory.ParcelUtils
import app.maps.model.BitmapDescriptor
import app.maps.wrapper.BitmapBinder
import app.network.ResponseParser
import app.preconditions.PreconditionChecker
import app.text.StringFormatter
import coil.size.Scale
import com.google.android.gms.internal.measurement.w_2
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.maps.android.compose.MapApplier
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.scope.ScopeViewModel
import ui.measure.Size
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.math.roundToInt

/**
 * Subclasses supply every abstract member; only canHandle has a default, which accepts any
 * argument.
 */
abstract class ReflectionAccessor {
    open fun canHandle(clazz: UpdateLifeStageInfoContinuation): Boolean = true
    abstract fun getPropertyNames(clazz: Class<*>): Array<String>
    abstract fun setPackageName(name: String)
    abstract fun findMethod(clazz: Class<*>, name: Field): Method
    abstract fun findConstructor(clazz: Class<*>): Constructor<*>
    abstract fun isSupported(clazz: Class<*>): Boolean

    companion object {
        @JvmField
        var bitmapDescriptorFactory: IBitmapDescriptorFactory? = null
        @JvmField
        var cachedNames: Array<String>? = null

        @JvmStatic
        @Composable
        fun mapEffect(
            context: Context,
            block: suspend CoroutineScope.(GoogleMapProxy) -> Unit
        ) {
            // Reads the applier of the enclosing composition, so this works only inside content
            // whose applier is a MapApplier; elsewhere the cast throws ClassCastException.
            val composer = currentComposer
            val applier = composer.applier
            val map = (applier as MapApplier).map
            // Keyed on context: a new context cancels the running block and starts it again with
            // the same map.
            LaunchedEffect(context) { block(map) }
        }

        @JvmStatic
        fun drawableToBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: Size,
            scale: Scale,
            allowInexactSize: Boolean
        ): Bitmap {
            // Fast path: a BitmapDrawable's own bitmap is returned untouched when its config
            // matches and either inexact size is allowed or computeScale gives exactly 1.0 for the
            // target size.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // A hardware config, or none, means the existing bitmap is reused only if it is
                // ARGB_8888; any other config must match exactly.
                val it = if (config == null || !AlertDialogs.isHardware(config)) config else null
                if (bitmap.config == (it ?: Bitmap.Config.ARGB_8888)) {
                    if (allowInexactSize) {
                        return bitmap
                    }
                    val width = bitmap.width
                    val height = bitmap.height
                    val width2 = if (size == Size.ORIGINAL) bitmap.width else BitmapConstants.scaledSize(size.width, scale)
                    val height2 = if (size == Size.ORIGINAL) bitmap.height else BitmapConstants.scaledSize(size.height, scale)
                    if (ResponseParser.computeScale(width, height, width2, height2, scale) == 1.0) {
                        return bitmap
                    }
                }
            }

            // Slow path: draws into a new bitmap, taking the size from the drawable's bitmap if it
            // has one, else its intrinsic size, with 512 used for a dimension that is zero or
            // negative.
            val mutate = drawable.mutate()
            val width3 = BitmapConstants.configs
            val width4 = mutate as? BitmapDrawable
            val height3 = width4?.bitmap?.width ?: mutate.intrinsicWidth
            val width5 = if (height3 > 0) height3 else 512
            val height4 = width4?.bitmap?.height ?: mutate.intrinsicHeight
            val height5 = if (height4 > 0) height4 else 512
            val width6 = if (size == Size.ORIGINAL) width5 else BitmapConstants.scaledSize(size.width, scale)
            val height6 = if (size == Size.ORIGINAL) height5 else BitmapConstants.scaledSize(size.height, scale)
            val scaleFactor = ResponseParser.computeScale(width5, height5, width6, height6, scale)
            // Output size is the source size times the factor, rounded; a factor of 0.5 on a 512
            // by 512 source gives 256 by 256.
            val roundToInt = (width5 * scaleFactor).roundToInt()
            val roundToInt2 = (scaleFactor * height5).roundToInt()

            // Hardware bitmaps cannot be drawn into with a Canvas, so a hardware or null config
            // falls back to ARGB_8888.
            val createBitmap = if (config == null || AlertDialogs.isHardware(config)) Bitmap.Config.ARGB_8888 else config
            val bitmap = Bitmap.createBitmap(roundToInt, roundToInt2, createBitmap)

            val bounds = mutate.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom

            // Bounds are set to cover the whole new bitmap for drawing, then restored so the
            // drawable keeps the bounds it had before.
            mutate.setBounds(0, 0, roundToInt, roundToInt2)
            mutate.draw(Canvas(bitmap))
            mutate.setBounds(left, top, right, bottom)

            return bitmap
        }

        @JvmStatic
        fun fromBitmap(image: Bitmap): BitmapDescriptor {
            // The image is written into a parcel and sent to the factory, and the binder in the
            // reply is wrapped; the reply is recycled only after the binder has been read.
            PreconditionChecker.checkNotNull(image, "image must not be null")
            try {
                val factory = bitmapDescriptorFactory
                PreconditionChecker.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized")
                val proxy: w_2 = factory as BitmapFactoryProxy
                val data = proxy.J()
                ParcelUtils.writeParcelable(data, image)
                // Transaction 6 asks the remote factory for a descriptor of the bitmap
                val reply = proxy.e(6, data)
                val wrapper = BitmapBinder.asInterface(reply.readStrongBinder())
                reply.recycle()
                return BitmapDescriptor(wrapper)
            } catch (e: RemoteException) {
                // RemoteException is checked, so it is rethrown wrapped in the unchecked
                // RuntimeRemoteException.
                throw RuntimeRemoteException(e)
            }
        }

        @JvmStatic
        fun getKoinScope(componentCallbacks: ComponentCallbacks): org.koin.core.scope.b {
            // The first matching type wins; a component matching none uses the global KoinContext
            // instance, and if Koin has not been started an IllegalStateException is thrown.
            return when (componentCallbacks) {
                is ScopeProvider -> {
                    componentCallbacks.scope
                }
                is ScopeViewModel -> {
                    componentCallbacks.a
                }
                is org.koin.core.component.a_2 -> {
                    (componentCallbacks.a().c_3 as org.koin.core.registry.a_2).d
                }
                else -> {
                    val koin = KoinContext.koin
                    if (koin != null) {
                        (koin.c_3 as org.koin.core.registry.a_2).d
                    } else {
                        throw IllegalStateException(
                            "KoinApplication has not been started".toString()
                        )
                    }
                }
            }
        }

        // Shifts codes 0..4 up by one; any other code maps to 0.
        @JvmStatic
        fun remapCode(code: Int): Int {
            return when (code) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> 0
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid indexes run from 0 to size minus one; index 3 with size 3 throws "index (3)
            // must be less than size (3)".
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(
                    if (index < 0) StringFormatter.format("%s (%s) must not be negative", "index", index)
                    else if (size < 0) throw IllegalArgumentException(ComposeNodeHelper.formatNegative(size, "negative size: "))
                    else StringFormatter.format("%s (%s) must be less than size (%s)", "index", index, size)
                )
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Unlike checkElementIndex, an index equal to size is accepted; index 4 with size 3
            // throws "index (4) must not be greater than size (3)".
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
            }
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // Requires 0 <= start <= end <= size; start 2, end 1, size 5 passes both bound checks
            // and so reports "end index (1) must not be less than start index (2)".
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start < 0 || start > size) badPositionIndex(start, size, "start index")
                    else if (end < 0 || end > size) badPositionIndex(end, size, "end index")
                    else StringFormatter.format("end index (%s) must not be less than start index (%s)", end, start)
                )
            }
        }

        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            // Builds the message only and leaves throwing to the caller, except for a negative
            // size, which throws IllegalArgumentException here.
            return when {
                index < 0 -> StringFormatter.format("%s (%s) must not be negative", desc, index)
                size < 0 -> throw IllegalArgumentException(ComposeNodeHelper.formatNegative(size, "negative size: "))
                else -> StringFormatter.format("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
        }
    }
}
