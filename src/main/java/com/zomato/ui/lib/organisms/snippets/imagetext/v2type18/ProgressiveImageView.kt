/*
 * Draws the view's drawable center-cropped into a disc, and around it either a rotating dashed
 * spinner or a full ring, depending on status. On API 26 and above, construction creates and
 * starts two infinite animators. One rotates the spinner. The other sweeps an angle from -180 to
 * 180 and, once that angle passes a threshold, cancels itself and moves status from LOADING to
 * UNCLICKED or from LOADING_CLICKED to CLICKED. onDraw builds paints and bounds lazily and caches
 * them; onSizeChanged, the color setters and setImageDrawable null them so the next draw rebuilds
 * them. Touches animate currentScale, and visibility and window attachment start or stop the
 * animators.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type18

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView

/**
 * [ProgressiveImageView] draws a circular image with a progress ring around it.
 */
class ProgressiveImageView : ZRoundedImageView {

    companion object {
        private val DEFAULT_START_COLOR = Color.parseColor("#E23744")
        private val DEFAULT_END_COLOR = Color.parseColor("#E23744")
        val DEFAULT_DURATION = 2000
        /**
         * Maps the integer status attribute 0, 1, 2 to LOADING, CLICKED, UNCLICKED;
         * LOADING_CLICKED has no index, so it can only be set from code.
         */
        private val statusArray = SparseArray<Status>(3)

        init {
            statusArray.put(0, Status.LOADING)
            statusArray.put(1, Status.CLICKED)
            statusArray.put(2, Status.UNCLICKED)
        }
    }

    /**
     * Spinner rotation in degrees, driven by rotateAnimator from 0 to 360.
     */
    protected var rotationAngle = 0f
    /**
     * sweepAnimator's value minus 180, so it runs from -180 to 180; its sign picks the branch in
     * drawSpinnerArcs.
     */
    var sweepAngle = 0f
    protected var rotateAnimator: ValueAnimator? = null
    protected var sweepAnimator: ValueAnimator? = null
    protected var scaleAnimator: ValueAnimator? = null
    private var bitmapPaint: Paint? = null
    private var trackPaint: Paint? = null
    protected var ovalBounds: RectF? = null
    protected var arcBounds: RectF? = null
    private var clickedTrackPaint: Paint? = null
    private var status: Status = Status.LOADING
    protected var rotateDuration = 10000
    protected var sweepDuration = DEFAULT_DURATION
    /**
     * Insets the image disc to 7%–93% of the size, leaving room for the ring drawn at 2%–98%.
     */
    protected val scaleFactor = 0.93f
    var animationEnabled = true
    private var startColor = DEFAULT_START_COLOR
    private var endColor = DEFAULT_END_COLOR
    /**
     * Applied around the center in onDraw; touch animates it toward 0.9 on press and back to 1 on
     * release.
     */
    var currentScale = 1f

    constructor(context: Context) : super(context) {
        initFromAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initFromAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initFromAttributes(context, attrs)
    }

    /**
     * Enum used for the [status] to define the state of the image.
     */
    enum class Status {
        LOADING,
        CLICKED,
        UNCLICKED,
        LOADING_CLICKED
    }

