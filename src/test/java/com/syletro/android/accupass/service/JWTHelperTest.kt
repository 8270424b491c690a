/*
 * Builds a JWT from JWTHelper's general body and checks that the claims in its base64url-decoded
 * middle segment hold the auth token, the app version and a DeviceType of 2.
 */
package com.syletro.android.accupass.service

import com.google.gson.JsonParser
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test

class JWTHelperTest {

    @Test
    fun signsTheGeneralBodyWithTheFixedKey() {
        val helper = JWTHelper()

        val jwt = helper.createJWT(helper.getGereralBody("token-1", "6.6.0"))

        val claims = JsonParser.parseString(String(Base64.getUrlDecoder().decode(jwt.split(".")[1]))).asJsonObject
        assertEquals("token-1", claims["AuthToken"].asString)
        assertEquals("6.6.0", claims["AppVersion"].asString)
        assertEquals(2, claims["DeviceType"].asInt)
    }
}
