/*
 * Calls IMRestCallback.onResponse directly with hand-built Retrofit responses and records each
 * result or failure in Rec. This shows how the ApiResponse envelope and HTTP error bodies choose
 * between onResult and onFailure, and that a chained next callback receives the same outcome.
 */
package com.garrivex.sdk

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class IMRestCallbackTest {
    private class Rec : IMRestCallback<String>() {
        val got = mutableListOf<Any?>()
        override fun onResult(result: String?) { got += result }
        /**
         * Calling super keeps the base class's failure handling, which forwards the failure to
         * next as checked below.
         */
        override fun onFailure(call: retrofit2.Call<ApiResponse<String>>?, t: Throwable) { got += t; super.onFailure(call, t) }
    }

    private fun reply(rc: Int, rm: String?, result: String?) = ApiResponse<String>().apply { RC = rc; RM = rm; this.result = result }

    @Test
    fun envelopeAndErrorBodiesDecideResultOrFailure() {
        val first = Rec(); val next = Rec(); first.next(next)
        first.onResponse(null, Response.success(reply(0, "ok", "room-1")))
        assertEquals(listOf<Any?>("room-1"), first.got); assertEquals(listOf<Any?>("room-1"), next.got)

        val rc = Rec(); val rcNext = Rec(); rc.next(rcNext)
        // An HTTP success with RC 7 is still a failure: the code comes from RC, and the message is
        // RM followed by a line with the path, here unknown path.
        rc.onResponse(null, Response.success(reply(7, "no room", null)))
        val e = rc.got.single() as IMError
        assertEquals(7, e.code); assertEquals("no room\nunknown path", e.message); assertEquals(listOf<Any?>(e), rcNext.got)

        val json = "application/json".toMediaType()
        val http = Rec()
        // For an HTTP error, RC and RM from a JSON body take precedence over the 403 status.
        http.onResponse(null, Response.error(403, """{"RC":42,"RM":"denied"}""".toResponseBody(json)))
        (http.got.single() as IMError).let { assertEquals(42, it.code); assertEquals("denied\nunknown path", it.message) }
        val plain = Rec()
        // A body that is not JSON leaves the HTTP status, 500, as the code.
        plain.onResponse(null, Response.error(500, "oops".toResponseBody(json)))
        assertEquals(500, (plain.got.single() as IMError).code)
    }
}
