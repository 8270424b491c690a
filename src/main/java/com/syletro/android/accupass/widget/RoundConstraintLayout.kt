/*
 * ConstraintLayout that clips its children to a rounded rectangle and can stroke a border along
 * that same shape. Styled attributes read in init set the radius, an optional radius ratio, and
 * the border color and width. onSizeChanged stores the view bounds in rect, recomputes the radius
 * from the ratio when one is set, and rebuilds path. The outline provider clips to rect and
 * cornerRadius, while dispatchDraw strokes path after the children are drawn, so the border sits
 * on top of them.
 */
package com.syletro.android.accupass.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.syletro.android.accupass.R
import kotlin.math.max
import kotlin.math.min

open class RoundConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    protected var cornerRadius: Float = 0f
    /**
     * A negative value means no ratio; a value of zero or more replaces cornerRadius on every size
     * change.
     */
    protected var cornerRadiusRatio : Float = -1f
    private var borderColor: Int = 0
    private var borderWidth: Float = 0f

    private val borderPaint: Paint
    private val rect: Rect
    private val path: Path

    init {
        context.obtainStyledAttributes(
            attrs, R.styleable.RoundConstraintLayout, defStyleAttr, 0
        ).apply {
            cornerRadius = getDimensionPixelSize(R.styleable.RoundConstraintLayout_cornerRadius, 0).toFloat()
            // With base and pbase both 1, an attribute of 50% yields 0.5; when the attribute is
            // absent the default of -1 keeps the ratio off.
            cornerRadiusRatio = getFraction(R.styleable.RoundConstraintLayout_cornerRadiusRatio, 1, 1, -1f)
            borderColor = getColor(R.styleable.RoundConstraintLayout_borderColor, borderColor)
            borderWidth = getDimension(R.styleable.RoundConstraintLayout_borderWidth, borderWidth)
            recycle()
        }

        initCornerRadiusOutlineProvider()

        path = Path()
        rect = Rect()
        borderPaint = Paint().apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
    }

    /**
     * Sets the corner radius.
     *
     * @param cornerRadius the corner radius
     */
    fun setCornerRadiusPx(cornerRadius: Float) {
        // This does not clear cornerRadiusRatio, so if a ratio is set, the next size change
        // overwrites the radius given here.
        if (this.cornerRadius != cornerRadius) {
            this.cornerRadius = cornerRadius
            rebuildPath()
            invalidateOutline()
            invalidate()
        }
    }

    private fun updateCornerRadiusWithRatio() {
        // The radius is half the chosen side times the ratio. For 200x100 with ratio 0.5, min
        // gives 100, and 100 * 0.5 / 2 = 25. A ratio of 1 rounds the shorter side fully. If either
        // side is 0, the larger side is used instead, so 0x80 with ratio 1 gives 40.
        cornerRadius = (if (measuredWidth > 0 && measuredHeight > 0) {
            min(measuredWidth, measuredHeight)
        } else {
            max(measuredWidth, measuredHeight)
        }) * cornerRadiusRatio /2
    }

    /**
     * Sets the stroke color.
     *
     * @param borderColorRes the stroke color resource
     */
    fun setBorderColorResource(@ColorRes borderColorRes: Int) {
        setBorderColor(ContextCompat.getColor(context, borderColorRes))
    }

    /**
     * Sets the stroke color.
     *
     * @param borderColor the stroke color
     */
    fun setBorderColor(@ColorInt borderColor: Int) {
        this.borderColor = borderColor
        invalidate()
    }

    /**
     * Sets the stroke width.
     *
     * @param borderWidthDimen the dimension resource for stroke width
     */
    fun setBorderWidth(@DimenRes borderWidthDimen: Int?) {
        borderWidth = when (borderWidthDimen) {
            // Null sets the width to 0, and dispatchDraw skips the border at that width.
            null -> 0f
            else -> resources.getDimension(borderWidthDimen)
        }
        // Only a redraw is needed, because the width affects the paint and not the path.
        invalidate()
    }

    private fun rebuildPath() {
        path.reset()
        // Built from the current rect and cornerRadius, on each size or radius change.
        path.addRoundRect(RectF(rect), cornerRadius, cornerRadius, Path.Direction.CW)
        path.close()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The bounds are in the view's own coordinates, starting at 0,0 and covering its full
        // width and height.
        rect.set(0, 0, w, h)

        if (cornerRadiusRatio >= 0) {
            updateCornerRadiusWithRatio()
        }

        // Rebuilt on every size change because rect has just changed, even when the radius is
        // fixed.
        rebuildPath()
    }

    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)

        // Both fields start at 0, so no border is drawn until a nonzero color and a nonzero width
        // are set.
        if (borderColor != 0 && borderWidth != 0f) {
            borderPaint.apply {
                color = borderColor
                strokeWidth = borderWidth
            }

            canvas?.drawPath(path, borderPaint)
        }
    }

    private fun initCornerRadiusOutlineProvider() {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view == null) return
                outline?.setRoundRect(rect, cornerRadius)
            }
        }
        // Without this, the outline would only shape the shadow and the children would not be
        // clipped to the rounded corners.
        clipToOutline = true
    }
}
