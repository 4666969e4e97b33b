/*
 * Draws an OTP code itself: onDraw splits the width into numItems equal slots with a fixed gap and
 * draws an underline per slot and the typed digits centred over them. The edit text's own drawing
 * is skipped because super.onDraw is never called.
 */
package payments.zomato.atoms

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.SnippetClickDispatcher

/**
 * OTP input drawn as numItems separate slots, one digit over each underline. A tap keeps the
 * cursor at the end of the typed code before the screen's own click listener runs.
 */
class PaymentsOtpEditTextBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var numItems: Int = 6
        set(value) {
            field = value
            invalidate()
        }

    var clickListener: OnClickListener? = null
        private set

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = resources.displayMetrics.density * 2
    }

    private val slotSpacing = resources.displayMetrics.density * 8

    init {
        isCursorVisible = false
        background = null
        // This goes through super because the override below only stores a listener in
        // clickListener. The dispatcher is set once here and stays in place.
        super.setOnClickListener(SnippetClickDispatcher(this, 27))
    }

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }

    override fun onDraw(canvas: Canvas) {
        // With zero or negative numItems nothing is drawn.
        if (numItems <= 0) return
        val available = width - paddingLeft - paddingRight
        // Example: width 340, padding 10 on each side and density 2 give a gap of 16 and 320
        // available, so each slot is (320 - 16*5) / 6 = 40 wide, and slot i starts at 10 + i*56.
        val slotWidth = (available - slotSpacing * (numItems - 1)) / numItems
        val bottom = (height - paddingBottom).toFloat()
        val text = text?.toString().orEmpty()
        linePaint.color = currentTextColor
        val textPaint = paint
        textPaint.color = currentTextColor
        for (i in 0 until numItems) {
            val start = paddingLeft + i * (slotWidth + slotSpacing)
            canvas.drawLine(start, bottom, start + slotWidth, bottom, linePaint)
            // Characters past numItems are never drawn.
            if (i < text.length) {
                val digit = text[i].toString()
                val x = start + (slotWidth - textPaint.measureText(digit)) / 2
                // The baseline sits two stroke widths plus the font descent above the underline,
                // so descenders do not touch it.
                val y = bottom - linePaint.strokeWidth * 2 - textPaint.descent()
                canvas.drawText(digit, x, y, textPaint)
            }
        }
    }
}
