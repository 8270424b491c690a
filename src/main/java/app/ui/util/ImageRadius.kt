package app.ui.util

import android.widget.ImageView
import androidx.annotation.DimenRes
import util.setCornerRadius

/** Rounds this image's corners by the dimension [radiusRes]. */
fun ImageView.radius(@DimenRes radiusRes: Int) = setCornerRadius(radiusRes)
