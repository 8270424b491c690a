package com.garrivex.sdk;

/**
 * Encrypts request bodies and decrypts text/plain replies on their way through ServiceGenerator.
 */
public interface IMTransportCrypt {
    String encrypt(String plain);

    String decrypt(String encrypted);
}
