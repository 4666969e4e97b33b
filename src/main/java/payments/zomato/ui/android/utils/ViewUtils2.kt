/*
 * Extension helpers that restyle Android views: a rectangle background with optional corner radius
 * and grey stroke, optionally wrapped in a LayerDrawable whose insets move it relative to the
 * view's bounds; an image height derived from a width and aspect ratio; and a light status bar
 * switch. applyNegativeInsets computes one negative offset and hands it to setBackgroundStyle, so
 * each true flag replaces the background set by the one before it.
 */
package payments.zomato.ui.android.utils

import android.app.Activity
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.View
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView

fun View.setBackgroundStyle(
    insets: IntArray? = null,
    cornerRadius: Float? = null,
    strokeWidth: Int? = null,
    backgroundColor: Int? = null
) {
    val gradientDrawable = GradientDrawable()
    gradientDrawable.shape = GradientDrawable.RECTANGLE
    // backgroundColor is used as a color resource id passed to getColor, not a color int; null
    // falls back to sushi_white.
    gradientDrawable.setColor(context.resources.getColor(backgroundColor ?: R.color.sushi_white))
    strokeWidth?.let {
        gradientDrawable.setStroke(it, context.resources.getColor(R.color.sushi_grey_100))
    }
    cornerRadius?.let {
        gradientDrawable.cornerRadius = it
    }
    insets?.run {
        val layerDrawable = LayerDrawable(arrayOf<Drawable>(gradientDrawable))
        // The array is read as left, top, right, bottom, so it needs at least four entries or
        // indexing throws.
        layerDrawable.setLayerInset(0, this[0], this[1], this[2], this[3])
        background = layerDrawable
    } ?: run {
        background = gradientDrawable
    }
}

fun ZRoundedImageView.setAspectRatioHeight(aspectRatio: Float?, width: Int? = null, padding: Int? = null) {
    if (aspectRatio != null && width != null) {
        val layoutParams = layoutParams
        // Height is width divided by ratio, truncated: width 300 with ratio 1.5 gives 200.
        layoutParams.height = ((width / aspectRatio).toInt())
        setLayoutParams(layoutParams)
    }
}

fun setLightStatusBar(activity: Activity) {
    // The light status bar flag exists only from API 23, so older devices keep their current
    // status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val decorView = activity.window.decorView
        var flags = decorView.systemUiVisibility
        // OR-ing keeps every visibility flag already set on the decor view.
        flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = flags
    }
}

fun View.applyNegativeInsets(hasTopInset: Boolean,
                             hasBottomInset: Boolean,
                             hasHorizontalInset: Boolean,
                             hasVerticalInset: Boolean,
                             cornerRadius: Float,
                             strokeWidth: Int? = null,
                             backgroundColor: Int? = null) {
    // Negative inset so the shape extends past the view's edge on the inset sides
    val offset = (context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico) +
            cornerRadius.toInt()) * -1
    // Flags are checked in order and the last true one wins, so hasVerticalInset, with no insets,
    // overrides the others; with a 2px pico spacing and radius 8f, offset is -10.
    if (hasTopInset) {
        setBackgroundStyle(intArrayOf(0, offset, 0, 0), cornerRadius, strokeWidth, backgroundColor)
    }
    if (hasBottomInset) {
        setBackgroundStyle(intArrayOf(0, 0, 0, offset), cornerRadius, strokeWidth, backgroundColor)
    }
    if (hasHorizontalInset) {
        setBackgroundStyle(intArrayOf(0, offset, 0, offset), null, strokeWidth, backgroundColor)
    }
    if (hasVerticalInset) {
        setBackgroundStyle(null, cornerRadius, strokeWidth, backgroundColor)
    }

}
