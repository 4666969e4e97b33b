/*
 * Draws a row of small grey dots and runs an endlessly repeating animator whose updates go to
 * DotsAnimationUpdateListener. Construction sets defaults, computes each dot's start, center and
 * end positions, and adds the dot views. The animator is built lazily on attach or when the view
 * is shown, and positions and dots are recomputed once more just before that. Attaching or
 * becoming visible starts the animator, and detaching or hiding ends it; isAttached keeps
 * setVisibility from starting it while off-window. Once the animator exists, computePositions and
 * addDots return at once, so later changes to the public fields have no effect.
 */
package com.zomato.chatsdk.chatuikit.atoms

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.pro.common.snippets.assistedBuying.DotsAnimationUpdateListener
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

class LoadingDots : LinearLayout {
    /**
     * A new value takes effect only if set before the animator is built, because initAnimator
     * re-runs computePositions and addDots.
     */
    var dotCount: Int = 0
    private var dotSize: Int = 0
    private var animationDuration: Int = 0
    var startOffset: Int = 0
    private var dotTrackWidth: Int = 0
    var bottomSpacing : Int = 0

    var centerOffset: Int = 0
    /**
     * Filled by computePositions with one entry per dot, on the same 0..animationDuration scale
     * that the animator counts over.
     */
    var startXs: IntArray? = null
    var centerXs: IntArray? = null
    var endXs: IntArray? = null

    var dotViews: ArrayList<View>? = null
    private var animator: ValueAnimator? = null
    private var isAttached = false

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    private fun init() {
        dotCount = DEFAULT_DOT_COUNT
        dotSize = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_nano)
        animationDuration = ANIMATION_DURATION
        startOffset = DOT_COORD_START
        dotTrackWidth = DOT_COORD_END
        bottomSpacing = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_micro)
        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM
        computePositions()
        addDots(context)
    }

    private fun computePositions() {

        // return if already computed
        if (animator != null) {
            return
        }

        val trackWidth = dotTrackWidth + startOffset
        val extraSpace = animationDuration - trackWidth
        // Spreads the leftover scale evenly over the gaps between dots, so dotCount must be at
        // least 2 to avoid dividing by zero. With the defaults, trackWidth is 420, extraSpace is
        // 480, spacePerDot is 240 and centerOffset is 200. That gives starts 20, 260 and 500,
        // centers 220, 460 and 700, and ends 420, 660 and 900, so the last end meets
        // animationDuration.
        val spacePerDot = extraSpace / (dotCount - 1)
        centerOffset = dotTrackWidth / 2
        startXs = IntArray(dotCount)
        centerXs = IntArray(dotCount)
        endXs = IntArray(dotCount)
        for (i in 0 until dotCount) {
            val startX = startOffset + spacePerDot * i
            if (startXs != null) {
                startXs!![i] = startX
            }
            if (centerXs != null) {
                centerXs!![i] = startX + centerOffset
            }
            if (endXs != null) {
                endXs!![i] = startX + dotTrackWidth
            }
        }
    }

    private fun addDots(context: Context) {

        if (animator != null) {
            return
        }

        // Clears earlier children so that the rebuild from initAnimator does not duplicate dots.
        removeAllViews()
        dotViews = ArrayList(dotCount)

        //set closer dots
        val viewParams = LayoutParams(dotSize, dotSize)
        val emptyParams =
            LayoutParams(resources.getDimensionPixelSize(R.dimen.size_2), dotSize)

        // Children alternate dot and spacer, so three dots give dot, spacer, dot, spacer, dot;
        // dotViews holds only the dots.
        for (i in 0 until dotCount) {
            val iv = ImageView(context)
            iv.setImageResource(R.drawable.dots)

            // Setting color of the dot
            val drawable: GradientDrawable? = iv.drawable as? GradientDrawable
            drawable?.setColor(AtomicLibGlobals.getColor(R.color.sushi_grey_600))

            addView(iv, viewParams)
            dotViews?.add(iv)

            // add an empty view to push object
            if (i < dotCount - 1) {
                addView(View(context), emptyParams)
            }
        }
    }

    // -- Lifecycle --
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
        initAnimator()
        // When the view is invisible or gone, the animator is built but not started; a later
        // setVisibility(VISIBLE) starts it.
        if (visibility == View.VISIBLE) {
            animator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttached = false
        // The animator is kept, so a later attach starts the same instance again.
        animator?.end()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Adds bottomSpacing below the measured content height.
        setMeasuredDimension(measuredWidth, measuredHeight + bottomSpacing)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            GONE, INVISIBLE -> animator?.end()
            VISIBLE -> {
                initAnimator()
                // Starts only while attached; otherwise onAttachedToWindow starts it later.
                if (isAttached) {
                    if (animator?.isRunning != true) {
                        animator?.start()
                    }
                }
            }
        }
    }

    private fun initAnimator() {
        if (animator != null) {
            return
        }
        computePositions()
        addDots(context)
        // The value counts from 0 to 900 over 900 ms, so it roughly tracks elapsed milliseconds in
        // each cycle and matches the position scale.
        animator = ValueAnimator.ofInt(START_INDEX, animationDuration)
        animator?.addUpdateListener(DotsAnimationUpdateListener(this@LoadingDots, 8))
        animator?.duration = animationDuration.toLong()
        animator?.repeatCount = ValueAnimator.INFINITE
    }

    companion object {
        private const val START_INDEX = 0
        private const val DEFAULT_DOT_COUNT = 3
        private const val ANIMATION_DURATION = 900
        private const val DOT_COORD_START = 20
        private const val DOT_COORD_END = 400
    }
}
