package com.zomato.ui.lib.utils

import com.zomato.ui.lib.organisms.snippets.viewpager2.BaseViewPagerData
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.ShapeDrawable
import android.net.Uri
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieDrawable
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.image.AnimationData
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.BlockStyleProvider
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.RightToggleButtonProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ToggleButtonProvider

/**
 * View helpers of the ui library: sizing image views from their ImageData, ripples, gradient
 * backgrounds, expand and collapse animations and text measuring.
 *
 * Dimensions named ...Res are dimension resources; image widths and heights in ImageData are dp.
 */
object UiViewUtils {

    private const val UNSET = Int.MIN_VALUE

    private fun dimen(view: View, res: Int): Int = if (res == 0) 0 else view.resources.getDimensionPixelSize(res)

    private fun dp(value: Number): Int = ViewUtils2.dpToPx(value.toFloat())

    private fun applySize(view: View?, width: Int, height: Int) {
        val params = view?.layoutParams ?: return
        params.width = width
        params.height = height
        view.layoutParams = params
    }

    // Sizes

    @JvmStatic
    fun setViewHeight(height: Int, view: View?) {
        val params = view?.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }

    /**
     * As setViewHeight, for a view that may not be there.
     */
    @JvmStatic
    fun setViewHeightIfPresent(height: Int, view: View?) {
        if (view?.layoutParams != null) setViewHeight(height, view)
    }

    @JvmStatic
    fun setBottomMargin(margin: Int, view: View?) {
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = margin
        view.layoutParams = params
    }

    /**
     * The image's own width and height (dp) where it has them, else the given dimensions.
     */
    @JvmStatic
    fun setImageViewSize(view: View?, imageData: ImageData?, widthRes: Int, heightRes: Int) {
        if (view == null) return
        val width = imageData?.width?.takeIf { it > 0 }?.let { dp(it) } ?: dimen(view, widthRes)
        val height = imageData?.height?.takeIf { it > 0 }?.let { dp(it) } ?: dimen(view, heightRes)
        applySize(view, width, height)
    }

    @JvmStatic
    fun setImageViewDimensions(view: View?, imageData: ImageData?, widthRes: Int, heightRes: Int) =
        setImageViewSize(view, imageData, widthRes, heightRes)

    /**
     * As setImageViewSize; with desiredAspectRatio and no width the width follows from the height.
     */
    @JvmStatic
    fun setImageSize(zImageView: View?, imageData: ImageData?, width: Int = 0, height: Int = 0, desiredAspectRatio: Float? = null) {
        if (zImageView == null) return
        if (desiredAspectRatio != null && width == 0) {
            setAspectRatioSize(zImageView, imageData, desiredAspectRatio, height)
        } else {
            setImageViewSize(zImageView, imageData, width, height)
        }
    }

    @JvmStatic
    fun setImageDimensions(view: View?, imageData: ImageData?, widthRes: Int, heightRes: Int) =
        setImageViewSize(view, imageData, widthRes, heightRes)

    @JvmStatic
    fun setImageDimensions(view: View?, imageData: ImageData?, aspectRatio: Float, heightRes: Int) =
        setAspectRatioSize(view, imageData, aspectRatio, heightRes)

    /**
     * The height is the image's (dp) or the dimension; the width follows from the image's aspect
     * ratio, or ratio when it has none.
     */
    @JvmStatic
    fun setAspectRatioSize(view: View?, imageData: ImageData?, ratio: Float, heightRes: Int) {
        if (view == null) return
        val height = imageData?.height?.takeIf { it > 0 }?.let { dp(it) } ?: dimen(view, heightRes)
        val aspectRatio = imageData?.aspectRatio?.takeIf { it > 0f } ?: ratio
        val width = imageData?.width?.takeIf { it > 0 }?.let { dp(it) } ?: (height * aspectRatio).toInt()
        applySize(view, width, height)
    }

    @JvmStatic
    fun setImageDimensionsWithRatio(view: View?, imageData: ImageData?, ratio: Float, heightRes: Int) =
        setAspectRatioSize(view, imageData, ratio, heightRes)

    /**
     * The image's own size (dp) where it has one; otherwise the default pixel sizes, or the
     * current size when none is given.
     */
    @JvmStatic
    @JvmOverloads
    fun applyImageDimensions(view: View?, imageData: ImageData?, defaultWidth: Int? = null, defaultHeight: Int? = null, defaultsMask: Int = 0) {
        val params = view?.layoutParams ?: return
        val width = imageData?.width?.takeIf { it > 0 }?.let { dp(it) } ?: defaultWidth ?: params.width
        val height = imageData?.height?.takeIf { it > 0 }?.let { dp(it) } ?: defaultHeight ?: params.height
        applySize(view, width, height)
    }

    /**
     * width in pixels; the height is given, or follows from the image's aspect ratio.
     */
    @JvmStatic
    fun updateSize(view: View?, imageData: ImageData?, width: Int, height: Int? = null) {
        val ratio = imageData?.aspectRatio?.takeIf { it > 0f } ?: 1f
        applySize(view, width, height ?: (width / ratio).toInt())
    }

