/*
 * Builds a claim map for requests and signs any claim map as a compact HS256 JWT, either with the
 * class's fixed key bytes or with a caller-supplied string key.
 */
package com.syletro.android.accupass.service

import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm

 class JWTHelper {

     private val SECRET = "YOUR_JWT_SECRET".toByteArray()

     /**
      * Returns a fresh mutable map each call; DeviceType and Lang are constants, only the token
      * and version vary.
      */
     fun getGereralBody(authToken: String, appVersion: String): HashMap<String, Any> {
         val bodyOfJWT: HashMap<String, Any> = hashMapOf()

         bodyOfJWT["DeviceType"] = 2
         bodyOfJWT["AuthToken"] = authToken
         bodyOfJWT["AppVersion"] = appVersion
         bodyOfJWT["Lang"] = "zh-TW"
        return bodyOfJWT
    }

    fun createJWT(body: HashMap<String, Any>): String {
         return Jwts.builder()
                .addClaims(body)
                .signWith(SignatureAlgorithm.HS256, SECRET)
                .compact()
     }

    fun createJWT(key: String, body: HashMap<String, Any>): String {
        return Jwts.builder()
                .addClaims(body)
                .signWith(SignatureAlgorithm.HS256, key.toByteArray())
                .compact()
    }
}
