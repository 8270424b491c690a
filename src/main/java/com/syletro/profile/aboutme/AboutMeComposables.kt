/*
 * Compose building blocks for the about-me page. The labels and the discard dialog forward to
 * shared profile composables. InputField and SelectorField are stateless rows that show the values
 * they are given and report edits or taps through callbacks, so the caller owns all state.
 * PhotoCropper decodes the picked image once, keeps a zoom and a shift in picture pixels, draws
 * the picture under a dimmed surround, and on confirm cuts the matching square out of the
 * full-size bitmap.
 */
package com.syletro.profile.aboutme

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.syletro.common.compose.clickableSingle
import com.syletro.common.compose.asSp
import com.syletro.common.R
import com.syletro.common.compose.Locals
import com.syletro.common.compose.body
import com.syletro.common.compose.caption
import com.syletro.strings.R as StringsR
import kotlin.math.min
import kotlin.math.roundToInt

/** The about-me page's fields, the discard dialog and the photo cropper. */
object AboutMeComposables {
    @Composable
    fun SectionLabel(text: String) = ProfileSectionTitle(text)

    @Composable
    fun FieldLabel(text: String) = ProfileRequiredLabel(text)

    @Composable
    fun DiscardChangesDialog(show: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) =
        LeaveConfirmDialog(show, onDismiss, onConfirm)

    /**
     * An underlined text field. More than [maxLength] characters is flagged (onIsExceed), not
     * cut. Under it: the refused-text error, else the length error, else [normalErrorText];
     * [isNeedMaxLength] adds the "n/max" counter.
     */
    @Composable
    fun InputField(
        value: String,
        isDisableError: Boolean = false,
        disableErrorText: String = "",
        placeHolder: String,
        normalErrorText: String = "",
        exeedLimitErrorText: String,
        isNeedMaxLength: Boolean = false,
        maxLength: Int = 100,
        onValueChange: (String) -> Unit,
        onIsExceed: (Boolean) -> Unit,
    ) {
        // Worked out from the current value on every recomposition, so the colours and the error
        // text follow the text shown, while onIsExceed fires only on an edit. For example, with
        // maxLength 100, a value of 101 characters gives a red counter reading 101/100.
        val isExceed = value.length > maxLength
        Column(Modifier.padding(top = 14.dp).fillMaxWidth()) {
            Box(Modifier.fillMaxWidth().height(32.dp), contentAlignment = Alignment.CenterStart) {
                // Uses isBlank, so a value of only spaces still shows the placeholder behind the
                // field's text.
                if (value.isBlank()) Text(placeHolder, color = colorResource(R.color.blue_gray5), style = Locals.current.body)
                // The field is controlled and shows only the value passed back in. On each edit,
                // onIsExceed receives whether the new text is too long before onValueChange
                // receives the text itself.
                BasicTextField(
                    value = value,
                    onValueChange = {
                        onIsExceed(it.length > maxLength)
                        onValueChange(it)
                    },
                    singleLine = true,
                    textStyle = TextStyle(color = colorResource(R.color.blue_gray10), fontSize = 16.dp.asSp(), fontWeight = FontWeight.W700),
                    modifier = Modifier.fillMaxWidth(),
                    cursorBrush = SolidColor(colorResource(R.color.blue5))
                )
            }
            Divider(color = colorResource(R.color.gray4))
            Row(Modifier.padding(top = 8.dp).fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                val isError = isDisableError || isExceed
                Text(
                    text = when {
                        isDisableError -> disableErrorText
                        isExceed -> exeedLimitErrorText
                        else -> normalErrorText
                    },
                    color = colorResource(if (isError) R.color.red4 else R.color.blue_gray5),
                    style = Locals.current.caption
                )
                // The counter turns red on its own once the length passes maxLength, even while a
                // refused-text error is shown beside it.
                if (isNeedMaxLength) Text(
                    "${value.length}/$maxLength",
                    color = colorResource(if (isExceed) R.color.red4 else R.color.blue_gray5),
                    style = Locals.current.caption
                )
            }
        }
    }

