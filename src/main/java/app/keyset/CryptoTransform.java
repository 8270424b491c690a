/*
 * Byte transform contract: fill a caller's output array or return a new one.
 */
package app.keyset;

import java.security.GeneralSecurityException;

public interface CryptoTransform {
    void updateBytes(byte[] input, byte[] output) throws GeneralSecurityException;

    byte[] transform(byte[] input) throws GeneralSecurityException;
}
