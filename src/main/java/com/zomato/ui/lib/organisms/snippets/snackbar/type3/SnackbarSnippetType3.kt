/*
 * Shows a snackbar card bound from SnackbarSnippetDataType3, with a title, subtitle, image or
 * Lottie icon, action button and right icon, and can play a timed expand-then-collapse transition
 * into an expanded state. setData stores the data as currentData and binds it through bindViews.
 * When an expanded state exists, setData posts playSetDataAnimation, which measures views,
 * computes start and end heights and runs enterAnimation then exitAnimation in sequence. While the
 * height animates, onAnimationProgress swaps the background once per half through
 * setSnackbarBackground, using the shared backgroundApplied flag. onDrawForeground strokes a
 * gradient border over only the sides a partial border config enables, and clicks go to the
 * listener.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type3

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.R
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * The layout is inflated in init; when interaction is null, clicks and onDataSet calls are skipped
 * by the safe calls.
 */
public class SnackbarSnippetType3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    public val interaction: SnackbarSnippetType3Listener? = null
) : ConstraintLayout(context, attrs, defStyle), DataHolder<SnackbarSnippetDataType3> {
    /**
     * leftInset, iconGap, basePadding and endPadding are taken off the screen width in
     * getLineCountForTitle to get the width the title wraps at; basePadding also sets the
     * subtitle1 measure width and the expanded end height.
     */
    private val leftInset: Int = ViewUtils.dimenToPixels(R.dimen.size_36, context)
    private val basePadding = ViewUtils.dimenToPixels(R.dimen.sushi_spacing_base, context)
    private val iconGap = ViewUtils.dimenToPixels(R.dimen.size14, context)
    private val endPadding = ViewUtils.dimenToPixels(R.dimen.size22, context)
    /**
     * These two radii feed every rounded background built here and are the fallback corner radii
     * for the drawn border.
     */
    private val topCornerRadius = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra).toFloat()
    private val bottomCornerRadius = resources.getDimensionPixelOffset(R.dimen.corner_stroke_one).toFloat()
    /**
     * collapsedHeight is used when the title fits in two lines and expandedHeight when it needs
     * more, both for the container height and for the animation start height.
     */
    private val collapsedHeight = resources.getDimensionPixelOffset(R.dimen.size_44)
    private val expandedHeight = resources.getDimensionPixelOffset(R.dimen.size_64)
    /**
     * A fresh AnimatorSet is made for each run, and setData cancels the current one and strips
     * its listeners before a new sequence is started.
     */
    private var transitionSet = AnimatorSet()
    /**
     * Holds the bgColor from the previous setData, so a repeated bind with the same colour can
     * skip bindViews.
     */
    private var lastBgColor: ColorData? = null
    /**
     * Lets onAnimationProgress swap the background at most once per animation half; each half's
     * onAnimationStart resets it to false.
     */
    private var backgroundApplied: Boolean = false

    /**
     * Start and end heights bound both height animators and set the midpoint in
     * onAnimationProgress; playSetDataAnimation recomputes them before each run, and the end
     * height keeps its previous value (initially three collapsed heights) when subtitle1 is null.
     */
    var animationStartHeight: Int = collapsedHeight
    private var animationEndHeight: Int = collapsedHeight * 3
    /**
     * Scales the image height into the upward shift of the image and Lottie view; for an image 36
     * px tall, -0.5 lifts it 18 px and -0.75 lifts it 27 px.
     */
    private var translationRatio: Float = -0.5f

    /**
     * Radii go in GradientDrawable order as x/y pairs for top-left, top-right, bottom-right and
     * bottom-left, so the first four values round the top and the last four round the bottom.
     */
    private var cornerRadii = floatArrayOf(
        topCornerRadius, topCornerRadius, topCornerRadius, topCornerRadius,
        bottomCornerRadius, bottomCornerRadius, bottomCornerRadius, bottomCornerRadius
    )

    public var itemContainer: LinearLayout? = null

    public var title: ZTextView? = null

    public var subtitle: ZTextView? = null

    public var subtitle1: ZTextView? = null

    public var image: ZCircularImageView? = null

    public var button: ZTextView? = null

    public var rightIcon: ZIconFontTextView? = null

    public var leftAnimationView: ZLottieAnimationView? = null

    public var bottomSeparator: ZSeparator? = null

    public var overlayImage: ZRoundedImageView? = null

    /**
     * setData stores each non-null value here, and bindViews reads most of its text, image and
     * animation fields from this rather than from its arguments.
     */
    public var currentData: SnackbarSnippetDataType3? = null

    public var isAnimating: Boolean = false

    /**
     * Path, bounds and paint are reused across draws so onDrawForeground does not allocate them
     * each frame; the gradient is cached until setData clears it, so a gradient built at one
     * height is reused while the height animates.
     */
    private val borderPath = Path()
    private val borderBounds = Rect()
    private val borderPaint = Paint().apply {
        style = Paint.Style.STROKE
    }
    private var borderGradient: LinearGradient? = null
    /**
     * Set in init and used as the border stroke width when the border has no width of its own.
     */
    private var defaultStrokeWidth: Int = 0

    /**
     * The host gets onDataSet on each non-null setData before binding, and onActionClick with the
     * click action of the button, the right icon or the whole card, together with currentData.
     */
    public interface SnackbarSnippetType3Listener {
        public fun onActionClick(actionItemData: ActionItemData?, type: SnackbarSnippetDataType3?)

        public fun onDataSet(type: SnackbarSnippetDataType3?)
    }

        /**
         * Each read builds a new set, and the read itself makes subtitle1 visible at zero alpha,
         * so it should only be read when the transition is about to play; translation targets use
         * the measured sizes at that moment.
         */
        private val enterAnimation: AnimatorSet
        get() {
            subtitle1?.visibility = View.VISIBLE
            subtitle1?.alpha = 0f
            // subtitle1 fades in while the collapsed content in itemContainer fades out, so the
            // two cross-fade over the same 700 ms.
            val alpha1Animator = ObjectAnimator.ofFloat(subtitle1, View.ALPHA, 0f, 1f)
            val alpha0Animator = ObjectAnimator.ofFloat(itemContainer, View.ALPHA, 1f, 0f)
            // Each animated height is written into layoutParams, and reassigning them asks for a
            // new layout; onAnimationProgress then switches to the expanded background once the
            // midpoint is passed.
            val heightAnimator = ValueAnimator.ofInt(animationStartHeight, animationEndHeight)
            heightAnimator.addUpdateListener { animation ->
                val animatedHeight = animation.animatedValue as Int
                layoutParams?.let {
                    it.height = animatedHeight
                    layoutParams = it
                }
                onAnimationProgress(animatedHeight, currentData?.expandedState, true)
            }
            // Moves the image right by half the card width, less its own width, plus a small gap;
            // for a 1000 px card, a 100 px image and an 8 px gap the shift is 500 - 100 + 8 = 408
            // px.
            val translateXRightAnimator = ObjectAnimator.ofFloat(
                image,
                View.TRANSLATION_X,
                0f,
                (measuredWidth / 2f) - (image?.measuredWidth ?: 0) + resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            )

            val imageView = image
            val translateYRightAnimator = ObjectAnimator.ofFloat(
                imageView,
                View.TRANSLATION_Y, 0f,
                (imageView?.measuredHeight?.times(translationRatio)) ?: 0f
            )
            // The image and the Lottie view both grow to 1.7 times their size; clipping is turned
            // off in init so the grown, shifted views can draw past their parents.
            val scaleXRightAnimator = ObjectAnimator.ofFloat(image, View.SCALE_X, 1f, 1.7f)
            val scaleYRightAnimator = ObjectAnimator.ofFloat(image, View.SCALE_Y, 1f, 1.7f)

            val animationView = leftAnimationView
            // The Lottie view takes its shift from the image's width and height, so it lands where
            // the image lands even if its own size differs.
            val translateXLeftAnimator = ObjectAnimator.ofFloat(
                animationView,
                View.TRANSLATION_X,
                0f,
                (measuredWidth / 2f) - (image?.measuredWidth ?: 0) + resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            )
            val translateYLeftAnimator = ObjectAnimator.ofFloat(
                leftAnimationView,
                View.TRANSLATION_Y,
                0f,
                image?.measuredHeight?.times(translationRatio) ?: 0f
            )
            val scaleXLeftAnimator = ObjectAnimator.ofFloat(leftAnimationView, View.SCALE_X, 1f, 1.7f)
            val scaleYLeftAnimator =ObjectAnimator.ofFloat(leftAnimationView, View.SCALE_Y, 1f, 1.7f)

            // The enter set waits 500 ms, then runs all its animators together over 700 ms.
            val enterAnimationStartDelay: Long = 500
            val enterAnimationDuration: Long = 700
            val animatorSet = AnimatorSet().apply {
                startDelay = enterAnimationStartDelay
                duration = enterAnimationDuration
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        backgroundApplied = false
                    }

                    // On completion the views are rebound with the expanded state's background,
                    // falling back to currentData when there is no expanded state.
                    override fun onAnimationEnd(animator: Animator) {
                        currentData?.let { currentData ->
                            bindViews(currentData, currentData.expandedState ?: currentData)
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
                playTogether(
                    alpha1Animator, alpha0Animator, heightAnimator, translateXRightAnimator, translateYRightAnimator,
                    translateXLeftAnimator, translateYLeftAnimator, scaleXRightAnimator, scaleYRightAnimator, scaleXLeftAnimator, scaleYLeftAnimator
                )
            }
            return animatorSet
        }

    /**
     * Mirrors enterAnimation with each start and end swapped; in the sequence it starts 2000 ms
     * after the enter set ends, so the expanded content stays on screen for that pause.
     */
    private val exitAnimation: AnimatorSet
        get() {
            val alpha1Animator = ObjectAnimator.ofFloat(subtitle1, View.ALPHA, 1f, 0f)
            val alpha0Animator = ObjectAnimator.ofFloat(itemContainer, View.ALPHA, 0f, 1f)
            val heightAnimator = ValueAnimator.ofInt(
                animationEndHeight,
                animationStartHeight
            ).apply {
                addUpdateListener { animation ->
                    val animatedHeight = animation.animatedValue as Int
                    layoutParams?.let {
                        it.height = animatedHeight
                        layoutParams = it
                    }
                    // Passes currentData rather than the expanded state, so crossing the midpoint
                    // on the way down restores the collapsed background.
                    onAnimationProgress(animatedHeight, currentData, false)
                }
            }
            val translateXRightAnimator = ObjectAnimator.ofFloat(
                image,
                View.TRANSLATION_X,
                (measuredWidth / 2f) - (image?.measuredWidth ?: 0) + resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro),
                0f
            )
            val translateYRightAnimator = ObjectAnimator.ofFloat(
                image,
                View.TRANSLATION_Y,
                image?.measuredHeight?.times(translationRatio) ?: 0f,
                0f
            )

            val scaleXRightAnimator =ObjectAnimator.ofFloat(image, View.SCALE_X, 1.7f, 1f)
            val scaleYRightAnimator = ObjectAnimator.ofFloat(image, View.SCALE_Y, 1.7f, 1f)
            val translateXLeftAnimator = ObjectAnimator.ofFloat(
                leftAnimationView,
                View.TRANSLATION_X,
                (measuredWidth / 2f) - (image?.measuredWidth ?: 0) + resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro),
                0f
            )
            val translateYLeftAnimator = ObjectAnimator.ofFloat(
                leftAnimationView,
                View.TRANSLATION_Y,
                image?.measuredHeight?.times(translationRatio) ?: 0f,
                0f
            )

            val scaleXLeftAnimator = ObjectAnimator.ofFloat(leftAnimationView, View.SCALE_X, 1.7f, 1f)
            val scaleYLeftAnimator = ObjectAnimator.ofFloat(leftAnimationView, View.SCALE_Y, 1.7f, 1f)
            val exitAnimationStartDelay: Long = 2000
            val exitAnimationDuration: Long = 700
            return AnimatorSet().apply {
                startDelay = exitAnimationStartDelay
                duration = exitAnimationDuration
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        backgroundApplied = false
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        // subtitle1 is set to GONE once fully faded, so it no longer takes part in
                        // layout.
                        subtitle1?.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
                playTogether(
                    alpha1Animator, alpha0Animator, heightAnimator, translateXRightAnimator, translateYRightAnimator,
                    translateXLeftAnimator, translateYLeftAnimator, scaleXRightAnimator, scaleYRightAnimator,
                    scaleXLeftAnimator, scaleYLeftAnimator
                )
            }
        }

        /**
         * Lays the title text out with a StaticLayout at the screen width minus the insets, using
         * the title view's own paint, and returns its line count; callers pick collapsedHeight for
         * up to two lines and expandedHeight otherwise. The title view must be inflated.
         */
        private fun getLineCountForTitle(): Int {
            val text = currentData?.titleData?.text.toString()
            val availableWidth =
                ViewUtils.getScreenWidth(context) - leftInset - iconGap - basePadding - endPadding
            val paint = title!!.paint
            return android.text.StaticLayout.Builder.obtain(text, 0, text.length, paint, availableWidth).build().lineCount
        }

        /**
         * Picks one of two background styles: with a partial border, no border stroke is passed
         * here and onDrawForeground strokes the enabled sides; otherwise the border stroke goes
         * into the drawable itself.
         */
        private fun setSnackbarBackground(snackBarSnippetDataType3: SnackbarSnippetDataType3) {
            // The partial-border check reads currentData, while the gradient and bgColor come from
            // the argument.
            if (currentData?.border != null && (currentData?.border?.config)?.hasPartialBorder() == true) {
                // The bottom separator is hidden only when the config turns the bottom side off
                // explicitly; a null bottom leaves it visible.
                bottomSeparator?.visibility =
                    if (currentData?.border?.config?.bottom == false) View.GONE else View.VISIBLE
                // A gradient takes priority over bgColor, and bgColor falls back to sushi_blue_500
                // when it does not resolve.
                val gradientColorData = snackBarSnippetDataType3.gradientColorData
                if (gradientColorData != null) {
                    UiViewUtils.setGradientCornerBackground(
                        this,
                        gradientColorData,
                        cornerRadii,
                        GradientDrawable.Orientation.TOP_BOTTOM
                    )
                } else {
                    val bgColor = ViewUtils.getColorFromData(context, snackBarSnippetDataType3.bgColor)
                        ?: resources.getColor(R.color.sushi_blue_500)
                    ViewUtils.setRoundedBackground(bgColor, this, cornerRadii)
                }
                return // Added to ensure that code under it is executed only if above condition is false
            }

            bottomSeparator?.visibility = View.VISIBLE
            val gradientColorData = snackBarSnippetDataType3.gradientColorData
            if (gradientColorData != null) {
                // Corner radii, stroke colour and stroke width are written into the data's
                // gradientColorData object, so they stay on it after this call; only the first
                // border colour is used for the stroke.
                gradientColorData.cornerRadiusArray = listOf(
                    topCornerRadius, topCornerRadius, topCornerRadius, topCornerRadius,
                    bottomCornerRadius, bottomCornerRadius, bottomCornerRadius, bottomCornerRadius
                )
                gradientColorData.strokeColor =
                    ZColorData.fromColorData(ListUtils.getOrNull(0, snackBarSnippetDataType3.border?.colors))
                gradientColorData.strokeWidth =
                    snackBarSnippetDataType3.border?.width?.let { ViewUtils.dpToPxTruncated(it) } ?: 0

                ViewUtils.setGradientBackground(
                    this,
                    gradientColorData
                )
            } else {
                val bgColor = ViewUtils.getColorFromData(context, snackBarSnippetDataType3.bgColor)
                    ?: resources.getColor(R.color.sushi_blue_500)
                val shapeDrawable =
                    GradientDrawable().apply { shape = GradientDrawable.RECTANGLE; setColor(bgColor) }
                // Corners are rounded only when the bottom radius is positive; otherwise the
                // drawable keeps square corners even if the top radius is set.
                if (bottomCornerRadius > 0f)
                    shapeDrawable.cornerRadii = floatArrayOf(
                        topCornerRadius, topCornerRadius, topCornerRadius, topCornerRadius,
                        bottomCornerRadius, bottomCornerRadius, bottomCornerRadius, bottomCornerRadius
                    )
                // The stroke is added only when the border's first colour resolves; a null border
                // width gives a stroke of width zero.
                snackBarSnippetDataType3.border?.let { border ->
                    ViewUtils.getColorFromData(context, ListUtils.getOrNull(0, border.colors))?.let { strokeColor ->
                        shapeDrawable.setStroke(border.width?.let { ViewUtils.dpToPxTruncated(it) } ?: 0, strokeColor)
                    }
                }
                background = shapeDrawable
            }

        }

        /**
         * The midpoint is the integer mean of the two heights; with a start of 120 and an end of
         * 360 it is 240, so on enter the swap happens at the first value at or above 240 and on
         * exit at the first value at or below it. A null type skips the swap and leaves the flag
         * unset.
         */
        fun onAnimationProgress(animatedValue: Int, type: SnackbarSnippetDataType3?, isEnterAnimation: Boolean) {
            val midHeight = (animationStartHeight + animationEndHeight) / 2
            val hasExceededMidHeight = if (isEnterAnimation) {
                animatedValue >= midHeight
            } else {
                animatedValue <= midHeight
            }

            if (!backgroundApplied && hasExceededMidHeight && type != null) {
                backgroundApplied = true
                setSnackbarBackground(type)
            }
        }

        /**
         * type supplies the overlay image and right icon and backgroundType only the background,
         * while title, subtitle, button, image and animation come from currentData; the enter
         * animation's end uses this split to keep the current content under the expanded
         * background.
         */
        public fun bindViews(type: SnackbarSnippetDataType3, backgroundType: SnackbarSnippetDataType3) {
            // Handle background and card styling for image
        setSnackbarBackground(backgroundType)
            // The image's fill and stroke both use currentData's bgColor, so the circle blends
            // into the card; the image is hidden when either the data or the view has none.
            if (currentData?.image != null && image != null) {
                image?.let { imageView ->
                    currentData?.image?.let { ViewUtils.loadImageOrHide(imageView, it, null) }
                    val bgColor = ViewUtils.getColorFromData(context, currentData?.bgColor)
                        ?: ContextCompat.getColor(context, R.color.sushi_blue_500)
                    val strokeColor = ViewUtils.getColorFromData(context, currentData?.bgColor)
                        ?: ContextCompat.getColor(context, R.color.sushi_blue_500)
                    val cornerRadius = ViewUtils.dimenToPixels(R.dimen.dimen_20, context)
                    ViewUtils.setStrokedBackground(imageView, bgColor, cornerRadius.toFloat(), strokeColor)
                }
            } else {
               image?.visibility = View.GONE
            }

            overlayImage?.let {
                ViewUtils.loadImageOrHide(it, type.overlayImage, null)
            }
            title?.apply {
                ViewUtils.bindMarkdownTextWithDefaults(
                    this,
                    ZTextData.create(
                        textSizeType = 22,
                        textData = this@SnackbarSnippetType3.currentData?.titleData,
                        colorResId = R.color.sushi_blue_500
                    )
                )
            }
            title?.gravity = ViewUtils.parseGravity(currentData?.titleData?.alignment)

            subtitle?.apply {
                ViewUtils.bindMarkdownTextWithDefaults(
                    this,
                    ZTextData.create(
                        textSizeType = 22,
                        textData = this@SnackbarSnippetType3.currentData?.subtitleData,
                        colorResId = R.color.sushi_blue_500
                    )
                )
            }
            subtitle?.gravity = ViewUtils.parseGravity(currentData?.subtitleData?.alignment)
            // The suffix icon size is set to size_8 on the data object itself before the button
            // text is bound in white.
            button?.apply {
                val text = this@SnackbarSnippetType3.currentData?.button?.text
                val suffixIcon = this@SnackbarSnippetType3.currentData?.button?.suffixIcon
                suffixIcon?.size = resources.getDimensionPixelOffset(R.dimen.size_8)
                val newTextData = TextData(text, suffixIcon = suffixIcon)
                ViewUtils.bindMarkdownTextWithDefaults(
                    this,
                    ZTextData.create(
                        textData = newTextData,
                        colorResId = R.color.sushi_white,
                        textSizeType = 41
                    )
                )
            }

            ViewUtils.bindIconData(rightIcon, type.iconData)
            // Any running Lottie animation and earlier load listeners are cleared first, so a
            // previous URL cannot reveal the view after rebinding.
            leftAnimationView?.cancelAnimation()
            leftAnimationView?.removeAllLottieOnCompositionLoadedListener()
            var isAnimationSet = false
            val animationData = currentData?.image?.animationData

            // The Lottie view is shown only for a non-empty URL, sized to size_36, and repeats
            // repeatCount times, or does not repeat when that is null; otherwise it is hidden.
            if (animationData?.url.isNullOrEmpty().not() && animationData != null) {
                UiViewUtils.setLottieSize(
                    leftAnimationView,
                    animationData,
                    R.dimen.size_36,
                    R.dimen.size_36
                )
                leftAnimationView?.visibility = View.VISIBLE
                leftAnimationView?.repeatCount = animationData.repeatCount ?: 0
                leftAnimationView?.addLottieOnCompositionLoadedListener { leftAnimationView?.visibility = View.VISIBLE }
                leftAnimationView?.setAnimationFromUrl(animationData.url).also {
                isAnimationSet = true
            }
            }
            if (isAnimationSet.not()) {
                leftAnimationView?.visibility = View.GONE
            }
            // When requested, the item container gets a fixed height from the title's line count,
            // skipped if its measured height already matches; otherwise it goes back to
            // WRAP_CONTENT, skipped if it already is.
            if (currentData?.shouldComputeTitleContainerHeight == true) {
                val lineCount = getLineCountForTitle()
                val height = if (lineCount <= 2) collapsedHeight else expandedHeight
                itemContainer?.let { container ->
                    if (container.measuredHeight == height) return@let

                    val params = container.layoutParams
                    params?.height = height
                    container.layoutParams = params
                }
            } else {
                itemContainer?.let { container ->
                    if (container.layoutParams?.height == LayoutParams.WRAP_CONTENT) return@let
                    val params = container.layoutParams
                    params?.height = LayoutParams.WRAP_CONTENT
                    container.layoutParams = params
                }
            }
        }

        /**
         * Draws only when the border config leaves at least one side off, since full borders come
         * from the background in setSnackbarBackground; drawing before super keeps the border
         * under any foreground drawable.
         */
        override fun onDrawForeground(canvas: Canvas) {
            currentData?.let { snackBarSnippetDataType3 ->
                var border = snackBarSnippetDataType3.border
                if (border != null && border.config?.hasPartialBorder() == true) {
                    val borderPaint = borderPaint
                    val borderPath = borderPath
                    val bounds = borderBounds
                    var borderGradient = borderGradient
                    val initialCornerRadii = cornerRadii

                    val color1 = border.colors;
                    // A null colour list counts as zero colours, and zero colours skip drawing.
                    when (color1?.size ?: DEFAULT_VALUE) {
                        1 -> {
                            // If there is a single color, return two of them, so gradient is within one color.
                            // This is required because: with no colors, there is no width. With one, no gradient.
                            border.colors?.get(0)
                                ?.let {
                                    // The copy is appended to the border's own colour list, so
                                    // later draws already find two entries and take the else
                                    // branch.
                                    border.colors?.add(it)
                                }
                        }
                        0 -> return@let
                        else -> Unit
                    }

                    borderPath.reset()
                    // The bounds cover the whole measured view, so the stroke is centred on the
                    // outer edge.
                    bounds.set(
                        0,
                        0,
                        measuredWidth,
                        measuredHeight + 0)

                    // The gradient runs diagonally from the top-left corner to the bottom-right
                    // corner; colours that do not resolve are dropped from the array.
                    val gradient = borderGradient ?: LinearGradient(
                        bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(),
                        border.colors?.mapNotNull { ViewUtils.getColorFromData(context, it) }?.toIntArray() ?: intArrayOf(),
                        null,
                        Shader.TileMode.CLAMP
                    ).also { borderGradient = it }

                    borderPaint.isAntiAlias = true
                    // A border width in dp is converted to pixels; without one, the pico spacing
                    // read in init is used.
                    borderPaint.strokeWidth = (border.width?.let { ViewUtils.dpToPxTruncated(it) } ?: defaultStrokeWidth).toFloat()
                    borderPaint.shader = gradient

                    // A border radius sets both corner radii; without one, the top radius comes
                    // from cornerRadii[0] and the bottom radius from cornerRadii[4].
                    val topRadius = border.radius?.let {
                        ViewUtils.dpToPxTruncated(it).toFloat()
                    } ?: initialCornerRadii.firstOrNull() ?: 0f

                    val bottomRadius = border.radius?.let {
                        ViewUtils.dpToPxTruncated(it).toFloat()
                    } ?: initialCornerRadii.getOrNull(4) ?: 0f

                    val config = border.config
                    val left = bounds.left.toFloat()
                    val top = bounds.top.toFloat()
                    val right = bounds.right.toFloat()
                    val bottom = bounds.bottom.toFloat()
                    // Sides are traced clockwise from the top, and a corner gets a quarter arc
                    // only when both sides meeting there are on and the radius is positive;
                    // otherwise the path jumps to the side's start. With top and right on and
                    // radius r, the path runs along the top to right minus r, arcs from 270 to 360
                    // degrees, then runs down the whole right side, leaving an open L shape. All
                    // four corners use topRadius.
                    if (config != null) {
                        if (config.top == true) {
                            if (config.left == true && topRadius > 0f) {
                                borderPath.moveTo(left, top + topRadius * 2)
                                borderPath.arcTo(left,
                                    top,
                                    left + topRadius * 2,
                                    top + topRadius * 2,
                                    180f,
                                    90f,
                                    false
                                )
                            } else {
                                borderPath.moveTo(left + (if(config.left == true) topRadius else 0f), top)
                            }
                            borderPath.lineTo(right - (if(config.right == true)topRadius else 0f), top)
                        }

                        if (config.right == true) {
                            if (config.top == true && topRadius > 0) {
                                borderPath.arcTo(
                                    right - topRadius * 2,
                                    top,
                                    right,
                                    top + topRadius * 2,
                                    270f,
                                    90f,
                                    false
                                )
                            } else {
                                borderPath.moveTo(right, top + (if(config.top== true) topRadius else 0f))
                            }
                            borderPath.lineTo(right, bottom - (if(config.bottom== true) topRadius else 0f))
                        }

                        if (config.bottom == true) {
                            if (config.right == true && topRadius > 0) {
                                borderPath.arcTo(
                                    right - topRadius * 2,
                                    bottom - topRadius * 2,
                                    right,
                                    bottom,
                                    0f,
                                    90f,
                                    false
                                )
                            } else {
                                borderPath.moveTo(right - (if(config.right == true) topRadius else 0f), bottom)
                            }
                            borderPath.lineTo(left + (if(config.left == true) topRadius else 0f), bottom)
                        }
                        if (config.left == true) {
                            if (config.bottom == true && topRadius > 0) {
                                borderPath.arcTo(
                                    left,
                                    bottom - topRadius * 2,
                                    left + topRadius * 2,
                                    bottom,
                                    90f,
                                    90f,
                                    false
                                )
                            } else {
                                borderPath.moveTo(left, bottom - (if(config.bottom == true) topRadius else 0f))
                            }
                            borderPath.lineTo(left, top + (if(config.top == true)topRadius else 0f))
                        }
                    } else {
                        // Just do a regular round rect
                        for (i in 0 until 4) {
                            initialCornerRadii[i] = topRadius // Set top corners
                            initialCornerRadii[i + 4] = bottomRadius // Set bottom corners
                        }

                        borderPath.addRoundRect(
                            RectF(bounds),
                            initialCornerRadii,
                            Path.Direction.CW
                        )
                    }

                    canvas?.drawPath(borderPath, borderPaint)
                    // The local gradient is written back to the field so the next frame reuses it.
                    this.borderGradient = borderGradient
                }
            }

            super.onDrawForeground(canvas)
        }

        /**
         * A null argument is ignored and the current content stays; otherwise any running
         * transition is cancelled and its listeners removed before binding, so the old sequence
         * cannot act on the new data.
         */
        override public fun setData(type: SnackbarSnippetDataType3?) {
            type?.let {
                currentData = type
                borderGradient = null
                transitionSet.cancel()
                transitionSet.removeAllListeners()
                interaction?.onDataSet(currentData)

                // subtitle1 is bound with the expanded title text and kept GONE until the enter
                // animation shows it; its alignment defaults to centre.
                if (currentData?.expandedState != null) {
                    subtitle1?.apply {
                        ViewUtils.bindMarkdownTextWithDefaults(
                            this,
                            ZTextData.create(
                                textSizeType = 34,
                                textData = this@SnackbarSnippetType3.currentData?.expandedState?.titleData,
                                colorResId = R.color.sushi_blue_500
                            )
                        )
                    }
                    subtitle1?.gravity =
                        ViewUtils.parseGravity(
                            currentData?.expandedState?.titleData?.alignment ?: TextData.ALIGNMENT.center.name
                        )
                    subtitle1?.visibility = View.GONE
                    // bindViews is skipped only when the title already has text, is visible and
                    // bgColor equals the previous one, so a repeated setData with the same colour
                    // does not reset the views before the transition.
                    if (title?.text?.isNotEmpty() == true) {
                        if (title?.visibility == View.VISIBLE) {
                            if (currentData?.bgColor != lastBgColor) {
                                bindViews(type, type)
                            }
                        } else {
                            bindViews(type, type)
                        }
                    } else {
                        bindViews(type, type)
                    }
                    // Posting runs the transition after the pending layout, when the measured
                    // widths used for the translations are set.
                    post { playSetDataAnimation(this) }
                } else {
                    subtitle1?.visibility = View.GONE
                    bindViews(type, type)
                }
                // Recorded after binding, so the next call compares against this data's colour.
                lastBgColor = currentData?.bgColor
            }
        }

        init {
            // Inflates the layout into this view; every lookup below depends on the ids it
            // contains.
            View.inflate(context, R.layout.layout_snackbar_snippet_type_3, this)
            title = findViewById(R.id.title)
            subtitle = findViewById(R.id.subtitle)
            subtitle1 = findViewById(R.id.subtitle1)

            image = findViewById(R.id.image)
            button = findViewById(R.id.right_button)
            rightIcon = findViewById(R.id.right_icon)
            leftAnimationView = findViewById(R.id.left_animation_view)
            itemContainer = findViewById(R.id.itemcontainer)
            bottomSeparator = findViewById(R.id.bottom_separator)
            overlayImage = findViewById(R.id.overlay_image)

            // The handlers read currentData at click time, so they always report the data bound
            // last.
            button?.let {
                ViewUtils.setLazyTrackedClickListener(it, { currentData?.button }) {
                    interaction?.onActionClick(currentData?.button?.clickAction, currentData)
                }
            }

            button?.compoundDrawablePadding = ViewUtils.dimenToPixels(R.dimen.dimen_2, context)
            rightIcon?.let {
                ViewUtils.setLazyTrackedClickListener(it, { currentData?.iconData }) {
                    interaction?.onActionClick(currentData?.iconData?.clickAction, currentData)
                }
            }

            isClickable = true

            // The whole card is clickable and reports currentData's own click action, separate
            // from the button and icon actions.
            ViewUtils.setLazyTrackedClickListener(this, { currentData }) {
                interaction?.onActionClick(currentData?.clickAction, currentData)
            }

            // Default params fill the width and wrap the height; the height animators later
            // overwrite this height.
            this.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // Clipping is off so the scaled image and Lottie view can draw outside the card during
            // the transition; the transparent colour is replaced by setSnackbarBackground on the
            // first bind.
            clipChildren = false
            clipToPadding = false
            this.setBackgroundColor(resources.getColor(R.color.color_transparent))
            defaultStrokeWidth =
                context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        }

    public companion object {
        private const val DEFAULT_VALUE = 0
        /**
         * Sides that are null count as on, so a config is partial only when at least one side is
         * explicitly false; left = false with the rest null gives true, and a null config gives
         * false.
         */
        public fun Border.Config?.hasPartialBorder(): Boolean {
            return this?.run {
                val isLeftTrue = left ?: true
                val isRightTrue = right ?: true
                val isTopTrue = top ?: true
                val isBottomTrue = bottom ?: true
                !(isLeftTrue && isRightTrue && isTopTrue && isBottomTrue)
            } ?: false
        }


        /**
         * Measures subtitle1 at most the screen width minus twice basePadding, with unbounded
         * height, so its measured height and line count reflect the newly bound expanded text even
         * while it is GONE. The end height is eight base paddings plus that height; with
         * basePadding 16 and a 40 px subtitle it is 168.
         */
        fun playSetDataAnimation(snippet3: SnackbarSnippetType3) = snippet3.run {
            subtitle1?.measure(
                MeasureSpec.makeMeasureSpec(
                    (ViewUtils.getScreenWidth(context) - 2 * basePadding),
                    MeasureSpec.AT_MOST
                ),
                MeasureSpec.UNSPECIFIED
            )

            animationStartHeight =
                if (getLineCountForTitle() <= 2) collapsedHeight else expandedHeight

            animationEndHeight = (subtitle1?.let {
                basePadding * 8 + it.measuredHeight
            } ?: animationEndHeight)

            // A subtitle of up to two lines lifts the image by half its height and longer text by
            // three quarters; a null subtitle1 counts as two lines.
            translationRatio = if ((subtitle1?.lineCount ?: 2) <= 2) -0.5f else -0.75f

            // A new set is built for each run because setData cancels and strips the previous one;
            // enter and exit play in order, with TransitionAnimationListener attached.
            transitionSet = AnimatorSet()
            transitionSet.playSequentially(enterAnimation, exitAnimation)
            transitionSet.addListener(
                TransitionAnimationListener(this)
            )
            transitionSet.start()
        }
    }
}
