/*
 * Rebuilds one row per quality entry each time populateQualities runs. The first row gets the auto
 * label and the rest get their quality name, each with a bold prefix. The selected row, or the
 * first row when nothing is selected, gets the primary color and a visible check. Each row's
 * clicks go to a QualityClickListener built from this view, both colors and that row's pair.
 */
package com.syletro.online

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.syletro.common.R as colorsR
import com.syletro.strings.R as stringsR
import com.amazonaws.ivs.player.Quality

import extensions.inflateView
import extensions.visibleOrInvisible

class VideoQualitySelection(ctx: Context, attributeSet: AttributeSet) :
    LinearLayout(ctx, attributeSet) {

    private companion object {
        const val defaultIndex = 0
        /**
         * Bolds characters 0 until length, and length must not exceed text.length or setSpan
         * throws.
         */
        fun boldPrefix(length: Int, text: String) =
            SpannableString(text).apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
    }

    var onQualitySelected: ((Boolean, Quality?) -> Unit)? = null

    private val autoLabel = ctx.getString(stringsR.string.auto)

    fun populateQualities(
        autoQuality: Quality,
        selectedQuality: Quality?,
        allQualities: List<Pair<Boolean, Quality?>>
    ) {
        // Old rows are cleared first, so repeated calls replace the list instead of appending to
        // it.
        removeAllViews()
        val color_white = ContextCompat.getColor(context, colorsR.color.white)
        val color_primary = ContextCompat.getColor(context, colorsR.color.blue5)

        allQualities.forEachIndexed { index, pair ->
            val isFullHD = pair.second?.name == "1080p"
            val (isAuto, quality) = pair
            val item = inflateView(R.layout.item_video_quality)
            val nameView = item.findViewById<TextView>(R.id.tvQualityName)
            val checkIcon = item.findViewById<ImageView>(R.id.ivCheck)

            // The first entry is always labelled as auto, whatever its pair's flag or quality
            // holds.
            if (index == defaultIndex) {
                if (selectedQuality != null) {
                    nameView.text = boldPrefix(length = autoLabel.length, text = autoLabel)
                } else {
                    // 自定義自動档位
                    if (autoQuality.name == "1080p") {
                        // The label becomes autoLabel + "（1080p HD）". The first span bolds
                        // autoLabel plus the six characters "（1080p", and the second bolds the
                        // closing bracket, so a 4-character autoLabel gives bold 0–10 and 13–14 of
                        // 14.
                        autoLabel.plus("（1080p").plus(" HD）").let {
                            val autoHD = boldPrefix(
                                length = autoLabel.length.plus(6),
                                text = it
                            )
                            autoHD.apply {
                                setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    it.length - 1,
                                    it.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            nameView.text = autoHD
                        }
                    } else {
                        "$autoLabel（${autoQuality.name}）".let {
                            nameView.text =
                                boldPrefix(length = it.length, text = it)
                        }
                    }
                }
            } else {
                if (isFullHD) {
                    // Bolds only the five characters of "1080p" and leaves " HD" plain.
                    nameView.text = boldPrefix(length = 5, text = "1080p  HD")
                } else {
                    nameView.text = boldPrefix(
                        length = quality?.name?.length ?: 0,
                        text = quality?.name.orEmpty()
                    )
                }
            }
            // With a selection, every row whose quality name matches is highlighted, so repeated
            // names light up several rows. With no selection, only the first row is highlighted.
            selectedQuality?.let {
                if (it.name == quality?.name) {
                    nameView.setTextColor(color_primary)
                    checkIcon.visibleOrInvisible(true)
                }
            } ?: run {
                if (index == defaultIndex) {
                    nameView.setTextColor(color_primary)
                    checkIcon.visibleOrInvisible(true)
                }
            }
            item.setOnClickListener(
                QualityClickListener(this, color_white, nameView, color_primary, checkIcon, isAuto, pair)
            )
            addView(item)
        }
    }
}
