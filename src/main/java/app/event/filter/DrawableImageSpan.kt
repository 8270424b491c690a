package app.event.filter

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** Span that draws [drawable] in place of its text, centred on the line. */
class DrawableImageSpan(drawable: Drawable) : ImageSpan(drawable, ALIGN_CENTER)
