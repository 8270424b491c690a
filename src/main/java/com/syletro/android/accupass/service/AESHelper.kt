/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, passing ciphertext as
 * Base64 text. encode and decode use the fixed SECRET. encript and decript take a key string whose
 * bytes serve as both the AES key and the IV, so decoding only reverses output made with the same
 * key.
 */
package com.syletro.android.accupass.service

import android.util.Base64

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.text.Charsets

class AESHelper {

    private val KEY_ALGORITHM = "AES"
    private val CIPHER_ALGORITHM = "AES/CBC/PKCS7Padding"

    private val SECRET = "AES_SECRET_16CHR"

    /**
     * Uses the key's UTF-8 bytes unchanged, so their count must be an AES key size: 16, 24 or 32.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun creatKey(key: String): SecretKeySpec {

        MessageDigest.getInstance("SHA256")

        return SecretKeySpec(key.toByteArray(), KEY_ALGORITHM)
    }

    fun encode(data: String): String {
        return encript(SECRET, data)
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decode(data: String): String {
        return decript(SECRET, data)
    }

    /**
     * Because the same bytes form the IV, which CBC needs at 16 bytes, init here accepts only
     * 16-byte keys.
     */
    fun encript(key: String, data: String): String {

        val key1 = creatKey(key)

        // the key bytes double as the IV
        val iv = IvParameterSpec(key.toByteArray())

        val cipher = Cipher.getInstance(CIPHER_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, key1, iv)

        // Example: a 5-byte string pads to one 16-byte block, which Base64 turns into 24
        // characters plus the trailing newline that Base64.DEFAULT adds.
        val bytes = cipher.doFinal(data.toByteArray())

        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decript(key: String, data: String): String {
        val key1 = creatKey(key)

        val iv = IvParameterSpec(key.toByteArray())

        val cipher = Cipher.getInstance(CIPHER_ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, key1, iv)

        // A wrong key or altered ciphertext usually fails here with BadPaddingException, and
        // malformed Base64 fails with IllegalArgumentException.
        return String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charsets.UTF_8)
    }


}
