/*
 * Picks out Play services Conscrypt sockets by class name and builds a ConscryptSocketAdapter
 * bound to their OpenSSLSocketImpl ancestor class.
 */
package ssl.platform

import javax.net.ssl.SSLSocket

class ConscryptSocketAdapterFactory : SocketAdapterFactory {

    override fun matchesSocket(socket: SSLSocket): Boolean {
        return socket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.")
    }

    override fun create(socket: SSLSocket): SocketAdapter {
        val socketClass: Class<*> = socket.javaClass
        var possibleClass: Class<*> = socketClass

        // Walk up the hierarchy until the OpenSSLSocketImpl class is found.
        while (possibleClass.simpleName != "OpenSSLSocketImpl") {
            possibleClass = possibleClass.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
        }

        return ConscryptSocketAdapter(possibleClass)
    }
}
