/*
 * Static helpers for AES in CBC mode with PKCS7 padding: they make random 16-byte keys and IVs,
 * encrypt UTF-8 text to a Base64 string without line breaks, and reverse that. The String
 * overloads wrap the byte-array ones. The byte-array ones check their inputs and turn any failure,
 * including a bad argument, into a logged error and a null result, so callers must check for null.
 */
package com.garrivex.sdk;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.security.InvalidParameterException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    private static final String TAG = "AESUtil";
    /**
     * Both encrypt and decrypt build their Cipher from this, so the two sides must agree on it as
     * well as on the key and IV.
     */
    public static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";

    // generate 16-byte IV
    public static byte[] generateIV() {
        return generateRandomBytes(16);
    }

    // generate 16-byte AES key , only use 16-byte (128-bit length) key
    public static byte[] generateKey() {
        return generateRandomBytes(16);
    }

    // generate len random bytes
    public static byte[] generateRandomBytes(int len) {
        byte[] randoms = new byte[len];
        SecureRandom secureRandom = new SecureRandom();
        for(int i=0; i<len; i++) {
            randoms[i] = (byte)(secureRandom.nextInt() % 256);
        }
        return randoms;
    }

    //AES encode ,the Plaintext only use UTF-8 format
    public static String encrypt(byte[] iv,byte[] aesKey,String plaintext) {
        // Text becomes UTF-8 bytes before encryption, and the cipher bytes become Base64 with
        // NO_WRAP, which is the form the String decrypt expects.
        return Base64.encodeToString(encrypt(iv,aesKey,plaintext.getBytes(Charset.forName("UTF-8"))),Base64.NO_WRAP);
    }

    public static byte[] encrypt(byte[] iv,byte[] aesKey,byte[] plain) {
        try {
            // Null or empty input, and keys or IVs shorter than 16 bytes, are rejected here; the
            // thrown exception is caught below like any cipher error. A key longer than 16 bytes
            // passes this check and is left to the cipher, which accepts 24 or 32 bytes and fails
            // on other lengths.
            if (plain==null || plain.length==0
                || aesKey==null || aesKey.length<16
                || iv==null || iv.length<16
                 ) {
                throw new InvalidParameterException();
            }

            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec,ivSpec);

            // doFinal pads to whole 16-byte blocks, so 5 bytes of plaintext give 16 bytes of
            // output and exactly 16 bytes give 32.
            return cipher.doFinal(plain);
        } catch (Exception ex) {
            Log.e(TAG, "encrypt", ex);
            // Every failure, from a bad argument to an unavailable transformation, is logged and
            // returned as null rather than thrown.
            return null;
        }
    }

    public static String decrypt(byte[] iv,byte[] aesKey,String ciphertext) {
        // Base64 decoding happens outside the try in the byte overload, so input that is not valid
        // Base64 throws here instead of returning null.
        byte[] result = decrypt(iv,aesKey,Base64.decode(ciphertext,Base64.NO_WRAP));
        if (result == null) {
            return null;
        }
        return new String(result,Charset.forName("UTF-8"));
    }

    public static byte[] decrypt(byte[] iv,byte[] aesKey, byte[] cipherText) {
        try {
            if (cipherText==null|| cipherText.length==0
                || aesKey==null || aesKey.length<16
                || iv==null || iv.length<16
                    ) {
                throw new InvalidParameterException();
            }

            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec,ivSpec);
            // Input whose length is not a multiple of 16 makes doFinal throw, and a wrong key or
            // IV typically fails the padding check; either way the catch returns null.
            return cipher.doFinal(cipherText);
        } catch (Exception ex) {
            Log.e(TAG, "encrypt", ex);
            return null;
        }
    }

}
