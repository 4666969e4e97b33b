package com.zomato.ui.atomiclib.molecules

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import kotlin.math.tan

/**
 * A container that sweeps a band of shimmerColor across its children while loading. The band
 * only lights what the children drew, is tilted by shimmerAngle degrees and crosses the view in
 * shimmerAnimationDuration ms, over and over until stopped.
 */
open class ShimmerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var shimmerAnimationDuration: Int = DEFAULT_DURATION
        set(value) {
            field = value
            animator?.duration = value.toLong()
        }

    var shimmerColor: Int = DEFAULT_COLOR
        @JvmName("assignShimmerColor")
        set(value) {
            field = value
            invalidate()
        }

    fun setShimmerColor(color: Int) {
        shimmerColor = color
    }

    /** Width of the band, as a fraction of the view's width. */
    var maskWidth: Float = 0.5f

    /** Width of the band's full-colour middle, as a fraction of the band. */
    var gradientCenterColorWidth: Float = 0f

    /** Starts the animation when the view is attached. */
    var isAutoStart: Boolean = false

    private var shimmerAngle: Int = 0
    private var animator: ValueAnimator? = null
    private var progress: Float = 0f
    private val shimmerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }
    private val shaderMatrix = Matrix()

    init {
        setWillNotDraw(false)
    }

    fun setShimmerAngle(angle: Int) {
        shimmerAngle = angle.coerceIn(-MAX_ANGLE, MAX_ANGLE)
        invalidate()
    }

    fun startShimmerAnimation() {
        if (animator?.isRunning == true) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = shimmerAnimationDuration.toLong()
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopShimmerAnimation() {
        animator?.cancel()
        animator = null
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isAutoStart) startShimmerAnimation()
    }

    override fun onDetachedFromWindow() {
        stopShimmerAnimation()
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (animator == null || width == 0 || height == 0) {
            super.dispatchDraw(canvas)
            return
        }
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        val bandWidth = width * maskWidth
        val transparent = Color.argb(0, Color.red(shimmerColor), Color.green(shimmerColor), Color.blue(shimmerColor))
        val halfCenter = gradientCenterColorWidth.coerceIn(0f, 1f) / 2f
        shimmerPaint.shader = LinearGradient(
            0f, 0f, bandWidth, 0f,
            intArrayOf(transparent, shimmerColor, shimmerColor, transparent),
            floatArrayOf(0f, 0.5f - halfCenter, 0.5f + halfCenter, 1f),
            Shader.TileMode.CLAMP
        ).apply {
            shaderMatrix.reset()
            shaderMatrix.setTranslate(-bandWidth + progress * (width + bandWidth), 0f)
            shaderMatrix.postSkew(tan(Math.toRadians(shimmerAngle.toDouble())).toFloat(), 0f)
            setLocalMatrix(shaderMatrix)
        }
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), shimmerPaint)
        canvas.restoreToCount(saveCount)
    }

    companion object {
        private const val DEFAULT_DURATION = 1500
        private const val DEFAULT_COLOR = 0x80FFFFFF.toInt()
        private const val MAX_ANGLE = 45
    }
}
