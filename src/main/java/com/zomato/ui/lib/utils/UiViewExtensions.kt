package com.zomato.ui.lib.utils

import com.zomato.ui.atomiclib.data.SimpleImageDimension
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData

/*
 * Extension forms of the UiViewUtils helpers, for views that size or paint themselves. Some
 * helpers take their values under other names too (resourceAspectRatio for ratio, heightRes for
 * dimenRes); a value given under either name is used.
 */

fun View.setAspectRatioSize(
    imageData: ImageData?,
    ratio: Float? = null,
    dimenRes: Int? = null,
    resourceAspectRatio: Float? = null,
    heightRes: Int? = null
) = UiViewUtils.setAspectRatioSize(this, imageData, ratio ?: resourceAspectRatio ?: 1f, dimenRes ?: heightRes ?: 0)

fun setAspectRatioSize(view: View?, imageData: ImageData?, aspectRatio: Float, defaultSize: Int) =
    UiViewUtils.setAspectRatioSize(view, imageData, aspectRatio, defaultSize)

@JvmName("setImageViewSizeExt")
fun View.setImageViewSize(imageData: ImageData?, widthRes: Int, heightRes: Int) =
    UiViewUtils.setImageViewSize(this, imageData, widthRes, heightRes)

fun setImageViewSize(view: View?, imageData: ImageData?, widthRes: Int, heightRes: Int) =
    UiViewUtils.setImageViewSize(view, imageData, widthRes, heightRes)

fun View.setImageSize(imageData: ImageData?, widthRes: Int, heightRes: Int) =
    UiViewUtils.setImageViewSize(this, imageData, widthRes, heightRes)

fun View.setImageDimensions(imageData: ImageData?, widthRes: Int, heightRes: Int) =
    UiViewUtils.setImageViewSize(this, imageData, widthRes, heightRes)

fun View.setImageDimensions(imageData: ImageData?, aspectRatio: Float, heightRes: Int) =
    UiViewUtils.setAspectRatioSize(this, imageData, aspectRatio, heightRes)

fun View.setImageSizeWithAspectRatio(imageData: ImageData?, aspectRatio: Float, heightRes: Int) =
    UiViewUtils.setAspectRatioSize(this, imageData, aspectRatio, heightRes)

/**
 * Sizes the view by aspect ratio like setAspectRatioSize.
 */
fun View.scaleX(imageData: ImageData?, aspectRatio: Float, heightRes: Int) =
    UiViewUtils.setAspectRatioSize(this, imageData, aspectRatio, heightRes)

fun View.setLottieSize(animationData: Any?, widthRes: Int, heightRes: Int) =
    UiViewUtils.setLottieSize(this, animationData, widthRes, heightRes)

fun View.applyImageDimensions(imageData: ImageData?) = UiViewUtils.applyImageDimensions(this, imageData)

fun setViewHeightIfPresent(height: Int, view: View?) = UiViewUtils.setViewHeightIfPresent(height, view)

/**
 * Sizes the image by aspect ratio at heightRes and loads it.
 */
fun ImageView.setImageWithPlaceHold(imageData: ImageData?, aspectRatio: Float, heightRes: Int) {
    UiViewUtils.setAspectRatioSize(this, imageData, aspectRatio, heightRes)
    UiViewUtils.setImageData(this, imageData)
}

fun ImageView.setImage(imageData: ImageData?) = UiViewUtils.setImageData(this, imageData)

/**
 * A gradient of the given colours; the orientation defaults to top to bottom.
 */
fun View.setGradientBackground(colors: IntArray, gd_orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM) =
    UiViewUtils.setGradientColors(this, colors, gd_orientation)

fun View.setGradientBackground(
    gradientData: GradientColorData?,
    radii: FloatArray?,
    orientation: GradientDrawable.Orientation? = null,
    strokeColor: Int? = null,
    strokeWidth: Int = 0
) = UiViewUtils.setGradientBackground(this, gradientData, radii, orientation, strokeColor, strokeWidth)

