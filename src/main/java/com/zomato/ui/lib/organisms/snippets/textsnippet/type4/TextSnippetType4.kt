/*
 * Displays a card with a title, two subtitles, a right button, an optional top-right button and a
 * shimmer placeholder, all taken from TextSnippetType4Data. The constructor inflates the layout
 * and caches the child views and two paddings. setData then fills the text, sizes the shimmer to
 * the subtitle's rendered width, draws a rounded background with a border, applies layout config
 * or default padding, and rewires the title's bottom constraint depending on the top-right button.
 * updateShimmer runs both at the end of setData and on attach, so the shimmer follows the latest
 * data each time the view reappears.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type4

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

class TextSnippetType4 : ConstraintLayout, DataHolder<TextSnippetType4Data> {

    constructor(context: Context) : this(context, null, 0, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, interaction: TextSnippetType4Interaction? = null): super(context, attrs, defStyleAttr){
        View.inflate(context, com.application.zomato.R.layout.layout_text_snippet_type_4, this)
        btnRight = findViewById(com.application.zomato.R.id.btnRight)
        btnTopRight = findViewById(com.application.zomato.R.id.btnTopRight)
        rightShimmerContainer = findViewById(com.application.zomato.R.id.rightShimmerContainer)
        subTitle2View = findViewById(com.application.zomato.R.id.subTitle2View)
        subTitleView = findViewById(com.application.zomato.R.id.subTitleView)
        titleView = findViewById(com.application.zomato.R.id.titleView)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setOnClickListener { this@TextSnippetType4.interaction?.onTextSnippetType4Clicked(data) }
        btnRight.setOnClickListener { this@TextSnippetType4.interaction?.onTextSnippetType4ButtonClicked(data?.rightButtonData) }
        btnTopRight.setOnClickListener { this@TextSnippetType4.interaction?.onTextSnippetType4ButtonClicked(data?.topRightButtonData) }
        // Property initializers such as resources and the zero paddings run before this body, so
        // these assignments overwrite the defaults and resources is already usable here.
        basePadding = resources.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_base)
        extraPadding = resources.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_extra)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val resources = context.resources

    private val btnRight: ZButton
    private val btnTopRight: ZButton
    private val rightShimmerContainer: FrameLayout
    private val subTitle2View: ZTextView
    private val subTitleView: ZTextView
    private val titleView: ZTextView

    private var basePadding = 0
    private var extraPadding = 0

    // The interaction is not retained by this view.
    var interaction: TextSnippetType4Interaction?
        get() = null
        set(value) {}
    var data: TextSnippetType4Data? = null
        private set

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateShimmer()
    }

    /**
     * Shows and starts a shimmer overlay only when startShimmer is true. Otherwise it hides the
     * container and clears its overlay, so a shimmer from earlier data does not linger.
     */
    fun updateShimmer() {
        if (data?.startShimmer == true) {
            rightShimmerContainer.visibility = View.VISIBLE
            ViewUtils.runOnView(this) {
                val shimmerDrawable = UiViewUtils.createShimmerOverlay(rightShimmerContainer)
                shimmerDrawable.start()
            }
        } else {
            rightShimmerContainer.visibility = View.GONE
            rightShimmerContainer.overlay.clear()
        }
    }

    override fun setData(data: TextSnippetType4Data?) {
        // Null input returns before anything is stored, so the previous data and views stay as
        // they were.
        data ?: return
        this.data = data
        ViewUtils.setTextData(titleView, ZTextData.create(14, data.titleData, defaultTextColor = com.application.zomato.R.color.sushi_black))
        titleView.compoundDrawablePadding = ViewUtils.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_micro, context)
        var zData = ZTextData.create(14, data.subtitleData, defaultTextColor = com.application.zomato.R.color.sushi_black)
        ViewUtils.setTextData(subTitleView, zData)

        ViewUtils.setTextData(subTitle2View, ZTextData.create(23, data.subtitle2Data, defaultTextColor = com.application.zomato.R.color.sushi_grey_700))

        // The shimmer placeholder takes the width of the subtitle text.
        zData.text.takeIf { it.isNotBlank() }?.let { text ->
            val sizeHelper = ZTextView.Companion
            // Text size follows the subtitle's style type, defaulting to 14, and the width is
            // measured with okra_medium. Blank subtitle text leaves the container width unchanged.
            val type = zData.type ?: 14
            val textSizeRes = sizeHelper.getTextSizeRes(type)
            val fontSize = resources.getDimensionPixelOffset(textSizeRes).toFloat()
            val typeface = ResourcesCompat.getFont(context, com.application.zomato.R.font.okra_medium)
            rightShimmerContainer.layoutParams.width =
                UiViewUtils.measureTextBounds(
                    text.toString(),
                    fontSize,
                    typeface
                ).width()
        }
        // The background falls back to sushi_white when bgColor is missing. The border color tries
        // borderColor, then the resolved background color, then white, so a card with only bgColor
        // gets a matching border. Corner radius and border width convert given values through toPx
        // or default to sushi_spacing_femto.
        val bgColor = context?.let { ViewUtils.getColorFromData(it, data.bgColor) }
        val imageBgColor = bgColor
            ?: ContextCompat.getColor(context, com.application.zomato.R.color.sushi_white)
        val cornerRadius = data.cornerRadius?.let { ViewUtils.toPx(it) }
            ?: kotlin.run { resources.getDimensionPixelSize(com.application.zomato.R.dimen.sushi_spacing_femto) }
        val borderColor = context?.let { ViewUtils.getColorFromData(it, data.borderColor) }
            ?: bgColor
            ?: kotlin.run { ContextCompat.getColor(context, com.application.zomato.R.color.sushi_white) }
        val borderWidth = data.borderWidth?.let { ViewUtils.toPx(it) }
            ?: kotlin.run { resources.getDimensionPixelSize(com.application.zomato.R.dimen.sushi_spacing_femto) }
        ViewUtils.setRoundedRectBackground(this, imageBgColor, cornerRadius.toFloat(), borderColor, borderWidth)
        if(data.layoutConfigData != null) {
            ViewUtils.applyLayoutConfig(this, data.layoutConfigData)
            // The run block yields Unit only when gravity equals Gravity.CENTER, after making the
            // title wrap its content. Any other or absent gravity leaves null, and the title then
            // stretches between its constraints.
            val isCenterGravity = data.layoutConfigData?.gravity?.takeIf { it == Gravity.CENTER }?.run {
                this
                titleView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            if(isCenterGravity == null) {
                titleView.layoutParams.width = ConstraintSet.MATCH_CONSTRAINT
            }
        }
        else {
            // Without layout config, the card gets sushi_spacing_base padding horizontally and
            // sushi_spacing_extra vertically.
            setPadding(basePadding,extraPadding,basePadding,extraPadding)
        }
        ZButton.setButtonData(btnRight, data.rightButtonData)
        data.topRightButtonData?.apply {
            // With a top-right button, the title's bottom is freed from its constraint. When there
            // is no such button, the fallback branch pins the title back to the parent bottom and
            // hides the button, so switching between data with and without it restores the layout.
            val constraint = ConstraintSet()
            constraint.clone(this@TextSnippetType4)
            constraint.clear(com.application.zomato.R.id.titleView, ConstraintSet.BOTTOM)
            constraint.applyTo(this@TextSnippetType4)
            prefixIcon?.apply {
                val size = (data.topRightButtonData?.prefixIcon)?.size

                // The icon size is overwritten with pixels: a given size goes through toPx, and a
                // missing one uses sushi_textsize_500.
                this.size = size?.let {
                    ViewUtils.toPx(it)
                } ?: run {
                    resources.getDimensionPixelSize(com.application.zomato.R.dimen.sushi_textsize_500)
                }
            }
            ZButton.setButtonData(btnTopRight, this)
            // The underlined type keeps font padding and gets a larger sushi_spacing_micro bottom
            // padding; other types use sushi_spacing_femto on all sides.
            if (type == "underlined") {
                btnTopRight.includeFontPadding = true
                btnTopRight.setPadding(
                    resources.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_micro)
                )
            } else {
                btnTopRight.includeFontPadding = false
                btnTopRight.setPadding(
                    resources.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_femto)
                )
            }
        } ?: kotlin.run {
            val constraint = ConstraintSet()
            constraint.clone(this@TextSnippetType4)
            constraint.connect(com.application.zomato.R.id.titleView, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraint.applyTo(this@TextSnippetType4)
            btnTopRight.visibility = View.GONE
        }
        // This runs after the data is stored, so the shimmer matches the startShimmer value of
        // this data.
        updateShimmer()
    }
}
