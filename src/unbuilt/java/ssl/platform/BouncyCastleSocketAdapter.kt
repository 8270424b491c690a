/*
 * Adapts BouncyCastle JSSE sockets to the SocketAdapter contract, reading the negotiated
 * application protocol and, when matchesSocket accepts a socket, writing the offered protocol
 * names into its parameters. Availability comes from BouncyCastleSupport.
 */
package ssl.platform

import javax.net.ssl.SSLSocket

import org.bouncycastle.jsse.BCSSLSocket

import tlsplatform.BouncyCastleSupport
import tlsutil.TlsSupport

class BouncyCastleSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return false
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // The cast throws ClassCastException for any socket that is not a BCSSLSocket; an empty
        // result means nothing was negotiated and becomes null.
        val result = (sslSocket as BCSSLSocket).applicationProtocol
        return result.takeIf { it != "" }
    }

    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // Set the TLS extension protocol_name_list if supported.
        if (matchesSocket(sslSocket)) {
            val bcSocket = sslSocket as BCSSLSocket
            // Parameters are copied out, edited and set back as a whole.
            val parameters = bcSocket.parameters
            parameters.applicationProtocols = TlsSupport.protocolNames(protocols).toTypedArray()
            bcSocket.parameters = parameters
        }
    }

    override fun isSupported(): Boolean {
        return BouncyCastleSupport.isAvailable
    }

    companion object
}
