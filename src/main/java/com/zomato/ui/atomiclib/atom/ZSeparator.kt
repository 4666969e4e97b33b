/*
 * Draws a divider view in one of several forms: a solid line, a row or column of dots, dashes, or
 * a line with a single triangular bump. One type constant decides both how onMeasure sizes the
 * view and how onDraw paints it. Type, indent flags and colour are read from XML in init and can
 * be changed later through the setters. For the full-width types, measuring also widens the left
 * and right layout margins once by the chosen insets. An optional arrow is drawn on top of any
 * type. A repeating ValueAnimator moves it by writing arrowProgress and invalidating.
 */
package com.zomato.ui.atomiclib.atom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.library.mediakit.photos.album.StripStyleable
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ZSeparator @JvmOverloads constructor(
    ctx: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(ctx, attrs, defStyleAttr, defStyleRes) {
    /**
     * Lint tools use this annotation to limit separatorType arguments to the companion constants.
     * With SOURCE retention it is not kept at runtime.
     */
    @IntDef(
        SEPARATOR_GREY,
        SEPARATOR_PINK,
        SEPARATOR_DOT,
        SEPARATOR_DOT_VERT,
        SEPARATOR_STRAIGHT_HOR,
        SEPARATOR_MACRO,
        SEPARATOR_STRAIGHT_VER,
        SEPARATOR_SERRATED,
        SEPARATOR_DOT_SMALL)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class ZSeparatorTypes

    /**
     * Both onMeasure and onDraw branch on this value. A value outside the constants measures to 0
     * by 0 and draws only the arrow, if one is running. Assigning it directly does not request a
     * layout, unlike setZSeparatorType.
     */
    @ZSeparatorTypes
    var separatorType = 0

    private var leftIndented = false
    private var rightIndented = false
    /**
     * When true, this overrides the one-sided flags. onMeasure then uses the page-side spacing as
     * the inset on both edges.
     */
    private var bothSidesIntended = false
    /**
     * Guards applyMargins so the insets are added to the margins only once. Without it, every
     * measure pass would widen the margins again.
     */
    private var marginsApplied = false
    private val paint: Paint
    /**
     * Every type reads this colour except PINK, which uses a fixed resource colour, and SERRATED,
     * which draws with its own paint.
     */
    private var separatorColor = 0
    private var arrowAnimator: ValueAnimator? = null
    /**
     * Where the moving arrow is along the separator, 0 to 1; negative while no arrow is shown.
     */
    private var arrowProgress = -1f

    /**
     * Adds the insets on top of the existing left and right margins, but only when the layout
     * params carry margins. If they don't, the flag stays false and the next measure tries again.
     */
    private fun applyMargins(leftMargin: Int, rightMargin: Int) {
        if (!marginsApplied) {
            val lp = layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.setMargins(
                    lp.leftMargin + leftMargin,
                    lp.topMargin,
                    lp.rightMargin + rightMargin,
                    lp.bottomMargin
                )
                requestLayout()
                marginsApplied = true
            }
        }
    }

    /**
     * Builds a new stroke paint on every read, in the grey resource colour with no path effect.
     * The serrated type therefore ignores separatorColor.
     */
    val menuSeparatorPaint: Paint
        get() {
            val menuSeparatorPaint = Paint()
            menuSeparatorPaint.strokeWidth =
                ViewUtils2.dimenToPixels(R.dimen.z_separator_height, context).toFloat()
            menuSeparatorPaint.pathEffect = null
            menuSeparatorPaint.color = ContextCompat.getColor(context, R.color.sushi_grey_300)
            menuSeparatorPaint.style = Paint.Style.STROKE
            return menuSeparatorPaint
        }

    /**
     * Traces a base line at y = triangleHeight from 0 to the side padding, then up to a peak at y
     * 0 one half-width further on, then down one more half-width, then flat to the view's width.
     * For example, padding 16, half-width 8 and height 8 give the points (0,8), (16,8), (24,0),
     * (32,8), (width,8).
     */
    val menuSeparatorPath: Path
        get() {
            val menuSeparatorPath = Path()
            val sidePadding =
                ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_page_side, context)
            val startTraingleWidth =
                sidePadding + ViewUtils2.dimenToPixels(
                    R.dimen.z_triangle_half_width,
                    context
                )
            val triangleHeight = ViewUtils2.dimenToPixels(R.dimen.z_triangle_height, context)
            val endTraingleWidth =
                sidePadding + ViewUtils2.dimenToPixels(
                    R.dimen.z_triangle_half_width,
                    context
                ) * 2
            menuSeparatorPath.moveTo(0F, triangleHeight.toFloat())
            menuSeparatorPath.lineTo(
                sidePadding.toFloat(),
                triangleHeight.toFloat()
            )
            // Each moveTo starts a new subpath where the previous lineTo ended, so the stroke is
            // four segments that meet end to end.
            menuSeparatorPath.moveTo(sidePadding.toFloat(), triangleHeight.toFloat())
            menuSeparatorPath.lineTo(startTraingleWidth.toFloat(), 0F)
            menuSeparatorPath.moveTo(startTraingleWidth.toFloat(), 0F)
            menuSeparatorPath.lineTo(endTraingleWidth.toFloat(), triangleHeight.toFloat())
            menuSeparatorPath.moveTo(endTraingleWidth.toFloat(), triangleHeight.toFloat())
            menuSeparatorPath.lineTo(width.toFloat(), triangleHeight.toFloat())
            return menuSeparatorPath
        }

    protected override fun onDraw(canvas: Canvas) {
        val width = width
        val height = height
        val cololrPaint = paint
        // Dot radii are fixed in dp, 1.5dp and 0.8dp, and cut down to whole pixels. Small dots are
        // spaced by a 3dp gap.
        val radius = ViewUtils2.dpToPxFloat(1.5f).toInt()
        val smallerRadius = ViewUtils2.dpToPxFloat(0.8f).toInt()
        val diaMultiplier = 2
        val dashMults = 3
        val smallDashMults = ViewUtils2.dpToPxFloat(dashMults.toFloat()).toInt()
        val diameter = radius * diaMultiplier
        val smallerDiameter = smallerRadius * diaMultiplier
        val smallDashDiameter = smallDashMults + smallerDiameter
        when (separatorType) {
            // Setting the stroke width to the view height and drawing along the vertical centre
            // fills the view's full height.
            SEPARATOR_MACRO, SEPARATOR_GREY -> {
                cololrPaint.color = separatorColor
                cololrPaint.strokeWidth = height.toFloat()
                canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, cololrPaint)
            }
            SEPARATOR_PINK -> {
                cololrPaint.color = ContextCompat.getColor(context, R.color.sushi_pink_400)
                cololrPaint.strokeWidth = height.toFloat()
                canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, cololrPaint)
            }
            SEPARATOR_DOT -> {
                cololrPaint.color = separatorColor
                // Fits as many circles as possible with a gap of one radius, so n*d + (n-1)*r <=
                // width, which gives n = (width + r) / (d + r). With width 100 and r 3: n = 103/9
                // = 11, padding = (100 - 66 - 30)/2 = 2, and the first centre is at 5.
                var circleCount = (width + radius) / (diameter + radius)
                var padding = (width - circleCount * diameter - (circleCount - 1) * radius) / 2
                var startX = radius + padding
                while (startX <= width - padding - radius) {
                    canvas.drawCircle(
                        startX.toFloat(),
                        measuredHeight / 2.toFloat(),
                        radius.toFloat(),
                        cololrPaint
                    )
                    // Each step is one diameter plus a one-radius gap, matching the count formula.
                    // In the example the last centre lands at 95, which is exactly the loop limit.
                    startX += radius + diaMultiplier * radius
                }
            }
            SEPARATOR_DOT_VERT -> {
                cololrPaint.color = separatorColor
                // Uses the same fitting as the horizontal dots but along the height. Here startX
                // is a y coordinate.
                var circleCount = (height + radius) / (diameter + radius)
                var padding = (height - circleCount * diameter - (circleCount - 1) * radius) / 2
                var startX = radius + padding
                while (startX <= height - padding - radius) {
                    canvas.drawCircle(
                        measuredWidth / 2.toFloat(),
                        startX.toFloat(),
                        radius.toFloat(),
                        cololrPaint
                    )
                    startX += radius + diaMultiplier * radius
                }
            }
            SEPARATOR_STRAIGHT_VER -> {
                cololrPaint.color = separatorColor
                // Setting the stroke to the view's width and drawing down the horizontal centre
                // fills the view.
                cololrPaint.strokeWidth = width.toFloat()
                canvas.drawLine(
                    width / 2f,
                    0f,
                    width / 2f,
                    height.toFloat(),
                    cololrPaint
                )
            }
            SEPARATOR_STRAIGHT_HOR -> {
                cololrPaint.color = separatorColor
                cololrPaint.strokeWidth = height.toFloat()
                // Dashes reuse the dot layout. Each dash is one diameter long with a one-radius
                // gap, and startX starts at the left padding instead of at a circle centre.
                var circleCount = (width + radius) / (diameter + radius)
                var startX = (width - circleCount * diameter - (circleCount - 1) * radius) / 2
                val padding = startX
                while (startX <= width - padding - radius) {
                    canvas.drawLine(
                        startX.toFloat(),
                        height / 2f,
                        startX + diameter.toFloat(),
                        height / 2f,
                        cololrPaint
                    )
                    startX += radius + diaMultiplier * radius
                }
            }
            // The getters build a new path and paint on each draw. Neither uses separatorColor or
            // the view height.
            SEPARATOR_SERRATED -> canvas.drawPath(menuSeparatorPath, menuSeparatorPaint)
            SEPARATOR_DOT_SMALL -> {
                // Returning here also skips the arrow. The divisor below can only be zero when
                // both small sizes round down to zero pixels.
                if (smallDashDiameter == 0) return
                cololrPaint.color = separatorColor
                // The same count and centring as SEPARATOR_DOT, using the smaller diameter and the
                // 3dp gap in place of the radius gap.
                var dashCount = (width + smallDashMults) / (smallDashDiameter)
                var xpos = (width - dashCount * (smallerDiameter) -
                    (dashCount - 1) * smallDashMults) / 2
                var startX = smallerRadius + xpos
                while (startX <= width - xpos - smallerRadius) {
                    canvas.drawCircle(
                        startX.toFloat(),
                        measuredHeight / 2.toFloat(),
                        smallerRadius.toFloat(),
                        cololrPaint
                    )
                    startX += smallerRadius + smallDashMults + smallerRadius
                }
            }
        }
        // The arrow is drawn last so it lies over the separator. Negative progress means no
        // animation is set.
        if (arrowProgress >= 0f) drawArrow(canvas)
    }

    /**
     * With [animationEnabled], an arrow runs along the separator (downwards when it is taller than
     * wide, else to the end) over and over, starting after [startDelayInMillis]; otherwise the
     * arrow is removed.
     */
    fun setArrowAnimation(animationEnabled: Boolean, startDelayInMillis: Long) {
        // The old animator is cancelled and progress reset first. Repeated calls therefore never
        // stack animators, and disabling leaves no arrow behind.
        arrowAnimator?.cancel()
        arrowAnimator = null
        arrowProgress = -1f
        if (animationEnabled) {
            arrowAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = ARROW_ANIMATION_DURATION
                startDelay = startDelayInMillis
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    // Each frame stores the 0-to-1 fraction and redraws. On every repeat the value
                    // starts again at 0, so the arrow jumps back to the start once per
                    // ARROW_ANIMATION_DURATION.
                    arrowProgress = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        }
        // This redraws even when disabling, so an arrow that was already drawn disappears.
        invalidate()
    }

    private fun drawArrow(canvas: Canvas) {
        // Direction comes from the current shape: a view taller than wide gets a chevron pointing
        // down, any other gets one pointing to the end. The tip sits at progress times the length.
        // For example, progress 0.5 on a 200px wide view puts the tip at x 100, with arms reaching
        // size pixels back.
        val vertical = height > width
        val size = ViewUtils2.dpToPxFloat(ARROW_SIZE_DP)
        val path = Path()
        if (vertical) {
            val y = arrowProgress * height
            val x = width / 2f
            path.moveTo(x - size, y - size)
            path.lineTo(x, y)
            path.lineTo(x + size, y - size)
        } else {
            val x = arrowProgress * width
            val y = height / 2f
            path.moveTo(x - size, y - size)
            path.lineTo(x, y)
            path.lineTo(x - size, y + size)
        }
        // Copies the shared paint so the stroke style does not turn later dot fills into rings.
        // The copy keeps whatever colour was last set on paint.
        val arrowPaint = Paint(paint)
        arrowPaint.style = Paint.Style.STROKE
        arrowPaint.strokeWidth = ViewUtils2.dpToPxFloat(ARROW_STROKE_DP)
        canvas.drawPath(path, arrowPaint)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops further frame updates after the view leaves its window. arrowProgress
        // keeps its last value.
        arrowAnimator?.cancel()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width: Int
        var height = 0
        val leftInset: Int
        // Each inset is the page-side spacing when its own flag or the both-sides flag is set, and
        // otherwise the view's padding. The insets feed the PINK width and, for the full-width
        // types, the one-time margin increase.
        leftInset = if (leftIndented || bothSidesIntended) {
            ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_page_side, context)
        } else {
            paddingLeft
        }
        val rightInset: Int
        rightInset = if (rightIndented || bothSidesIntended) {
            ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_page_side, context)
        } else {
            paddingRight
        }
        when (separatorType) {
            SEPARATOR_PINK -> {
                // A fixed-size bar whose width, the bar dimension plus both insets, is not
                // resolved against the spec. Its height adds vertical padding and is resolved.
                width = ViewUtils2.dimenToPixels(
                    R.dimen.z_pink_separator_width,
                    context
                ) + (leftInset + rightInset)
                height = View.resolveSize(
                    ViewUtils2.dimenToPixels(
                        R.dimen.z_pink_separator_height,
                        context
                    ) + paddingTop + paddingBottom,
                    heightMeasureSpec
                )
            }
            SEPARATOR_DOT -> {
                // Width takes the parent's spec as it is, like the grey line below. resolveSize
                // lets the spec limit or replace the micro-spacing height.
                width = widthMeasureSpec
                height = View.resolveSize(
                    ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_micro, context),
                    heightMeasureSpec
                )
                // The indent becomes extra layout margin rather than an inset in drawing, so the
                // parent lays out the dots inside it.
                applyMargins(leftInset, rightInset)
            }
            SEPARATOR_DOT_VERT -> {
                width = View.resolveSize(
                    ViewUtils2.dimenToPixels(R.dimen.z_vertical_dotted_separator_width, context),
                    widthMeasureSpec
                )
                height = paddingTop + paddingBottom + heightMeasureSpec
            }
            SEPARATOR_GREY, SEPARATOR_STRAIGHT_HOR, SEPARATOR_MACRO -> {
                // MACRO differs from GREY only by the larger spacing used as its thickness, and
                // onDraw paints the two identically.
                val lineSpacingRes = if (separatorType == SEPARATOR_MACRO) R.dimen.sushi_spacing_macro else R.dimen.sushi_spacing_pico
                // The raw spec is passed on; getMeasuredWidth() masks off its mode bits.
                width = widthMeasureSpec
                height = View.resolveSize(
                    ViewUtils2.dimenToPixels(lineSpacingRes, context),
                    heightMeasureSpec
                )
                applyMargins(leftInset, rightInset)
            }
            SEPARATOR_STRAIGHT_VER -> {
                // The straight separator dimension is used here as the width, the line's
                // thickness.
                width = View.resolveSize(
                    ViewUtils2.dimenToPixels(R.dimen.z_straight_separator_height, context),
                    widthMeasureSpec
                )
                height = paddingTop + paddingBottom + heightMeasureSpec
            }
            SEPARATOR_SERRATED -> {
                width = widthMeasureSpec
                // The default height matches the base-to-peak height of menuSeparatorPath.
                height = View.resolveSize(
                    ViewUtils2.dimenToPixels(R.dimen.z_triangle_height, context),
                    heightMeasureSpec
                )
                applyMargins(leftInset, rightInset)
            }
            SEPARATOR_DOT_SMALL -> {
                width = widthMeasureSpec
                height =
                    View.resolveSize(ViewUtils2.dimenToPixels(R.dimen.size_3, context), heightMeasureSpec)
                applyMargins(leftInset, rightInset)
            }
            else -> width = 0
        }
        setMeasuredDimension(width, height)
    }

    /**
     * Sets the separator type and refreshes the view.
     *
     * @param type one of [ZSeparatorTypes]
     */
    fun setZSeparatorType(@ZSeparatorTypes type: Int) {
        // Requests a layout as well as a redraw because each type measures to a different size.
        separatorType = type
        requestLayout()
        invalidate()
    }

    /**
     * The flag is read in onMeasure, so the new inset applies only when the view is next measured.
     */
    fun setBothSideIntented(bothSidesIntended: Boolean) {
        this.bothSidesIntended = bothSidesIntended
        invalidate()
    }

    /**
     * Colour is read at draw time, so a redraw is enough.
     */
    fun setSeparatorColor(separatorColor: Int) {
        this.separatorColor = separatorColor
        invalidate()
    }

    companion object {
        /**
         * One arrow sweep takes this many milliseconds. Arrow size and stroke are in dp and
         * converted to pixels when drawing.
         */
        private const val ARROW_ANIMATION_DURATION = 1000L
        private const val ARROW_SIZE_DP = 4f
        private const val ARROW_STROKE_DP = 1.5f
        /**
         * These are the public type values. The int read from XML in init is matched against them.
         */
        const val SEPARATOR_GREY = 0
        const val SEPARATOR_DOT = 1
        const val SEPARATOR_PINK = 2
        const val SEPARATOR_DOT_VERT = 3
        const val SEPARATOR_STRAIGHT_HOR = 4
        const val SEPARATOR_MACRO = 5
        const val SEPARATOR_STRAIGHT_VER = 6
        const val SEPARATOR_SERRATED = 7
        const val SEPARATOR_DOT_SMALL = 8
    }

    /**
     * Kotlin runs this init after the property initialisers above, so paint is assigned before any
     * draw. Attributes are read by their position in StripStyleable.separatorStyleAttrs, with
     * defaults of a grey line, no indents and the grey resource colour. The finally block recycles
     * the TypedArray even if a read throws.
     */
    init {
        paint = Paint()
        context.obtainStyledAttributes(attrs, StripStyleable.separatorStyleAttrs).apply {
            try {
                separatorType = getInt(7, SEPARATOR_GREY)
                leftIndented = getBoolean(2, false)
                rightIndented = getBoolean(1, false)
                bothSidesIntended = getBoolean(5, false)
                separatorColor = getColor(
                        6, ContextCompat.getColor(context, R.color.sushi_grey_300)
                    )
            } finally {
                recycle()
            }
        }
    }
}
