package androidx.activity

import android.graphics.drawable.GradientDrawable

// Drawable helpers shared by snippet views.
object GenericFaqResourceMapper {

    /** A [GradientDrawable] of the given shape (GradientDrawable.RECTANGLE, OVAL ...) filled with [color]. */
    @JvmStatic
    fun createShapeDrawable(shape: Int, color: Int): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = shape
        drawable.setColor(color)
        return drawable
    }
}
