package com.zomato.ui.android.tour

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.MotionEvent
import android.widget.FrameLayout
import com.zomato.ui.android.tour.eraserShape.Circle
import com.zomato.ui.android.tour.eraserShape.Eraser
import com.zomato.ui.android.tour.eraserShape.RoundRect
import com.zomato.ui.android.tour.models.EraserType
import com.zomato.ui.android.tour.models.NextTouch
import com.zomato.ui.android.tour.models.SpotlightConfig
import com.zomato.ui.android.tour.models.TourStep
import com.zomato.ui.android.tour.utils.TourUtils

/**
 * Full-screen tour overlay: a mask with the current step's target cut out, the step's title and
 * subtitle next to it and a button below them. The button (or, when the config allows skipping, a
 * tap anywhere else) moves to the next step; after the last step [onTourEnd] runs.
 */
class SpotlightView(
    context: Context,
    private val config: SpotlightConfig,
    private val steps: List<TourStep>,
    private val buttonText: String
) : FrameLayout(context) {

    var currentStep: Int = 0
    var isButtonClicked: Boolean = false
    var onButtonClicked: (Int) -> Unit = {}
    var onTourEnd: () -> Unit = {}

    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = config.titleColor
        textSize = config.titleSize
    }
    private val subtitlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = config.subtitleColor
        textSize = config.subtitleSize
    }
    private val buttonPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = config.nextButtonColor
        textSize = config.nextButtonSize
    }
    private val buttonRect = RectF()
    private val margin = 16 * resources.displayMetrics.density
    private var eraser: Eraser? = createEraser(steps.getOrNull(0))

    init {
        setWillNotDraw(false)
        // Clearing pixels of the mask needs its own layer.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    private fun createEraser(step: TourStep?): Eraser? {
        step ?: return null
        val useCircle = when (step.eraserType) {
            EraserType.CIRCLE -> true
            EraserType.ROUND_RECT -> false
            else -> step.target.getWidth() <= step.target.getHeight() * 1.5f
        }
        return if (useCircle) {
            Circle(config.introFadeDuration, step.target, config.maskColor)
        } else {
            RoundRect(config.introFadeDuration, step.target, step.radius ?: 0f, config.maskColor)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = steps.getOrNull(currentStep) ?: return
        canvas.drawColor(config.maskColor)
        // The eraser grows the cut-out frame by frame and returns true until it is complete.
        val animating = eraser?.erase(canvas, erasePaint) == true
        drawTexts(canvas, step)
        if (animating) postInvalidateOnAnimation()
    }

    private fun layoutFor(text: String, paint: TextPaint, width: Int): StaticLayout =
        StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)

    /** Texts go below a target in the upper half of the screen and above one in the lower half. */
    private fun drawTexts(canvas: Canvas, step: TourStep) {
        val textWidth = (width - 2 * margin).toInt().coerceAtLeast(1)
        val titleLayout = layoutFor(step.title, titlePaint, textWidth)
        val subtitleLayout = layoutFor(step.subtitle, subtitlePaint, textWidth)
        val blockHeight = titleLayout.height + margin / 2 + subtitleLayout.height + margin + buttonPaint.textSize
        val bounds = step.target.getBounds()
        val top = if (bounds.centerY() < height / 2) bounds.bottom + margin else bounds.top - margin - blockHeight
        canvas.save()
        canvas.translate(margin, top)
        titleLayout.draw(canvas)
        canvas.translate(0f, titleLayout.height + margin / 2)
        subtitleLayout.draw(canvas)
        canvas.restore()
        val buttonTop = top + titleLayout.height + margin / 2 + subtitleLayout.height + margin
        val buttonWidth = buttonPaint.measureText(buttonText)
        buttonRect.set(width - margin - buttonWidth, buttonTop, width - margin, buttonTop + buttonPaint.textSize)
        canvas.drawText(buttonText, buttonRect.left, buttonRect.bottom, buttonPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (buttonRect.contains(event.x, event.y)) {
                isButtonClicked = true
                onButtonClicked.invoke(currentStep)
                moveToNext(false, NextTouch.BUTTON)
            } else if (config.canSkip) {
                moveToNext(false, NextTouch.OUTSIDE)
            }
        }
        // The down event is kept when its up event may press the button or skip the step.
        if (event.action == MotionEvent.ACTION_DOWN &&
            (buttonRect.contains(event.x, event.y) || config.canSkip)) return true
        // While the tour holds focus the screen below gets no touches.
        return config.takeFocus
    }

    /** Shows the next step, fading it in when animate is set; ends the tour after the last one. */
    fun moveToNext(animate: Boolean, touch: NextTouch) {
        currentStep++
        if (currentStep >= steps.size) {
            onTourEnd.invoke()
            return
        }
        eraser = createEraser(steps[currentStep])
        if (animate) startAnimation(TourUtils.getFadeAnim(0f, 1f, config.baseFadeDuration))
        invalidate()
    }
}