    /**
     * Creates circular bitmap paint shader for image drawable.
     */
    private fun getBitmapPaint(): Paint {
        // If there is no drawable, or it has no intrinsic size, the paint is returned without a
        // shader, so the disc is filled with the paint's default color.
        val paint = Paint()
        paint.flags = Paint.ANTI_ALIAS_FLAG
        val drawable = drawable
        val shaderMatrix = Matrix()
        if (drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            val bitmap: Bitmap
            if (drawable is BitmapDrawable) {
                bitmap = drawable.bitmap
            } else {
                val w = drawable.intrinsicWidth
                val h = drawable.intrinsicHeight
                // Drawables that are not bitmaps are rasterized at their intrinsic size so they
                // can feed a BitmapShader.
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, w, h)
                drawable.draw(canvas)
            }
            val bitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            val minSize = Math.min(bitmap.width, bitmap.height)
            // Center-crop: the shorter bitmap side is scaled to the view width, and the longer
            // side is shifted by half its overflow. For a 200x100 bitmap in a 300-wide view,
            // hScale is 3, giving 600x300, which is shifted left by 150.
            val hScale = width * 1.0f / minSize
            shaderMatrix.setScale(hScale, hScale)
            if (bitmap.width > bitmap.height) {
                shaderMatrix.postTranslate(-(bitmap.width * hScale - width) / 2, 0f)
            } else {
                shaderMatrix.postTranslate(0f, -(bitmap.height * hScale - height) / 2)
            }
            bitmapShader.setLocalMatrix(shaderMatrix)
            paint.setShader(bitmapShader)
        }
        return paint
    }

    private fun getClickedTrackPaint(): Paint {
        val trackPaint = Paint()
        trackPaint.flags = Paint.ANTI_ALIAS_FLAG
        trackPaint.color = Color.LTGRAY
        setPaintStroke(trackPaint)
        return trackPaint
    }

    private fun getTrackPaint(): Paint {
        val trackPaint = Paint()
        trackPaint.flags = Paint.ANTI_ALIAS_FLAG
        // The gradient runs from the origin to a point set by the current size, so this paint must
        // be rebuilt when the size or colors change.
        val gradientShader1 = LinearGradient(
            0f,
            0f,
            height * 0.03f,
            width * 0.98f * 312 / 360,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )

        trackPaint.setShader(gradientShader1)
        setPaintStroke(trackPaint)
        return trackPaint
    }

    /**
     * The stroke width is read from status when the paint is built. Cached paints keep that width
     * until they are rebuilt: 1% of height for CLICKED, else 3% (3 px vs 9 px at height 300).
     */
    private fun setPaintStroke(trackPaint: Paint) {
        trackPaint.style = Paint.Style.STROKE
        if (status == Status.CLICKED) {
            trackPaint.strokeWidth = height * 0.01f
        } else {
            trackPaint.strokeWidth = height * 0.03f
        }
    }

    /**
     * Draws the full ring around the image.
     */
    protected fun drawBackgroundOval(canvas: Canvas, trackPaint: Paint) {
        // Same rectangle as arcBounds, so the full ring sits where the spinner arcs were drawn.
        val oval = RectF(width * 0.01999998f, width * 0.01999998f, width * 0.98f, height * 0.98f)
        canvas.drawOval(oval, trackPaint)
    }

    /**
     * Draws spinner arc for the background circle.
     */
    protected fun drawSpinnerArcs(canvas: Canvas, trackPaint: Paint) {
        // These rotations are not restored, but nothing is drawn after this call in onDraw.
        canvas.rotate(rotationAngle, (width / 2).toFloat(), (height / 2).toFloat())
        canvas.rotate(12f, (width / 2).toFloat(), (height / 2).toFloat())


        // Non-negative half: up to five leading dashes at sweepAngle, sweepAngle−12, …, each 1°
        // longer, stopping once 12·i exceeds sweepAngle. At sweepAngle 30, dashes start at 30, 18
        // and 6 with lengths 8, 9 and 10.
        if (sweepAngle >= 0) {
            for (i in 0..4) {
                if (12f * i > sweepAngle) {
                    break
                }
                canvas.drawArc(
                    arcBounds!!,
                    sweepAngle - 12f * i,
                    8 + i.toFloat(),
                    false,
                    trackPaint
                )
            }
            // Past 48°, a solid arc fills from 0 up to 48° behind the head, just below where the
            // leading dashes end.
            if (sweepAngle > 48)
                canvas.drawArc(arcBounds!!, 0f, sweepAngle - 48, false, trackPaint)
            // Trailing dashes step down from 348 every 12°, each 0.2° shorter, and shrink as
            // sweepAngle grows. At sweepAngle 0 there are 29 dashes, at 348…12, with lengths 7.8
            // down to 2.2.
            var arcSweep = 8f * (360f - sweepAngle) / 360f
            var arcStart = 360f
            while (arcSweep > 0f && arcStart > 12f) {
                arcStart = arcStart - 12f
                arcSweep -= 0.2f
                canvas.drawArc(arcBounds!!, arcStart, arcSweep, false, trackPaint)
            }
        } else {
            // Negative half: a solid arc covers the last −sweepAngle degrees up to 360 (at −90 it
            // spans 270–360), followed by dashes every 12° below it.
            val offset = 360f + sweepAngle
            canvas.drawArc(
                arcBounds!!,
                offset,
                360f - offset,
                false,
                trackPaint
            )
            var arcSweep = 8f
            var arcStart = 360f + sweepAngle
            while (arcStart > 12f) {
                arcSweep -= 0.2f
                arcStart -= 12f
                canvas.drawArc(arcBounds!!, arcStart, arcSweep, false, trackPaint)
            }
        }
    }

    private fun initFromAttributes(context: Context, attrs: AttributeSet?) {
        // Stays 0 (LOADING) when there are no attributes.
        var statusIndex = 0

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressiveImageView)

            // Indices into R.styleable.ProgressiveImageView
            startColor = typedArray.getColor(
                3,
                startColor
            )
            endColor = typedArray.getColor(
                1,
                endColor
            )
            val newSweepDuration = typedArray.getInt(
                0,
                sweepDuration
            )
            val newRotateDuration = typedArray.getInt(
                2,
                rotateDuration
            )
            statusIndex = typedArray.getInt(
                4, 0
            )
            typedArray.recycle()
            // The animators are still null during construction, so these duration updates only
            // change the fields that the animators read when they are created below.
            if (newSweepDuration != sweepDuration) {
                sweepDuration = newSweepDuration
                sweepAnimator?.duration = newSweepDuration.toLong()
            }

            if (newRotateDuration != rotateDuration) {
                rotateDuration = newRotateDuration
                rotateAnimator?.duration = newRotateDuration.toLong()
            }

            // The background color and the track colors are applied only when attributes are
            // present; the color setters also drop the cached track paint.
            setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_grey_100))
            setStartColor(startColor)
            setEndColor(endColor)

            status = statusArray.get(statusIndex)
        }

        // Below API 26 no animator is created. All the animator calls then do nothing, sweepAngle
        // stays 0 and currentScale stays 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            rotateAnimator = ValueAnimator.ofFloat(0f, 180f, 360f)
            rotateAnimator?.addUpdateListener { animation ->
                rotationAngle = animation.animatedValue as Float
                invalidate()
            }
            rotateAnimator?.interpolator = LinearInterpolator()
            rotateAnimator?.duration = rotateDuration.toLong()
            rotateAnimator?.repeatCount = ValueAnimator.INFINITE
            sweepAnimator = ValueAnimator.ofFloat(0f, 360f)
            sweepAnimator?.interpolator = DecelerateInterpolator()
            sweepAnimator?.duration = sweepDuration.toLong()
            sweepAnimator?.repeatCount = ValueAnimator.INFINITE
            // The update listener runs the state machine. LOADING switches to UNCLICKED, clearing
            // the image, once the angle turns positive. LOADING_CLICKED keeps spinning until the
            // angle reaches 20, then becomes CLICKED. Each switch cancels the sweep.
            sweepAnimator?.addUpdateListener { animation ->
                sweepAngle = animation.animatedValue as Float - 180f
                if (status === Status.LOADING_CLICKED) {
                    if (sweepAngle > 0) {
                        if (sweepAngle < 20f) {
                            status = Status.LOADING_CLICKED
                            invalidate()
                        } else {
                            sweepAnimator?.cancel()
                            status = Status.CLICKED
                            invalidate()
                        }
                    }
                } else if (status === Status.LOADING && sweepAngle > 0) {
                    setImageDrawable(null)
                    sweepAnimator?.cancel()
                    status = Status.UNCLICKED
                    invalidate()
                } else {
                    invalidate()
                }
            }
            // ProgressiveImageAnimatorListener receives this view; it is attached only to the
            // sweep animator.
            sweepAnimator?.addListener(ProgressiveImageAnimatorListener(this))

            // Created without values; onTouchEvent sets them from currentScale before each start.
            scaleAnimator = ValueAnimator()
            scaleAnimator?.interpolator = DecelerateInterpolator()
            scaleAnimator?.duration = 200L

            scaleAnimator?.addUpdateListener { animation ->
                currentScale = animation.animatedValue as Float
                invalidate()
            }
            rotateAnimator?.start()
            sweepAnimator?.start()
        }

    }

    /**
     * Dropping trackPaint makes the next onDraw rebuild the gradient with the new color; no redraw
     * is requested here.
     */
    fun setEndColor(@ColorInt endColor: Int) {
        this.endColor = endColor
        this.trackPaint = null
    }

    /**
     * bitmapPaint is cleared so the next draw builds a shader from the new drawable.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        this.bitmapPaint = null
        super.setImageDrawable(drawable)
    }

    fun setStartColor(@ColorInt startColor: Int) {
        this.startColor = startColor
        this.trackPaint = null
    }

    fun getStatus(): Status {
        return this.status
    }

    /**
     * This only stores the value; cached paints keep their stroke width, and the view is redrawn
     * only on the next invalidate.
     */
    fun setStatus(status: Status) {
        this.status = status
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }

        // Lazily rebuilt caches; each is nulled elsewhere when its inputs change. At width 300,
        // ovalBounds spans 21–279 and arcBounds about 6–294.
        if (bitmapPaint == null) {
            bitmapPaint = getBitmapPaint()
        }
        if (trackPaint == null) {
            trackPaint = getTrackPaint()
        }
        if (clickedTrackPaint == null) {
            clickedTrackPaint = getClickedTrackPaint()
        }
        if (ovalBounds == null) {
            ovalBounds = RectF(
                (1 - scaleFactor) * width,
                (1 - scaleFactor) * width,
                width * scaleFactor,
                height * scaleFactor
            )
        }

        if (arcBounds == null) {
            arcBounds = RectF(width * 0.01999998f, width * 0.01999998f, width * 0.98f, height * 0.98f)
        }

        // Scaling before any drawing makes the press animation shrink both the image and the ring.
        canvas.scale(currentScale, currentScale, (width / 2).toFloat(), (height / 2).toFloat())

        canvas.drawOval(ovalBounds!!, bitmapPaint!!)

        when (status) {
            Status.LOADING_CLICKED -> drawSpinnerArcs(canvas, clickedTrackPaint!!)
            Status.LOADING -> drawSpinnerArcs(canvas, trackPaint!!)
            Status.UNCLICKED -> {
                drawBackgroundOval(canvas, trackPaint!!)
            }
            Status.CLICKED -> {
                // CLICKED builds a fresh paint on every draw, so its thin stroke always follows
                // the current height.
                val clickedTrackPaint = Paint()
                clickedTrackPaint.flags = Paint.ANTI_ALIAS_FLAG
                clickedTrackPaint.color = Color.LTGRAY
                setPaintStroke(clickedTrackPaint)
                drawBackgroundOval(canvas, clickedTrackPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w: Int
        val h: Int
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // The view is always square. With both dimensions EXACTLY it takes the smaller side
        // (500x400 gives 400); otherwise it also caps at 300 px (500x400 AT_MOST gives 300).
        w = if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            Math.min(widthSize, heightSize)
        } else {
            Math.min(
                Math.min(widthSize, heightSize),
                300
            )
        }
        h = w
        setMeasuredDimension(w, h)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Every cached bound and shader depends on width and height, so they are dropped for
        // onDraw to rebuild.
        ovalBounds = null
        arcBounds = null
        bitmapPaint = null
        trackPaint = null
        super.onSizeChanged(w, h, oldw, oldh)
    }

    // Shrinks the image while it is pressed and restores it on release or cancel;
    // a press counts as a handled touch
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var hasTouched = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                hasTouched = true
                // Animating from currentScale lets a quick release reverse smoothly from wherever
                // the press animation stands.
                scaleAnimator?.setFloatValues(currentScale, 0.9f)
                scaleAnimator?.start()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                scaleAnimator?.setFloatValues(currentScale, 1f)
                scaleAnimator?.start()
            }
        }
        // Returning true on ACTION_DOWN keeps the later UP or CANCEL events coming to this view.
        return super.onTouchEvent(event) || hasTouched
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        if (visibility == View.VISIBLE) {
            rotateAnimator?.start()
            sweepAnimator?.start()
        } else {
            rotateAnimator?.end()
            sweepAnimator?.end()
        }
        super.onVisibilityChanged(changedView, visibility)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts only if the rotation is not already running, so a reattach does not restart
        // animators that are running.
        if (visibility == View.VISIBLE && rotateAnimator?.isStarted == false) {
            rotateAnimator?.start()
            sweepAnimator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops both loops when detached; onAttachedToWindow restarts them.
        rotateAnimator?.cancel()
        sweepAnimator?.cancel()
        super.onDetachedFromWindow()
    }

}
