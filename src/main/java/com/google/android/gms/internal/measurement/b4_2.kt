package com.google.android.gms.internal.measurement

import android.graphics.Bitmap
import androidx.compose.ui.Modifier
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.syletro.common.compose.clickableSingle

/** App helpers the shrinker merged under this name. */
object b4_2 {
    /** Single-click modifier; bit 8 of [mask] means [hasIndication] takes its default (true). */
    @JvmStatic
    fun c(modifier: Modifier, onClick: () -> Unit, hasIndication: Boolean, mask: Int): Modifier =
        modifier.clickableSingle(hasIndication = if (mask and 8 != 0) true else hasIndication, onClick = onClick)

    /** Encodes [contents] as a [width] x [height] barcode image. */
    @JvmStatic
    fun f(contents: String?, format: BarcodeFormat, width: Int, height: Int, hints: Map<EncodeHintType, *>?): Bitmap =
        BarcodeEncoder().encodeBitmap(contents, format, width, height, hints)
}
