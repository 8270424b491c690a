package com.google.android.gms.internal.measurement

import androidx.compose.runtime.Composable
import app.lottie.RawRes
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** App helpers the shrinker merged under this name. */
object z3_2 {
    @JvmStatic
    fun k(exception: Exception): Task<Nothing> = Tasks.forException(exception)

    @JvmStatic
    fun <T> l(result: T): Task<T> = Tasks.forResult(result)

    /** The Lottie animation in raw resource [spec]. */
    @JvmStatic @Composable
    fun q(spec: RawRes): LottieCompositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(spec.resId))
}
