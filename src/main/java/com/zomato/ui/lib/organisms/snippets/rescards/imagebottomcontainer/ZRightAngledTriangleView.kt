/*
 * Draws a filled right triangle that is red by default. Both setColor and darkenColor replace the
 * paint colour and call invalidate, so onDraw repaints the shape in the new colour.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.application.zomato.R

import kotlin.math.roundToInt

class ZRightAngledTriangleView @JvmOverloads constructor(
        val ctx: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : View(ctx, attrs, defStyle) {

    var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var path : Path = Path()
    
    init {
        paint.color = ContextCompat.getColor(ctx,R.color.sushi_red_500)
        paint.style = Paint.Style.FILL
    } 

    // Scales each colour channel to 60% to get a darker shade.
    fun darkenColor(color: Int) {
        val alpha = Color.alpha(color)
        // Each channel is scaled by 0.6 and rounded, so 200 becomes 120 and 255 becomes 153, while
        // alpha is kept.
        var red = (Color.red(color) * 0.6f).roundToInt()
        var green = (Color.green(color) * 0.6f).roundToInt()
        var blue = (Color.blue(color) * 0.6f).roundToInt()

        if(red > 255) red = 255

        if(green > 255) green = 255

        if(blue > 255) blue = 255

        paint.color = Color.argb(alpha, red, green, blue)
        invalidate()
    }

    fun setColor(color: Int){
        paint.color=color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path is reused across draws, so it is cleared here to stop old outlines piling up.
        path.reset()
        // The corners are top-left, top-right and bottom-right, so the right angle sits at the top
        // right. A 100 by 40 view fills (0,0), (100,0) and (100,40).
        path.moveTo(0f,0f)
        path.lineTo(width.toFloat(), 0f)
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(0f,0f)
        path.close()
        canvas?.drawPath(path,paint)
    }
}