fun View.setGradientBackground(
    gradientData: GradientColorData?,
    cornerRadius: Float,
    orientation: GradientDrawable.Orientation?,
    strokeColor: Int,
    strokeWidth: Int
) = UiViewUtils.setGradientBackground(this, gradientData, FloatArray(8) { cornerRadius }, orientation, strokeColor, strokeWidth)

fun View.setGradientBackgroundWithRadius(gradientData: GradientColorData?, cornerRadius: Number) =
    UiViewUtils.setGradientBackgroundWithRadius(this, gradientData, cornerRadius.toFloat())

fun View.setRoundedGradient(gradientData: GradientColorData?, cornerRadius: Number) =
    UiViewUtils.setGradientBackgroundWithRadius(this, gradientData, cornerRadius.toFloat())

fun View.setGradient(gradientData: GradientColorData?, radii: FloatArray?, orientation: GradientDrawable.Orientation? = null) =
    UiViewUtils.setGradientBackground(this, gradientData, radii, orientation)

fun View.setRippleEffect(colorRes: Int) = UiViewUtils.setRippleForegroundDefault(this, colorRes)

fun applyRippleForeground(view: View?, colorRes: Int, cornerRadiusDp: Int) =
    UiViewUtils.setRippleForegroundDefault(view, colorRes, cornerRadiusDp)

fun View.removeBackground() = UiViewUtils.clearBackground(this)

fun View.animateExpand(durationForHeight: ((Int) -> Long)? = null) = UiViewUtils.animateExpand(this, durationForHeight)

fun View.animateCollapse(durationForHeight: ((Int) -> Long)? = null) = UiViewUtils.animateCollapse(this, durationForHeight)

fun Context.findActivity(): Activity? = UiViewUtils.findActivity(this)

fun getTextBounds(text: String?, textSize: Float, typeface: Typeface?): Rect = UiViewUtils.measureTextBounds(text, textSize, typeface)

fun measureTextBounds(text: String?, textSize: Float, typeface: Typeface?): Rect = UiViewUtils.measureTextBounds(text, textSize, typeface)

fun getTypefaceForType(context: Context, type: Int): Typeface? = UiViewUtils.getTypefaceForType(context, type)

fun getSimpleImageDimensionFromDp(context: Context, viewWidth: Int, resId: Int, defaultAspectRatio: Float): SimpleImageDimension =
    UiViewUtils.getSimpleImageDimensionFromDp(context, viewWidth, resId, defaultAspectRatio)

/**
 * An item of a horizontal list viewWidth wide with itemsPerScreen items on screen, at the aspect
 * ratio given.
 */
fun getSimpleImageDimension(context: Context, viewWidth: Int, itemsPerScreen: Float, aspectRatio: Float): SimpleImageDimension =
    UiViewUtils.getSimpleImageDimension(context, viewWidth, itemsPerScreen, aspectRatio)

/**
 * The corner radius for an image of the given shape: half the view's height for a circle, the
 * femto spacing for a rounded image, none for a rectangle; defaultRadius when the shape is
 * unknown.
 */
fun getImageCornerRadius(view: View, type: com.zomato.ui.atomiclib.data.image.ImageType?, defaultRadius: Float?): Float =
    when (type) {
        com.zomato.ui.atomiclib.data.image.ImageType.CIRCLE,
        com.zomato.ui.atomiclib.data.image.ImageType.CIRCULAR -> (view.layoutParams?.height?.takeIf { it > 0 } ?: view.height) / 2f
        com.zomato.ui.atomiclib.data.image.ImageType.ROUNDED -> view.resources.getDimension(com.application.zomato.R.dimen.sushi_spacing_femto)
        com.zomato.ui.atomiclib.data.image.ImageType.RECTANGLE -> 0f
        null -> defaultRadius ?: 0f
    }

