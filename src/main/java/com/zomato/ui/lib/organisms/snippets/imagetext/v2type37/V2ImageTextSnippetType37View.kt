/*
 * Builds a horizontal snippet row with a square image, a title, a subtitle that may be truncated,
 * and a right-hand button, plus a rounded background and an optional gradient border. setData
 * stores the data, clears the cached border gradient, binds each child, fills the shared corners
 * array and then picks one of three backgrounds. onDrawForeground later reads snippetData,
 * corners, paint, path, bounds and strokeWidth to stroke the border over the children. A click on
 * the row reports the data's click action to interaction, while the button's clicks go through
 * ViewHolderClickDispatcher.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type37

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat

import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.rv.viewholders.ViewHolderClickDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils.setTextViewData
import com.zomato.ui.atomiclib.utils.ViewUtils.toPixels
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

class V2ImageTextSnippetType37View @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = defaultFlag,
    defStyleRes: Int = defaultFlag,
    var interaction: V2ImageTextSnippetType37ClickListener? = null,
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes),
    DataHolder<V2ImageTextSnippetDataType37> {
    /**
     * Fixed scale passed to both image sizing and image loading in setData.
     */
    private val density = 1f
    val path = Path()
    val bounds = Rect()
    val paint = Paint()
    /**
     * Cached between draws: each border draw receives it and stores what drawGradientBorder
     * returns, so it can be reused until setData clears it.
     */
    var borderGradient: LinearGradient? = null
    /**
     * Eight entries, two per corner, all overwritten with one radius in setData so the drawn
     * border and the background share the same rounding.
     */
    val corners = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    private val imageView: ZCircularImageView
    private val rightButton: ZButton
    private val titleView: ZTextView
    private val subtitleView: ZTruncatedTextView
    var snippetData: V2ImageTextSnippetDataType37? = null
    /**
     * The same width is used for the drawn border, the gradient stroke and the solid-background
     * border.
     */
    private var strokeWidth: Int

    companion object {
        private const val defaultFlag: Int = 0
    }

    init {
        // Stroke style makes the border paint draw an outline instead of filling the view.
        paint.style = Paint.Style.STROKE
        // Inflating attaches the layout to this view, so it must run before the findViewById
        // lookups below.
        View.inflate(context, R.layout.layout_v2_image_text_snippet_type_37, this)
        imageView = findViewById(R.id.leftImage)
        rightButton = findViewById(R.id.rightButton)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)

        orientation = HORIZONTAL
        imageView.aspectRatio = 1f
        clipChildren = false
        val pd = context.resources.getDimensionPixelOffset(R.dimen.dimen_5)
        val pdh = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        setPadding(pdh, pd, pdh, pd)

        // Passes null when no data has been set yet, because snippetData is read at click time.
        setOnClickListener {
            interaction?.onV2ImageTextSnippetType37SnippetClicked(snippetData?.clickAction)
        }
    }

    // Horizontal space taken by the image, its margin and the base spacing, used when truncating the subtitle
    private fun getPaddingForSubtitleView(): Float {
        var paddingWhenImageViewVisible = 0f
        // Worked example: width 54 px, margin end 12 px and base spacing 16 px give 82 px to
        // subtract from the subtitle's line width.
        paddingWhenImageViewVisible += imageView.layoutParams.width
        val imageParams = imageView.layoutParams
        paddingWhenImageViewVisible += if (imageParams != null && imageParams is ViewGroup.MarginLayoutParams) {
            MarginLayoutParamsCompat.getMarginEnd(imageParams)
        } else {
            0
        }
        paddingWhenImageViewVisible += ViewUtils.getDimensionFloat(R.dimen.sushi_spacing_base, context)
        return paddingWhenImageViewVisible
    }

    /**
     * The border is drawn only when the data has a border, and before super, so the foreground
     * drawable is painted on top of it.
     */
    override fun onDrawForeground(canvas: Canvas) {
        snippetData?.border?.let { borderType ->
            borderGradient = ViewUtils.drawGradientBorder(
                this,
                canvas,
                borderType,
                paint,
                path,
                bounds,
                borderGradient,
                strokeWidth,
                corners,
            )
        }
        super.onDrawForeground(canvas)
    }

    override fun setData(data: V2ImageTextSnippetDataType37?) {
        // Null data returns early, so the views keep whatever was bound last.
        if (data == null){
            return
        }
        snippetData = data
        // Clearing the cache makes the next draw build a gradient for the new data.
        borderGradient = null

        // Runs before truncation at the subtitle step, so getPaddingForSubtitleView reads the
        // image width already updated for this data.
        UiViewUtils.setAspectRatioSize(imageView, data.imageData, density, R.dimen.dimen_18)

        ViewUtils.setImageData(imageView, data.imageData, density)

        setTextViewData(titleView,
            ZTextData.create(
                data = data.titleData,
                textType = 22,
                prefixText = data.titleData?.prefixText,
                suffixText = data.titleData?.suffixText,
                color = R.color.sushi_black,
            ),
        )

        // Missing alignment resets gravity to START, so a reused view does not keep an earlier
        // alignment.
        data.titleData?.alignment?.let { alignment ->
            titleView.gravity = ViewUtils.getGravityForAlignment(alignment)
        } ?: run {
            titleView.gravity = Gravity.START
        }

        // A subtitle with a line limit is truncated with a read-more tail, and one without a limit
        // is bound as plain text style 13.
        data.subtitleData?.let { subtitleType ->
            subtitleType.maxTruncationLineLimit?.toInt()?.let { lines ->
                subtitleView.apply {
                    showFullTextOnClick = true
                    tailText = context.getString(R.string.read_more_all_small)
                    // Uses the data's tail colour when it resolves, and grey 900 otherwise.
                    tailColor = ViewUtils.getColorFromData(context, data.subtitleTailTextColor)
                        ?: ContextCompat.getColor(
                            context,
                            R.color.sushi_grey_900,
                        )
                    // Available width is reduced by the image area plus the data's extra padding
                    // before lines are counted.
                    setTextTruncatedToLines(
                        ListUtils.getTextOrEmpty(subtitleType.text),
                        lines,
                        getPaddingForSubtitleView() + data.additionalTruncatePadding,
                    )
                    // Set explicitly because an earlier binding may have hidden the subtitle.
                    visibility = View.VISIBLE
                }
            } ?: run {
                setTextViewData(subtitleView,
                    ZTextData.create(
                        data = subtitleType,
                        textType = 13,
                    ),
                )
            } ?: let {
                subtitleView.visibility = View.GONE
            }
        } ?: run {
            // Missing subtitle data hides the view entirely.
            subtitleView.visibility = View.GONE
        }

        rightButton.setButtonData(data.rightButton)
        // Clears the button's other paddings and leaves only a small bottom padding.
        rightButton.setPadding(0, 0, 0, context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico))
        rightButton.setOnClickListener(
            ViewHolderClickDispatcher(
                17,
                data,
                this,
            ),
        )

        // Precedence is the snippet's cornerRadius, then the border's radius, then
        // sushi_spacing_mini; for example, with no cornerRadius and a border radius of 8, the
        // result is toPixels(8).
        val cornerRadius =
            (this.snippetData?.cornerRadius?.let { toPixels(it) } ?: this.snippetData?.border?.radius?.let { toPixels(it) } ?: context.resources
                .getDimensionPixelOffset(R.dimen.sushi_spacing_mini)).toFloat()
        for (i in corners.indices) {
            corners[i] = cornerRadius
        }

        // The gradient data is changed in place to take the radius, a stroke colour from
        // borderColor (transparent when absent) and strokeWidth before its drawable becomes the
        // background.
        if (snippetData?.gradientColorData != null) {
            snippetData?.gradientColorData?.cornerRadius = cornerRadius
            snippetData?.gradientColorData?.strokeColor =
                ZColorData.create(
                    snippetData?.borderColor,
                    defaultColorRes = R.color.color_transparent,
                )
            snippetData?.gradientColorData?.strokeWidth = strokeWidth
            background = snippetData?.gradientColorData?.getLinearGradientColorDrawable(context)
        } else if (snippetData?.snippetBg != null) {
            // Any colour that fails to resolve falls back to transparent.
            val bgColor =
                ViewUtils.resolveColor(context, snippetData?.snippetBg) ?: ContextCompat.getColor(
                    context,
                    R.color.color_transparent,
                )
            val borderColor = ViewUtils.resolveColor(context, snippetData?.borderColor) ?: ContextCompat.getColor(
                context,
                R.color.color_transparent,
            )
            ViewUtils.setBackgroundWithBorder(this, bgColor, cornerRadius, borderColor, strokeWidth)
        } else {
            // With neither gradient nor background colour, the background is removed so an earlier
            // binding's background does not remain.
            background = null
        }
    }
}
