/*
 * Runs one of several unrelated actions picked by caseIndex, casting target to the type that case
 * expects, so a target of the wrong type throws ClassCastException. Cases 0 to 8, and every index
 * outside 0 to 14, perform side effects such as finishing, navigating or invoking another action,
 * and return Unit. Case 9 decodes an image from the target decoder into a drawable, applying EXIF
 * flip and rotation and sampling to the requested size. Cases 10 to 14 return computed values,
 * among them serial descriptors, a type classifier and a descriptor hash. The instance holds no
 * state besides its two fields.
 */
package com.syletro.profile.titlesearch

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import bitmapconfig.BitmapConfigs
import bufferio.RealBufferedSource
import bufferio.SourceInputStream
import callbacks.StringCallback
import coil.size.Scale
import com.syletro.accountmanage.modifyemail.ModifyEmailAction
import com.syletro.android.accupass.page.member.uilibs.UiLibsActivity
import com.syletro.eventhistory.EventHistoryAction
import com.syletro.eventmap.EventMapActivity
import com.syletro.profile.career.CareerBuilderLambda
import com.syletro.profile.career.CareerIntentLambda
import com.syletro.ticket.content.TicketContentAction
import com.google.maps.android.compose.MapApplier
import com.search.search.SearchFragment
import imagedecode.BitmapDecoder
import imagedecode.DecodePaint
import imagedecode.DecodeResult
import imagedecode.ExifData
import imagedecode.ExifInputStream
import imagedecode.ExifPolicy
import imagedecode.ExifSupport
import imagedecode.ResourceMetadata
import imagesize.ImageSize
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.ranges.RangesKt
import kotlin.reflect.KType
import kotlin.time.AbstractLongTimeSource
import navigation.ActivityLauncher
import serialdescriptors.ClassSerialDescriptorBuilder
import serialdescriptors.ContextAwareDescriptor
import serialdescriptors.PolymorphicKind
import serialdescriptors.SerialDescriptor
import serialdescriptors.SerialDescriptorImpl
import serialdescriptors.StructureKind
import serialinternal.DescriptorHashing
import serialinternal.ObjectSerializer
import serialization.PolymorphicSerializer
import sizeutil.SizeUtils
import sourcewrap.ExceptionCatchingSource

