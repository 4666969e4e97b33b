/*
 * Card snippet view that inflates a fixed layout and binds a ZV3ImageTextSnippetDataType32 into
 * it: an image, a title, five subtitle lines, two tag rows, a stepper, and optional top and bottom
 * containers. setData is the single entry point. It stores the data in currentData, sizes the two
 * containers, draws the bordered bottom background, and then fills each child view, hiding any
 * section whose data is absent. Clicks and stepper events read currentData when they fire, so they
 * always reflect the most recent bind. Card clicks are forwarded to the optional interaction, and
 * stepper events are reported through the static trackStepperEvent helper.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type32

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.android.flexbox.FlexboxLayout
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.applyCornerRadius
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimensionPixelOffset
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setDataClickListener
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.setSeparatorData
import com.zomato.ui.atomiclib.utils.setStepperData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagHelper
import com.zomato.ui.lib.snippets.GenericSeparatorView
import com.zomato.ui.lib.snippets.ZImageTagView

/**
 * The card is a rounded white ConstraintLayout that keeps the last bound data. Views are looked up
 * once at construction and reused on every rebind, which suits recycled list items.
 */
class ZV3ImageTextSnippetType32 @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: V3ImageTextSnippetType32Interaction? = null,
) : ConstraintLayout(ctx, attributeSet, defStyleAttr), DataHolder<ZV3ImageTextSnippetDataType32> {
    /**
     * Shared radius for the card background, the image corners, the top container gradient and the
     * bottom container's eight-value radii array.
     */
    val cornerRadius = context.resources.getDimension(R.dimen.sushi_spacing_extra)
    private val horizontalPadding = getDimensionPixelOffset(R.dimen.sushi_spacing_femto, context)
    private val verticalPadding = getDimensionPixelOffset(R.dimen.sushi_spacing_mini, context)
    private val macroSpacing = getDimensionPixelOffset(R.dimen.sushi_spacing_macro, context)

    /**
     * Public and read at event time by the click supplier and trackStepperEvent. It is assigned
     * before setData's null check, so binding null clears it but leaves the views showing the
     * previous content.
     */
    var currentData: ZV3ImageTextSnippetDataType32? = null

    /**
     * Fallback edge length for image tags, used separately for width and height whenever the tag
     * image gives no size.
     */
    private val defaultImageSize = getDimensionPixelOffset(R.dimen.dimen_15, context)
    companion object {
        const val DEFAULT_INT = 0

        @JvmStatic
        fun trackStepperEvent(
            view: ZV3ImageTextSnippetType32,
            dispatchType: Int
        ) {
            // The count falls back to 0 when there is no data or no stepper data. The linked map
            // keeps "var5" before "var6" in insertion order.
            val count = view.currentData?.stepperData?.count ?: 0
            val trackingData = linkedMapOf(
                "var5" to count,
                "var6" to dispatchType
            )

            // Nothing is sent when no tracking provider is registered. When one is, it receives
            // the stepper data object, which may be null, along with the map.
            AtomicLibGlobals.provider?.trackingProvider?.let {
                it.trackEventWithDetails(
                    view.currentData?.stepperData,
                    trackingData
                )
            }
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. The layout must be
     * inflated here, before the findViewById fields below; otherwise those non-null lookups would
     * find no views and fail.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_32, this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
    }

    private val title: ZTextView = findViewById(R.id.title)
    private val image: ZRoundedImageView = findViewById(R.id.image)
    private val topTagsLayout: FlexboxLayout = findViewById(R.id.tagsFlexBox)
    private val bottomTagsLayout: FlexboxLayout = findViewById(R.id.tagsFlexBox2)
    private val subtitle: ZTextView = findViewById(R.id.subtitle)
    private val subtitle1: ZTextView = findViewById(R.id.subtitle1)
    private val subtitle2: ZTextView = findViewById(R.id.subtitle2)
    private val subtitle3: ZTextView = findViewById(R.id.subtitle3)
    private val subtitle4: ZTextView = findViewById(R.id.subtitle4)
    private val topLayout: ConstraintLayout = findViewById(R.id.top_layout)
    private val bottomLayout: ConstraintLayout = findViewById(R.id.bottom_layout)
    private val bottomText: ZTextView = findViewById(R.id.bottom_text)
    private val bottomText2: ZTextView = findViewById(R.id.bottom_text_2)
    private val imageTopTag: ZRoundedImageView = findViewById(R.id.image_top_tag)
    private val topLottie: ZLottieAnimationView = findViewById(R.id.top_lottie)
    private val topTag: ZTextView = findViewById(R.id.top_tag)
    val stepper: ZStepper = findViewById(R.id.stepper)
    private val bottomSeparator: ZSeparator = findViewById(R.id.bottom_separator)
    private val space: Space = findViewById(R.id.space)
    private val topSeparator: GenericSeparatorView = findViewById(R.id.top_separator)

    /**
     * Runs after every child view field is assigned, so the stepper and image lookups are usable
     * here.
     */
    init {
        // The listener receives this view, which gives the stepper callbacks access to
        // currentData.
        stepper.setStepperInterface(V3Type32StepperListener(this))
        elevation =
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico).toFloat()

        setRoundedBackground(
            radius = cornerRadius,
            color = ContextCompat.getColor(context, R.color.sushi_white),
            view = this,
        )

        applyCornerRadius(cornerRadius, 0, image)
        // The supplier lambda returns currentData at click time rather than at registration time.
        // A click is forwarded only when the item has a clickAction and an interaction was
        // supplied.
        setDataClickListener(this, {
            currentData
        }) { item ->
            if (item.clickAction != null) {
                interaction?.onV3ImageTextSnippetType32Click(item.clickAction)
            }
        }
    }

    /**
     * Rebuilds a tag row from scratch. Each tag becomes an image tag when its image URL is
     * non-blank, and a text tag otherwise.
     */
    private fun addTags(
        tags: List<TagData>,
        container: FlexboxLayout,
        limitToOneTagType: Boolean = false
    ) {
        // Clearing first stops tags from piling up when a recycled view is bound again.
        container.removeAllViews()
        tags.forEach { item ->
            var isRendered = false
            item.image?.takeIf { !it.url.isNullOrBlank() }?.also {
                val imageTagView = ZImageTagView(context)
                // Each dimension falls back on its own. For example, a width of 20 with no height
                // gives dpToPx(20) by defaultImageSize.
                val width = item.image?.width?.let { width -> dpToPx(width) } ?: defaultImageSize
                val height = item.image?.height?.let { height -> dpToPx(height) } ?: defaultImageSize
                imageTagView.bindTag(item, width, height)
                imageTagView.setPadding(horizontalPadding, verticalPadding, verticalPadding, horizontalPadding)
                container.addView(imageTagView)
                isRendered = true
            }
            if (!isRendered) {
                // Only the bottom row passes true. It then uses ViewUtils.createTagView with
                // mini-spacing margins and padding; the top row uses SnippetTagHelper.
                if (limitToOneTagType) {
                    container.addView(
                        ViewUtils.createTagView(
                            context,
                            item,
                            LayoutConfigData(
                                bottomMarginRes = R.dimen.sushi_spacing_mini,
                                endMarginRes = R.dimen.sushi_spacing_mini,
                                horizontalPaddingRes = R.dimen.sushi_spacing_mini,
                                verticalPaddingRes = R.dimen.sushi_spacing_mini,
                                roundedStrokeStartMiddlePadding = R.dimen.sushi_spacing_page_side,
                                roundedStrokeEndMiddlePadding = R.dimen.sushi_spacing_page_side
                            )
                        )
                    )
                } else {
                    val inflater = LayoutInflater.from(context)
                    container.addView(
                        SnippetTagHelper.createTagView(
                            tag = item,
                            tagsLayout = container,
                            inflater = inflater
                        )
                    )
                }
            }
        }
    }

    /**
     * Binds the optional top strip from currentData. The strip and its spacer are visible only
     * when topContainerData and its gradientColorData are both present.
     */
    fun updateTopContainer() {
        //add gradient
        var addedGradient = false
        val gradientColorData = currentData?.topContainerData?.gradientColorData

        if (currentData?.topContainerData == null || gradientColorData == null) {
            addedGradient = false
        } else {
            space.visibility = View.VISIBLE
            topLayout.visibility = View.VISIBLE
            addedGradient = true

            // These assignments change the gradient object held by the bound data itself, not a
            // copy made here.
            gradientColorData.strokeColor = ZColorData.fromColorData(ColorData("grey", "100"))
            gradientColorData.strokeWidth = getDimensionPixelOffset(R.dimen.sushi_spacing_pico, context)
            // Eight equal values, so every corner gets the same radius.
            gradientColorData.cornerRadiusArray = listOf(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius
            )
            topLayout.setGradientBackground(
                gradientColorData,
                GradientDrawable.Orientation.LEFT_RIGHT,
            )
        }
        // Covers both a missing container and a container with no gradient, hiding the strip
        // together with its spacer.
        if (!addedGradient) {
            topLayout.visibility = View.GONE
            space.visibility = View.GONE
        }

        //add top tag
        topTag.setTextData(currentData?.topContainerData?.stickyTitleData)
        //add top image
        imageTopTag.setImageData(currentData?.topContainerData?.image, null)

        //add Top Separator
        currentData?.topContainerData?.separator?.let {
            // The separator is shown only when the top container defines one, and is rebuilt from
            // that separator's type, gradient and color.
            topSeparator.visibility = View.VISIBLE
            topSeparator.setData(
                SnippetConfigSeparatorType(
                    type = it.snippetConfigSeparatorType?.type,
                    gradient = it.gradient,
                    colorData = it.colorData
                )
            )
            // The let block returns Unit so the elvis branch runs only when the separator is null,
            // not when the block itself yields null.
            Unit
        } ?: run {
            topSeparator.visibility = View.GONE
        }
    }

    /**
     * A null argument returns immediately after clearing currentData, without touching any view.
     */
    override fun setData(data: ZV3ImageTextSnippetDataType32?) {
        this.currentData = data
        if (data == null) return

        val bottomParams = bottomLayout.layoutParams
        // A container that already has the requested height skips reassigning its layout params
        run sizes@{
            run bottom@{
            // A height that is null or Int.MIN_VALUE means wrap content. For example, 120 with the
            // current height already 120 skips the reassignment, while 120 with the current height
            // at WRAP_CONTENT sets it to 120.
            if (this.currentData?.bottomContainerHeight==null || this.currentData?.bottomContainerHeight==Int.MIN_VALUE){
                bottomParams.height =  LayoutParams.WRAP_CONTENT
            }else{
                // return@bottom leaves only the bottom block, so the top container is still sized.
                if (bottomParams.height == this.currentData?.bottomContainerHeight) return@bottom
                bottomParams.height =  this.currentData?.bottomContainerHeight ?: return@bottom
            }
            bottomLayout.layoutParams = bottomParams
            }

            val topParams = topLayout.layoutParams
            if (this.currentData?.topContainerHeight==null || this.currentData?.topContainerHeight==Int.MIN_VALUE){
                topParams.height =  LayoutParams.WRAP_CONTENT
            }else{
                // return@sizes skips only the top assignment, because it is the last step of the
                // block.
                if (topParams.height == this.currentData?.topContainerHeight) return@sizes
                topParams.height =  this.currentData?.topContainerHeight ?: return@sizes
            }
            topLayout.layoutParams = topParams
        }

        // Border color and width come from the data when given, falling back to grey 100 and pico
        // spacing. The fill is always white.
        val borderColor = getColorFromData(context, this.currentData?.borderColor) ?: ContextCompat.getColor(
            context, R.color.sushi_grey_100
        )
        val borderWidth = this.currentData?.borderWidth?.toInt() ?: getDimensionPixelOffset(R.dimen.sushi_spacing_pico, context)


        val gd = bottomLayout
        val fillColor = ContextCompat.getColor(context, R.color.sushi_white)
        val cornerRadii = floatArrayOf(cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius)
        setRoundedBackgroundWithStroke(gd,
            fillColor,
            cornerRadii,
            borderColor,
            borderWidth)


        updateTopContainer()

        image.setImageData(data.image, null)

        updateTopContainer()
        title.setTextData(this.currentData?.titleData)
        subtitle1.setTextData(this.currentData?.subtitle1Data)
        subtitle.setTextData(this.currentData?.subtitleData)
        subtitle2.setTextData(this.currentData?.subtitle2Data)
        subtitle3.setTextData(this.currentData?.subtitle3Data)
        subtitle4.setTextData(this.currentData?.subtitle4Data)

        // The bottom separator is shown only when the bottom container defines a top separator.
        if (this.currentData?.bottomContainerData?.topSeparator!=null){
            bottomSeparator.visibility = VISIBLE
            bottomSeparator.setSeparatorData(this.currentData?.bottomContainerData?.topSeparator,R.color.sushi_grey_100,2)
        }else{
            bottomSeparator.visibility = GONE
        }

        bottomText.setTextData(this.currentData?.bottomContainerData?.titleData)
        bottomText2.setTextData(this.currentData?.bottomContainerData?.subtitleData)

        // Set on every bind, even when stepperData is null, so a recycled stepper never keeps an
        // old value.
        stepper.setStepperData(ZStepperData.fromStepperDataDefault(data.stepperData))

        // A null or empty list hides the row instead of leaving stale tags.
        data.topTagsData?.takeIf { !it.isNullOrEmpty() }?.also {
            topTagsLayout.visibility = View.VISIBLE
            addTags(it, topTagsLayout)
        } ?: kotlin.run {
            topTagsLayout.visibility = View.GONE
        }

        // Bottom tags are rendered with limitToOneTagType set to true, which selects the ViewUtils
        // tag style for text tags.
        data.bottomTagsData?.takeIf { it?.isNotEmpty() == true }?.also {
            bottomTagsLayout.visibility = View.VISIBLE
            addTags(it, bottomTagsLayout, true)
        } ?: kotlin.run {
            bottomTagsLayout.visibility = View.GONE
        }
    }
}
