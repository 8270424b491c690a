package com.syletro.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.event.filter.RoundOutlineProvider
import kotlin.math.max
import kotlin.math.min

/**
 * A custom ConstraintLayout that clips its content to a rounded rectangle
 * and can draw a border around it.
 */
open class RoundConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /** Corner radius in pixels.  */
    var cornerRadius: Float = 0f

    /** Corner radius ratio.  */
    var cornerRadiusRatio: Float = -1f

    /** Border color.  */
    private var borderColor = 0

    /** Border width in pixels.  */
    private var borderWidth = 0f

    /** Rounded rectangle path along which the border is drawn.  */
    private val path: Path

    /** Layout bounds, updated in `onSizeChanged`.  */
    private val rect: Rect

    /** Paint for drawing the border.  */
    private val paint: Paint

    init {
        // Read attributes.
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.RoundConstraintLayout, defStyleAttr, 0
        )
        this.cornerRadius = array.getDimensionPixelSize(
            R.styleable.RoundConstraintLayout_cornerRadius,
            0
        )
            .toFloat()
        // Base 1 returns the raw fraction; the -1 default leaves ratio sizing off.
        this.cornerRadiusRatio = array.getFraction(
            R.styleable.RoundConstraintLayout_cornerRadiusRatio,
            1,
            1,
            -1f
        )
        // A color of 0 disables the border in dispatchDraw.
        this.borderColor = array.getColor(R.styleable.RoundConstraintLayout_borderColor, borderColor)
        this.borderWidth = array.getDimension(R.styleable.RoundConstraintLayout_borderWidth, borderWidth)
        array.recycle()

        val outlineProvider: ViewOutlineProvider = RoundOutlineProvider(
            0,
            this
        )
        // Children are clipped to the outline this provider supplies.
        this.setOutlineProvider(outlineProvider)
        setClipToOutline(true)

        // Set up path and rect for the border.
        path = Path()
        rect = Rect()

        // Allocate paint for drawing the border.
        paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
    }

    final override fun dispatchDraw(canvas: Canvas) {
        // Drawn after the children so the border sits above them.
        super.dispatchDraw(canvas)
        // Skipped unless both color and width are nonzero. The stroke is centred on the path, so
        // half its width lies outside the view bounds.
        if (borderColor != 0 && borderWidth != 0f) {
            paint.setColor(borderColor)
            paint.setStrokeWidth(borderWidth)
            canvas.drawPath(path, paint)
        }
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Update rect to reflect all available space.
        rect.set(0, 0, w, h)

        // Derive the corner radius from the ratio when one is set.
        if (cornerRadiusRatio >= 0) {
            // Shorter side when both are positive, otherwise whichever side is nonzero (or 0).
            val basis = if (measuredWidth > 0 && measuredHeight > 0) {
                min(measuredWidth, measuredHeight)
            } else {
                max(measuredWidth, measuredHeight)
            }
            // ratio 1 on a 200x80 view gives radius 40, fully rounded ends.
            cornerRadius = basis * cornerRadiusRatio / 2
        }

        // Rebuild the rounded rectangle path used for the border.
        path.reset()
        // setCornerRadiusPx rebuilds it the same way.
        path.addRoundRect(RectF(rect), cornerRadius, cornerRadius, Path.Direction.CW)
        path.close()
    }

    /**
     * Set the color of the border drawn around this RoundConstraintLayout.
     */
    fun setBorderColor(color: Int) {
        this.borderColor = color
        invalidate()
    }

    fun setBorderColorResource(@ColorRes colorId: Int) {
        setBorderColor(ContextCompat.getColor(getContext(), colorId))
    }

    fun setBorderWidth(@DimenRes dimenId: Int?) {
        // null sets width to 0, which hides the border.
        this.borderWidth = if (dimenId != null) resources.getDimension(dimenId) else 0f
        invalidate()
    }

    fun setCornerRadiusPx(radiusPx: Float) {
        // Rebuilds the border path and outline; a ratio of 0 or more overwrites this on the next
        // size change.
        if (cornerRadius != radiusPx) {
            cornerRadius = radiusPx
            path.reset()
            path.addRoundRect(RectF(rect), cornerRadius, cornerRadius, Path.Direction.CW)
            path.close()
            invalidateOutline()
            invalidate()
        }
    }
}