// Several lambda bodies share this class; caseIndex selects which one runs on target.
class TagActionInvoker(@JvmField val target: Any, @JvmField val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Any index not listed below, negative ones included, falls to the else branch and calls
        // onBackPressed on a UiLibsActivity.
        when (caseIndex) {
            0 -> (target as SearchUserTagActivity).finish()
            // Delegates to another invoker, so that invoker's own caseIndex decides what runs; its
            // return value is dropped and Unit is returned.
            1 -> (target as TagActionInvoker).invoke()
            2 -> (target as StringCallback).invoke("")
            3 -> (target as TicketContentAction).invoke()
            // Does nothing when the fragment has no context, as happens when it is not attached;
            // otherwise opens the event map with CareerIntentLambda(11) as the intent set-up.
            4 -> {
                val t = target as SearchFragment
                val context = t.getContext()
                if (context != null) {
                    ActivityLauncher.start(
                        context,
                        EventMapActivity::class.java,
                        CareerIntentLambda(11)
                    )
                }
            }
            // Indexes 5 and 6 make the same call on the same target type.
            5 -> (target as ModifyEmailAction).invoke()
            6 -> (target as ModifyEmailAction).invoke()
            7 -> (target as EventHistoryAction).invoke()
            8 -> (target as MapApplier).a()
            // Decodes in two BitmapFactory passes over one buffered source: peeked reads for
            // bounds and EXIF, then a consuming read for the pixels, ending in a DecodeResult.
            9 -> {
                val options = BitmapFactory.Options()
                val t = target as BitmapDecoder
                val imageSource = t.source
                val data = imageSource.source()
                // Read failures are recorded on boxFetcher rather than surfacing from
                // BitmapFactory, so each pass below is followed by a check that rethrows them.
                val boxFetcher = ExceptionCatchingSource(data)
                val source = RealBufferedSource(boxFetcher)

                // First pass only reads the image bounds and mime type.
                options.inJustDecodeBounds = true
                // peek reads ahead without consuming, so the later full decode still starts from
                // the first byte.
                BitmapFactory.decodeStream(SourceInputStream(source.peek(), 1), null, options)
                val exception = boxFetcher.exception as Exception?
                if (exception != null) {
                    throw exception
                }
                options.inJustDecodeBounds = false

                val outMimeType = options.outMimeType
                // RESPECT_PERFORMANCE reads EXIF only for supported mime types, so a null mime
                // type skips it; IGNORE never reads it and RESPECT_ALL always does.
                val readExif = when (t.exifPolicy) {
                    ExifPolicy.RESPECT_PERFORMANCE ->
                        outMimeType != null && ExifSupport.SUPPORTED_MIME_TYPES.contains(outMimeType)
                    ExifPolicy.IGNORE -> false
                    ExifPolicy.RESPECT_ALL -> true
                }
                val exifData = if (readExif) {
                    val exifInterface = ExifInterface(ExifInputStream(SourceInputStream(source.peek(), 1)))
                    ExifData(exifInterface.isFlipped, exifInterface.rotationDegrees)
                } else {
                    ExifData.NONE
                }
                val exception2 = boxFetcher.exception as Exception?
                if (exception2 != null) {
                    throw exception2
                }

                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val decodeOptions = t.options
                // A color space from the options is applied only on API 26 and above, and only
                // when one is set.
                if (sdkInt >= 26) {
                    val colorSpace = decodeOptions.colorSpace
                    if (colorSpace != null) {
                        com.amazonaws.ivs.player.a_2.r(options, colorSpace)
                    }
                }
                options.inPremultiplied = decodeOptions.premultipliedAlpha

                val rotationDegrees = exifData.rotationDegrees
                val isFlipped = exifData.isFlipped
                var config = decodeOptions.config
                // Flipping or rotating draws onto a canvas, which needs a software config.
                if ((isFlipped || rotationDegrees > 0) && (config == null || BitmapConfigs.isHardware(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // JPEG carries no alpha, so when allowed a software ARGB_8888 request drops to
                // RGB_565, halving the bytes per pixel.
                if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                // A source reporting RGBA_F16 keeps that depth unless a hardware config was
                // chosen; below API 26 the chosen config is used as is.
                options.inPreferredConfig =
                    if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 &&
                        config != Bitmap.Config.HARDWARE
                    ) Bitmap.Config.RGBA_F16 else config

                val metadata = imageSource.metadata()
                val context = decodeOptions.context
                val size = decodeOptions.size
                // Resource images at original size skip sampling and let the platform scale from
                // the resource density to the screen density.
                if (metadata is ResourceMetadata && size == ImageSize.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    // Without valid bounds from the first pass the image is decoded at full size
                    // with no scaling.
                    if (outWidth > 0 && outHeight > 0) {
                        // For 90 and 270 degrees the sides swap so the target is compared with the
                        // image as shown, e.g. raw 3000x4000 rotated 90 counts as 4000x3000.
                        val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                        val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth
                        val scale = decodeOptions.scale
                        val dstWidth = if (size == ImageSize.ORIGINAL) srcWidth else SizeUtils.toPx(size.width, scale)
                        val dstHeight = if (size == ImageSize.ORIGINAL) srcHeight else SizeUtils.toPx(size.height, scale)

                        // Sampling works in powers of two, so each ratio is rounded down to one:
                        // for a 4000x3000 source and a 1000x1000 target, 4000/1000 gives 4 and
                        // 3000/1000 gives 3, then 2.
                        val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                        // FILL takes the smaller ratio so both sides stay at least the target
                        // size, FIT the larger so both fit; in the example FILL gives 2 and FIT
                        // gives 4.
                        val sampleRatio = when (scale) {
                            Scale.FILL -> min(widthRatio, heightRatio)
                            Scale.FIT -> max(widthRatio, heightRatio)
                        }
                        // A ratio of 0, from an image smaller than the target (e.g. 500/1000),
                        // becomes 1, meaning no sampling.
                        options.inSampleSize = sampleRatio.coerceAtLeast(1)

                        // Remaining scale after sampling is applied through the density fields.
                        val sampleSize = options.inSampleSize.toDouble()
                        // Scale left after sampling: with FIT and sample 4, 1000/(4000/4) = 1.0
                        // and 1000/(3000/4) ≈ 1.33, so min gives 1.0; with FILL and sample 2 the
                        // factors are 0.5 and ≈ 0.67, and max gives ≈ 0.67.
                        val widthScale = dstWidth / (srcWidth / sampleSize)
                        val heightScale = dstHeight / (srcHeight / sampleSize)
                        var scaleFactor = when (scale) {
                            Scale.FILL -> max(widthScale, heightScale)
                            Scale.FIT -> min(widthScale, heightScale)
                        }
                        if (decodeOptions.allowInexactSize) {
                            scaleFactor = RangesKt.b(scaleFactor)
                        }
                        // Only a factor of exactly 1.0 turns density scaling off.
                        val isExact = scaleFactor == 1.0
                        options.inScaled = !isExact
                        if (!isExact) {
                            // inTargetDensity/inDensity carries scaleFactor; upscaling divides
                            // Int.MAX_VALUE and downscaling multiplies it, so both stay in Int
                            // range, e.g. 2.0 gives inDensity ≈ Int.MAX_VALUE/2 and 0.67 gives
                            // inTargetDensity ≈ 0.67 × Int.MAX_VALUE.
                            if (scaleFactor > 1.0) {
                                options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                            }
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }

                // use closes the source after the pixel decode, whether it returns or throws.
                var bitmap = source.use {
                    BitmapFactory.decodeStream(SourceInputStream(it, 1), null, options)
                }
                val exception3 = boxFetcher.exception as Exception?
                if (exception3 != null) {
                    throw exception3
                }
                // Reached only when no read error was recorded, so a null here means the bytes
                // could not be decoded as an image.
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                // Matching the screen density makes the BitmapDrawable's intrinsic size equal to
                // the bitmap's pixel size.
                bitmap.density = context.resources.displayMetrics.densityDpi

                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    // Flip and rotation pivot on the center; mapRect shows where the bounds landed
                    // and the translation moves them back to the origin, e.g. 400x300 rotated 90
                    // maps to left 50, top -50, so it shifts by (-50, 50) into a 300x400 bitmap.
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val rectF = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rectF)
                    val left = rectF.left
                    if (left != 0.0f || rectF.top != 0.0f) {
                        matrix.postTranslate(-left, -rectF.top)
                    }
                    // A 90 or 270 degree turn swaps output width and height; a bitmap without a
                    // config is redrawn as ARGB_8888.
                    val transformed = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(
                            bitmap.width,
                            bitmap.height,
                            bitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                    } else {
                        Bitmap.createBitmap(
                            bitmap.height,
                            bitmap.width,
                            bitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, DecodePaint.PAINT)
                    // The decoded bitmap is recycled once drawn, so only the transformed one is
                    // used from here on.
                    bitmap.recycle()
                    bitmap = transformed
                }

                val resources = context.resources
                val drawable = BitmapDrawable(resources, bitmap)
                // The flag is true when sampling or density scaling changed the size from the
                // source.
                return DecodeResult(drawable, options.inSampleSize > 1 || options.inScaled)
            }
            10 -> return AbstractLongTimeSource.a(target as AbstractLongTimeSource)
            // Builds an open polymorphic descriptor named kotlinx.serialization.Polymorphic with
            // no type parameters, giving CareerBuilderLambda the serializer and 10 as builder, and
            // ties the result to the serializer's base class.
            11 -> {
                val kind = PolymorphicKind.OPEN
                val typeParameters = arrayOf<SerialDescriptor>()
                val t = target as PolymorphicSerializer
                val descriptor = org.slf4j.helpers.d.d(
                    "kotlinx.serialization.Polymorphic",
                    kind,
                    typeParameters,
                    CareerBuilderLambda(t, 10)
                )
                val baseClass = t.baseClass
                return ContextAwareDescriptor(descriptor, baseClass)
            }
            12 -> {
                // Reads the first element as a KType and returns its classifier; an empty list
                // throws IndexOutOfBoundsException.
                val t = target as ArrayList<*>
                val type = t[0] as KType
                return type.classifier
            }
            13 -> {
                val t = target as SerialDescriptorImpl
                // The hash is computed from the descriptor together with its type parameter
                // descriptors.
                return DescriptorHashing.hashCodeImpl(t, t.typeParameterDescriptors)
            }
            14 -> {
                // Builds an object-kind descriptor named kotlin.Unit with no type parameters,
                // copying the annotations of the target ObjectSerializer; its element count is the
                // number of names the builder holds.
                val kind = StructureKind.OBJECT
                val typeParameters = arrayOf<SerialDescriptor>()
                if ("kotlin.Unit".isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                if (kind == StructureKind.CLASS) {
                    throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                }
                val builder = ClassSerialDescriptorBuilder("kotlin.Unit")
                builder.annotations = (target as ObjectSerializer).annotations
                val elementCount = builder.elementNames.size
                return SerialDescriptorImpl(
                    "kotlin.Unit",
                    kind,
                    elementCount,
                    typeParameters.toList(),
                    builder
                )
            }
            else -> (target as UiLibsActivity).onBackPressed()
        }
        // Side-effect cases end here with Unit; cases 9 to 14 return their own values earlier.
        return Unit
    }
}
