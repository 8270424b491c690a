/*
 * RSA helpers that generate key pairs and export keys as encoded bytes: X.509 for public keys,
 * PKCS#8 for private keys. They rebuild keys from those bytes and encrypt with a public key or
 * decrypt with a private key under one fixed transformation. The String overloads take and return
 * Base64 in NO_WRAP form. MessageUtil uses the Base64 private-key decrypt for per-recipient AES
 * keys and IVs.
 */
package com.garrivex.sdk;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {

    /**
     * With PKCS#1 v1.5 padding, plaintext is limited to the key size in bytes minus 11; for a
     * 2048-bit key that is 256 - 11 = 245 bytes.
     */
    public static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static KeyPair generateRSAKeyPair(int keyLength) throws NoSuchAlgorithmException {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(keyLength);
        return kpg.genKeyPair();
    }

    public static byte[] getPublicKey(KeyPair keyPair) {
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        // The X.509 SubjectPublicKeyInfo encoding, which getPublicKey(byte[]) parses back.
        return publicKey.getEncoded();
    }

    public static byte[] getPrivateKey(KeyPair keyPair) {
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        // The PKCS#8 encoding, which getPrivateKey(byte[]) parses back.
        return privateKey.getEncoded();
    }

    public static PublicKey getPublicKey(byte[] bytes) throws Exception {
        byte[] decodedKey = bytes;
        X509EncodedKeySpec x509 = new X509EncodedKeySpec(decodedKey);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(x509);
    }

    /**
     * key is a Base64 X.509 public key; the ciphertext is returned as Base64 without line breaks.
     */
    public static String encryptByPublicKey(byte[] data, String key) throws Exception {
        byte[] pkey = Base64.decode(key, Base64.NO_WRAP);
        return Base64.encodeToString(encryptByPublicKey(data, getPublicKey(pkey)), Base64.NO_WRAP);
    }

    public static byte[] encryptByPublicKey(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }

    public static PrivateKey getPrivateKey(byte[] bytes) throws Exception {
        byte[] decodedKey = bytes;
        PKCS8EncodedKeySpec pkcs8 = new PKCS8EncodedKeySpec(decodedKey);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePrivate(pkcs8);
    }

    public static byte[] decryptByPrivateKey(String data, PrivateKey privateKey) throws Exception {
        // data must be Base64 without line breaks, as produced by the encrypting String overload.
        return decryptByPrivateKey(Base64.decode(data, Base64.NO_WRAP), privateKey);
    }

    public static byte[] decryptByPrivateKey(byte[] data, PrivateKey privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(data);
    }

}
