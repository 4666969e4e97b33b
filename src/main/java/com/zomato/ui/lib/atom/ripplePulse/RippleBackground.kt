/*
 * Draws a pulse of concentric circles behind its content. Building with attributes reads the
 * styled values, adds rippleCount centred RippleCircleView children and gives each child X-scale,
 * Y-scale and alpha animators, all played in one AnimatorSet. startAnimation shows the circles and
 * starts the set, and stopAnimation ends it; rippleAnimationRunning stops either call from
 * repeating. The view observes the host activity's lifecycle, stopping and unregistering on
 * ON_DESTROY. The Context-only constructor skips all setup, so no ripples exist and start and stop
 * do nothing.
 */
package com.zomato.ui.lib.atom.ripplePulse

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.application.zomato.R
import com.zomato.ui.lib.utils.UiViewUtils

class RippleBackground : RelativeLayout, LifecycleEventObserver {
    private var rippleColor = 0
    private var rippleStrokeWidth = 0f
    private var rippleRadius = 0f
    private var duration = 0
    private var rippleCount = 0
    /**
     * The stagger between ripples in milliseconds, equal to duration / rippleCount.
     */
    private var delayUnit = 0
    private var maxScale = 0f
    private var rippleStyle = 0
    private var animationType = 0
    private var paint: Paint? = null
    private var animatorSet: AnimatorSet? = null
    private var animators: ArrayList<Animator>? = null
    private var layoutParams: LayoutParams? = null
    var rippleAnimationRunning = false
    /**
     * Filled in initAttributes; the children start INVISIBLE and startAnimation shows them.
     */
    private val ripples = ArrayList<RippleCircleView>()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initAttributes(context, attrs)
    }

    /**
     * Only ON_DESTROY is handled. It ends the animation, empties the animator list and unregisters
     * from the activity found through the context.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            stopAnimation()
            animators?.clear()
            val activity = UiViewUtils.findActivity(context)
            if (activity is LifecycleOwner) {
                activity.lifecycle.removeObserver(this)
            }
        }
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout editor preview nothing is built, so the view stays empty.
        if (isInEditMode) return

        if (attrs == null) {
            throw IllegalArgumentException("Attributes should be provided to this view,")
        }

        // The view registers only when the found activity is a LifecycleOwner; otherwise nothing
        // stops the animation on destroy.
        val activity = UiViewUtils.findActivity(context)
        if (activity is LifecycleOwner) activity.lifecycle.addObserver(this)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleBackground)
        rippleColor = typedArray.getColor(R.styleable.RippleBackground_rb_color, ContextCompat.getColor(context, R.color.rippleColor))
        rippleStrokeWidth = typedArray.getDimension(R.styleable.RippleBackground_rb_strokeWidth, resources.getDimension(R.dimen.rippleStrokeWidth))
        rippleRadius = typedArray.getDimension(R.styleable.RippleBackground_rb_radius, resources.getDimension(R.dimen.rippleRadius))
        duration = typedArray.getInt(R.styleable.RippleBackground_rb_duration, DEFAULT_DURATION)
        rippleCount = typedArray.getInt(R.styleable.RippleBackground_rb_rippleAmount, RIPPLE_COUNT)
        maxScale = typedArray.getFloat(R.styleable.RippleBackground_rb_scale, DEFAULT_SCALE)
        rippleStyle = typedArray.getInt(R.styleable.RippleBackground_rb_type, 0)
        animationType = typedArray.getInt(R.styleable.RippleBackground_rb_animationType, 0)
        typedArray.recycle()

        // With the defaults, 3000 / 6 = 500 ms. An rb_rippleAmount of 0 throws ArithmeticException
        // here because of integer division.
        delayUnit = duration / rippleCount
        val paintTemp = Paint().apply {
            isAntiAlias = true
        }
        paint = paintTemp
        // An rb_type of 0 draws filled circles and forces the stroke width to 0, so the size and
        // the drawn radius depend on rippleRadius alone; any other value draws outlines.
        if (rippleStyle == 0) {
            rippleStrokeWidth = 0f
            paintTemp.style = Paint.Style.FILL
        } else {
            paintTemp.style = Paint.Style.STROKE
        }

        paintTemp.color = rippleColor

        // Each child is a square of side 2 × (radius + stroke); for example, radius 64 and stroke
        // 2 give 132 px, centred in this layout.
        layoutParams = LayoutParams(((rippleRadius + rippleStrokeWidth) * 2).toInt(), ((rippleRadius + rippleStrokeWidth) * 2).toInt()).also {
            it.addRule(CENTER_IN_PARENT, TRUE)
        }

        animatorSet = AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
        }
        animators = ArrayList()

        //creating ripples
        for (i in 0 until rippleCount) {
            // All ripples share one Paint, so a change to it affects every circle.
            val rippleView = RippleCircleView(context, rippleStrokeWidth, paintTemp)
            addView(rippleView, layoutParams)
            ripples.add(rippleView)

            // In sequential mode, ripple i waits i × delayUnit (0, 500, … 2500 ms with the
            // defaults), then grows from 1 to maxScale while fading from 1 to 0. The start delay
            // applies only before the first run, so the offsets persist across the restarts.
            if (animationType == ANIMATION_TYPE_SEQUENTIAL) {
                val animatorScaleYX1 = ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, maxScale).apply {
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.RESTART
                    startDelay = delayUnit * i.toLong()
                    duration = this@RippleBackground.duration.toLong()
                }
                animators?.add(animatorScaleYX1)
                val animatorScaleY1 = ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, maxScale).apply {
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.RESTART
                    startDelay = delayUnit * i.toLong()
                    duration = this@RippleBackground.duration.toLong()
                }
                animators?.add(animatorScaleY1)
                val animatorAlpha1 = ObjectAnimator.ofFloat(rippleView, "Alpha", 1.0f, 0f).apply {
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.RESTART
                    startDelay = delayUnit * i.toLong()
                    duration = this@RippleBackground.duration.toLong()
                }
                animators?.add(animatorAlpha1)
            } else {
                // In the other modes every ripple gets the same delay of delayUnit, so all of them
                // pulse in step. Each one scales from 0 through 1, 2 and 3 to maxScale, with the
                // keyframes evenly spaced in time, and fades from 0.5 to 0.
                val animatorScaleYX1 = ObjectAnimator.ofFloat(rippleView, "ScaleX", 0.0f, 1.0f, 2.0f, 3.0f, maxScale).apply {
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.RESTART
                    startDelay = delayUnit.toLong()
                    duration = this@RippleBackground.duration.toLong()
                }
                animators?.add(animatorScaleYX1)
                val animatorScaleY1 = ObjectAnimator.ofFloat(rippleView, "ScaleY", 0.0f, 1.0f, 2.0f, 3.0f, maxScale).apply {
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.RESTART
                    startDelay = delayUnit.toLong()
                    duration = this@RippleBackground.duration.toLong()
                }
                animators?.add(animatorScaleY1)
                val animatorAlpha1 = ObjectAnimator.ofFloat(rippleView, "Alpha", 0.5f, 0f).apply {
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.RESTART
                    startDelay = delayUnit.toLong()
                    duration = this@RippleBackground.duration.toLong()
                }
                animators?.add(animatorAlpha1)
            }
        }
        // The set starts every animator at once, each with its own start delay, and gives each one
        // the set's AccelerateDecelerateInterpolator.
        animatorSet?.playTogether(animators)
    }

    fun startAnimation() {
        if (!rippleAnimationRunning) {
            for (rippleView in ripples) {
                rippleView.visibility = VISIBLE
            }
            // The set is null after the Context-only constructor or in edit mode, so the running
            // flag stays false.
            animatorSet?.let {
                it.start()
                rippleAnimationRunning = true
            }
        }
    }

    fun stopAnimation() {
        if (rippleAnimationRunning) {
            animatorSet?.let {
                // The call uses end() rather than cancel(); the circles are not set back to
                // INVISIBLE.
                it.end()
                rippleAnimationRunning = false
            }
        }
    }

    companion object {
        const val RIPPLE_COUNT = 6
        const val DEFAULT_DURATION = 3000
        const val DEFAULT_SCALE = 6.0f
        const val ANIMATION_TYPE_SEQUENTIAL = 1
    }
}