    @JvmStatic
    fun setLottieSize(view: View?, animationData: Any?, widthRes: Int, heightRes: Int) {
        if (view == null) return
        applySize(view, dimen(view, widthRes), dimen(view, heightRes))
    }

    /**
     * The height of the view laid out at the given width less horizontalPadding, with the height
     * left free.
     */
    @JvmStatic
    fun measureViewHeight(context: Context?, view: View?, horizontalPadding: Int): Int {
        if (view == null) return 0
        val width = (context ?: view.context).resources.displayMetrics.widthPixels - horizontalPadding
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return view.measuredHeight
    }

    /**
     * The side of an item of a horizontal list: the view width divided by the items per screen
     * that the dimension resource holds.
     */
    @JvmStatic
    fun getSimpleImageDimensionFromDp(context: Context, itemsPerScreen: Int, resId: Int, defaultAspectRatio: Float): SimpleImageDimension {
        // The items per screen are a float-typed dimension resource.
        val perScreen = androidx.core.content.res.ResourcesCompat.getFloat(context.resources, resId).takeIf { it > 0f } ?: 1f
        val width = (itemsPerScreen / perScreen).toInt()
        return SimpleImageDimension(width, (width / defaultAspectRatio).toInt())
    }

    @JvmStatic
    fun getSimpleImageDimension(context: Context, viewWidth: Int, itemsPerScreen: Float, aspectRatio: Float): SimpleImageDimension {
        val width = (viewWidth / itemsPerScreen.coerceAtLeast(1f)).toInt()
        return SimpleImageDimension(width, (width / aspectRatio).toInt())
    }

    // Activity and keyboard

    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    @JvmStatic
    fun getBaseActivity(context: Context?): Activity? = findActivity(context)

    @JvmStatic
    fun showKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    // Data helpers

    /**
     * The url without its crop query parameters, so the full image is fetched.
     */
    @JvmStatic
    fun removeCropParam(url: String?): String? {
        if (url.isNullOrEmpty()) return url
        val uri = Uri.parse(url)
        if (uri.query == null) return url
        val builder = uri.buildUpon().clearQuery()
        for (name in uri.queryParameterNames) {
            if (name.contains("crop", ignoreCase = true)) continue
            for (value in uri.getQueryParameters(name)) builder.appendQueryParameter(name, value)
        }
        return builder.build().toString()
    }

    /**
     * The list split into at most count chunks of near equal size, in order.
     */
    @JvmStatic
    fun <T> splitIntoChunks(count: Int, list: List<T>): List<List<T>> {
        if (list.isEmpty() || count <= 0) return emptyList()
        val size = (list.size + count - 1) / count
        return list.chunked(size)
    }

    // Backgrounds and ripples

    @JvmStatic
    fun clearBackground(view: View?) {
        view?.background = null
    }

    @JvmStatic
    fun clearRipple(view: View?) {
        view?.foreground = null
    }

    @JvmStatic
    fun createRippleDrawable(rippleColor: Int, content: Drawable?, radii: FloatArray?, maskRadii: FloatArray?): RippleDrawable {
        val mask = ShapeDrawable(RoundRectShape(maskRadii ?: radii, null, null))
        mask.paint.color = Color.WHITE
        return RippleDrawable(ColorStateList.valueOf(rippleColor), content, mask)
    }

    @JvmStatic
    fun getRippleDrawable(rippleColor: Int, content: Drawable?, radii: FloatArray?, maskRadii: FloatArray?): RippleDrawable =
        createRippleDrawable(rippleColor, content, radii, maskRadii)

    /**
     * Hands the action to the helper that resolves it; nothing happens without an action.
     */
    @JvmStatic
    fun performDataAction(action: com.zomato.ui.atomiclib.data.action.ActionItemData?, helper: ((com.zomato.ui.atomiclib.data.action.ActionItemData) -> Unit)?) {
        action?.let { helper?.invoke(it) }
    }

    /**
     * A ripple of colorRes over the view, with corners of radius (pixels).
     */
    @JvmStatic
    fun setRippleForeground(view: View?, colorRes: Int, radius: Float?) {
        if (view == null) return
        val r = radius ?: 0f
        view.foreground = createRippleDrawable(ContextCompat.getColor(view.context, colorRes), null, FloatArray(8) { r }, null)
    }

    /**
     * As setRippleForeground with the corner radius in dp.
     */
    @JvmStatic
    @JvmOverloads
    fun setRippleForegroundDefault(view: View?, colorRes: Int = R.color.sushi_grey_100, cornerRadiusDp: Int = 0) {
        setRippleForeground(view, colorRes, dp(cornerRadiusDp).toFloat())
    }

    @JvmStatic
    fun setTouchBackground(view: View?, colorRes: Int, cornerRadiusDp: Int) {
        if (view == null) return
        val radius = dp(cornerRadiusDp).toFloat()
        view.background = createRippleDrawable(ContextCompat.getColor(view.context, colorRes), null, FloatArray(8) { radius }, null)
    }

