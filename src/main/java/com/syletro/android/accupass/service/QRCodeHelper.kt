/*
 * Encodes a string as a square QR code bitmap of size by size pixels.
 */
package com.syletro.android.accupass.service

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.orhanobut.logger.Logger

class QRCodeHelper {
    fun generator(eventID: String, size:Int): Bitmap? {
        var bitmap: Bitmap? = null
        // Encoding failures are caught and logged, so the method returns null instead of throwing.
        try {
            bitmap = BarcodeEncoder().encodeBitmap(eventID, BarcodeFormat.QR_CODE, size, size)
        }
        catch (e:Exception) {
            Logger.e(e.toString())
        }
        return bitmap
    }
}
