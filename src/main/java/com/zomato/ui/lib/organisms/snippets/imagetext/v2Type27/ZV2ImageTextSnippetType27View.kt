/*
 * Binds one image-and-text card from a ZV2ImageTextSnippetDataType27 and reports user actions back
 * through an optional interaction callback. The card first inflates its layout, then looks up its
 * child views, then styles itself and attaches the stepper and click listeners. setData stores the
 * bound data in snippetData, which the card click listener reads later, and then fills each child
 * view. It shows or hides optional sections (top tag, tag row, gradient backdrop, toggle button,
 * bottom container) depending on whether their data is present. The companion lets outside code
 * rerun the stepper setup on any View that turns out to be this card.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27

import com.zomato.ui.atomiclib.atom.staticviews.setTextData
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.android.flexbox.FlexboxLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.setStaticTextData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.bindIconData
import com.zomato.ui.atomiclib.utils.dpToPixels
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimenInPx
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setStrokedBackground
import com.zomato.ui.atomiclib.utils.setImageScaleType
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagHelper
import com.zomato.ui.lib.snippets.ZImageTagView

/**
 * A card view that holds the bound data and forwards clicks and stepper changes to interaction,
 * which may be null, in which case events are dropped.
 */
class ZV2ImageTextSnippetType27View @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyle: kotlin.Int = 0,
    val interaction: com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetType27View.ZV2ImageTextSnippetType27Interaction? = null
) : com.google.android.material.card.MaterialCardView(context, attrs, defStyle), com.zomato.ui.atomiclib.utils.rv.helper.DataHolder<com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27> {
    /**
     * Set on every setData call, including with null, so the click listener always sees the latest
     * bound value.
     */
    var snippetData: com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27? = null
    /**
     * Fixed alpha applied to the image on every bind, so the image is always drawn partly
     * transparent.
     */
    private val imageAlpha: kotlin.Float = 0.8f

    /**
     * Must stay above the findViewById properties: Kotlin runs initializers in declaration order,
     * and the lookups below only find views once the layout is inflated.
     */
    init {
        android.view.View.inflate(context, com.application.zomato.R.layout.layout_v2_image_text_snippet_type_27, this)
    }

    private val image: ZRoundedImageView = findViewById(com.appsflyer.R.id.image)
    private val title: StaticTextView = findViewById(com.appsflyer.R.id.title)
    private val subtitle: StaticTextView = findViewById(R.id.subtitle)
    private val subtitle2: StaticTextView = findViewById(R.id.subtitle2)
    private val subtitle3: StaticTextView = findViewById(R.id.subtitle3)
    private val subtitle4: StaticTextView = findViewById(R.id.subtitle4)
    private val subtitle5: StaticTextView = findViewById(R.id.subtitle5)
    private val stepper: ZStepper = findViewById(R.id.stepper)
    private val topLeftTag: ZTag = findViewById(R.id.top_left_tag)
    private val tagText: StaticTextView = findViewById(R.id.tag_text)
    private val tagsFlexBox: FlexboxLayout = findViewById(R.id.tagsFlexBox)
    private val imageBackground: FrameLayout = findViewById(R.id.imageBackground)
    private val topTag: FrameLayout = findViewById(R.id.top_tag)
    private val toggleButtonContainer: FrameLayout = findViewById(R.id.toggleButtonContainer)
    private val toggleButton: ZButton = findViewById(R.id.toggleButton)
    private val cardContainer: ConstraintLayout = findViewById(R.id.cardContainer)
    private val subtitleIcon: ZIconFontTextView = findViewById(R.id.subtitleIcon)
    private val subtitle2Icon: ZIconFontTextView = findViewById(R.id.subtitle2Icon)
    private val subtitle3Icon: ZIconFontTextView = findViewById(R.id.subtitle3Icon)
    private val subtitle5Icon: ZIconFontTextView = findViewById(R.id.subtitle5Icon)
    private val subtitleLayout: LinearLayout = findViewById(R.id.subtitleLayout)
    private val subtitle2Layout: LinearLayout = findViewById(R.id.subtitle2Layout)
    private val subtitle3Layout: LinearLayout = findViewById(R.id.subtitle3Layout)
    private val bottomSeparator: ZSeparator = findViewById(R.id.bottom_container_separator)
    private val bottomTitle: StaticTextView = findViewById(R.id.bottom_container_title)
    private val bottomSubtitle: StaticTextView = findViewById(R.id.bottom_container_subtitle)
    private val ratingSnippet: RatingSnippetItem = findViewById(R.id.ratingSnippet)

    /**
     * Runs after every child view has been found, so the stepper and the toggle container can be
     * used safely here.
     */
    init {
        cardElevation = resources.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_pico).toFloat()
        radius = resources.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_base).toFloat()
        layoutParams = android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT)
        setupStepper()
        // The listener is given this view so stepper events can be tied back to this card.
        stepper.setStepperInterface(V2ImageTextSnippetType27StepperListener(this))
        // A tap on the card does nothing until non-null data is bound, or when no interaction was
        // supplied.
        setOnClickListener {
            snippetData?.let {
                interaction?.handleZV2ImageTextSnippetType27ViewClick(it.clickAction, it)
            }
        }
         // Fill and stroke both use the same white, so the container shows a white shape with no
         // visible border.
         toggleButtonContainer.setStrokedBackground(
             ContextCompat.getColor(context, com.application.zomato.R.color.sushi_white),
             strokeColor = ContextCompat.getColor(context, com.application.zomato.R.color.sushi_white),
             strokeWidth = resources.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_stoke_width_small)
         )
    }

    /**
     * Only acts when the stepper exposes stepperV2; otherwise the call does nothing.
     */
    private fun setupStepper() {
        stepper.stepperV2?.apply {
            setDisabledColorConfig(DISABLED_COLOR_CONFIG_1)
            // A no-op listener is assigned for taps on the disabled stepper.
            disabledClickListener = View.OnClickListener { }
        }
    }

    /**
     * Styles the top tag with the tag's gradient and white text; when the tag has no gradient,
     * topTagBg is null and the background is cleared.
     */
    private fun setUpTopTags(data: com.zomato.ui.atomiclib.data.TagData) {
        var topTagBg = data.gradientColorData?.getLinearGradientColorDrawable(context = context)
        val radius = resources.getDimension(com.application.zomato.R.dimen.size_100)
        // GradientDrawable takes radii as four x/y pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so only the bottom-right corner is rounded.
        topTagBg?.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, 0f, 0f)
        topTag.background = topTagBg
        tagText.setTextData(
            com.zomato.ui.atomiclib.data.text.ZTextData.Companion.create(type = 21,
                text = data.tagText,
                colorResId = com.application.zomato.R.color.sushi_white)
        )
        tagText.setIncludeFontPadding(true)
    }

    /**
     * Rebuilds the tag row from scratch for each bind.
     */
    private fun FlexboxLayout.setupTagsFlexBoxLayout(tagsList: List<TagData>) {
        val viewContext = this@ZV2ImageTextSnippetType27View.context
        // Clearing first keeps tags from earlier binds from piling up when the view is reused.
        removeAllViews()
        for (tagData in tagsList) {
            // Tags with an image use an image tag view, the others are inflated by the tag helper
            tagData.image?.takeIf { !it.url.isNullOrBlank() }?.let {
                val tagView = ZImageTagView(viewContext)
                tagView.bindTag(tagData)
                // Padding order is left, top, right, bottom, so image tags get uneven spacing on
                // each side.
                tagView.setPadding(
                    getDimenInPx(com.application.zomato.R.dimen.sushi_spacing_femto, viewContext),
                    getDimenInPx(com.application.zomato.R.dimen.size_4, viewContext),
                    getDimenInPx(com.application.zomato.R.dimen.sushi_spacing_micro, viewContext),
                    getDimenInPx(com.application.zomato.R.dimen.sushi_spacing_pico, viewContext)
                )
                addView(tagView)
            } ?: run {
                val inflater = LayoutInflater.from(viewContext)
                addView(SnippetTagHelper.createTagView(tagData, this, inflater))
            }
        }
    }

    /**
     * Fills every child view from data; a null value only clears snippetData and leaves the
     * previous content on screen.
     */
    override fun setData(data: com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27?) {
        snippetData = data
        if (data == null) return

        // Int.MIN_VALUE means no fixed height, so the container wraps its content; any other
        // value, for example 300, is written straight into the height.
        val changeContainerHeightForVal = data.maxContainerHeight
        val containerHeight = if (changeContainerHeightForVal == kotlin.Int.MIN_VALUE) android.widget.FrameLayout.LayoutParams.WRAP_CONTENT else snippetData?.maxContainerHeight
        // Layout params are reapplied unless the container already has this height
        val cardLayoutParams = cardContainer.layoutParams
        // A null height skips the assignment but still reassigns the layout params.
        if (containerHeight == null || cardLayoutParams.height != containerHeight) {
            containerHeight?.let { cardLayoutParams.height = it }
            cardContainer.layoutParams = cardLayoutParams
        }

        // Elevation comes from the data in dp converted to pixels, and falls back to the pico
        // spacing dimension when the data gives none.
        elevation = data.elevation?.dpToPx()?.toFloat() ?: resources.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_pico).toFloat()

        // No border width in the data means no visible border.
        strokeWidth = data.borderWidth?.dpToPx() ?: 0

        strokeColor = context.getColorFromData(data.borderColor) ?: ContextCompat.getColor(context, com.application.zomato.R.color.color_transparent)

        image.setImageData(data.imageData)
        image.alpha = imageAlpha

        // FIT_XY is passed as the fallback for when the image data has no scale type.
        image.setImageScaleType(data.imageData?.scaleType, ImageView.ScaleType.FIT_XY)

        title.setStaticTextData(data.titleData)
        title.elevation = context.resources.getDimension(com.application.zomato.R.dimen.sushi_spacing_pico)

        subtitle.setStaticTextData(data.subtitleData)
        subtitle2.setStaticTextData(data.subtitle2Data)
        subtitle3.setStaticTextData(data.subtitle3Data)
        subtitle4.setStaticTextData(data.subtitle4Data)
        subtitle5.setStaticTextData(data.subtitle5Data)

        // The stepper is rebound on every setData from the data's stepper values.
        ViewUtils2.setStepperData(stepper, ZStepperData.fromStepperDataDefault(data.stepper))

        topLeftTag.setZTagData(data.topLeftTag)

        // The top tag is shown only when the data has one, and is hidden otherwise so a reused
        // view does not keep an old tag.
        data.topTag?.let {
            topTag.visibility = View.VISIBLE
            setUpTopTags(it)
        } ?: run {
            topTag.visibility = View.GONE
        }

        // A subtitle row is hidden when its text is null or empty, even if an icon is set for it.
        if (data.subtitleData?.text?.isNotEmpty() == true)
            subtitleLayout.visibility = VISIBLE
        else
            subtitleLayout.visibility = GONE

        if (data.subtitle2Data?.text?.isNotEmpty() == true)
            subtitle2Layout.visibility = VISIBLE
        else
            subtitle2Layout.visibility = GONE

        // The third row holds both subtitle3 and subtitle4, so it stays visible when either has
        // text; for example empty subtitle3 with non-empty subtitle4 still shows it.
        if (data.subtitle3Data?.text?.isNotEmpty() == true || data.subtitle4Data?.text?.isNotEmpty() == true)
            subtitle3Layout.visibility = VISIBLE
        else
            subtitle3Layout.visibility = GONE
        // An empty tag list is treated the same as a missing one and hides the row.
        data.tags?.takeIf { it.isNotEmpty() }?.let { tagsData ->
            tagsFlexBox.visibility = View.VISIBLE
            tagsFlexBox.setupTagsFlexBoxLayout(
                tagsList = tagsData
            )
        } ?: run {
            tagsFlexBox.visibility = View.GONE
        }
        // The gradient is drawn top to bottom behind the image; without gradient data the backdrop
        // is hidden.
        data.gradientColorData?.let {
            imageBackground.visibility = View.VISIBLE
            imageBackground.background = it.getLinearGradientColorDrawable(
                context = context, orientation = GradientDrawable.Orientation.TOP_BOTTOM
            )
        } ?: run {
            imageBackground.visibility = View.GONE
        }

        // The toggle button is bound with its uniqueId and the interaction, and is hidden when the
        // data has none.
        data.rightToggleButton?.let {
            toggleButtonContainer.visibility = View.VISIBLE
            val size = context?.let { dimens -> getDimenInPx(com.application.zomato.R.dimen.sushi_textsize_100, dimens) }
            SnippetHelper.bindToggleButton(toggleButton, it, interaction, it.uniqueId, null)
        } ?: run {
            toggleButtonContainer.visibility = View.GONE
        }

        // Icons are bound for subtitles 1, 2, 3 and 5; subtitle4 has no icon view.
        subtitleIcon.bindIconData(data.subtitleIcon)
        subtitle2Icon.bindIconData(data.subtitle2Icon)
        subtitle3Icon.bindIconData(data.subtitle3Icon)
        subtitle5Icon.bindIconData(data.subtitle5Icon)
        // When a bottom container is present, its title and subtitle are built with fixed text
        // types and colors, and the rating row shows only if rating data exists.
        data.bottomContainer?.let {
            bottomSeparator.visibility = VISIBLE
            bottomTitle.setTextData(
                com.zomato.ui.atomiclib.data.text.ZTextData.Companion.create(type = 31, text = it.titleData, colorResId = com.application.zomato.R.color.sushi_black)
            )
            bottomSubtitle.setTextData(
                com.zomato.ui.atomiclib.data.text.ZTextData.Companion.create(type = 21, text = it.subtitleData, colorResId = com.application.zomato.R.color.sushi_grey_600)
            )
            it.ratingData?.let { ratingList ->
                ratingSnippet.visibility = VISIBLE
                ratingSnippet.setRatingData(
                    com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES.SIZE_300,
                    ratingList
                )
            } ?: run {
                ratingSnippet.visibility = GONE
            }
        } ?: run {
            bottomTitle.visibility = GONE
            bottomSubtitle.visibility = GONE
            ratingSnippet.visibility = GONE
            bottomSeparator.visibility = GONE
        }
    }
    companion object {
        const val INITIAL_VALUE = 0

        /** Runs the stepper setup of [view] when it is a type-27 snippet; other views are left alone. */
        fun setupStepper(view: View) {
            (view as? ZV2ImageTextSnippetType27View)?.setupStepper()
        }
    }

    /**
     * Callbacks the host supplies to receive card clicks and stepper changes, on top of what
     * SnippetInteraction2 declares.
     */
    interface ZV2ImageTextSnippetType27Interaction : com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2 {
        /**
         * Called from the card click listener with the bound data's click action and the data
         * itself.
         */
        fun handleZV2ImageTextSnippetType27ViewClick(
            actionItemData: com.zomato.ui.atomiclib.data.action.ActionItemData?,
            snippetData: com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27?
        )

        /**
         * Both stepper callbacks receive the bound snippet data, so the host can tell which card
         * changed.
         */
        fun onZV2ImageTextSnippetType27StepperIncrease(snippetData: ZV2ImageTextSnippetDataType27?)
        fun onZV2ImageTextSnippetType27StepperDecrease(snippetData: ZV2ImageTextSnippetDataType27?)
    }
}
