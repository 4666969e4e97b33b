/*
 * Renders a ticket-shaped snippet: a frame that inflates a fixed layout, binds images, a Lottie
 * animation and markdown texts from ZTicketSnippetType7Data, and paints its own outline. setData
 * stores the data, binds the child views and clears the two cached border gradients. dispatchDraw
 * then reads the stored data on every draw. When the data carries a border, drawing runs in two
 * passes around the children: first a continuous outline, then, after the children, filled
 * semicircular notches on both sides and an outline whose top edge breaks around the top image.
 * Both outlines come from buildBorderPath, which appends to the shared borderPath, so each pass
 * resets that path first.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type7

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.applyGradientBackground
import com.zomato.ui.atomiclib.utils.applyImageSize
import com.zomato.ui.atomiclib.utils.bindMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.dpToPxTruncated
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.resolveColorWithTransparency
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setLazyTrackedClickListener
import com.zomato.ui.atomiclib.utils.setOutlineClipped
import com.zomato.ui.atomiclib.utils.setOutlineWithRadius
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.SnippetClickDispatcher

/**
 * Views are looked up once in init and kept nullable, so every later access goes through safe
 * calls and does nothing if an id is absent from the inflated layout.
 */
class ZTicketSnippetType7 @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_ZERO, val interaction: OnTicketSnippetType7ClickListener? = null) : FrameLayout(ctx, attrs, defStyleAttr), DataHolder<ZTicketSnippetType7Data> {

    /**
     * Gradients for the two border passes. Each is built on the first draw after setData and
     * reused on later draws until setData clears it again.
     */
    private var topShader: LinearGradient? = null
    private var bottomShader: LinearGradient? = null
    /**
     * Radius of the four outer corners; the background image outline and the root background use
     * it as well.
     */
    private val cornerRadius = context.resources.getDimension(R.dimen.size24)
    /**
     * Reused path objects, reset and rebuilt inside dispatchDraw on each pass that draws a border.
     */
    private val borderPath = Path()
    private val scallopPath = Path()
    /**
     * Only gives the gradient endpoints, not a clip: full width, from paddingTop down to
     * measuredHeight plus paddingTop.
     */
    private val clipRect = Rect()
    private val borderPaint = Paint().apply {
        style = Paint.Style.STROKE
    }
    private val scallopPaint = Paint().apply {
        style = Paint.Style.FILL
    }
    /**
     * Stroke width used when the border data gives no width of its own.
     */
    private val defaultStrokeWidth = dimenToPixels(R.dimen.dimen_point_five, context)

    private var rootLayout: ConstraintLayout? = null
    private var topLottie: ZLottieAnimationView? = null
    private var topTitle: ZTextView? = null
    private var topTitleShadow: View? = null
    private var title: ZTextView? = null
    private var subtitle: ZTextView? = null
    private var subtitle2: ZTextView? = null
    private var topImage: ZRoundedImageView? = null
    private var bgImage: ZRoundedImageView? = null
    private var bottomImage: ZRoundedImageView? = null
    private var bottomImageHolder: FrameLayout? = null

    /**
     * Last value passed to setData, null included; dispatchDraw and the click listener read it at
     * the moment they run.
     */
    var snippetData: ZTicketSnippetType7Data? = null
        private set

