/*
 * Spinner made of two LoaderCircle children, centred and sharing one round-capped stroke Paint.
 * The outer circle is size_36 across and the inner one 75% of that, and each pivots on its own
 * centre. A ValueAnimator from 0 to 360 with a linear interpolator, 1000 ms per cycle and endless
 * repeats starts in init and drives the views through MultiViewAnimatorUpdateListener. Visibility
 * changes restart or cancel it, and detaching cancels it. A width change updates diameter and
 * posts a MultiActionRunnable.
 */
package com.zomato.ui.atomiclib.atom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.application.zomato.R
import com.application.zomato.pro.common.snippets.assistedBuying.MultiViewAnimatorUpdateListener
import com.library.zomato.ordering.smartmenu.helpers.MultiActionRunnable
import com.zomato.library.mediakit.photos.album.StripStyleable
import com.zomato.sushilib.utils.theme.ThemeUtils

/**
 * Loader made of two concentric circles driven by an endless animator.
 */
class ZProgressLoader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) :
        FrameLayout(context, attrs, style){

    private val strokeWidth: Float
    /**
     * Both circles are given this same Paint instance, so a colour set on it reaches both.
     */
    private var paint: Paint
    private var diameter: Float
    val outerCircle: LoaderCircle
    val innerCircle: LoaderCircle
    private var animator: ValueAnimator? = null
    private var isAnimating: Boolean = false

    init {
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano).toFloat()
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.color = ThemeUtils.getThemeColor(R.attr.themeColor500, context)
        paint.strokeCap = Paint.Cap.ROUND

        context.theme?.run {
            val typedArray = obtainStyledAttributes(attrs,
                    StripStyleable.progressLoaderAttrs, style, 0)
            typedArray?.apply {
                // The styled attribute at index 0 overrides the colour set a few lines above and
                // defaults to the same theme colour.
                val progressColor = getColor(0, ThemeUtils.getThemeColor(R.attr.themeColor500, context));
                setProgressLoaderColor(progressColor)
            }

        }

        diameter = context.resources.getDimensionPixelSize(R.dimen.size_36).toFloat()
        // For example, a diameter of 108 px gives an inner circle of 81 px.
        val innerDiameter = (diameter * 0.75).toFloat()

        outerCircle = LoaderCircle(context, this@ZProgressLoader, false, paint)
        outerCircle.layoutParams = FrameLayout.LayoutParams(diameter.toInt(), diameter.toInt()).apply {
            gravity = Gravity.CENTER
        }
        // A pivot at the centre makes rotation spin the circle in place.
        outerCircle.pivotX = diameter / 2
        outerCircle.pivotY = diameter / 2
        addView(outerCircle)

        innerCircle = LoaderCircle(context, this@ZProgressLoader, true, paint)
        innerCircle.layoutParams = FrameLayout.LayoutParams(innerDiameter.toInt(), innerDiameter.toInt()).apply {
            gravity = Gravity.CENTER
        }
        innerCircle.pivotX = innerDiameter / 2
        innerCircle.pivotY = innerDiameter / 2
        addView(innerCircle)

        animator?.removeAllUpdateListeners()
        animator =
                ValueAnimator.ofFloat(0f, 360f).apply {
                    addUpdateListener(MultiViewAnimatorUpdateListener(this@ZProgressLoader, 4))
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    duration = 1000
                    addListener(LoaderAnimatorListener(this@ZProgressLoader))

                }
        animator?.start()
        if (animator?.listeners == null) {
            animator?.addListener(LoaderAnimatorListener(this@ZProgressLoader))
        }
    }

    private fun setProgressLoaderColor(progressColor: Int) {
        paint.color = progressColor
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the listeners here means the visibility handler must add LoaderAnimatorListener
        // again on the next start.
        animator?.cancel()
        animator?.removeAllListeners()
        isAnimating = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero widths and unchanged widths are ignored. A change from 0 to 120 sets diameter to
        // 120 and posts work that runs later on the UI thread.
        if (oldw != w && w != 0) {
            diameter = w.toFloat()
            post(MultiActionRunnable(w, this@ZProgressLoader, 4))
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The visibility is that of changedView, which can be an ancestor, so a parent becoming
        // visible also restarts the animator.
        if (visibility == View.VISIBLE) {
            animator?.start()
            // removeAllListeners leaves the listener list null, so this adds
            // LoaderAnimatorListener back after an earlier hide or detach.
            if (animator?.listeners == null) {
                animator?.addListener(LoaderAnimatorListener(this@ZProgressLoader))
            }
            isAnimating = true
        } else {
            animator?.cancel()
            animator?.removeAllListeners()
            isAnimating = false
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