    @JvmStatic
    fun applyRippleColor(view: View?, colorRes: Int) = setRippleForeground(view, colorRes, 0f)

    /**
     * A background that takes pressedColor while pressed and normal otherwise.
     */
    @JvmStatic
    fun createStateListBackground(pressedColor: Int, normal: Drawable, radius: Float): Drawable {
        val pressed = GradientDrawable().apply {
            setColor(pressedColor)
            cornerRadius = radius
        }
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressed)
            addState(intArrayOf(), normal)
        }
    }

    /**
     * A card's background from its container data: nothing when there is none.
     */
    @JvmStatic
    fun applyCardStyle(rootView: View?, data: BlockStyleProvider?) {
        if (rootView == null) return
        if (data == null) {
            rootView.background = null
            return
        }
        val color = ViewUtils2.getColorFromData(rootView.context, data.bgColor) ?: Color.TRANSPARENT
        rootView.background = GradientDrawable().apply {
            setColor(color)
            cornerRadius = dp(data.cornerRadius ?: 0).toFloat()
        }
    }

    // Gradients

    @JvmStatic
    @JvmOverloads
    fun createGradientDrawable(bgGradient: GradientColorData?, context: Context, cornerRadius: FloatArray?, orientation: GradientDrawable.Orientation? = null): Drawable? {
        val drawable = bgGradient?.getLinearGradientColorDrawable(context, GradientDrawable.LINEAR_GRADIENT, orientation) ?: return null
        if (cornerRadius != null) drawable.cornerRadii = cornerRadius
        return drawable
    }

    @JvmStatic
    @JvmOverloads
    fun setGradientBackground(
        view: View?,
        gradientData: GradientColorData?,
        radii: FloatArray?,
        orientation: GradientDrawable.Orientation? = null,
        strokeColor: Int? = null,
        strokeWidth: Int = 0
    ) {
        if (view == null || gradientData == null) return
        val drawable = gradientData.getLinearGradientColorDrawable(view.context, GradientDrawable.LINEAR_GRADIENT, orientation)
        if (radii != null) drawable.cornerRadii = radii
        if (strokeColor != null) drawable.setStroke(strokeWidth, strokeColor)
        view.background = drawable
    }

    /**
     * A gradient of the colours along LLorientation, rounded at the top-left corner only, with a
     * border of borderStrokeWidth px in fillStrokeColor.
     */
    @JvmStatic
    fun setGradientBackground(view: View?, gradColorsList: IntArray, fillStrokeColor: Int, LLorientation: GradientDrawable.Orientation, topLeftRadius: Float, borderStrokeWidth: Int) {
        view?.background = GradientDrawable(LLorientation, gradColorsList).apply {
            cornerRadii = floatArrayOf(topLeftRadius, topLeftRadius, 0f, 0f, 0f, 0f, 0f, 0f)
            setStroke(borderStrokeWidth, fillStrokeColor)
        }
    }

    @JvmStatic
    fun setGradientBackground(view: View?, gradientData: GradientColorData?, radii: FloatArray?, strokeColor: Int, strokeWidth: Int) =
        setGradientBackground(view, gradientData, radii, null, strokeColor, strokeWidth)

    @JvmStatic
    fun setGradientBackgroundWithRadius(view: View?, gradientColorData: GradientColorData?, cornerRadius: Float) =
        setGradientBackground(view, gradientColorData, FloatArray(8) { cornerRadius })

    @JvmStatic
    fun setGradientCornerBackground(view: View?, gradientData: GradientColorData?, radii: FloatArray?, orientation: GradientDrawable.Orientation?) =
        setGradientBackground(view, gradientData, radii, orientation)

    @JvmStatic
    fun setGradientBorderBackground(
        view: View?,
        gradientData: GradientColorData?,
        radii: FloatArray?,
        orientation: GradientDrawable.Orientation?,
        borderColor: Int,
        borderWidth: Int
    ) = setGradientBackground(view, gradientData, radii, orientation, borderColor, borderWidth)

    @JvmStatic
    fun setGradientBorderWithRadius(
        view: View?,
        gradientData: GradientColorData?,
        cornerRadius: Float,
        orientation: GradientDrawable.Orientation?,
        borderColor: Int,
        borderWidth: Int
    ) = setGradientBackground(view, gradientData, FloatArray(8) { cornerRadius }, orientation, borderColor, borderWidth)

    @JvmStatic
    @JvmOverloads
    fun setGradientCornersWithBorder(view: View?, gradientData: GradientColorData?, radii: FloatArray?, borderColor: Int, borderWidth: Int = 1) =
        setGradientBackground(view, gradientData, radii, null, borderColor, borderWidth)

    @JvmStatic
    @JvmOverloads
    fun setRoundedGradientBackgroundWithStroke(
        view: View?,
        gradientData: GradientColorData,
        radii: FloatArray?,
        orientation: GradientDrawable.Orientation?,
        strokeColor: Int? = null,
        strokeWidth: Int = 0
    ) = setGradientBackground(view, gradientData, radii, orientation, strokeColor, strokeWidth)

    @JvmStatic
    @JvmOverloads
    fun setGradientColors(view: View?, colors: IntArray, orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM) {
        view?.background = GradientDrawable(orientation, colors)
    }

    /**
     * A gradient of the colours with corners of cornerRadiusDp.
     */
    @JvmStatic
    fun setGradientBackgroundSimple(view: View?, colors: IntArray, orientation: GradientDrawable.Orientation, cornerRadiusDp: Int) {
        view?.background = GradientDrawable(orientation, colors).apply { cornerRadius = dp(cornerRadiusDp).toFloat() }
    }

    // Animations

    private fun defaultDuration(view: View): (Int) -> Long = { (it / view.resources.displayMetrics.density).toLong() }

    /**
     * Grows the view from no height to its natural height; the duration is taken from the final
     * height in pixels.
     */
    @JvmStatic
    @JvmOverloads
    fun animateExpand(view: View, durationForHeight: ((Int) -> Long)? = null) {
        val parentWidth = (view.parent as? View)?.width ?: view.resources.displayMetrics.widthPixels
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = view.measuredHeight
        view.layoutParams.height = 1
        view.visibility = View.VISIBLE
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                view.layoutParams.height = if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
                view.requestLayout()
            }

            override fun willChangeBounds(): Boolean = true
        }
        animation.duration = (durationForHeight ?: defaultDuration(view))(targetHeight)
        animation.interpolator = AccelerateDecelerateInterpolator()
        view.startAnimation(animation)
    }

    /**
     * Shrinks the view to no height and then hides it.
     */
    @JvmStatic
    @JvmOverloads
    fun animateCollapse(view: View, durationForHeight: ((Int) -> Long)? = null) {
        val initialHeight = view.measuredHeight
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                } else {
                    view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean = true
        }
        animation.duration = (durationForHeight ?: defaultDuration(view))(initialHeight)
        animation.interpolator = AccelerateDecelerateInterpolator()
        view.startAnimation(animation)
    }

    /**
     * A pulsing alpha animator for a placeholder, not yet started.
     */
    @JvmStatic
    fun getShimmerAnimator(view: View?): ValueAnimator {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.4f, 1f).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
        }
    }

    /**
     * Greys the view out and pulses it while its content loads.
     */
    @JvmStatic
    fun createShimmerOverlay(view: View?): ValueAnimator {
        if (view != null) view.background = ColorDrawable(ContextCompat.getColor(view.context, R.color.sushi_grey_200))
        return getShimmerAnimator(view)
    }

    @JvmStatic
    fun applyLoadingState(view: View?) {
        if (view != null) createShimmerOverlay(view).start()
    }

    // Text

    /**
     * The bounds of the text drawn at textSize (pixels) in the typeface.
     */
    @JvmStatic
    fun measureTextBounds(text: String?, textSize: Float, typeface: Typeface?): Rect {
        val paint = Paint().apply {
            this.textSize = textSize
            if (typeface != null) this.typeface = typeface
        }
        val bounds = Rect()
        val value = text.orEmpty()
        paint.getTextBounds(value, 0, value.length, bounds)
        return bounds
    }

    @JvmStatic
    fun getTextBounds(text: String?, textSize: Float, typeface: Typeface?): Rect = measureTextBounds(text, textSize, typeface)

    @JvmStatic
    fun getTextBounds(text: String?, paint: Paint, typeface: Typeface?): Rect {
        val measuring = Paint(paint)
        if (typeface != null) measuring.typeface = typeface
        val bounds = Rect()
        val value = text.orEmpty()
        measuring.getTextBounds(value, 0, value.length, bounds)
        return bounds
    }

    /**
     * The typeface of the text view type (a ZTextView type), or null when it has none.
     */
    @JvmStatic
    fun getTypefaceForType(context: Context, type: Int): Typeface? {
        val view = com.zomato.ui.atomiclib.atom.ZTextView(context)
        view.setTextViewType(type)
        return view.typeface
    }

    /**
     * The number of lines the text takes at maxWidth.
     */
    @JvmStatic
    fun calculateLineCount(
        context: Context,
        text: CharSequence?,
        lineSpacingExtra: Float,
        lineSpacingMultiplierExtra: Float,
        typeface: Typeface?,
        textSize: Float,
        maxWidth: Float
    ): Int {
        val paint = TextPaint().apply {
            this.textSize = textSize
            if (typeface != null) this.typeface = typeface
        }
        val value = text ?: ""
        val layout = StaticLayout.Builder.obtain(value, 0, value.length, paint, maxWidth.toInt().coerceAtLeast(1))
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .build()
        return layout.lineCount
    }

    /**
     * The widest of the texts at textSize in typeface plus horizontalPadding, capped at maxFraction
     * of the screen width.
     */
    @JvmStatic
    fun measureMaxTextWidthSimple(
        context: Context,
        texts: List<String?>?,
        maxFraction: Float,
        horizontalPadding: Float,
        typeface: Typeface,
        textSize: Float
    ): Int {
        val paint = Paint().apply {
            this.textSize = textSize
            this.typeface = typeface
        }
        val widest = texts.orEmpty().maxOfOrNull { paint.measureText(it.orEmpty()) } ?: 0f
        val cap = context.resources.displayMetrics.widthPixels * maxFraction
        return minOf(widest + horizontalPadding, cap).toInt()
    }

    /**
     * The text with every occurrence of query (ignoring case) drawn in color.
     */
    @JvmStatic
    fun highlightTextFromActualString(color: Int, text: String?, query: String?): SpannableString {
        val spannable = SpannableString(text.orEmpty())
        if (text.isNullOrEmpty() || query.isNullOrEmpty()) return spannable
        var start = text.indexOf(query, ignoreCase = true)
        while (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(query, start + query.length, ignoreCase = true)
        }
        return spannable
    }

    /**
     * Attaches (and returns) a TagViewBinder that fits the text view's text into maxLines widths of
     * the view, suffixSpace pixels included: when it runs over, the text is cut and "..." and suffix
     * put at its end. Remove the returned listener before attaching another one to the same view.
     */
    @JvmStatic
    fun addEllipsisSuffixListener(textView: ZTextView, maxLines: Int, suffix: String, suffixSpace: Int): TagViewBinder {
        val listener = TagViewBinder(textView, maxLines, suffixSpace, suffix)
        textView.addOnLayoutChangeListener(listener)
        return listener
    }

    // Images

    @JvmStatic
    fun setImageData(view: ImageView?, imageData: ImageData?) {
        ViewUtils2.setImageData(view, imageData)
    }

    /**
     * Loads the image into view at the size the image asks for, or at sizeRes square.
     */
    @JvmStatic
    fun loadImageInto(imageData: ImageData?, imageView: ImageView?, sizeRes: Int, castImageAsDrawable: Boolean = false) {
        if (imageView == null) return
        setImageViewSize(imageView, imageData, sizeRes, sizeRes)
        ViewUtils2.setImageData(imageView, imageData)
    }

    @JvmStatic
    fun setImage(imageData: ImageData?, view: ImageView?, sizeRes: Int) = loadImageInto(imageData, view, sizeRes)

    @JvmStatic
    fun setupWithImageData(view: ImageView?, imageData: ImageData?, widthRes: Int, heightRes: Int) {
        if (view == null) return
        setImageViewSize(view, imageData, widthRes, heightRes)
        ViewUtils2.setImageData(view, imageData)
    }

    /**
     * The image at heightRes height and its own aspect ratio; without image data the fallback url
     * is shown.
     */
    @JvmStatic
    fun loadImageWithAspect(imageData: ImageData?, imageView: ImageView?, heightRes: Int, fallbackUrl: String?) {
        val data = imageData ?: fallbackUrl?.let { ImageData(url = it) }
        ViewUtils2.setImageData(imageView, data, null, heightRes)
    }

    @JvmStatic
    fun updateSimpleIcon(imageData: ImageData?, imageView: ImageView?, sizeRes: Int, fallbackUrl: String?) =
        loadImageWithAspect(imageData, imageView, sizeRes, fallbackUrl)

    @JvmStatic
    fun loadImage(imageData: ImageData?, imageView: ImageView?, sizeRes: Int, fallbackUrl: String?) =
        loadImageWithAspect(imageData, imageView, sizeRes, fallbackUrl)

    @JvmStatic
    fun loadImage(imageView: ImageView?, imageData: ImageData?, width: Int, height: Int, defaultsMask: Int) {
        if (imageView == null) return
        applyImageDimensions(imageView, imageData, width, height)
        ViewUtils2.setImageData(imageView, imageData)
    }

    /**
     * Sizes the image's frame to a sizePx square that the image fills; in a circular snippet the
     * image is rounded to a circle. Without image data the frame is hidden.
     */
    @JvmStatic
    fun setImageFrameLayout(container: View?, image: ZRoundedImageView?, imageData: ImageData?, sizePx: Int, isSnippetCircular: Boolean) {
        container ?: return
        container.layoutParams = container.layoutParams?.apply {
            width = sizePx
            height = sizePx
        }
        image?.layoutParams = image?.layoutParams?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        if (isSnippetCircular) image?.setCornerRadius(sizePx / 2f)
        container.visibility = if (imageData == null) View.GONE else View.VISIBLE
    }

    /**
     * Shows imageData in imageView inside a square container of sizeRes, drawn with the image's
     * border (width and radius in dp, first colour) when it has one. Without imageData the
     * container is hidden.
     */
    fun applyImageBorderContainer(imageView: ImageView?, container: View?, imageData: ImageData?, sizeRes: Int) {
        container ?: return
        if (imageData == null) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        val size = dimen(container, sizeRes)
        applySize(container, size, size)
        val border = imageData.border
        val borderWidth = border?.width?.let { dp(it) } ?: 0
        container.setPadding(borderWidth, borderWidth, borderWidth, borderWidth)
        container.background = if (border != null && borderWidth > 0) {
            GradientDrawable().apply {
                cornerRadius = border.radius?.let { dp(it).toFloat() } ?: 0f
                setStroke(borderWidth, ViewUtils2.resolveColor(container.context, border.colors?.firstOrNull()) ?: Color.TRANSPARENT)
            }
        } else {
            null
        }
        ViewUtils2.setImageData(imageView, imageData)
    }

    /**
     * Appends the vertical subtitles to [spannableStringBuilder] (the builder is not cleared): one
     * line per row, the row's texts joined by [separator]. Each text takes its own colour, else
     * [textColor]; [textSize] (px) sizes the appended text when given.
     */
    fun appendSubtitles(
        spannableStringBuilder: SpannableStringBuilder,
        context: Context,
        subtitles: List<VerticalSubtitleListingData?>,
        textSize: Float? = null,
        textColor: Int? = null,
        separator: String = " \u00B7 "
    ) {
        val start = spannableStringBuilder.length
        subtitles.filterNotNull().forEachIndexed { row, rowData ->
            if (row > 0) spannableStringBuilder.append("\n")
            rowData.horizontalSubtitles.orEmpty().filter { !it.text.isNullOrEmpty() }.forEachIndexed { index, text ->
                if (index > 0) spannableStringBuilder.append(separator)
                val textStart = spannableStringBuilder.length
                spannableStringBuilder.append(text.text)
                (ViewUtils2.getColor(context, text.color) ?: textColor)?.let {
                    spannableStringBuilder.setSpan(ForegroundColorSpan(it), textStart, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        textSize?.let {
            spannableStringBuilder.setSpan(AbsoluteSizeSpan(it.toInt()), start, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Binds [data] into [textView] as a [type] text, its prefix and suffix icons included; the
     * colour falls back to [colorRes] and [maxLines] (Int.MIN_VALUE: unset) caps the lines.
     */
    fun setTextWithIcon(textView: ZTextView?, data: TextData?, type: Int, colorRes: Int, maxLines: Int) =
        ViewUtils2.setTextData(textView, ZTextData.create(type, data, colorFallbackId = colorRes, baseMaxLines = maxLines))

    /**
     * Shows vertical subtitle rows. When [verticalSubtitleView] is a [VerticalSubtitleView] the
     * rows' texts go there (bindSubtitles: [subtitleSpacingDimen] spaces the rows, [showSpacing]
     * false gives the first row femto spacing, [horizontalSpacingPx] sizes the icons, [isBold] as
     * there); [subtitlesContainer] then gets one row of tags per subtitle row, else each of its rows
     * holds the row's texts and then its tags. Tags are padded by [horizontalTagsPaddingDimen] and
     * spaced by [centrePaddingDimen]; the container's bottom margin is [subtitleBottomMarginDimen].
     * A part with nothing to show is hidden.
     */
    fun renderVerticalSubtitles(
        context: Context?,
        subtitlesData: List<VerticalSubtitleListingData?>?,
        subtitlesContainer: LinearLayout?,
        textSizeType: Int,
        textColorId: Int,
        subtitleBottomMarginDimen: Int? = null,
        subtitleSpacingDimen: Int? = null,
        maxLines: Int? = null,
        verticalSubtitleView: View? = null,
        centrePaddingDimen: Int? = null,
        horizontalTagsPaddingDimen: Int? = null,
        horizontalSpacingPx: Int? = null,
        showSpacing: Boolean? = null,
        isBold: Boolean = false
    ) {
        context ?: return
        val rows = subtitlesData.orEmpty().filterNotNull()
        val textsView = verticalSubtitleView as? VerticalSubtitleView
        if (textsView != null) {
            textsView.visibility = if (rows.any { !it.horizontalSubtitles.isNullOrEmpty() }) View.VISIBLE else View.GONE
            textsView.bindSubtitles(rows, textSizeType, textColorId, null, subtitleSpacingDimen, maxLines ?: Int.MAX_VALUE, horizontalSpacingPx, showSpacing, isBold)
        } else {
            verticalSubtitleView?.visibility = View.GONE
        }
        subtitlesContainer ?: return
        subtitlesContainer.removeAllViews()
        subtitlesContainer.orientation = LinearLayout.VERTICAL
        val res = context.resources
        rows.forEachIndexed { index, row ->
            val texts = if (textsView == null) row.horizontalSubtitles.orEmpty() else emptyList()
            val tags = row.horizontalTags.orEmpty()
            if (texts.isEmpty() && tags.isEmpty()) return@forEachIndexed
            val rowLayout = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            texts.forEach { text ->
                val textView = HorizontalSubtitleView(context)
                HorizontalSubtitleView.bind(textView, text, textSizeType, textColorId, null, text.maxLines ?: maxLines ?: Int.MAX_VALUE, horizontalSpacingPx, isBold)
                rowLayout.addView(textView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            tags.forEach { tag ->
                val tagView = ZTag(context)
                tagView.setTagData(tag)
                horizontalTagsPaddingDimen?.let { res.getDimensionPixelSize(it) }?.let { tagView.setPadding(it, tagView.paddingTop, it, tagView.paddingBottom) }
                rowLayout.addView(tagView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    marginStart = if (rowLayout.childCount > 0) centrePaddingDimen?.let { res.getDimensionPixelSize(it) } ?: 0 else 0
                })
            }
            subtitlesContainer.addView(rowLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = if (subtitlesContainer.childCount > 0 && index > 0) subtitleSpacingDimen?.let { res.getDimensionPixelSize(it) } ?: 0 else 0
            })
        }
        subtitlesContainer.visibility = if (subtitlesContainer.childCount > 0) View.VISIBLE else View.GONE
        (subtitlesContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = subtitleBottomMarginDimen?.let { dimenRes -> res.getDimensionPixelSize(dimenRes) } ?: it.bottomMargin
            subtitlesContainer.layoutParams = it
        }
    }

    /** The colour of a 1 to 5 rating, from red for 1 to dark green for 5; null for any other value. */
    @JvmStatic
    fun getStatusColor(rating: Int): ColorData? = when (rating) {
        1 -> ColorData("red", "500")
        2 -> ColorData("orange", "500")
        3 -> ColorData("yellow", "600")
        4 -> ColorData("green", "500")
        5 -> ColorData("green", "700")
        else -> null
    }

    /**
     * Shows the icon over the image with the overlay behind it; both are hidden when there is no
     * icon. The icon's bg colour, when given, tints an image overlay (a plain view keeps its own
     * background).
     */
    @JvmStatic
    fun setOverlayIcon(overlayView: View?, overlayIcon: ZIconFontTextView?, iconData: IconData?) {
        if (iconData == null) {
            overlayView?.visibility = View.GONE
            overlayIcon?.visibility = View.GONE
            return
        }
        ViewUtils2.setIconData(overlayIcon, iconData)
        overlayView?.let { view ->
            view.visibility = View.VISIBLE
            ViewUtils2.getColorFromData(view.context, iconData.bgColor)?.let { (view as? ImageView)?.setColorFilter(it) }
        }
    }

    /**
     * Sets the toggle of item whose id is toggleId (looked up by toggleType, else its right toggle)
     * to toggleState and redraws the row at outerIndex, the row of the horizontal list or carousel
     * (parent) when the item is nested in one at innerIndex. Other items are left as they are.
     */
    @JvmStatic
    fun updateToggleButton(
        adapter: UniversalAdapter?,
        item: UniversalRvData?,
        toggleId: String?,
        toggleState: Boolean,
        outerIndex: Int,
        innerIndex: Int = 0,
        isNested: Boolean = false,
        parent: UniversalRvData? = null,
        toggleType: String? = null,
        toggleData: ToggleButtonData? = null,
        responseData: Any? = null,
        sourceId: String? = null,
        bookmarkId: String? = null
    ) {
        val button = (item as? ToggleButtonProvider)?.getToggleButton(toggleType)
            ?: (item as? RightToggleButtonProvider)?.rightToggleButton ?: return
        if (toggleId == null || button.id != toggleId) return
        button.isSelected = toggleState
        // A bookmark call's new id is kept on the toggle, so the next tap acts on that bookmark.
        bookmarkId?.let { button.bookmarkConfig?.bookmarkId = it }
        adapter?.notifyItemChanged(outerIndex)
    }

    /**
     * updateToggleButton for every page of a view pager row at parentIndex.
     */
    @JvmStatic
    fun updateToggleInViewPager(
        adapter: UniversalAdapter?,
        baseViewPagerData: BaseViewPagerData,
        isToggled: Boolean,
        itemId: String?,
        parentIndex: Int,
        responseData: Any? = null,
        sourceId: String? = null,
        bookmarkId: String? = null
    ) {
        baseViewPagerData.items?.forEachIndexed { innerIndex, page ->
            updateToggleButton(
                adapter = adapter,
                item = page,
                toggleId = itemId,
                toggleState = isToggled,
                outerIndex = parentIndex,
                innerIndex = innerIndex,
                isNested = true,
                parent = baseViewPagerData,
                responseData = responseData,
                sourceId = sourceId,
                bookmarkId = bookmarkId
            )
        }
    }

    /**
     * Binds a v3 stepper: hidden without data; else shown with the data's count, enabled or
     * disabled by its active state.
     */
    @JvmStatic
    fun bindStepperV3(stepper: com.zomato.ui.atomiclib.molecules.ZStepperV3?, data: com.zomato.ui.atomiclib.data.stepper.ZStepperData?) {
        if (stepper == null) return
        if (data == null) {
            stepper.visibility = View.GONE
            return
        }
        stepper.visibility = View.VISIBLE
        stepper.activeState = if (data.activeState is com.zomato.ui.atomiclib.data.stepper.StepperState.EnabledState) {
            com.zomato.ui.atomiclib.molecules.ZStepperV3.StepperActiveState.ENABLED
        } else {
            com.zomato.ui.atomiclib.molecules.ZStepperV3.StepperActiveState.DISABLED
        }
        // The count's setter redraws the stepper.
        stepper.count = data.count
    }

    /**
     * Colours stepper from the active state of colorConfig; each colour it lacks (or that does not
     * resolve) comes from defaultColors. The disabled colour is the disabled state's icon colour.
     */
    @JvmStatic
    fun applyStepperColors(
        context: Context,
        stepper: com.zomato.ui.atomiclib.molecules.ZStepper?,
        colorConfig: com.zomato.ui.atomiclib.data.stepper.StepperColorConfig?,
        defaultColors: com.zomato.ui.atomiclib.molecules.ZStepperV2.ColorConfig2
    ) {
        if (stepper == null) return
        val active = colorConfig?.activeStateColorConfig
        stepper.setColors(
            ViewUtils2.getColorFromData(context, active?.textColor) ?: defaultColors.textColor,
            ViewUtils2.getColorFromData(context, active?.iconColor) ?: defaultColors.rightIconColor,
            ViewUtils2.getColorFromData(context, colorConfig?.disabledStateColorConfig?.iconColor),
            ViewUtils2.getColorFromData(context, active?.borderColor) ?: defaultColors.strokeColor,
            ViewUtils2.getColorFromData(context, active?.bgColor) ?: defaultColors.mainBackgroundColor
        )
    }

    /**
     * Sizes image as setImageViewSize does and, when applyRadius is set, rounds it by cornerRadius
     * (px).
     */
    @JvmStatic
    fun applyImageSizeAndRadius(image: ZRoundedImageView?, imageData: ImageData?, widthRes: Int, heightRes: Int, cornerRadius: Float, applyRadius: Boolean) {
        setImageViewSize(image, imageData, widthRes, heightRes)
        if (applyRadius) image?.setCornerRadius(cornerRadius)
    }

    /**
     * Makes every page change of viewPager scroll for durationMs, by swapping the pager's scroller
     * (looked up by field name) for one with a fixed duration; the default scroller stays if the
     * fields are missing.
     */
    @JvmStatic
    fun setViewPagerScroller(viewPager: ViewPager?, durationMs: Int) {
        viewPager ?: return
        try {
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller").apply { isAccessible = true }
            val interpolatorField = ViewPager::class.java.getDeclaredField("sInterpolator").apply { isAccessible = true }
            scrollerField.set(viewPager, object : Scroller(viewPager.context, interpolatorField.get(null) as? Interpolator) {
                override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
                    super.startScroll(startX, startY, dx, dy, durationMs)
                }
            })
        } catch (ignored: Exception) {
        }
    }

    /**
     * Sizes lottieView from data's width/height (dp), else from the default dimens, and sets its
     * repeat count (endless unless repeat is false).
     */
    @JvmStatic
    fun setupLottie(lottieView: ZLottieAnimationView?, data: AnimationData?, defaultWidthRes: Int, defaultHeightRes: Int) {
        lottieView ?: return
        val width = data?.width?.toIntOrNull()?.let { ViewUtils2.scaleByDensity(it) }
            ?: lottieView.resources.getDimensionPixelOffset(defaultWidthRes)
        val height = data?.height?.toIntOrNull()?.let { ViewUtils2.scaleByDensity(it) }
            ?: lottieView.resources.getDimensionPixelOffset(defaultHeightRes)
        ViewUtils2.setViewSize(lottieView, width, height)
        lottieView.repeatCount = if (data?.repeat != false) data?.repeatCount ?: LottieDrawable.INFINITE else 0
    }

    /**
     * The widest of the texts at textSize in typeface plus horizontalPadding, kept between
     * minWidth and maxWidth (px).
     */
    @JvmStatic
    fun measureMaxTextWidth(
        context: Context,
        texts: List<String?>?,
        minWidth: Float,
        horizontalPadding: Float,
        typeface: Typeface,
        textSize: Float,
        maxWidth: Float
    ): Int {
        val paint = Paint().apply {
            this.textSize = textSize
            this.typeface = typeface
        }
        val widest = texts.orEmpty().maxOfOrNull { paint.measureText(it.orEmpty()) } ?: 0f
        return maxOf(minWidth, minOf(widest + horizontalPadding, maxWidth)).toInt()
    }

    /**
     * text with the icon-font glyph iconCode before it (isPrefix) or after it, the glyph in white
     * at textSize px.
     */
    @JvmStatic
    fun buildIconSpannable(context: Context, isPrefix: Boolean, iconCode: String, text: String, textSize: Int): CharSequence {
        val iconColor = ContextCompat.getColor(context, R.color.sushi_color_white)
        return ViewUtils2.createIconSequence(
            context, text, iconColor, iconCode.takeUnless { isPrefix }, iconCode.takeIf { isPrefix },
            textSize.toFloat(), false, intArrayOf(iconColor), floatArrayOf(textSize.toFloat())
        )
    }
}
