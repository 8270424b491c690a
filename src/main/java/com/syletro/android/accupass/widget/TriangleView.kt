/*
 * Draws a filled, anti-aliased triangle whose colour and pointing direction come from XML
 * attributes. The init block reads the attributes once. onMeasure fixes the size that onDraw later
 * uses to place the three corners, so drawing depends on measurement having run first. The path
 * object is reused on every draw.
 */
package com.syletro.android.accupass.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.syletro.common.R
import kotlin.math.roundToInt

class TriangleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    //view 默認寬高
    private var viewWidth = 0
    private var viewHeight = 0
    private val paint = Paint()
    private val path = Path()

    /**
     * direction
     * 0，向上
     * 1，向下
     * 2，向右
     * 3，向左
     */
    private var direction = 0

    /**
     * The defaults are the blue7 colour and direction 0; an attribute overrides a default only
     * when it is present. The typed array is recycled once both values have been read.
     */
    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        direction = 0
        //讀取自定義屬性
        val theme = context.theme
        val ta = theme.obtainStyledAttributes(attrs, R.styleable.TriangleView, 0, 0)
        var color = ContextCompat.getColor(context, R.color.blue7)
        color = ta.getColor(R.styleable.TriangleView_trv_color, color)
        direction = ta.getInt(R.styleable.TriangleView_trv_direction, direction)
        ta.recycle()
        paint.color = color
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path is reset here, so each draw starts from an empty path and no triangles pile up
        // from earlier frames.
        path.reset()
        // Values 0 to 3 point the apex up, down, right and left. The other corners sit at the
        // opposite edge's ends. Any other value leaves the path empty, so nothing is drawn.
        when (direction) {
            0 -> {
                path.moveTo(0f, viewHeight.toFloat())
                path.lineTo(viewWidth.toFloat(), viewHeight.toFloat())
                // The apex x uses integer halving, so a width of 21 puts it at 10.
                path.lineTo((viewWidth / 2).toFloat(), 0f)
            }
            1 -> {
                path.moveTo(0f, 0f)
                path.lineTo((viewWidth / 2).toFloat(), viewHeight.toFloat())
                path.lineTo(viewWidth.toFloat(), 0f)
            }
            2 -> {
                path.moveTo(0f, 0f)
                path.lineTo(0f, viewHeight.toFloat())
                path.lineTo(viewWidth.toFloat(), (viewHeight / 2).toFloat())
            }
            3 -> {
                path.moveTo(0f, (viewHeight / 2).toFloat())
                path.lineTo(viewWidth.toFloat(), viewHeight.toFloat())
                path.lineTo(viewWidth.toFloat(), 0f)
            }
        }
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //當為wrap_content時
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)

        // Any mode other than EXACTLY, or a size of zero, falls back to 10 dp wide and 6 dp tall.
        // At density 2 that is 20 by 12 px.
        if (viewWidth == 0 || wMode != MeasureSpec.EXACTLY) {
            viewWidth = (10 * context.resources.displayMetrics.density).roundToInt()
        }
        if (viewHeight == 0 || hMode != MeasureSpec.EXACTLY) {
            viewHeight = (6 * context.resources.displayMetrics.density).roundToInt()
        }
        setMeasuredDimension(viewWidth, viewHeight)
    }
}
