/*
 * Keeps one shared list of keystore clients and returns the first one, in list order, whose
 * doesSupport accepts the key URI. If no client accepts it, it throws GeneralSecurityException.
 */
package app.keyset;

import helpers.ComposeNodeHelper;
import kms.KeystoreClient;

import java.security.GeneralSecurityException;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class KmsClientRegistry {
    /**
     * A copy-on-write list lets getClient iterate a snapshot while other threads add clients.
     */
    public static final CopyOnWriteArrayList clients = new CopyOnWriteArrayList<>();

    public static KeystoreClient getClient(String keyUri) throws GeneralSecurityException {
        for (KeystoreClient client : (CopyOnWriteArrayList<KeystoreClient>) clients) {
            boolean supported;
            // Each client is locked only for its doesSupport check, not while it is returned or
            // used.
            synchronized (client) {
                supported = client.doesSupport(keyUri);
            }
            if (supported) {
                return client;
            }
        }
        throw new GeneralSecurityException(ComposeNodeHelper.concat("No KMS client does support: ", keyUri));
    }
}
