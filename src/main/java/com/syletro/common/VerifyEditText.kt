/*
 * A six-digit numeric code field that suppresses EditText's own text and draws the underlines,
 * centered digits and a cursor line itself. onMeasure splits the width into six cells that onDraw
 * lays out. onTextChanged passes the full code to the setOnComplete listener once six digits are
 * in, and otherwise clears the error state set by setVerifyStatus. A keyboard runnable is posted
 * on attach, and pending callbacks are dropped on detach.
 */
package com.syletro.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import app.event.filter.NoSelectionCallback
import app.event.filter.ShowKeyboardRunnable
import app.ui.util.ContextUtils

class VerifyEditText(
    ctx: Context,
    attrs: AttributeSet?
) : AppCompatEditText(ctx, attrs) {

    /**
     * Drives the input length filter, the number of cells drawn, the cell width and the completion
     * check.
     */
    val maxLength = 6

    private val textBounds = Rect()

    private var cellWidth = 0f

    private var minHeight = 0

    private var cellSpacing = 0f

    private val duration = 700L

    private val linePaint: Paint = Paint()

    private val focusPaint: Paint = Paint()

    private val textPaint: Paint = Paint()

    /**
     * Bound to the constructing thread's looper; the !! throws if that thread has none.
     */
    private val handler = Handler(Looper.myLooper()!!)

    /**
     * VALID (true) draws the filled underlines blue6; false draws them red4.
     */
    private var verifyStatus = VALID

    private var cursorHidden = false

    private var completeListener: ((String) -> Unit)? = null

    init {
        this.cellWidth = ContextUtils.dpToPx(ctx, 48).toFloat()
        ContextUtils.dpToPx(ctx, 48)
        this.minHeight = ContextUtils.dpToPx(ctx, 60)
        this.cellSpacing = ContextUtils.dpToPx(ctx, 8).toFloat()
        this.customSelectionActionModeCallback = NoSelectionCallback(0)

        inputType = InputType.TYPE_CLASS_NUMBER
        // The system cursor is hidden because onDraw draws its own.
        isCursorVisible = false
        isLongClickable = false

        setMaxLength(maxLength)

        setBackgroundColor(Color.TRANSPARENT)

        linePaint.apply {
            color = resources.getColor(R.color.black)
            strokeWidth = ContextUtils.dpToPx(ctx, 1).toFloat()
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }

        textPaint.apply {
            textSize = ContextUtils.dpToPx(ctx, 36).toFloat()
            color = Color.BLACK
            isFakeBoldText = true
            isAntiAlias = true
        }

        focusPaint.apply {
            strokeWidth = ContextUtils.dpToPx(ctx, 1).toFloat()
            color = ContextCompat.getColor(ctx, R.color.blue6)
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
    }

    private fun setMaxLength(maxLength: Int) {
        // A negative length removes all filters; with six, LengthFilter truncates longer input, so
        // an eight-digit paste into the empty field keeps its first six digits.
        filters = if (maxLength >= 0) arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength)) else emptyArray<InputFilter>()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted so the runnable executes on a later loop pass, after attachment finishes.
        handler.post(ShowKeyboardRunnable(this, 0))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears every pending message on this handler, including that runnable if it has not run
        // yet.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDraw(canvas: Canvas) {
        // Hide the default text; the digits are drawn by hand below.
        textSize = 0f
        super.onDraw(canvas)
        val ctx = context
        val textLength = editableText.length
        var startX = 0f

        for (i in 0 until maxLength) {
            // Cell i starts at i times (cellWidth + cellSpacing): with a width of 100 and spacing
            // of 20, cell 2 spans 240 to 340.
            startX = if (i == 0) 0f else (cellWidth + cellSpacing) * i
            val stopX = startX + cellWidth
            val startY = this@VerifyEditText.height * .9f
            val stopY = this@VerifyEditText.height * .9f

            // Branch order decides each underline: an unfocused, empty field shows all grey;
            // otherwise the cell at index textLength gets a thick blue line, later cells thin
            // grey, and filled cells thin blue or red by verifyStatus. With "12" typed, cell 2 is
            // thick; with six digits, no cell is.
            if (!this@VerifyEditText.isFocused && textLength == EMPTY_LENGTH) {
                linePaint.color = Color.parseColor("#DBDBDB")
                linePaint.strokeWidth = ContextUtils.dpToPx(ctx, 1).toFloat()
            } else if (i == 0 && textLength == EMPTY_LENGTH) {
                linePaint.color = ContextCompat.getColor(ctx, R.color.blue6)
                linePaint.strokeWidth = ContextUtils.dpToPx(ctx, 3).toFloat()
            } else if (i < maxLength && i == textLength) {
                linePaint.color = ContextCompat.getColor(ctx, R.color.blue6)
                linePaint.strokeWidth = ContextUtils.dpToPx(ctx, 3).toFloat()
            } else {
                if (i > textLength) {
                    linePaint.color = Color.parseColor("#DBDBDB")
                    linePaint.strokeWidth = ContextUtils.dpToPx(ctx, 1).toFloat()
                } else {
                    if (verifyStatus) {
                        linePaint.color = ContextCompat.getColor(ctx, R.color.blue6)
                    } else {
                        linePaint.color = ContextCompat.getColor(ctx, R.color.red4)
                    }
                    linePaint.strokeWidth = ContextUtils.dpToPx(ctx, 1).toFloat()
                }
            }

            canvas.drawLine(startX, startY, stopX, stopY, linePaint)
        }

        for (i in editableText.indices) {
            val text = editableText[i].toString()
            textPaint.getTextBounds(text, 0, 1, textBounds)
            // The offset centers each digit in its cell: with cells of 100 and spacing of 20,
            // digit 2 is centered at 290, and the baseline sits at 85% of the height minus the
            // spacing.
            canvas.drawText(
                text,
                (i * (cellWidth + (if (i == 0) 0f else cellSpacing)) + cellWidth / 2 -
                        textBounds.centerX()),
                this@VerifyEditText.height * 0.85f - cellSpacing,
                textPaint
            )
        }

        if (this@VerifyEditText.isFocused && !cursorHidden) {
            val currentLength = editableText.length
            // Clamped to the last cell, so six digits put the cursor in cell 5, at 650 in the
            // example above, then shifted right past that digit by half its width plus 4dp.
            val cursorIndex = Math.min(currentLength, maxLength - 1)
            var centerX =
                cursorIndex * (cellWidth + (if (cursorIndex == 0) 0f else cellSpacing)) +
                        cellWidth / 2
            if (currentLength == maxLength) {
                // All cells are filled: place the cursor after the last digit.
                textPaint.getTextBounds(
                    editableText[currentLength - 1].toString(),
                    0,
                    1,
                    textBounds
                )
                centerX += (textBounds.width() / 2 + ContextUtils.dpToPx(context, 4)).toFloat()
            }
            canvas.drawLine(
                centerX,
                this@VerifyEditText.height * 0.25f,
                centerX,
                this@VerifyEditText.height * 0.75f,
                focusPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = this.measuredWidth
        var measuredHeight = this.measuredHeight
        // Six cells and five gaps fill the width: 700 wide with spacing of 20 gives (700 − 100) /
        // 6 = 100 per cell; the height is then raised to at least 60dp.
        cellWidth = (measuredWidth - (maxLength - 1) * cellSpacing) / maxLength.toFloat()
        if (measuredHeight < minHeight) measuredHeight = minHeight
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)

        // Runs on every change that leaves six characters, so replacing the text with another
        // six-digit code fires the listener again; a false status is kept until a digit is
        // removed.
        if (editableText.length == maxLength) {
            completeListener?.invoke(editableText.toString())
        } else {
            verifyStatus = VALID
        }
    }

    fun setOnComplete(textFinish: ((String) -> Unit)) {
        completeListener = textFinish
    }

    /**
     * Redraws so the filled underlines switch color at once; onTextChanged resets the status to
     * VALID when the length drops below six.
     */
    fun setVerifyStatus(status: Boolean) {
        verifyStatus = status
        invalidate()
    }

    companion object {
        const val EMPTY_LENGTH = 0

        const val VALID = true
    }
}
