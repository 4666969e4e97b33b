/*
 * Shows a card that binds one data object into a background (a gradient container or an image), a
 * title, a subtitle, three stacked title and subtitle pairs, an optional bottom strip and a right
 * tag, and can stroke a gradient border over its children. The constructor inflates the layout and
 * caches every child view once. setData stores the object and pushes its values into those views.
 * dispatchDraw reads the same stored object on each draw to paint the border. Both click handlers
 * read the stored data at click time, so they always report whatever setData last received.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type42

import com.zomato.ui.atomiclib.atom.staticviews.setZTextData
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.MarginConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * The interaction listener is optional. When it is null, taps on the card and on the tag are still
 * handled but reach no listener.
 */
class ZV3ImageTextSnippetType42 @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
    val interaction: ZV3ImageTextSnippetType42ClickListener? = null
) : ConstraintLayout(ctx, attrs, defStyle), DataHolder<ZV3ImageTextSnippetDataType42> {

    /**
     * Readable from outside but written only by setData. After setData(null) this is null while
     * the views keep their previous content, the border is skipped and clicks report null.
     */
    var data: ZV3ImageTextSnippetDataType42? = null
        private set
    /**
     * Shader returned by the border helper on the last draw. It is passed back in on the next draw
     * and cleared by setData when new data arrives.
     */
    private var gradient: LinearGradient? = null
    /**
     * Stroke-only paint reused on every draw rather than allocated inside dispatchDraw.
     */
    private val borderPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
    }
    /**
     * Scratch path and rect handed to the border helper on each draw, so drawing allocates
     * neither.
     */
    private val clipPath: Path = Path()
    private val clipRect: Rect = Rect()
    /**
     * Default corner radius in pixels, used wherever the data gives no radius of its own.
     */
    private val cornerRadius = resources.getDimension(R.dimen.dimen_16)
    /**
     * Eight values for four corners times an x and y radius each. This array always uses the
     * default radius and is the one the border helper receives, even when the data supplies a
     * cornerRadius.
     */
    private var cornerRadii = floatArrayOf(
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius
    )

    private var bgImage: ZRoundedImageView? = null
    private var title: StaticTextView? = null
    private var subtitle: StaticTextView? = null
    private var verticalTitle1: StaticTextView? = null
    private var verticalSubtitle1: StaticTextView? = null
    private var verticalTitle2: StaticTextView? = null
    private var verticalSubtitle2: StaticTextView? = null
    private var verticalTitle3: StaticTextView? = null
    private var verticalSubtitle3: StaticTextView? = null
    private var bottomContainer: FrameLayout? = null
    private var bottomContainerTitle: StaticTextView? = null
    private var rightTag: ZTag? = null
    /**
     * Non-null, unlike the other child views. setData uses it unconditionally, so the layout must
     * contain fl_bg.
     */
    private val bgContainer: FrameLayout

    init {

        // Passing attachToRoot true adds the inflated children directly to this ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_42, this, true)
        // Replaces any caller-supplied params: the card fills its parent's width and wraps its
        // height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        bgImage = findViewById(R.id.bg_image)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        verticalTitle1 = findViewById(R.id.vs_title_1)
        verticalSubtitle1 = findViewById(R.id.vs_subtitle_1)
        verticalTitle2 = findViewById(R.id.vs_title_2)
        verticalSubtitle2 = findViewById(R.id.vs_subtitle_2)
        verticalTitle3 = findViewById(R.id.vs_title_3)
        verticalSubtitle3 = findViewById(R.id.vs_subtitle_3)
        bottomContainer = findViewById(R.id.bottom_container)
        bottomContainerTitle = findViewById(R.id.bottom_container_title)
        rightTag = findViewById(R.id.right_tag)
        bgContainer = findViewById(R.id.fl_bg)

        // Adds a micro gap between each vertical title's compound drawable and its text.
        verticalTitle1?.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        verticalTitle2?.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        verticalTitle3?.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)

        setOnClickListener {
            // Passes the current data, which is null if setData has not run yet or last received
            // null.
            interaction?.onZV3ImageTextSnippetType42Clicked(data)
        }
        rightTag?.let {
            // The tag's tracking data is supplied lazily from the current snippet data
            ViewUtils2.setOnClickListenerWithTracking(it, { data?.rightTag }) {
                // The tag listener fires only if the data has a rightTag at the moment of the
                // click.
                data?.rightTag?.let { interaction?.onZV3ImageTextSnippetType42TagClicked(data) }
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first so the border lands on top of them.
        super.dispatchDraw(canvas)
        // With no borderGradientData nothing extra is drawn.
        data?.borderGradientData?.let {


            // The border width comes from data.border.width run through dpToPx, otherwise from
            // sushi_spacing_pico. The same value is used for all four margins and for the stroke
            // width, so with no width set the margins and the stroke all equal the pico spacing.
            val left = data?.border?.width?.let { width -> ViewUtils2.dpToPx(width) } ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            val top = data?.border?.width?.let { width -> ViewUtils2.dpToPx(width) } ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            val right = data?.border?.width?.let { width -> ViewUtils2.dpToPx(width) } ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            val bottom = data?.border?.width?.let { width -> ViewUtils2.dpToPx(width) } ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)

            // The returned shader is kept so the next draw can hand it back.
            gradient = ViewUtils2.drawGradientBorder(
                view = this,
                canvas = canvas,
                gradientColorData = it,
                borderPaint = borderPaint,
                clipPath = clipPath,
                clipRect = clipRect,
                gradient = gradient,
                borderWidthInDp = data?.border?.width?.let { width -> ViewUtils2.dpToPx(width) } ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                cornerRadius = cornerRadii,
                marginConfig = MarginConfigData(left, top, right, bottom)
            )
        }
    }

    /**
     * Binds data into every child view. It returns before touching any view when data is null.
     */
    override fun setData(data: ZV3ImageTextSnippetDataType42?) {
        this.data = data
        if (data == null) return
        // Clears the cached shader, so the next draw gives the border helper none from the
        // previous data.
        gradient = null

        // bg image
        bgContainer.visibility = VISIBLE
        bgContainer.background = this.data?.bgGradient?.getLinearGradientColorDrawable(context)
        // Uses data.cornerRadius converted with dpToPxFloat, or the default radius, on all three
        // rounded views: the background container, the image and the bottom strip.
        ViewUtils2.setRoundedCorners(this.data?.cornerRadius?.let { ViewUtils2.dpToPxFloat(it) } ?: cornerRadius, 0, bgContainer)
        ViewUtils2.setRoundedCorners(this.data?.cornerRadius?.let { ViewUtils2.dpToPxFloat(it) } ?: cornerRadius, 0, bgImage as View)
        ViewUtils2.setRoundedCorners(this.data?.cornerRadius?.let { ViewUtils2.dpToPxFloat(it) } ?: cornerRadius, 0, bottomContainer as View)

        // An image takes priority: it hides the gradient container and loads the image. With no
        // image, the container shows and the image view is hidden.
        if (this.data?.bgImage != null) {
            bgContainer.visibility = GONE
            ViewUtils2.setImageData(
                bgImage,
                this.data?.bgImage,
                null
            )
        } else {
            bgContainer.visibility = VISIBLE
            bgImage?.visibility = GONE
        }

        // subtitle,  title
        title?.let {
            // Default colour is pink 900, and maxLines falls back to 1 when the text data gives
            // none.
            it.setZTextData(ZTextData.Companion.create(
                    type = 24,
                    textData = this.data?.titleData,
                    color = R.color.sushi_pink_900,
                    maxLines = this.data?.titleData?.maxLines ?: 1
                )
            )
        }

        subtitle?.let {
            // Same default colour as the title, but up to 2 lines unless the data says otherwise.
            it.setZTextData(ZTextData.Companion.create(
                    type = 13,
                    textData = this.data?.subtitleData,
                    color = R.color.sushi_pink_900,
                    maxLines = this.data?.subtitleData?.maxLines ?: 2
                )
            )
        }
        // A null or zero subtitleHeight means wrap content. Any other value is truncated to an Int
        // height, so 40.7f becomes 40.
        if (this.data?.subtitleHeight == 0f || this.data?.subtitleHeight == null) {
            subtitle?.let { UiViewUtils.setViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT, it) }
        } else {
            subtitle?.let { UiViewUtils.setViewHeight(this.data?.subtitleHeight?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT, it) }
        }

        // vertical sub titles
        verticalTitle1?.let {
            // The three pairs read indices 0, 1 and 2 of verticalSubtitle. getOrNull gives null
            // for a missing index, so a two-item list leaves the third pair with null text data.
            it.setZTextData(ZTextData.Companion.create(
                    type = 13,
                    textData = this.data
                        ?.verticalSubtitle
                        ?.let { ListUtils2.getOrNull(0, it) }
                        ?.titleData,
                    color = R.color.sushi_pink_900,
                    maxLines = this.data
                        ?.verticalSubtitle
                        ?.let { ListUtils2.getOrNull(0, it) }
                        ?.titleData?.maxLines ?: 1
                )
            )
        }
        verticalSubtitle1?.let {
            // Subtitle of the first entry, one line unless the entry sets maxLines.
            it.setZTextData(ZTextData.Companion.create(
                    type = 13,
                    textData = this.data
                        ?.verticalSubtitle
                        ?.let { ListUtils2.getOrNull(0, it) }
                        ?.subtitleData,
                    color = R.color.sushi_pink_900,
                    maxLines = this.data
                        ?.verticalSubtitle
                        ?.let { ListUtils2.getOrNull(0, it) }
                        ?.subtitleData?.maxLines ?: 1
                )
            )
        }
        verticalTitle2?.let {
            // Second entry's title, index 1.
            it.setZTextData(ZTextData.Companion.create(
                    type = 13,
                    textData = this.data
                        ?.verticalSubtitle
                        ?.let { ListUtils2.getOrNull(1, it) }
                        ?.titleData,
                    color = R.color.sushi_pink_900,
                    maxLines = this.data
                        ?.verticalSubtitle
                        ?.let { ListUtils2.getOrNull(1, it) }
                        ?.titleData?.maxLines ?: 1
                )
            )
        }
        verticalSubtitle2?.let {
            // Second entry's subtitle, index 1.
            it.setZTextData(ZTextData.Companion.create(
                    type = 13,
                    textData = this.data
                        ?.verticalSubtitle
                        ?.let { ListUtils2.getOrNull(1, it) }
                        ?.subtitleData,
                    color = R.color.sushi_pink_900,
                    maxLines = this.data
                        ?.verticalSubtitle
                        ?.let { ListUtils2.getOrNull(1, it) }
                        ?.subtitleData?.maxLines ?: 1
                )
            )
        }
        verticalTitle3?.let {
            // Third entry's title, index 2.
            it.setZTextData(ZTextData.Companion.create(
                    type = 13,
                    textData = this.data
                        ?.verticalSubtitle
                        ?.let { ListUtils2.getOrNull(2, it) }
                        ?.titleData,
                    color = R.color.sushi_pink_900,
                    maxLines = this.data
                        ?.verticalSubtitle
                        ?.let { ListUtils2.getOrNull(2, it) }
                        ?.titleData?.maxLines ?: 1
                )
            )
        }
        verticalSubtitle3?.let {
            // Third entry's subtitle, index 2.
            it.setZTextData(ZTextData.Companion.create(
                    type = 13,
                    textData = this.data
                        ?.verticalSubtitle
                        ?.let { ListUtils2.getOrNull(2, it) }
                        ?.subtitleData,
                    color = R.color.sushi_pink_900,
                    maxLines = this.data
                        ?.verticalSubtitle
                        ?.let { ListUtils2.getOrNull(2, it) }
                        ?.subtitleData?.maxLines ?: 1
                )
            )
        }

        // bottom container
        if (this.data?.bottomContainer != null) {
            // The strip is shown only when the data has a bottomContainer.
            bottomContainer?.visibility = VISIBLE
            // A missing bgColor falls back to pink 900. If getColorFromData returns null, the
            // strip's background is left unchanged.
            ViewUtils2.getColorFromData(context, this.data?.bottomContainer?.bgColor ?: ColorData("pink", "900"))?.let {
                bottomContainer?.setBackgroundColor(it.toInt())
            }
            bottomContainerTitle?.let {
                // The strip title uses pink 400 and sets no maxLines, unlike the other texts.
                it.setZTextData(ZTextData.Companion.create(
                        type = 13,
                        textData = this.data?.bottomContainer?.titleData,
                        color = R.color.sushi_pink_400
                    )
                )
            }
        } else {
            bottomContainer?.visibility = GONE
        }

        // right tag
        rightTag?.let {
            // The tag data and its background are applied even when rightTag is null.
            it.setTagData(this.data?.rightTag)
        }
        rightTag?.setBackgroundColorOrGradient(this.data?.rightTag)
        // The same padding is reapplied to the tag on every bind: base horizontally and macro
        // vertically.
        ViewUtils2.setPaddingRes(
            rightTag, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_macro, R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_macro
        )
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
