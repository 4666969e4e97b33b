package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * A separator drawn as a row of teeth along the view's width: each tooth is a triangle as tall as
 * the view and twice as wide, pointing down. The teeth take the separator's color and the space
 * behind them its bg color (none when unset). Its height wraps to sushi_spacing_mini.
 */
class ZigZagSeparator @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(ctx, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.sushi_grey_200)
    }
    private val path = Path()
    private val toothHeight = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
    private var bgColor: Int? = null

    fun setData(data: SnippetConfigSeparator?) {
        paint.color = ViewUtils2.getColor(context, data?.colorData)
            ?: ContextCompat.getColor(context, R.color.sushi_grey_200)
        bgColor = ViewUtils2.getColor(context, data?.bgColor)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(toothHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bgColor?.let { canvas.drawColor(it) }
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f) return
        path.reset()
        path.moveTo(0f, 0f)
        var x = 0f
        while (x < w) {
            path.lineTo(x + h, h)
            path.lineTo(x + 2 * h, 0f)
            x += 2 * h
        }
        path.close()
        canvas.drawPath(path, paint)
    }
}
