package app.lottie

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.airbnb.lottie.LottieComposition

/** Lottie's LottieAnimation composable under the name the screens import. */
@Composable
fun LottieAnimation(
    composition: LottieComposition?,
    modifier: Modifier = Modifier,
    isPlaying: Boolean = true,
    iterations: Int = 1,
    alignment: Alignment = Alignment.Center,
) = com.airbnb.lottie.compose.LottieAnimation(
    composition, modifier, isPlaying = isPlaying, iterations = iterations, alignment = alignment,
)
