package qrcode

import android.graphics.Bitmap
import android.graphics.Canvas

object QrCodeUtil {
    /**
     * Returns a copy of qrCode with logo drawn at its centre.
     */
    @JvmStatic
    fun addLogo(qrCode: Bitmap, logo: Bitmap): Bitmap {
        val result = qrCode.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        canvas.drawBitmap(logo, (result.width - logo.width) / 2f, (result.height - logo.height) / 2f, null)
        return result
    }
}