    /** A labelled picker row: tapping it runs [onClick]; an empty [content] shows "please select". */
    @Composable
    fun SelectorField(label: String, content: String, onClick: () -> Unit) {
        // The whole column, label and divider included, responds to the tap.
        Column(Modifier.fillMaxWidth().clickableSingle(onClick = onClick)) {
            Text(label, color = colorResource(R.color.blue_gray5), style = Locals.current.caption)
            Row(Modifier.fillMaxWidth().height(40.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                // A chosen value shows in the darker text colour; the please-select text uses the
                // grey label colour instead.
                Text(
                    content.ifEmpty { stringResource(StringsR.string.please_select) },
                    color = colorResource(if (content.isEmpty()) R.color.blue_gray5 else R.color.blue_gray10),
                    style = Locals.current.body
                )
                Image(painterResource(R.drawable.ic_arrow_down), "arrow down", Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.blue_gray5)))
            }
            Divider(color = colorResource(R.color.gray4))
        }
    }

    /**
     * Full-screen cropper for the picked photo: the picture can be moved and zoomed (1 to 3
     * times the size that just covers the circle) but always covers the circle; confirm hands
     * the square of the picture behind the circle to [onCropped]. A picture that cannot be read
     * closes it.
     */
    @Composable
    fun PhotoCropper(uri: Uri, onCancel: () -> Unit, onCropped: (Bitmap) -> Unit) {
        val context = LocalContext.current
        // The picture is decoded once per uri at full size. runCatching turns a failed open or
        // decode into null, and a provider that returns no stream, or data BitmapFactory cannot
        // read, also gives null.
        val photo = remember(uri) {
            runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
        }
        if (photo == null) {
            // onCancel runs from an effect after this composition rather than during it, and
            // nothing is drawn in the meantime.
            LaunchedEffect(uri) { onCancel() }
            return
        }
        val image = remember(photo) { photo.asImageBitmap() }
        // Zoom starts at 1, where the circle covers the picture's whole shorter side. Both zoom
        // and shift are reset when the uri changes.
        var zoom by remember(uri) { mutableFloatStateOf(1f) }
        // How far, in picture pixels, the picture's centre is moved from the circle's centre.
        var shift by remember(uri) { mutableStateOf(Offset.Zero) }
        // The picture's side that the circle covers.
        fun side() = min(photo.width, photo.height) / zoom
        // Keeps the circle's square inside the picture by letting the shift use at most half the
        // spare length on each axis. For example, a 4000 × 3000 picture at zoom 1 has side 3000,
        // so x may move ±500 and y is locked at 0; at zoom 2 the side is 1500, giving ±1250 and
        // ±750.
        fun clamp(o: Offset): Offset {
            val spareX = (photo.width - side()) / 2
            val spareY = (photo.height - side()) / 2
            return Offset(o.x.coerceIn(-spareX, spareX), o.y.coerceIn(-spareY, spareY))
        }
        Box(Modifier.fillMaxSize().background(Color.Black)) {
            // The gesture detector restarts when the uri changes. A pan arrives in screen pixels
            // and is divided by the current scale to become picture pixels. Zoom is clamped to the
            // range 1 to 3 first, and the shift is then clamped against the new side, so zooming
            // out pulls the picture back over the circle.
            Canvas(Modifier.fillMaxSize().pointerInput(uri) {
                detectTransformGestures { _, pan, gestureZoom, _ ->
                    val scale = min(size.width, size.height) * 0.8f / side()
                    zoom = (zoom * gestureZoom).coerceIn(1f, 3f)
                    shift = clamp(shift + pan / scale)
                }
            }) {
                // The circle spans 80% of the canvas's shorter side, and scale maps side() picture
                // pixels onto that diameter. For example, a 1080 × 1920 canvas gives an 864 px
                // circle, and a side of 3000 gives a scale of 0.288.
                val diameter = min(size.width, size.height) * 0.8f
                val scale = diameter / side()
                // Centres the scaled picture on the canvas, then moves it by the shift in screen
                // pixels. A positive x shift moves the picture right, which brings more of its
                // left part under the circle.
                drawImage(
                    image,
                    dstOffset = IntOffset(((size.width - photo.width * scale) / 2 + shift.x * scale).roundToInt(),
                        ((size.height - photo.height * scale) / 2 + shift.y * scale).roundToInt()),
                    dstSize = IntSize((photo.width * scale).roundToInt(), (photo.height * scale).roundToInt())
                )
                // Dims everything outside the circle.
                drawPath(Path().apply {
                    // With even-odd filling, the oval lies inside the rectangle and is covered
                    // twice, so it is left unfilled and only the area outside it is painted.
                    fillType = PathFillType.EvenOdd
                    addRect(Rect(Offset.Zero, size))
                    addOval(Rect(center, diameter / 2))
                }, Color.Black.copy(alpha = 0.6f))
            }
            Row(Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(24.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(stringResource(StringsR.string.first_page_cancel), Modifier.clickableSingle(onClick = onCancel), color = Color.White, style = Locals.current.body)
                // Undoes the shift in picture pixels, then clamps the values so rounding can never
                // push the square past an edge. For example, a 4000 × 3000 picture at zoom 1 with
                // shift (200, 0) gives side 3000, left 500 − 200 = 300 and top 0, and a 3000 ×
                // 3000 bitmap goes to onCropped.
                Text(stringResource(StringsR.string.confirm), Modifier.clickableSingle(onClick = {
                    val side = side().roundToInt().coerceIn(1, min(photo.width, photo.height))
                    val left = ((photo.width - side) / 2f - shift.x).roundToInt().coerceIn(0, photo.width - side)
                    val top = ((photo.height - side) / 2f - shift.y).roundToInt().coerceIn(0, photo.height - side)
                    onCropped(Bitmap.createBitmap(photo, left, top, side, side))
                }), color = Color.White, style = Locals.current.body)
            }
        }
    }
}
