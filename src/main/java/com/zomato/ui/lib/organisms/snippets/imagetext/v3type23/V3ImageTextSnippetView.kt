/*
 * Renders the snippet data as a FrameLayout. The constructor inflates a fixed layout and caches
 * its child views, and setData binds the images and texts and sets the bottom block's corner
 * radius and background. After the children are drawn, dispatchDraw paints a border over that
 * block. The corner radii array and the gradient shader are state shared by setData and
 * dispatchDraw: the shader returned by the border helper is stored and passed back on the next
 * draw, and setData resets it to null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type23

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

class V3ImageTextSnippetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), DataHolder<V3ImageTextSnippetDataType23> {
    /**
     * Last bound data, read by dispatchDraw; it is also set when setData receives null, and then
     * no border is drawn.
     */
    private var snippetData: V3ImageTextSnippetDataType23? = null
    /**
     * The path and rect are handed to the border helper on every draw, so they are reused rather
     * than created inside dispatchDraw.
     */
    private val clipPath = Path()
    private val clipRect = Rect()
    /**
     * Uses a stroke-only paint, so the border is outlined rather than filled.
     */
    private val borderPaint: Paint = Paint().apply { style = Paint.Style.STROKE }
    private val nanoSpacing: Int = ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_nano, context)
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val subtitle1View: ZTextView
    private val subtitle2View: ZTextView
    private val subtitle3View: ZTextView
    private val bgImageView: ZRoundedImageView
    private val topImageView: ZRoundedImageView
    private val bottomContainerView: LinearLayout

    /**
     * Equals 12 scaled by screen density, and is used when the border data has no radius of its
     * own.
     */
    private val defaultRadius = ViewUtils2.scaleByDensity(12).toFloat()
    /**
     * Has eight entries, an x and a y radius for each of the four corners, which is the layout
     * Android's rounded-rectangle path APIs expect.
     */
    private var cornerRadii: FloatArray =
        floatArrayOf(defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius)

    private var gradientShader: LinearGradient? = null

    init {
        inflate(context, R.layout.layout_v3_image_text_snippet_type_23, this)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        subtitle1View = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
        subtitle3View = findViewById(R.id.subtitle3)
        bgImageView = findViewById(R.id.bg_image)
        topImageView = findViewById(R.id.top_image)
        bottomContainerView = findViewById(R.id.bottom_container)
    }

    override fun setData(data: V3ImageTextSnippetDataType23?) {
        snippetData = data
        if (data == null) {
            return
        } else {
            // Clears the cached shader so the next draw does not reuse a gradient built for
            // earlier data.
            gradientShader = null
            ViewUtils2.loadZImageOrHide(bgImageView, ZImageData.create(data.bgImageData), BG_IMAGE_ASPECT_RATIO)
            // Sizes the top image from its data, its ratio and the size_60 dimension before the
            // image is loaded into it.
            UiViewUtils.setAspectRatioSize(topImageView, data.topImageData, TOP_IMAGE_ASPECT_RATIO, R.dimen.size_60)
            ViewUtils2.loadZImageOrHide(topImageView, ZImageData.create(data.topImageData), null)

            // If the bottom container is null, null text data is passed for all four bottom texts.
            val bottomContainerData = data.bottomContainer
            // title
            ViewUtils2.bindMarkdownTextWithDefaults(titleView, ZTextData.create(47, bottomContainerData?.titleData, textColorRes = R.color.color_black))
            // subtitle
            ViewUtils2.bindMarkdownTextWithDefaults(subtitleView, ZTextData.create(24, bottomContainerData?.subtitleData, textColorRes = R.color.color_black))
            // subtitle 1
            ViewUtils2.bindMarkdownTextWithDefaults(subtitle1View, ZTextData.create(14, bottomContainerData?.subtitle1Data, textColorRes = R.color.color_black))
            // subtitle 2
            ViewUtils2.bindMarkdownTextWithDefaults(subtitle2View, ZTextData.create(14, bottomContainerData?.subtitle2Data, textColorRes = R.color.color_black))

            // subtitle3
            ViewUtils2.bindMarkdownTextWithDefaults(subtitle3View, ZTextData.create(11, data.subtitle3Data, textColorRes = R.color.color_black))
            // Falls back to right alignment when subtitle3 or its alignment is absent.
            subtitle3View.gravity = ViewUtils2.parseGravity(data.subtitle3Data?.alignment ?: TextData.ALIGNMENT.right.name)

            // bottom container corner radius and background
            val cornerRadiusPx: Float = bottomContainerData?.borderData?.radius?.let { ViewUtils2.dpToPxTruncated(it).toFloat() } ?: defaultRadius
            // Uses the border radius converted from dp to whole pixels, or the default, and
            // repeats it across all eight entries so every corner is rounded equally. For example,
            // a radius of 8 on a screen of density 2 gives 16f in each entry.
            cornerRadii = floatArrayOf(
                cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx,
                cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx
            )

            val bgColor = ViewUtils2.getColorFromData(context, bottomContainerData?.bgColor)
            // With no colour the background is cleared, so a reused view does not keep the fill
            // from an earlier bind.
            if (bgColor != null) {
                ViewUtils2.setTopBottomCornerRadius(cornerRadiusPx, cornerRadiusPx, bgColor, bottomContainerView)
            } else {
                bottomContainerView.background = null
            }

        }
    }

    /**
     * Draws the children first and the border afterwards, so the border is not covered by the
     * block's content. The border is drawn only when the data, its bottom container and its border
     * data are all non-null.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        snippetData?.let {
            it.bottomContainer?.let {
                it.borderData?.let {
                    // Edges come from the block's position inside this view plus its measured
                    // width, and bottom is left to the helper's default.
                    val left = bottomContainerView.x.toInt()
                    val top = bottomContainerView.y.toInt()
                    val right = bottomContainerView.x.toInt() + bottomContainerView.measuredWidth
                    gradientShader = ViewUtils2.drawBorderGradient(bottomContainerView, canvas, it, borderPaint, clipPath, clipRect, gradientShader, nanoSpacing, cornerRadii, left, top, right = right)
                }
            }
        }
    }

    companion object {
        /**
         * The background ratio is passed to loadZImageOrHide, and the top ratio to
         * setAspectRatioSize.
         */
        private const val BG_IMAGE_ASPECT_RATIO = 1.176f
        private const val TOP_IMAGE_ASPECT_RATIO = 2.283f
    }
}
