package app.crypto

import com.syletro.android.accupass.service.AESHelper

/** Encodes a header field (uid, web token) with the app's AES key. */
class FieldEncoder {
    fun encode(data: String): String = AESHelper().encode(data)
}
