/*
 * Placeholder block drawn inside shimmer layouts, filled with one solid color and optionally
 * rounded. Its color comes from the shared override, or else the theme attribute, or else a
 * default resource.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import com.application.zomato.R
import com.zomato.library.mediakit.photos.album.StripStyleable
import com.zomato.sushilib.atoms.views.RoundedView

class ShimmerChildView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes), RoundedView {

    companion object {
        /**
         * Shared by all instances and read only during construction, so it must be set before the
         * views are created.
         */
        var overrideColor: Int? = null
    }

    /** Corners are clipped to this radius, in pixels. */
    var cornerRadius: Float = 0f
        set(value) {
            field = value
            // The outline reads the view's current size each time it is computed, so the rounding
            // follows any resize.
            outlineProvider = object : android.view.ViewOutlineProvider() {
                override fun getOutline(view: View, outline: android.graphics.Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, value)
                }
            }
            clipToOutline = value > 0f
        }

    init {
        val typedArray: TypedArray? =
            context.theme?.obtainStyledAttributes(attrs, StripStyleable.shimmerCornerAttrs, 0, 0)
        // -1 marks a missing color. An attribute that resolves to opaque white is also -1 as an
        // int, so it is treated as missing too.
        var color: Int = -1
        try {
            if (typedArray != null) {
                color = typedArray.getColor(0, -1)
                cornerRadius = typedArray.getDimension(1, 0f)
            }
        } finally {
            typedArray?.recycle()
        }

        if (null != overrideColor)
            color = overrideColor!!
        else if (color == -1)
            color = resources.getColor(R.color.default_shimmer_child_view_color)

        setBackgroundColor(color)
    }
}