/**
 * The ImageView scale type of the server's scale type.
 */
fun com.zomato.ui.atomiclib.data.image.ScaleType.getImageScaleType(): ImageView.ScaleType = when (this) {
    com.zomato.ui.atomiclib.data.image.ScaleType.CENTER -> ImageView.ScaleType.CENTER
    com.zomato.ui.atomiclib.data.image.ScaleType.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
    com.zomato.ui.atomiclib.data.image.ScaleType.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
    com.zomato.ui.atomiclib.data.image.ScaleType.FIT_CENTER -> ImageView.ScaleType.FIT_CENTER
    com.zomato.ui.atomiclib.data.image.ScaleType.FIT_END -> ImageView.ScaleType.FIT_END
    com.zomato.ui.atomiclib.data.image.ScaleType.FIT_START -> ImageView.ScaleType.FIT_START
    com.zomato.ui.atomiclib.data.image.ScaleType.FIT_XY -> ImageView.ScaleType.FIT_XY
    com.zomato.ui.atomiclib.data.image.ScaleType.MATRIX -> ImageView.ScaleType.MATRIX
}

/**
 * Rounds each corner of the image view by its own radius (pixels).
 */
fun applyImageCornerRadius(
    imageData: ImageData?,
    imageView: View?,
    topLeftRadius: Float? = null,
    topRightRadius: Float? = null,
    bottomRightRadius: Float? = null,
    bottomLeftRadius: Float? = null
) {
    if (imageView == null || imageData == null) return
    val tl = topLeftRadius ?: 0f
    val tr = topRightRadius ?: 0f
    val br = bottomRightRadius ?: 0f
    val bl = bottomLeftRadius ?: 0f
    val radii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
    imageView.outlineProvider = object : android.view.ViewOutlineProvider() {
        override fun getOutline(view: View, outline: android.graphics.Outline) {
            val path = android.graphics.Path()
            path.addRoundRect(android.graphics.RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()), radii, android.graphics.Path.Direction.CW)
            outline.setPath(path)
        }
    }
    imageView.clipToOutline = true
}

/**
 * Whether the vertical subtitles can be shown as one text: each line holds only plain subtitles,
 * no tags.
 */
fun areSubtitlesUniform(subtitles: List<com.zomato.ui.lib.data.listing.VerticalSubtitleListingData?>?): Boolean =
    subtitles.orEmpty().all { it?.horizontalTags.isNullOrEmpty() }

/**
 * The texts of the subtitles joined by separator.
 */
fun buildSubtitleTextDefault(context: Context, subtitles: List<com.zomato.ui.atomiclib.data.text.TextData>, separator: String): CharSequence =
    subtitles.mapNotNull { it.text }.joinToString(separator)

/**
 * Greys the view out and pulses it while its content loads.
 */
fun View.addShimmerOverlay() = UiViewUtils.createShimmerOverlay(this)

/**
 * Gives the view a rounded (sushi corner radius) solid background whose colour callers then set;
 * an existing GradientDrawable background is kept and only rounded.
 */
fun createButtonBackground(view: View?) {
    view ?: return
    val drawable = (view.background as? GradientDrawable)
        ?: GradientDrawable().also { view.background = it }
    drawable.cornerRadius = view.resources.getDimension(com.application.zomato.R.dimen.sushi_corner_radius)
}

fun applyImageBorderContainer(imageView: ImageView?, container: View?, imageData: ImageData?, sizeRes: Int) =
    UiViewUtils.applyImageBorderContainer(imageView, container, imageData, sizeRes)

fun setOverlayIcon(overlayView: View?, overlayIcon: com.zomato.ui.atomiclib.atom.ZIconFontTextView?, iconData: com.zomato.ui.atomiclib.data.IconData?) =
    UiViewUtils.setOverlayIcon(overlayView, overlayIcon, iconData)
