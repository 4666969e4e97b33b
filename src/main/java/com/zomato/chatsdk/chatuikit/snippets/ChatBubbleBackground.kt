/*
 * Draws a chat bubble behind the layout's children: a shadow path, a filled bubble path on top,
 * and a stroke outline in the foreground. onDraw rebuilds both paths from the current width,
 * height, direction and showTail, then clips the canvas to the bubble. Children and the foreground
 * stroke are drawn afterwards on that canvas. Everything custom depends on featureEnabled, which
 * is read from the provider once at construction.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.helpers.MaxWidthLinearLayout
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitializationException

class ChatBubbleBackground @Throws(ChatUiKitInitializationException::class) @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MaxWidthLinearLayout(ctx, attributeSet, defStyleAttr, defStyleRes) {

    private val spacingMicro =
        context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro).toFloat()

    /**
     * This is 80% of the nano spacing. For example, 2px nano spacing gives a 1.6px stroke.
     */
    private val strokeWidth =
        context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano).toFloat() * 0.8f

    private val spacingNano =
        context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano).toFloat()

    private val cornerRadius =
        context.resources.getDimensionPixelSize(R.dimen.size_40).toFloat()

    private val tailSize =
        context.resources.getDimensionPixelSize(R.dimen.size_30).toFloat()

    private val edgeOffset =
        context.resources.getDimensionPixelSize(R.dimen.size_3).toFloat()

    /**
     * The setter keeps fillPaint in sync and redraws. The initial value is assigned directly, so
     * the setter does not run during construction.
     */
    var bgColor: Int = ContextCompat.getColor(context, R.color.sushi_white)
        set(value) {
            field = value
            fillPaint.color = value
            invalidate()
        }

    /**
     * One colour drives both the shadow fill and the outline stroke.
     */
    var shadowColor: Int = ContextCompat.getColor(context, R.color.sushi_indigo_100)
        set(value) {
            field = value
            shadowPaint.color = value
            strokePaint.color = value
            invalidate()
        }

    private var fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        color = bgColor
    }

    private var shadowPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        color = shadowColor
    }

    private var strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@ChatBubbleBackground.strokeWidth
        color = shadowColor
    }

    /**
     * Changing direction or showTail does not invalidate the view. The new shape appears on the
     * next draw.
     */
    var direction: BubbleDirection = BubbleDirection.LEFT

    var showTail: Boolean = false

    private val featureEnabled: Boolean

    enum class BubbleDirection { LEFT, RIGHT }

    init {
        // ViewGroups skip onDraw by default. Without this call, no bubble would be painted.
        setWillNotDraw(false)
        // The flag is read once per instance. Later provider changes do not affect an existing
        // view.
        featureEnabled = ChatUiKitInitHelper.getProvider().shouldUseCustomBubbleBackground()
    }

    private val bubblePath = Path()
    private val bubbleRect = RectF()
    private val shadowPath = Path()
    private val shadowRect = RectF()

    private fun buildLeftBubblePath(path: Path, rect: RectF) {
        // For any laid-out rect, top is above bottom, so top minus bottom is zero or negative.
        // That is below a positive cornerRadius, so this picks tailSize.
        val effectiveRadius = if ((rect.top - rect.bottom) < cornerRadius) tailSize else cornerRadius
        path.reset()

        val l = rect.left
        val r = rect.right
        val t = rect.top
        val b = rect.bottom

        // Top-left corner
        path.moveTo(l + spacingNano, effectiveRadius)
        // The left edge is inset by spacingNano while the right edge sits on r. The curve starts
        // at a y equal to the radius itself, not offset from t.
        path.cubicTo(l + spacingNano, t + 0f,
            l + spacingNano, t + 0f,
            effectiveRadius, t)

        // --- Top-right corner ---
        path.lineTo(r - effectiveRadius, t)
        path.cubicTo(r + 0f, t + 0f,
            r + 0f, t + 0f,
            r + 0f, effectiveRadius)

        // --- Bottom-right corner ---
        path.lineTo(r + 0f, b - effectiveRadius)
        path.cubicTo(r + 0f, b + 0f,
            r + 0f, b + 0f,
            r + 0f - (l + 0f) - effectiveRadius, b + 0f)

        // --- Bottom-left corner ---
        path.lineTo(l + effectiveRadius, b + 0f)
        // The tail replaces the rounded bottom-left corner. It is built from fractions of
        // cornerRadius. With cornerRadius 40, it runs from x = l+14 at the bottom to (l+6, b-3.6).
        // It then bulges out through a control point at l-4.4 to (l+nano+1.2, b-8.8), and ends on
        // the left edge at b-14.
        if (showTail) {
            path.cubicTo(l + cornerRadius * 0.35f, b + 0f,
                l + cornerRadius * 0.35f, b + 0f,
                l + cornerRadius * 0.15f, b + 0f - (cornerRadius * 0.09f))

            path.cubicTo(l + cornerRadius * 0.15f, b + 0f - (cornerRadius * 0.09f),
                l + 0f - (cornerRadius * 0.11f), b + 0f - (cornerRadius * 0.02f),
                (l + 0f + spacingNano) + (cornerRadius * 0.03f), b - cornerRadius * 0.22f)

            // The control point equals the end point, so this segment is effectively a straight
            // line.
            path.quadTo(l + spacingNano, b - cornerRadius * 0.35f,
                l + spacingNano, b - cornerRadius * 0.35f)
        } else {
            path.cubicTo(l + spacingNano, b + 0f,
                l + spacingNano, b + 0f,
                l + spacingNano, b + 0f - effectiveRadius)
        }

        // close() joins the last point back to the start with a straight line, forming the left
        // edge.
        path.close()
    }

    /**
     * This mirrors buildLeftBubblePath horizontally. The inset edge and the tail are on the right
     * side, at r minus spacingNano.
     */
    private fun buildRightBubblePath(path: Path, rect: RectF) {
        val effectiveRadius = if ((rect.top - rect.bottom) < cornerRadius) tailSize else cornerRadius
        val l = rect.left
        val r = rect.right
        val t = rect.top
        val b = rect.bottom

        path.reset()

        // --- Top-right corner (mirror of left top-left) ---
        path.moveTo(r - spacingNano, effectiveRadius)
        path.cubicTo(r - spacingNano, t + 0f,
            r - spacingNano, t + 0f,
            r - effectiveRadius, t)

        // --- Top-left corner (mirror of left top-right) ---
        path.lineTo(l + effectiveRadius, t)
        path.cubicTo(l + 0f, t + 0f,
            l + 0f, t + 0f,
            l + 0f, effectiveRadius)

        // --- Bottom-left corner (mirror of left bottom-right) ---
        path.lineTo(l + 0f, b - effectiveRadius)
        path.cubicTo(l + 0f, b + 0f,
            l + 0f, b + 0f,
            l + 0f + effectiveRadius, b + 0f)

        // --- Bottom-right corner (mirror of left bottom-left with tail) ---
        path.lineTo(r - effectiveRadius, b + 0f)
        if (showTail) {
            path.cubicTo(r - cornerRadius * 0.35f, b + 0f,
                r - cornerRadius * 0.35f, b + 0f,
                r - cornerRadius * 0.15f, b + 0f - (cornerRadius * 0.09f))

            path.cubicTo(r - cornerRadius * 0.15f, b + 0f - (cornerRadius * 0.09f),
                r + 0f + (cornerRadius * 0.11f), b + 0f - (cornerRadius * 0.02f),
                (r + 0f - spacingNano) - (cornerRadius * 0.03f), b - cornerRadius * 0.22f)

            path.quadTo(r - spacingNano, b - cornerRadius * 0.35f,
                r - spacingNano, b - cornerRadius * 0.35f)
        } else {
            path.cubicTo(r - spacingNano, b + 0f,
                r - spacingNano, b + 0f,
                r - spacingNano, b + 0f - effectiveRadius)
        }

        path.close()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // When the feature is off, the paths are never built and stay empty. The foreground stroke
        // then draws nothing either.
        if (!featureEnabled) return
        if (direction == BubbleDirection.LEFT) {

            // Example with edgeOffset 3, spacingMicro 4, stroke 1.6 and a 300x100 view: the shadow
            // rect is (7, 4, 300, 100). The bubble rect is (4.6, 1.6, 298.24, 98.24). The bubble
            // sits up and left of the shadow, so the shadow shows along its right and bottom.
            shadowRect.set(
                0f + edgeOffset + spacingMicro, 0f + spacingMicro,
                width.toFloat(), height.toFloat()
            )
            buildLeftBubblePath(shadowPath, shadowRect)

            bubbleRect.set(
                0f + edgeOffset + strokeWidth, 0f + strokeWidth,
                width - spacingMicro + 1.4f * strokeWidth,
                height - spacingMicro + 1.4f * strokeWidth
            )
            buildLeftBubblePath(bubblePath, bubbleRect)
        } else {
            // For right bubbles, edgeOffset is taken from the right side instead of the left.
            shadowRect.set(0f + spacingMicro, 0f + spacingMicro,
                width - edgeOffset, height.toFloat())
            buildRightBubblePath(shadowPath, shadowRect)

            bubbleRect.set(0f + strokeWidth, 0f + strokeWidth,
                width - edgeOffset - spacingMicro + 1.4f * strokeWidth,
                height - spacingMicro + 1.4f * strokeWidth)
            buildRightBubblePath(bubblePath, bubbleRect)
        }
        // The shadow is drawn before the fill, so the bubble covers all but the offset strip.
        canvas?.drawPath(shadowPath, shadowPaint)
        canvas?.drawPath(bubblePath, fillPaint)
        // The clip is left on the canvas, so children drawn after onDraw are cut to the bubble
        // shape.
        canvas?.clipPath(bubblePath)
    }

    override fun onDrawForeground(canvas: Canvas?) {
        super.onDrawForeground(canvas)
        // The outline is drawn in the foreground pass, over the children, using the path built in
        // the last onDraw.
        canvas?.drawPath(bubblePath, strokePaint)
    }

}
