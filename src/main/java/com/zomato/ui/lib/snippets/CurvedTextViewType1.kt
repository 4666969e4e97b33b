package com.zomato.ui.lib.snippets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that writes its text along an upward arc across its width, as on a badge.
 */
class CurvedTextViewType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val arcPath = Path()
    private val arcBounds = RectF()

    override fun onDraw(canvas: Canvas) {
        val text = text?.toString()
        if (text.isNullOrEmpty() || width == 0 || height == 0) {
            super.onDraw(canvas)
            return
        }
        paint.color = currentTextColor
        arcPath.reset()
        arcBounds.set(paddingLeft.toFloat(), paddingTop + textSize, (width - paddingRight).toFloat(), (height * 2).toFloat())
        arcPath.addArc(arcBounds, 180f, 180f)
        // The text is centred on the arc.
        val offset = (PathMeasure(arcPath, false).length - paint.measureText(text)) / 2f
        canvas.drawTextOnPath(text, arcPath, maxOf(0f, offset), 0f, paint)
    }
}
