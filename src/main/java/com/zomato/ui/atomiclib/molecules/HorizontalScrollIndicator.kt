/*
 * Uses a SeekBar as a scroll position indicator: the thumb is a rounded rectangle drawn as the
 * indicator, and the progress drawable is the track behind it. The constructor installs both
 * GradientDrawables. onMeasure then sizes the thumb on every measure pass, using sizes stored by
 * setIndicatorSize when there are any. The color setters recolor those same drawables in place.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2

class HorizontalScrollIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    /**
     * Null means onMeasure falls back to its defaults; once set, each value is kept through later
     * measure passes.
     */
    var customWidth: Int? = null
    var customHeight: Int? = null

    init {
        val indicatorWidth =
            ViewUtils2.getDimensionPixelOffset(R.dimen.corner_stroke_one, context)
        val indicatorColor = ContextCompat.getColor(context, R.color.color_black_alpha_ten)
        val trackColor = ContextCompat.getColor(context, R.color.color_black_alpha_ten)

        val indicatorDrawable = GradientDrawable().apply {
            cornerRadius = context.resources.getDimension(R.dimen.corner_radius)
            shape = GradientDrawable.RECTANGLE
            setColor(Color.RED)
        }
        setIndicatorDrawable(indicatorDrawable)

        val trackDrawable = GradientDrawable().apply {
            cornerRadius = context.resources.getDimension(R.dimen.corner_radius)
            shape = GradientDrawable.RECTANGLE
            setColor(trackColor)
        }
        setTrackDrawable(trackDrawable)

        // A zero offset keeps the thumb from reaching past the ends of the track.
        setThumbOffset(0)
    }

    private fun setIndicatorDrawable(drawable: Drawable) {
        this.thumb = drawable
    }

    private fun setTrackDrawable(drawable: Drawable) {
        this.progressDrawable = drawable
    }

    fun setIndicatorSize(width: Int, height: Int) {
        customWidth = width
        customHeight = height

        val drawable = thumb as? GradientDrawable
        drawable?.setSize(width, height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: a bar measured 300px wide and 4px tall, with no custom size, gets a 100x4
        // thumb.
        val defaultWidth = measuredWidth / 3
        val defaultHeight = measuredHeight

        (thumb as? GradientDrawable)?.setSize(
            customWidth ?: defaultWidth,
            customHeight ?: defaultHeight
        )
    }

    // Allow runtime changes outside
    fun setIndicatorColor(color: Int) {
        (thumb as? GradientDrawable)?.setColor(color)
    }

    /**
     * Both color setters do nothing if the drawable has been replaced by one that is not a
     * GradientDrawable.
     */
    fun setTrackColor(color: Int) {
        (progressDrawable as? GradientDrawable)?.setColor(color)
    }
}
