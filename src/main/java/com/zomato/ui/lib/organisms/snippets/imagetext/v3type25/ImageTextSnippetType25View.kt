/*
 * Renders a rounded, bordered card with a top image, a top title, a title and a subtitle, and
 * reports taps to an optional ImageTextType25Interaction. The constructor inflates the layout and
 * caches the child views. setData then stores the data, picks the default background from the
 * data's elevation, toggles a shimmer loading state, and draws the border through
 * updateSelectionState. It finishes by adjusting margins for the "small" size and binding the text
 * and image. The click listener and updateSelectionState both read the stored snippetData, so
 * neither does anything useful until setData has run.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type25

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ImageTextSnippetType25View @JvmOverloads constructor(
    ctx: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    val interaction: ImageTextType25Interaction? = null
) : ConstraintLayout(ctx, attr, defStyleAttr), DataHolder<ZV3ImageTextSnippetDataType25> {

    /**
     * Holds the last value passed to setData; updateSelectionState also writes isSelected back
     * into it.
     */
    var snippetData: ZV3ImageTextSnippetDataType25? = null
    val cornerRadius: Float
    val paddingHorizontal: Int
    protected var transparentColor: Int
    /**
     * Fill used when the data has no bgColor. setData sets it to white when the data has an
     * elevation and to transparent otherwise.
     */
    protected var defaultBgColor: Int
    protected val strokeWidth: Int

    /**
     * Width-to-height factor for the top image when topImage gives no aspectRatio.
     */
    private val defaultAspectRatio = 4.875f
    protected var titleView : ZTextView? = null
    protected var subtitleView: ZTextView? = null
    protected var topImageView: ZRoundedImageView? = null
    protected var topTitleView: ZTextView? = null
    protected var shimmerView: ShimmerView? = null

    init {
        cornerRadius = snippetData?.cornerRadius?.let { radius ->
            ViewUtils.scaleByDensity(radius).toFloat()
        } ?: resources.getDimension(R.dimen.dimen_12)
        paddingHorizontal = resources.getDimensionPixelOffset(R.dimen.dimen_18)
        transparentColor = resources.getColor(R.color.color_transparent)
        defaultBgColor = resources.getColor(R.color.color_transparent)
        strokeWidth = resources.getDimensionPixelOffset(R.dimen.corner_stroke_one)
        // Attaching the children to this view lets the findViewById calls below resolve them.
        LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_25, this, true)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        topImageView = findViewById(R.id.top_image)
        topTitleView = findViewById(R.id.top_title)
        shimmerView = findViewById(R.id.shimmer_view)

        // Gives the shimmer overlay the card's corner radius with no visible fill or stroke, so
        // the loading state keeps the rounded shape.
        shimmerView?.let {
            ViewUtils.setBackgroundWithStrokeDefaults(
                view = it,
                solidColor = transparentColor,
                cornerRadius = cornerRadius,
                strokeColor = transparentColor,
                strokeWidth = 0
            )
        }


        // Returns early while no data is bound, so the interaction is never called with null.
        setOnClickListener { interaction?.onZV3ImageTextSnippetType25Clicked(snippetData ?: return@setOnClickListener) }

        ViewUtils.setShadowColors(
            this,
            ContextCompat.getColor(context,R.color.color_transparent),
            ContextCompat.getColor(context,R.color.sushi_grey_400)
        )
    }

    /**
     * Inactive data takes priority over the selected flag and uses bgColor or grey 100 with
     * borderColor or grey 100. Otherwise true uses bgColor or defaultBgColor with borderColor or
     * red 500, while false or null uses defaultBgColor with a grey 200 border. Every branch scales
     * a data strokeWidth by density and falls back to the one-stroke dimension.
     */
    fun updateSelectionState(selected: Boolean?) {
        if (snippetData?.isInactive == true) {
            val backgroundColor = snippetData?.bgColor?.let {
                ViewUtils.getColorFromData(context, it)
            } ?: resources.getColor(R.color.sushi_grey_100)

            ViewUtils.setBackgroundWithStrokeDefaults(
                this,
                backgroundColor,
                cornerRadius,
                snippetData?.borderColor?.let { ViewUtils.getColorFromData(context, it) } ?: context.resources.getColor(R.color.sushi_grey_100),
                snippetData?.strokeWidth?.let {
                    ViewUtils.scaleByDensity(it)
                } ?: strokeWidth
            )
        } else if (selected == true) {
            // The selection is stored in the data, so binding the same object again redraws the
            // same state.
            snippetData?.isSelected = true
            val backGroundColor = snippetData?.bgColor?.let { ViewUtils.getColorFromData(context, it) } ?: defaultBgColor
            ViewUtils.setBackgroundWithStrokeDefaults(
                view = this,
                solidColor = backGroundColor,
                cornerRadius = cornerRadius,
                strokeColor = snippetData?.borderColor?.let { ViewUtils.getColorFromData(context, it) } ?: context.resources.getColor(R.color.sushi_red_500),
                strokeWidth = snippetData?.strokeWidth?.let {
                    ViewUtils.scaleByDensity(it)
                } ?: strokeWidth
            )
        } else {
            snippetData?.isSelected = false
            ViewUtils.setBackgroundWithStrokeDefaults(
                view = this,
                solidColor = defaultBgColor,
                cornerRadius = cornerRadius,
                strokeColor = context.resources.getColor(R.color.sushi_grey_200),
                strokeWidth = snippetData?.strokeWidth?.let{ViewUtils.scaleByDensity(it)}?: strokeWidth
            )
        }
    }

    override fun setData(data: ZV3ImageTextSnippetDataType25?) {
        this.snippetData = data
        // Null only clears the stored data; the views keep what was bound before.
        if (data == null) return
        // Must be set before updateSelectionState below, which reads it.
        defaultBgColor = if (data.elevation != null) {
            context.resources.getColor(R.color.sushi_white)
        } else {
            context.resources.getColor(R.color.color_transparent)
        }

        if (snippetData?.startShimmer == true) {
            shimmerView?.visibility = View.VISIBLE
            // Taps are disabled while the shimmer runs and re-enabled when it stops.
            isClickable = false
            shimmerView?.startShimmerAnimation()
        } else {
            isClickable = true
            shimmerView?.visibility = View.GONE
            shimmerView?.stopShimmerAnimation()
        }

        updateSelectionState(snippetData?.isSelected)

        // For example, "small" with a subtitle gives sushi_spacing_macro, "small" alone gives
        // sushi_spacing_extra, and any other size gives dimen_18. The subtitle also uses this
        // value as its bottom margin.
        val topSpacing = if (snippetData?.size == "small" && snippetData?.subtitleData != null) {
            R.dimen.sushi_spacing_macro
        } else if (snippetData?.size == "small") {
            R.dimen.sushi_spacing_extra
        } else {
            R.dimen.dimen_18
        }

        titleView?.let { viewToSetMargins ->
            ViewUtils.setOptionalMarginsFromResources(
                view = viewToSetMargins,
                startMargin = null,
                topMargin = topSpacing,
                endMargin = null,
                bottomMargin = null
            )
            // Layout params that are not ConstraintLayout ones are replaced by null
            val layoutParams = viewToSetMargins.layoutParams as? LayoutParams
            if (layoutParams != null) {
                // goneTopMargin keeps the same gap when the view the title is constrained to is
                // gone.
                layoutParams.goneTopMargin = viewToSetMargins.resources.getDimensionPixelOffset(topSpacing)
            }
            viewToSetMargins.layoutParams = layoutParams
        }

        subtitleView?.let {
            ViewUtils.setOptionalMarginsFromResources(
                it,
                null,
                if (snippetData?.size == "small") R.dimen.sushi_spacing_femto else R.dimen.sushi_spacing_macro,
                null,
                topSpacing
            )
        }

        ViewUtils.bindMarkdownTextWithDefaults(
            textView = titleView,
            data = ZTextData.create(typography = 13, data = data.titleData, colorResId = R.color.sushi_grey_900)
        )

        ViewUtils.bindMarkdownTextWithDefaults(
            textView = subtitleView,
            data = ZTextData.create(typography = 11, data = data.subtitleData, colorResId = R.color.sushi_grey_500)
        )

        // The width is a fixed base size times the aspect ratio. For example, with dimen_16 at 48
        // px and no ratio given, 48 × 4.875 gives 234 px.
        topImageView?.layoutParams?.apply {
            val widthInPx = context.resources.getDimensionPixelOffset(R.dimen.dimen_16).toFloat()
            val ratio = snippetData?.topImage?.aspectRatio ?: defaultAspectRatio
            width = (widthInPx * ratio).toInt()
        }

        topImageView?.let {
            ViewUtils.loadImageOrHide(
                it,
                snippetData?.topImage,
                null
            )
        }

        ViewUtils.bindMarkdownTextWithDefaults(
            textView = topTitleView,
            data = ZTextData.create(typography = 10, data = data.topTitle, colorResId = R.color.sushi_white)
        )

        // Elevation in the data is in dp. When it is absent, 0 removes any shadow left from an
        // earlier binding.
        val itemElevation =  snippetData?.elevation?.let { ViewUtils.dpToPx(it).toFloat() } ?: 0f
        elevation = itemElevation
    }


    companion object {
        /**
         * A default style attribute of 0 means no theme attribute supplies defaults.
         */
        const val DEFAULT_VALUE = 0
    }
}
