/*
 * Compose pieces for a title search screen. They cover a text line that colours the first match of
 * a query, a loading spinner, a looping animation, and a top bar with a back icon and a search
 * field. HighlightedText builds one annotated string from styled slices. SearchBar keeps one
 * remembered boolean and passes it on to TitleSearchBar, along with its own arguments.
 */
@file:JvmName("TitleSearchUiKt")

package com.syletro.profile.titlesearch

import app.ui.handlers.ActionHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.lottie.LottieAnimation
import com.syletro.common.R
import com.syletro.common.compose.clickableSingle
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun HighlightedText(text: String, highlight: String) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        val textOneColor = colorResource(R.color.blue6)
        val textTwoColor = colorResource(R.color.blue_gray7)

        // 查找高亮子串在文本中的起始索引
        val annotatedString = buildAnnotatedString {
            // Only the first match is coloured, case-sensitively; for text "abcabc" and highlight
            // "bc", startIndex is 1, giving "a" gray, "bc" blue, "abc" gray.
            val startIndex = text.indexOf(highlight)
            // An empty highlight gives startIndex 0, so the whole text lands in the trailing gray
            // slice.
            if (startIndex >= 0) {
                withStyle(style = SpanStyle(color = textTwoColor)) {
                    append(text.substring(0, startIndex))
                }
                withStyle(style = SpanStyle(color = textOneColor)) {
                    append(highlight)
                }
                withStyle(style = SpanStyle(color = textTwoColor)) {
                    // The three slices always rejoin to the original text.
                    append(text.substring(startIndex + highlight.length))
                }
            } else {
                withStyle(style = SpanStyle(color = textTwoColor)) {
                    append(text)
                }
            }
        }

        // 显示文本
        Text(
            text = annotatedString,
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 20.dp)
                .align(Alignment.CenterStart),
            textAlign = TextAlign.Start
        )
    }
}

@Composable
fun LoadingIndicator() {
    // The spinner is centred horizontally and placed 60dp below the top rather than vertically
    // centred.
    Box(
        modifier = Modifier.fillMaxWidth().padding(top = 60.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(40.dp),
            color = colorResource(id = R.color.blue7)
        )
    }
}

/**
 * The parameter type is Modifier.Companion, so callers can pass only the bare Modifier;
 * Int.MAX_VALUE iterations repeats playback without practical end.
 */
@Composable
fun EventResultList(modifier: Modifier.Companion) {
    // 无限循环播放动画
    LottieAnimation(
        composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.event)).value,
        modifier = modifier.fillMaxWidth(),
        iterations = Int.MAX_VALUE,
        alignment = Alignment.Center
    )
}

@Composable
fun SearchBar(limit: Int = 100,hint: String,query: String, requester: FocusRequester,onBack:() ->Unit,e: ActionHandler) {
    // Remembered across recompositions and starting false; this composable never reads it itself.
    val show= remember {
        mutableStateOf(false)
    }

    // Modifier order matters: the shadow is drawn around the white fill, and the padding added
    // after the background is white too.
    Row(
        modifier = Modifier
            .shadow(elevation = 4.dp, shape = RectangleShape)
            .background(Color.White)
            .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 返回按钮的点击修饰符
        Image(painter = painterResource(id = R.drawable.ic_toolbar_back), contentDescription ="searchBackIcon" , modifier = Modifier
            .padding(end = 16.dp)
            .clickableSingle(hasIndication = false, onClick = { onBack() }))
        Surface(
            shape = RoundedCornerShape(5.dp),
            elevation = 2.dp
        ) {
           // limit defaults to 100 and is forwarded unchanged.
           TitleSearchBar(e,query, hint, requester,limit,show)
        }
    }
}
