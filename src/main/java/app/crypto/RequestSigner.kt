package app.crypto

import com.syletro.android.accupass.service.JWTHelper

/** Signs a claim map as the JWT the backend reads from the request headers. */
class RequestSigner {
    fun sign(claims: Map<String, Any?>): String = JWTHelper().createJWT(HashMap(claims.filterValues { it != null }.mapValues { it.value!! }))
}
