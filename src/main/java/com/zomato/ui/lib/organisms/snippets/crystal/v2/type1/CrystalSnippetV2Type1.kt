/*
 * Binds a CrystalSnippetDataType1 model onto an inflated snippet layout with a left image (plus
 * optional overlay text, custom text tile and satellite image), title, subtitles, bottom and right
 * buttons, right icon, tag, footer, rating row and a scrollable row of icon-and-text instructions.
 * The init block inflates the layout, caches each child view once and wires the secondary button,
 * so setData only updates those views. setData may run many times on the same instance, so each
 * section sets its view's visibility, listener or background in both the present and absent case
 * instead of relying on earlier state. Clicks go out through the optional interaction passed to
 * the constructor, with click tracking through AtomicLibGlobals unless the clicked data disables
 * it.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.v2.type1

import com.zomato.ui.lib.utils.getImageCornerRadius
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.ActionSheetClickListener
import com.application.zomato.tabbed.fragment.ClickDispatcher
import com.zomato.android.zcommons.zStories.ClickDispatchListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonAlignment
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.SwitchingClickListener
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.ImageTextTag
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineViewHelper
import com.zomato.ui.lib.utils.TagViewBinder
import com.zomato.ui.lib.utils.UiViewUtils

class CrystalSnippetV2Type1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @get:JvmName("getInteractionValue") val interaction: CrystalSnippetV2Type1Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<CrystalSnippetDataType1> {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val spacingBase = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    private val spacingMicro = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
    /**
     * Mutable: the right-icon branch of setData overwrites it on every bind, choosing macro
     * spacing for bordered icons and femto otherwise, and then applies it as the icon's padding on
     * all four sides.
     */
    private var iconPadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
    private val spacingFemto = resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
    private val largeIconTextSize = resources.getDimension(R.dimen.size_5)
    private val spacingMacro = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
    private val largeIconSize = resources.getDimensionPixelSize(R.dimen.size_38)
    private val instructionMargin = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_mini, context)
    private val sushiWhite = AtomicLibGlobals.getColor(R.color.sushi_white)
    private val sushiWhite50 = AtomicLibGlobals.getColor(R.color.color_transparent)

    private var defaultImageSize = resources.getDimensionPixelSize(R.dimen.size_48)
    private lateinit var leftImage: ZRoundedImageView
    private lateinit var overlayIcon: ZIconFontTextView
    private lateinit var containerView: ConstraintLayout
    private lateinit var subtitle1Tag: ZTag
    private lateinit var overlayText: ZTextView
    private lateinit var title: ZTextView
    private lateinit var subtitle1Container: ConstraintLayout
    private lateinit var subtitle1: ZTextView
    private lateinit var subtitle2: ZTextView
    private lateinit var subtitle3: ZTextView
    private lateinit var bottomButton: ZButton
    private lateinit var rightButton: ZButton
    private lateinit var rightIcon: ZIconFontTextView
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var imageTextTag: ImageTextTag
    private lateinit var footerText: ZTextView
    private lateinit var containerLayout: LinearLayout
    private lateinit var ratingSnippet: RatingSnippetItem
    private lateinit var imageGradient: View
    private lateinit var instructionsContainer: LinearLayout
    private lateinit var rightGradient: View
    private lateinit var scrollView: HorizontalScrollView
    private lateinit var secondaryRightButton: ZButton
    private lateinit var leftTopImage: ZRoundedImageView
    /**
     * Holds the last bound model, including null; the secondary button's click lambda reads it at
     * click time, so it always sees the latest bind.
     */
    var snippetData: CrystalSnippetDataType1? = null

    /**
     * Kept so the next bind can detach the previous ellipsis-suffix layout listener from the title
     * before adding another one.
     */
    private var titleEllipsisListener: TagViewBinder? = null

    init {
        inflate(context, R.layout.layout_crystal_snippet_v2_type_1, this)
        leftImage = findViewById(R.id.image)
        overlayIcon = findViewById(R.id.overlay_icon)
        containerView = findViewById(R.id.containerView)
        // Looked up from rootView rather than from this view, unlike every other child.
        subtitle1Tag = rootView.findViewById(R.id.subtitle1_tag)
        overlayText = findViewById(R.id.overlay_text)
        title = findViewById(R.id.title)
        subtitle1Container = findViewById(R.id.subtitle1_container)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        bottomButton = findViewById(R.id.bottom_button)
        rightButton = findViewById(R.id.right_button)
        rightIcon = findViewById(R.id.right_icon)
        rootLayout = findViewById(R.id.root)
        imageTextTag = findViewById(R.id.image_text_tag)
        footerText = findViewById(R.id.footer_data)
        containerLayout = findViewById(R.id.ll_container)
        ratingSnippet = findViewById(R.id.ratingSnippet)
        imageGradient = findViewById(R.id.image_gradient)
        instructionsContainer = findViewById(R.id.instructions_container)
        rightGradient = findViewById(R.id.right_gradient)
        scrollView = findViewById(R.id.scroll_view)
        secondaryRightButton = findViewById(R.id.right_button_1)
        leftTopImage = findViewById(R.id.left_top_image)
        // The gradient runs right to left from white to the transparent colour and sits over the
        // instructions scroll row.
        rightGradient.background = GradientDrawable(
            GradientDrawable.Orientation.RIGHT_LEFT, intArrayOf(
                sushiWhite, sushiWhite50
            )
        )
        // The data is supplied as a lambda rather than a value, so the button reports whichever
        // button2Data is current when it is clicked, not the data present at construction.
        ViewUtils2.setClickListenerWithTracking(secondaryRightButton, { snippetData?.bottomContainer?.button2Data }, SwitchingClickListener(this, 9))
    }

    override fun setData(data: CrystalSnippetDataType1?) {
        snippetData = data
        // A null model is stored but leaves every view exactly as the previous bind left it.
        if (data == null) {
            return
        }

        // Inner image size after the border: the border width in dp is converted to px and
        // subtracted once per side. For example, with a 144 px default and a 2 dp border at
        // density 3 (6 px), the result is 144 − 12 = 132.
        val imageMutSize = (defaultImageSize - (data.leftImage?.border?.width?.let { ViewUtils2.dpToPx(it) }?.times(2) ?: 0))

        UiViewUtils.setImageViewSize(leftTopImage, data.topLeftImageData, R.dimen.size_48, R.dimen.size_48)
        ViewUtils2.setImage(leftTopImage, data.topLeftImageData, null)

        TimelineViewHelper.bindOverlayIcon(overlayIcon, data.leftImage, imageGradient)

        // Cleared on every bind, so rebinding a recycled view never accumulates instruction rows
        // from earlier data.
        instructionsContainer.removeAllViews()
        if (snippetData?.bottomContainer?.subtitleItemsData.isNullOrEmpty()) {
            scrollView.visibility = View.GONE
            rightGradient.visibility = View.GONE
            instructionsContainer.visibility = View.GONE
        } else {
            // The secondary button is bound only when instructions exist; otherwise it keeps
            // whatever it showed before.
            ZButton.bindButtonData(secondaryRightButton, snippetData?.bottomContainer?.button2Data)
            scrollView.visibility = View.VISIBLE
            instructionsContainer.visibility = View.VISIBLE
            rightGradient.visibility = View.VISIBLE
            // Each instruction item adds two children in order, an icon followed by its text.
            // Three items therefore produce six views in the horizontal row.
            snippetData?.bottomContainer?.subtitleItemsData?.forEach { iconData ->
                //Icon
                instructionsContainer.addView(ZIconFontTextView(instructionsContainer.context).apply {
                    ViewUtils2.setIconData(this, iconData.iconData)
                })

                //Text
                instructionsContainer.addView(ZTextView(instructionsContainer.context).apply {
                    ViewUtils2.setTextData(this, ZTextData.create(12,
                        iconData.title, colorId = R.color.sushi_grey_700))

                    // Only the text gets explicit params with mini spacing on both sides; the icon
                    // uses the container's default params.
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        marginStart = instructionMargin
                        marginEnd = instructionMargin
                    }
                })
            }
        }

        if (data.leftImage != null) {
            containerView.visibility = View.VISIBLE
            if (data.leftImage?.clickAction != null) {
                // The listener is cleared in the other branch, so a reused view never keeps a
                // click target from a previous item.
                leftImage.setOnClickListener(ClickDispatchListener(13, this, data))
            } else {
                leftImage.setOnClickListener(null)
            }

            // Half of imageMutSize is passed as the circular fallback radius. With the 132 px
            // example it would be 66 px, and the result is reused for the overlay text's bottom
            // corners.
            val cornerRadius = getImageCornerRadius(leftImage, data.leftImage?.type, (imageMutSize.toFloat()/2))
            UiViewUtils.applyImageBorderContainer(leftImage, containerView, data.leftImage, R.dimen.size_48)

            //add text
            val leftOverlayText = data.leftImage?.overlayText

            if (leftOverlayText != null) {
                overlayText.visibility = View.VISIBLE

                ViewUtils2.setTextDataWithVisibility(
                    overlayText, ZTextData.create(
                        21,
                        leftOverlayText, colorId = R.color.sushi_white
                    )
                )
                // Eight values in the usual corner-pair order: the top corners stay square and the
                // bottom ones take cornerRadius, so the dark strip follows the image's lower
                // rounding.
                ViewUtils2.setRoundedBackground(
                    resources.getColor(R.color.color_black_alpha_forty_four),
                    overlayText,
                    floatArrayOf(
                        0f, 0f,
                        0f, 0f,
                        cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius
                    )
                )
            } else {
                overlayText.visibility = View.GONE
            }

            //add custom layout
            val customLayoutData = data.leftImageOverlayData
            //handle both custom layout and overlay image separately..
            val leftOverlayImage = data.overlayImage

            // Uses the system display density, not this view's context, to turn the model's width
            // and height into pixels. For example, 48 at density 2.75 gives 132.0, truncated to
            // 132. Either value is null when the model gives none, and defaultImageSize is then
            // used.
            val cardWidth: Int? = data.leftImage?.width?.let { it * Resources.getSystem().displayMetrics.density }?.toInt()
            val cardHeight: Int? = data.leftImage?.height?.let { it * Resources.getSystem().displayMetrics.density }?.toInt()


            //layout
            var textLayoutView = containerView.findViewById<View?>(R.id.textLayout)
            var addCustomLayout = false
            if (textLayoutView == null) {
                textLayoutView = ZTextView(context)
                addCustomLayout = true
            }
            val layoutText = customLayoutData?.overlayText
            //add text and bg
            if (customLayoutData != null && layoutText != null) {
                // The real image is made INVISIBLE, not GONE, so it keeps its place in the layout
                // and the tile constrained to it stays in position.
                leftImage.visibility = View.INVISIBLE
                (textLayoutView as ZTextView).run {
                    id = R.id.textLayout
                    ViewUtils2.setTextData(
                        this, ZTextData.create(
                            25,
                            layoutText
                        )
                    )
                    gravity = Gravity.CENTER
                }
                ViewUtils2.setGradientBackground(textLayoutView, customLayoutData.bgColor, customLayoutData.gradient, resources.getDimension(R.dimen.size_68))
                //add text to container and match position to leftImage
                if (addCustomLayout) {
                    // Added only when freshly created. If it already existed, only its text,
                    // background and constraints are refreshed, and its size stays whatever was
                    // set when it was first added.
                    containerView.addView(textLayoutView, LayoutParams(cardWidth ?: defaultImageSize, cardHeight ?: defaultImageSize))
                }
                //take care of positioning
                ConstraintSet().also { set ->
                    set.clone(containerView)
                    set.connect(R.id.textLayout, ConstraintSet.TOP, leftImage.id, ConstraintSet.TOP)
                    set.connect(R.id.textLayout, ConstraintSet.START, leftImage.id, ConstraintSet.START)
                    set.applyTo(containerView)
                }
            } else {
                leftImage.visibility = View.VISIBLE
                // When there is no custom text, the tile is detached so it cannot cover the
                // now-visible image on a reused view.
                containerView.removeView(textLayoutView)
            }


            //satellite image
            var addLeftOverlayImage = false
            // Looked up by id for the same reuse reason as the text tile, with the same rule of
            // adding only when new.
            var overLayImageMain = containerView.findViewById<View?>(R.id.overlay_image)
            if (overLayImageMain == null) {
                overLayImageMain = ZRoundedImageView(context)
                addLeftOverlayImage = true
            }
            leftOverlayImage?.let { image ->
                (overLayImageMain as ZRoundedImageView).id = R.id.overlay_image
                // The aspect ratio defaults to 1.0 when the model gives none.
                ViewUtils2.setImage(overLayImageMain, image, image.aspectRatio ?: 1.0f)
                if (addLeftOverlayImage) {
                    containerView.addView(overLayImageMain, LayoutParams(cardWidth ?: defaultImageSize, cardHeight ?: defaultImageSize))
                }
                //take care of positioning
                ConstraintSet().also { set ->
                    set.clone(containerView)
                    set.connect(R.id.overlay_image, ConstraintSet.TOP, leftImage.id, ConstraintSet.TOP)
                    set.connect(R.id.overlay_image, ConstraintSet.START, leftImage.id, ConstraintSet.START)
                    set.applyTo(containerView)
                }
            } ?: kotlin.run {
                containerView.removeView(overLayImageMain)
            }

            //add bg fill
            val leftImageFillColor = ViewUtils2.getColorInt(context, data.leftImage?.bgColor)
            // Clearing the background when no colour resolves removes any fill left by a previous
            // bind.
            if (leftImageFillColor != null) {
                leftImage.setBackgroundColor(leftImageFillColor)
            } else {
                leftImage.background = null
            }
        } else {
            containerView.visibility = View.GONE
        }

        data.title?.let {
            // The previous listener is always detached first, so listeners do not stack across
            // binds even when no new one is added.
            title.removeOnLayoutChangeListener(titleEllipsisListener)
            // A suffix listener is added only for non-markdown titles limited to one line (or no
            // stated limit) that actually carry suffix text.
            if (it.isMarkdown != 1 && (it.maxLines == null || it.maxLines == 1) && !it.suffixText.isNullOrEmpty()) {
                titleEllipsisListener = UiViewUtils.addEllipsisSuffixListener(
                    title,
                    it.maxLines ?: 1,
                    it.suffixText ?: "",
                    title.context.resources.getDimensionPixelOffset(R.dimen.size_20)
                )
            }
            // Title text is set with two max lines, while the suffix listener above was configured
            // with the model's line count (one by default).
            ViewUtils2.setTextData(title, ZTextData.create(24, it, colorResId = android.R.attr.textColorPrimary, maxLines = 2))
        } ?: kotlin.run {
            // Only this branch touches visibility; the present case relies on setTextData for
            // showing the view.
            title.visibility = View.GONE
        }

        val sub1Data = data.subtitle1
        if (sub1Data != null) {
            subtitle1Container.visibility = View.VISIBLE
            // The tag is shown or hidden by its own data, and only when subtitle1 exists, because
            // it lives inside subtitle1Container.
            subtitle1Tag.setZTagDataWithVisibility(ZTagData.create(data.subtitle1Tag))
            ViewUtils2.setTextDataWithVisibility(
                subtitle1,
                ZTextData.create(21, sub1Data, colorId =
                R.color.sushi_grey_500, prefixText = sub1Data.prefixText, suffixText = sub1Data.suffixText,
                maxLines = 1
                )
            )
        } else {
            subtitle1.visibility = View.GONE
            subtitle1Container.visibility = View.GONE
        }

        // With null subtitle2 or subtitle3 data, the WithVisibility helper is what decides whether
        // each view is shown, as no explicit GONE branch exists here.
        ViewUtils2.setTextDataWithVisibility(
            subtitle2, ZTextData.create(
                21,
                data.subtitle2, colorId = R.color.sushi_grey_500
            )
        )

        ViewUtils2.setTextDataWithVisibility(
            subtitle3, ZTextData.create(
                12,
                data.subtitle3
            )
        )

        data.bottomButton?.let { bottom ->
            bottomButton.visibility = View.VISIBLE
            ZButton.setButtonData(bottomButton, data.bottomButton, R.dimen.sushi_spacing_micro)
            // The listener captures this bind's data, so a click reports the model that was
            // current when the button was last bound.
            bottomButton.setOnClickListener(object : DebouncedOnClickListener() {
                override fun onDebouncedClick(view: View) {
                    interaction?.onBottomButtonClicked(data)
                    if (!bottom.disableClickTracking()) {
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(bottom)
                    }
                }
            })
            // With no alignment in the model, CENTER is set explicitly so a recycled button does
            // not keep an earlier alignment.
            data.bottomButton?.buttonAlignment?.let {
                ViewUtils2.setButtonAlignment(
                    bottomButton, it
                )
            } ?: kotlin.run {
                ViewUtils2.setButtonAlignment(
                    bottomButton,
                    ButtonAlignment.CENTER
                )
            }
        } ?: kotlin.run {
            bottomButton.visibility = View.GONE
        }

        data.rightButton?.let { rightButtonData ->
            rightButton.visibility = View.VISIBLE
            ZButton.setButtonData(rightButton, data.rightButton, R.dimen.sushi_spacing_micro)
            val verticalPadding = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_macro, context)
            val horizontalPadding = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_base, context)
            // Padding is first set to base horizontal and macro vertical spacing; the setPaddings
            // call just below runs afterwards on the same view.
            rightButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            rightButton.setOnClickListener(ClickDispatcher(this, 14, rightButtonData, data))

            // When a right icon is also shown, the button's end padding is micro spacing instead
            // of base spacing.
            if (data.rightIconData != null) {
                ViewUtils2.setPaddings(rightButton, R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_micro, R.dimen.sushi_spacing_femto)
            } else {
                ViewUtils2.setPaddings(rightButton, R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_femto)
            }
        } ?: kotlin.run {
            rightButton.visibility = View.GONE
        }

        data.rightIconData?.let { rightIconData ->
            rightIcon.visibility = View.VISIBLE
            rightIcon.text = rightIconData.code
            // If the colour cannot be resolved, or the view has no context, 0 is used, which is a
            // fully transparent colour int.
            rightIcon.setTextColor(rightIcon.context?.let { context ->
                ViewUtils2.getColorFromData(
                    context,
                    rightIconData.color
                ) ?: 0
            } ?: kotlin.run { 0 })
            rightIcon.setOnClickListener(ActionSheetClickListener(this, 9, rightIconData, data))
            // Background, border width and border colour each fall back: background to white,
            // width to femto spacing when the border has no width (a dp width converted to px
            // otherwise), and colour to the first border colour or white.
            ViewUtils2.setBorder(rightIcon, ViewUtils2.getColorInt(context, rightIconData.bgColor) ?: resources.getColor(R.color.sushi_white),
                spacingFemto.toFloat(), rightIconData.border?.width?.let { ViewUtils2.dpToPx(it.toInt()) } ?: spacingFemto,
                ViewUtils2.getColorInt(context, rightIconData.border?.colors?.let { ListUtils2.getOrNull(0, it) }) ?: resources.getColor(R.color.sushi_white))

            // A bordered icon is drawn as a fixed large square with larger glyph text and macro
            // padding. Without a border it wraps its content, with femto padding.
            if (rightIconData.border != null) {
                // The existing params object is mutated and re-assigned so the new size triggers a
                // relayout.
                rightIcon.layoutParams = rightIcon.layoutParams.apply {
                    height = largeIconSize
                    width = largeIconSize
                }
                rightIcon.textSize = largeIconTextSize
                iconPadding = spacingMacro

            } else {
                rightIcon.layoutParams = rightIcon.layoutParams.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                rightIcon.textSize = spacingMacro.toFloat()
                iconPadding = spacingFemto
            }
            rightIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
        } ?: kotlin.run {
            rightIcon.visibility = View.GONE
        }
        data.clickAction?.let {
            // Root clicks go through ClickActionListener below, which splits tooltip actions from
            // ordinary clicks.
            rootLayout.setOnClickListener(ClickActionListener(it, this, data))
        } ?: run {
            rootLayout.setOnClickListener(null)
        }

        data.tagData?.let {
            imageTextTag.visibility = VISIBLE
            imageTextTag.setData(it)
        } ?: run {
            imageTextTag.visibility = View.GONE
        }

        data.footerData?.let {
            if (it.titleData != null) {
                footerText.visibility = View.VISIBLE
                ViewUtils2.setTextDataWithVisibility(
                    footerText, ZTextData.create(
                        1, it.titleData,
                        colorId = R.color.sushi_black
                    )
                )
                // The footer background falls back to a fixed light brown when the model's colour
                // does not resolve.
                ViewUtils2.getColorInt(context, data.footerData?.bgColor)?.let { resolvedColor ->
                    footerText.setBackgroundColor(resolvedColor)
                } ?: run {
                    footerText.setBackgroundColor(resources.getColor(R.color.sushi_brown_050))
                }
            } else {
                footerText.visibility = View.GONE
            }
        } ?: run {
            footerText.visibility = View.GONE
        }

        //used to decide the padding according to the bgColor alpha
        var vPadding = 0
        // A colour whose alpha is exactly 0.0 is forced to transparent and drops the vertical
        // padding. Any other colour, including one with no alpha given, resolves normally and
        // keeps micro padding. If resolution fails, the background is transparent but the padding
        // stays.
        data.bgColor?.let {
            val bgResolvedColor = if (it.alpha != null && it.alpha == 0.0) {
                ContextCompat.getColor(context, R.color.color_transparent)
            } else {
                ViewUtils2.getColorInt(context, it)
            }
            vPadding = if (it.alpha != null && it.alpha == 0.0) {
                0
            } else {
                spacingMicro
            }
            setBackgroundColor(bgResolvedColor ?: ContextCompat.getColor(context, R.color.color_transparent))
        } ?: run {
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_transparent))
        }
        // Applied on every bind, so vertical padding goes back to 0 when the model has no bgColor.
        setPadding(0, vPadding, 0, vPadding)

        // Content margins depend on neighbours. With nothing on either side there is base spacing
        // on both sides. With no left image but a right button it is base start and macro end.
        // With a left-side image, start is 0 and end is base, or macro when a right button exists.
        if (data.leftImage == null && data.rightButton == null && data.topLeftImageData == null){
            ViewUtils2.setMargins(containerLayout, spacingBase,0, spacingBase, 0)
        } else if (data.leftImage == null && data.topLeftImageData == null){
            ViewUtils2.setMargins(containerLayout, spacingBase,0, spacingMacro, 0)
        } else if (data.rightButton == null){
            ViewUtils2.setMargins(containerLayout, 0,0, spacingBase, 0)
        } else {
            ViewUtils2.setMargins(containerLayout, 0,0, spacingMacro, 0)
        }

        ratingSnippet.setRatingSnippetItemWithVisibility(data.ratingSnippet)

        // The ripple follows the same condition as the root click listener, so the press effect
        // appears only when a click will do something.
        if(data.clickAction != null){
            UiViewUtils.setRippleForegroundDefault(this)
        } else{
            UiViewUtils.clearRipple(this)
        }
    }

    fun getInteraction() : CrystalSnippetV2Type1Interaction? {
        return interaction
    }

    /**
     * Handles root-layout clicks for one bind, holding the action, the owning snippet and its
     * model.
     */
    class ClickActionListener(
        private val data: ActionItemData,
        private val type: CrystalSnippetV2Type1,
        private val type1: CrystalSnippetDataType1
    ) : DebouncedOnClickListener(300) {
        override fun onDebouncedClick(view: View) {

            view?.apply {
                // The comparison is case-sensitive, so only the exact lowercase value "tooltip"
                // takes this branch; every other action type reports a general snippet click.
                if (data.actionType.equals("tooltip", false)) {
                    val actionData = data.actionData
                    // A tooltip action whose payload is not TooltipActionData does nothing here,
                    // but it is still tracked below.
                    if (actionData is TooltipActionData) {
                        // The tooltip is anchored to the top-left image's id and view, not to the
                        // view that was clicked.
                        type.getInteraction()?.showTooltip(
                            actionData,
                            type.leftTopImage.id,
                            type.leftTopImage
                        )
                    }
                } else {
                    type.getInteraction()?.onCrystalSnippet1Clicked(type1)
                }

                // Tracking runs after either branch, regardless of which interaction call was
                // made, unless the model disables it.
                if (!type1.disableClickTracking()) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(type1)
                }

            }
        }
    }
}