    init {
        // Inflating with this frame as root attaches the layout's views directly under it.
        LayoutInflater.from(ctx).inflate(R.layout.layout_ticket_snippet_type_7, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        rootLayout = findViewById(R.id.root)
        topLottie = findViewById(R.id.top_lottie)
        topTitle = findViewById(R.id.top_title)
        topTitleShadow = findViewById(R.id.top_title_shadow)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        topImage = findViewById(R.id.top_image)
        bgImage = findViewById(R.id.bgImage)
        bottomImage = findViewById(R.id.bottom_image)
        bottomImageHolder = findViewById(R.id.bottom_image_holder)

        // Children may draw outside their parent's bounds and into the padding. The outline itself
        // starts at paddingTop, which leaves the padded band above it.
        clipChildren = false
        clipToPadding = false

        // This top padding becomes startY in dispatchDraw, so the outline's top edge and the notch
        // centres are measured from below it.
        setPadding(0, dimenToPixels(R.dimen.size18, context), 0, 0)
        setOutlineWithRadius(resources.getDimension(R.dimen.size_4), 0, topTitle)
        setOutlineWithRadius(resources.getDimension(R.dimen.size_4), 0, topTitleShadow)
        topTitle?.applyGradientBackground(
            GradientColorData(
                colors =
                    arrayListOf(
                        ColorData("white"),
                        ColorData("white", alpha = 1.0)
                    )
            ),
            defaultGradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM
        )
        topTitleShadow?.applyGradientBackground(
            GradientColorData(
                colors =
                    arrayListOf(
                        ColorData("grey", alpha = 1.0),
                        ColorData("grey", alpha = 0.9)
                    )
            ),
            defaultGradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM
        )
        setOutlineClipped(cornerRadius, 0, bgImage)
        // The supplier lambda reads snippetData when a click happens, so the dispatcher sees
        // whatever data is bound at that moment.
        setLazyTrackedClickListener({ snippetData }, SnippetClickDispatcher(this, 22))
    }

    companion object {
        const val DEFAULT_ZERO: Int = 0
    }

    /**
     * Appends the ticket outline to borderPath clockwise, starting on the left edge just above the
     * notch. It draws rounded corners of cornerRadius and, on each side, a semicircle of the given
     * radius curving inward, centred at mid-height top + height / 2. The notch centres sit
     * strokeWidth outside the left and right edges, and the caller passes half the stroke there.
     * Every arcTo uses forceMoveTo, so each arc opens a new contour at its start point. Example:
     * measured height 218 with top 18 gives height 200 and notch centres at y = 118.
     */
    private fun buildBorderPath(
        showMiddleLine: Boolean,
        height: Float,
        width: Float,
        top: Float,
        endX: Float,
        endY: Float,
        radius: Float,
        strokeWidth: Float,
        middleGapHalfWidth: Int
    ) {
        // ---- Top-left corner ----
        borderPath.moveTo(0f, top + height / 2f - radius)
        borderPath.lineTo(0f, cornerRadius + top)
        borderPath.arcTo(0f, top, cornerRadius * 2f, cornerRadius * 2f + top, -180f, 90f, true)

        // ---- Top edge ----
        if (showMiddleLine) {
            // Leave a gap in the top edge around the centred top image
            val gap = middleGapHalfWidth
            // Example: with middleGapHalfWidth 40 on a 360-wide view, the edge stops at x = 140
            // and resumes at x = 220, leaving an 80 px opening.
            borderPath.lineTo(width / 2f - gap, top)
            borderPath.moveTo(width / 2f + gap, top)
        }

        val topRightStart = endX - cornerRadius
        borderPath.lineTo(topRightStart, top)
        borderPath.arcTo(endX - cornerRadius * 2f, top, endX, cornerRadius * 2f + top, -90f, 90f, true)

        // ---- Right edge ----
        borderPath.lineTo(endX, top + height / 2f - radius)
        // Sweeping -180 degrees from the top point runs counter-clockwise through the circle's
        // leftmost point, so the right notch curves into the ticket.
        borderPath.arcTo(
            endX - radius + strokeWidth,
            top + height / 2f - radius,
            endX + radius + strokeWidth,
            top + height / 2f + radius,
            -90f,
            -180f,
            true
        )
        // Continues from the notch's lower end, which lies half a stroke right of endX, down to
        // where the bottom-right corner begins.
        borderPath.lineTo(endX, endY - cornerRadius)

        // ---- Bottom-right corner ----
        borderPath.arcTo(
            endX - cornerRadius * 2f,
            endY - cornerRadius * 2f,
            endX,
            endY,
            0f,
            90f,
            true
        )

        // ---- Bottom edge ----
        borderPath.lineTo(cornerRadius, endY)

        // ---- Bottom-left corner ----
        borderPath.arcTo(0f, endY - cornerRadius * 2f, cornerRadius * 2f, endY, 90f, 90f, true)

        // ---- Left edge ----
        borderPath.lineTo(0f, endY - height / 2f + radius)
        // Sweeping +180 degrees from the top point runs through the rightmost point, so the left
        // notch also curves inward, with its centre half a stroke left of x = 0.
        borderPath.arcTo(
            0f - radius - strokeWidth,
            top + height / 2f - radius,
            0f + radius - strokeWidth,
            top + height / 2f + radius,
            270f,
            180f,
            true
        )
    }

    /**
     * Without a border this is a plain super call. With a border, the outline is stroked once
     * before the children and once after them. A pass whose border has no colours draws nothing
     * and keeps its cached shader, but the children are still drawn.
     */
    override fun dispatchDraw(canvas: Canvas) {
        snippetData?.border?.let { border ->
            val radius = resources.getDimension(R.dimen.dimen_16)
            // Border width is given in dp and converted to whole pixels. Half of it offsets the
            // notch centres so they line up with the stroke.
            val strokeWidth = border.width?.let {
                dpToPxTruncated(it)
            } ?: defaultStrokeWidth
            val halfStrokeWidth = strokeWidth / 2f
            val startX = 0f
            val startY = paddingTop.toFloat()
            // endY is the full measured height, so desiredHeight covers only the part below the
            // top padding, and the notches centre in that part.
            val endX = measuredWidth.toFloat()
            val endY = measuredHeight.toFloat()
            val desiredWidth = endX - startX
            val desiredHeight = endY - startY
            topShader = if (border.colors.orEmpty().size < 1) {
                topShader
            } else {
                // A gradient needs at least two colours, so a single colour is repeated
                if (border.colors.orEmpty().size < 2) {
                    // This adds to the data's own colour list, so after the first pass the list
                    // holds two entries and the second pass finds nothing to add.
                    ListUtils.getOrNull(0, border.colors)?.let { border.colors?.add(it) }
                }
                borderPath.reset()
                scallopPath.reset()
                clipRect.set(
                    0,
                    paddingTop,
                    measuredWidth,
                    measuredHeight + paddingTop
                )
                // A cached shader is reused unchanged. A new one spans clipRect diagonally with
                // evenly spaced colours, because positions is null, and drops colours that resolve
                // to null.
                val desiredTopShader = if (topShader != null) topShader
                else {
                    LinearGradient(
                        clipRect.left.toFloat(),
                        clipRect.top.toFloat(),
                        clipRect.right.toFloat(),
                        clipRect.bottom.toFloat(),
                        border.colors?.mapNotNull {
                            resolveColorWithTransparency(context, it)
                        }?.toIntArray() ?: intArrayOf(),
                        null,
                        Shader.TileMode.CLAMP
                    )
                }
                borderPaint.isAntiAlias = false
                borderPaint.strokeWidth = strokeWidth.toFloat()
                borderPaint.shader = desiredTopShader
                scallopPaint.color = resolveColorWithTransparency(context, snippetData?.scallopColorConfig) ?: ContextCompat.getColor(context, R.color.sushi_indigo_050)
                // Full outline with no gap, stroked before the children so they paint over it.
                buildBorderPath(false, desiredHeight, desiredWidth, startY, endX, endY, radius, halfStrokeWidth, 0)
                canvas?.drawPath(borderPath, borderPaint)
                desiredTopShader
            }
            // Children draw between the two passes.
            super.dispatchDraw(canvas)
            bottomShader = if (border.colors.orEmpty().size < 1) {
                bottomShader
            } else {
                if (border.colors.orEmpty().size < 2) {
                    ListUtils.getOrNull(0, border.colors)?.let { border.colors?.add(it) }
                }
                // Gap width comes from the data's top image width in dp, otherwise from the
                // measured top image. With neither, the half-width is 0 and the top edge stays
                // unbroken.
                val imgWidth = snippetData?.topImage?.width?.let { dpToPx(it) } ?: topImage?.measuredWidth

                clipRect.set(
                    0,
                    paddingTop,
                    measuredWidth,
                    measuredHeight + paddingTop
                )
                val desiredBottomShader = if (bottomShader != null) bottomShader
                else {
                    LinearGradient(
                        clipRect.left.toFloat(),
                        clipRect.top.toFloat(),
                        clipRect.right.toFloat(),
                        clipRect.bottom.toFloat(),
                        border.colors?.mapNotNull {
                            resolveColorWithTransparency(context, it)
                        }?.toIntArray() ?: intArrayOf(),
                        null,
                        Shader.TileMode.CLAMP
                    )
                }

                borderPaint.isAntiAlias = false
                borderPaint.strokeWidth = strokeWidth.toFloat()
                borderPaint.shader = desiredBottomShader
                // Scallop colour falls back to a resource colour when scallopColorConfig is absent
                // or does not resolve.
                scallopPaint.color = resolveColorWithTransparency(context, snippetData?.scallopColorConfig) ?: ContextCompat.getColor(context, R.color.sushi_indigo_050)
                borderPath.reset()
                scallopPath.reset()
                // Second outline, stroked over the children, with its top edge broken around the
                // top image.
                buildBorderPath(true, desiredHeight, desiredWidth, startY, endX, endY, radius, halfStrokeWidth, (imgWidth ?: 0) / 2)

                // Fill the side cut-outs with the scallop colour
                scallopPath.moveTo(endX, startY + desiredHeight / 2f - radius)
                // Same circle as the right notch, swept from its bottom point through its leftmost
                // point. Together with the closing line along x = endX, the fill covers the
                // half-disc inside the ticket.
                scallopPath.arcTo(
                    endX - radius + halfStrokeWidth,
                    startY + desiredHeight / 2f - radius,
                    endX + radius + halfStrokeWidth,
                    startY + desiredHeight / 2f + radius,
                    90f,
                    180f,
                    true
                )
                scallopPath.lineTo(endX, startY + desiredHeight / 2f + radius)
                scallopPath.moveTo(startX, endY - desiredHeight / 2f + radius)
                // Left notch fill, mirrored: centred half a stroke left of x = 0 and swept from
                // its top point through its rightmost point.
                scallopPath.arcTo(
                    startX - radius - halfStrokeWidth,
                    startY + desiredHeight / 2f - radius,
                    startX + radius - halfStrokeWidth,
                    startY + desiredHeight / 2f + radius,
                    270f,
                    180f,
                    true
                )
                scallopPath.lineTo(startX, startY + desiredHeight / 2f - radius)
                // Fills go down before the outline, so the stroke stays visible along their curved
                // edges.
                canvas?.drawPath(scallopPath, scallopPaint)
                canvas?.drawPath(borderPath, borderPaint)

                desiredBottomShader
            }
        } ?: super.dispatchDraw(canvas)
    }

    /**
     * A null value is stored before the method returns, so the views keep showing the previous
     * content while dispatchDraw stops drawing a border.
     */
    override fun setData(data: ZTicketSnippetType7Data?) {
        snippetData = data
        if (data == null) return
        // The image holder's bottom padding depends on whether subtitle2 has text. It is set only
        // when the current value differs from the wanted one, and left, top and right padding are
        // zeroed along with it.
        if (TextUtils.isEmpty(snippetData?.subtitle2Data?.text) &&
            bottomImageHolder?.paddingBottom != resources.getDimensionPixelSize(R.dimen.dimen_20)
        ) {
            bottomImageHolder?.setPadding(
                resources.getDimensionPixelSize(R.dimen.dimen_0),
                resources.getDimensionPixelSize(R.dimen.dimen_0),
                resources.getDimensionPixelSize(R.dimen.dimen_0),
                resources.getDimensionPixelSize(R.dimen.dimen_20)
            )
        } else if (!TextUtils.isEmpty(snippetData?.subtitle2Data?.text) &&
            bottomImageHolder?.paddingBottom != resources.getDimensionPixelSize(R.dimen.size_6)
        ) {
            bottomImageHolder?.setPadding(
                resources.getDimensionPixelSize(R.dimen.dimen_0),
                resources.getDimensionPixelSize(R.dimen.dimen_0),
                resources.getDimensionPixelSize(R.dimen.dimen_0),
                resources.getDimensionPixelSize(R.dimen.size_6)
            )
        }
        // Clearing both caches makes the next draw build its gradients from the new border
        // colours.
        topShader = null
        bottomShader = null

        // The static image and the Lottie view are sized from the same topImage data, with the
        // same fallback dimensions.
        topImage.applyImageSize(
            snippetData?.topImage,
            R.dimen.size_57,
            R.dimen.size_45
        )

        topImage.loadImageOrHide(snippetData?.topImage, null)

        topLottie.applyImageSize(
            snippetData?.topImage,
            R.dimen.size_57,
            R.dimen.size_45
        )

        topLottie?.bindAnimationData(snippetData?.topImage?.animationData)

        // The background image falls back to a fixed aspect ratio when the data gives none.
        bgImage?.loadImageOrHide(data?.bgImage, data?.bgImage?.aspectRatio ?: 2.09f)

        bottomImage?.loadImageOrHide(data?.bottomImage, null)

        topTitle?.bindMarkdownTextWithDefaults(data?.topTitleData)

        title?.bindMarkdownTextWithDefaults(data?.titleData)

        subtitle?.bindMarkdownTextWithDefaults(data?.subtitleData)

        subtitle2?.bindMarkdownTextWithDefaults(data?.subtitle2Data)

        // The root background is rounded with the same cornerRadius as the drawn outline, so the
        // two corners match.
        rootLayout?.setGradientBackground(data?.bgColor, data?.bgGradient, cornerRadius)
    }
}
