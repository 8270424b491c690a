/*
 * Runs a Retrofit call synchronously, turning exceptions and non-2xx responses into null.
 */
package com.syletro.android.accupass.extend

import android.util.Log
import retrofit2.Call
import retrofit2.Response

fun <T : Any> Call<T>.exec(): Response<T>? = try {
    execute().takeIf { it.isSuccessful }
} catch (ex: Exception) {
    Log.e("RetrofitCall", ex.message, ex)
    null
}

/**
 * Also returns null when a successful response has no body.
 */
fun <T : Any> Call<T>.execForBody(): T? = exec()?.body()
