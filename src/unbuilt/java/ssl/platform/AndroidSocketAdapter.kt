/*
 * Adapts the platform SSLSockets API, present from API 29 (the Q check in isSupported), to the
 * SocketAdapter contract: it recognizes supported sockets, writes the offered application protocol
 * names into them and reads back the negotiated one.
 */
package ssl.platform

import android.net.ssl.SSLSockets
import android.os.Build

import java.io.IOException

import javax.net.ssl.SSLSocket

import tlsutil.TlsSupport

class AndroidSocketAdapter : SocketAdapter {

    override fun matchesSocket(socket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(socket)
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        val protocol = socket.applicationProtocol
        // An empty string means no protocol was negotiated and is returned as null.
        return protocol.takeIf { it != "" }
    }

    override fun configureTls(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        try {
            androidx.core.view.accessibility.c.y(socket)
            // SSLParameters is read as a copy, so the changed object must be assigned back for the
            // names to take effect.
            val sslParameters = socket.sslParameters
            sslParameters.applicationProtocols = TlsSupport.protocolNames(protocols).toTypedArray()
            socket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            throw IOException("Android internal error", iae)
        }
    }

    override fun isSupported(): Boolean {
        return TlsSupport.isAndroid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
