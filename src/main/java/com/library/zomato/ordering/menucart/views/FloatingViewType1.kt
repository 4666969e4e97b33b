/*
 * Shows a clickable floating banner row with a left image, a title and a right image or Lottie
 * animation, plus an optional stroked border, rounded corners and a background color or gradient.
 * setData stores the data, recomputes stroke width and padding, binds the child views, schedules
 * or cancels an auto-dismiss, and fills the shared corners array. On each draw pass,
 * onDrawForeground reads data, paint, path, bounds, corners and the cached borderGradient to
 * stroke the border. Taps and the auto-dismiss timer both forward a click action to interaction,
 * and detaching clears any pending timer.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.library.zomato.ordering.utils.ActionItemListener
import com.zomato.android.zcommons.tabbed.data.FloatingViewType1Data
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class FloatingViewType1 @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attr, defStyle), DataHolder<FloatingViewType1Data> {

    var interaction: ActionItemListener? = null
    @set:JvmName("setDataValue")
    var data: FloatingViewType1Data? = null
    /**
     * Cached gradient that drawBorder may reuse; each draw stores its return value back, and
     * setData resets it to null so the next draw builds one for the new data.
     */
    var borderGradient: LinearGradient? = null
    val path = Path()
    val bounds = Rect()
    val paint = Paint().apply {
        style = Paint.Style.STROKE
    }
    /**
     * Four x/y radius pairs; setData overwrites all eight entries with one radius.
     */
    val corners = floatArrayOf(
        0f, 0f, // Top left radius in px
        0f, 0f, // Top right radius in px
        0f, 0f, // Bottom right radius in px
        0f, 0f  // Bottom left radius in px
    )
    /**
     * Starts at the default dimen; setData replaces it with the border width in px.
     */
    var strokeWidth = 0
    /**
     * Posts the delayed auto-dismiss callback; it is created on the looper of the thread that
     * constructs the view.
     */
    private val handler = Handler()


    private var leftImage: ZRoundedImageView? = null
    private var title: ZTextView? = null
    private var rightImage: ZRoundedImageView? = null
    private var rightLottie: ZLottieAnimationView? = null

    init {
        strokeWidth = resources.getDimensionPixelOffset(R.dimen.corner_stroke_one)
        inflate(context, R.layout.floating_view_type_1, this)
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setLayoutParams(layoutParams)

        leftImage = findViewById(R.id.left_image)
        title = findViewById(R.id.title)
        rightImage = findViewById(R.id.right_image)
        rightLottie = findViewById(R.id.right_lottie)

        clipToPadding = false
        clipChildren = false
        gravity = Gravity.CENTER

        // Initial padding only; setData replaces it with padding that also adds strokeWidth.
        setPadding(
            resources.getDimensionPixelSize(R.dimen.dimen_12),
            resources.getDimensionPixelSize(R.dimen.size_8),
            resources.getDimensionPixelSize(R.dimen.dimen_12),
            resources.getDimensionPixelSize(R.dimen.size_8))

        // Passes the current data for tracking; the tap does nothing when data or its clickAction
        // is null.
        ViewUtils2.setOnClickListenerWithTracking(this, { data }) {
            data?.clickAction?.let { interaction?.onActionItem(it) }
        }

    }

    override fun onDetachedFromWindow() {
        // Drops any pending auto-dismiss so it cannot fire after the view leaves the window.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }


    override fun onDrawForeground(canvas: Canvas) {

        // Runs only when the bound data has a border, and draws before super so the base
        // foreground is painted over it.
        data?.border?.let { safeBorder ->
            borderGradient = ViewUtils2.drawBorder(
                this,
                canvas,
                safeBorder,
                paint,
                path,
                bounds,
                borderGradient, strokeWidth, corners)
        }

        super.onDrawForeground(canvas)
    }


    override fun setData(data: FloatingViewType1Data?) {
        // Null keeps the previous binding, including any pending auto-dismiss.
        if (data == null) return

        this.data = data
        borderGradient = null

        val border = data.border
        // The border width is converted from dp and truncated to whole pixels; with no border
        // width the default dimen is used.
        strokeWidth = border?.width?.let { ViewUtils2.floatDpToPx(it).toInt() }
            ?: context.resources.getDimensionPixelOffset(R.dimen.corner_stroke_one)

        // padding for strokeWidth
        ViewUtils2.updatePadding(
            this,
            start = strokeWidth + resources.getDimensionPixelOffset(R.dimen.dimen_12),
            top = strokeWidth,
            end = strokeWidth + resources.getDimensionPixelOffset(R.dimen.dimen_12),
            bottom = strokeWidth
            )

        title?.let {
            ViewUtils2.setTextData(
                it,
                ZTextData.Companion.create(
                textSize = 14,
                text = data.title,
                colorAttribute = android.R.attr.textColorSecondary
            ))
        }
        title?.setCompoundDrawablePadding(resources.getDimensionPixelSize(R.dimen.size_8))

        leftImage?.let { ViewUtils2.setImageData(it, data.leftImage, null) }

        // Schedule the auto dismiss action, or cancel any pending one
        data.autoDismissData?.timeInSeconds?.let {
            // For example, a value of 3 posts the dismiss after 3000 ms.
            val timeInMs = it.toInt() * 1000L
            // Clears first so repeated binds leave at most one pending dismiss.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ triggerAutoDismiss(this) }, timeInMs)
        } ?: run {
            handler.removeCallbacksAndMessages(null)
        }


        // rightImage takes rightLottie's LayoutParams instance, sized from the rightImage data in
        // dp or size22 when a dimension is missing; if either view or those params are absent,
        // rightImage's params become null.
        if (rightImage == null || rightLottie == null || rightLottie?.layoutParams == null) {
            rightImage?.layoutParams = null
        } else {
            rightImage?.layoutParams = rightLottie?.layoutParams?.apply {
                height = data.rightImage?.height?.let { ViewUtils2.intDpToPx(it) } ?: ResourceUtils.getDimen(R.dimen.size22)
                width = data.rightImage?.width?.let { ViewUtils2.intDpToPx(it) } ?: ResourceUtils.getDimen(R.dimen.size22)
            }
        }

        ViewUtils2.setImageData(rightImage, data.rightImage, null)

        // Set to true only when an animation URL is present; otherwise the Lottie view is hidden
        // below.
        var skipLottie = false
        data.rightImage?.let {
            rightLottie?.apply {
                layoutParams = layoutParams?.apply {
                    height = it.height?.let { value -> ViewUtils2.intDpToPx(value) } ?: ResourceUtils.getDimen(R.dimen.size22)
                    width = it.width?.let { value -> ViewUtils2.intDpToPx(value) } ?: ResourceUtils.getDimen(R.dimen.size22)
                }
            }

            val animationUrl = it.animationData?.url
            if (null != animationUrl) {
                skipLottie = true
                rightLottie?.visibility = View.VISIBLE
                rightLottie?.setAnimationFromUrl(ListUtils2.resolveUrl(animationUrl))
                // If repeat is null or true, this uses repeatCount, or INFINITE when that is null;
                // if repeat is false, it uses 1.
                rightLottie?.repeatCount = if (it.animationData?.repeat != false) it.animationData?.repeatCount ?: LottieDrawable.INFINITE else 1
            }
        }

        if (!skipLottie) {
            rightLottie?.visibility = View.GONE
        }


        // Precedence runs cornerRadius in dp, then border.radius in dp, then sushi_spacing_base.
        var radius = (data.cornerRadius?.let { ViewUtils2.intDpToPx(it) }
            ?: data.border?.radius?.let { ViewUtils2.floatDpToPx(it) }
            ?: context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)).toFloat()


        corners.forEachIndexed { index, _ ->
            corners[index] = radius
        }

        // setting background color
        ViewUtils2.setGradientBackground(this, data.bgColor, data.bgGradient, radius)
    }


    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun triggerAutoDismiss(type: FloatingViewType1) {
            type.data?.autoDismissData?.clickAction?.let { type.interaction?.onActionItem(it) }
        }
    }
}
