/*
 * Binds one auto-suggest search result to a row inflated from layout_auto_suggest_generic_v14,
 * with a title, subtext, info text, an image, a right button and tags. bind() first builds the
 * title, then the right button, then the image card. It then picks one of two layouts:
 * Version.LITE shows the rounded icon, and every other version shows circularIcon. It finishes
 * with the tags, click handling, end padding, accessibility text and inactive greyscale. Every
 * view is reset on each call, so a recycled holder carries nothing from an earlier row. The one
 * exception is the subtext glow animator, which is kept in a field so a later bind can cancel it.
 */
package com.zomato.android.zcommons.search.viewholders

import android.animation.AnimatorSet
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.search.AutoSuggestActionCallback
import com.zomato.android.zcommons.search.data.Version
import com.zomato.android.zcommons.search.renderers.AutoSuggestionGenericRenderer
import com.zomato.android.zcommons.utils.NitroClickFeedback
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.atoms.buttons.SushiButton
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.getItemOrNull
import com.zomato.ui.atomiclib.utils.getPlaceholderDrawable
import com.zomato.ui.atomiclib.utils.parseColorOrDefault
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setTrackedClickListener
import com.zomato.ui.atomiclib.utils.setViewPadding
import com.zomato.ui.atomiclib.utils.toPx
import com.zomato.ui.atomiclib.utils.dpToPxFloat
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.toTextViewType
import com.zomato.ui.atomiclib.utils.updateViewPadding
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.applyImageCornerRadius
import com.zomato.zimageloader.ZImageLoader

/**
 * The row layout is inflated in the constructor against the parent without attaching it.
 * autoSuggestListener may be null, and then item and right-button clicks do nothing.
 */
class AutoSuggestGenericViewHolder(
    viewGroup: ViewGroup,
    val autoSuggestListener: AutoSuggestActionCallback? = null
) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_auto_suggest_generic_v14, viewGroup, false)
) {

    /**
     * Set to the current time when the LITE subtext glow starts; it is not reset when no glow
     * runs.
     */
    var animationStartTime: Long = 0L
    /**
     * Holds the last glow animator started by bind(), so a later bind on this recycled holder can
     * cancel it and drop its listeners.
     */
    var subtextAnimator: AnimatorSet? = null
    /**
     * Set at the start of every bind() and read back for the content description.
     */
    private var currentItem: AutoSuggestionGenericRenderer.Data? = null
    private val icon: ZRoundedImageView = itemView.findViewById(R.id.icon)
    private val imageCard: CardView = itemView.findViewById(R.id.imageCard)
    private val title: ZTextView = itemView.findViewById(R.id.title)
    private val subtext: ZTextView = itemView.findViewById(R.id.subtext)
    private val infoText: ZTextView = itemView.findViewById(R.id.infoText)
    private val overlayView: ZCircularImageView = itemView.findViewById(R.id.overlayView)
    private val overlayIcon: ZIconFontTextView = itemView.findViewById(R.id.overlayIcon)
    private val rightTopTag: ZTag = itemView.findViewById(R.id.rightTopTag)
    private val bottomTag: ZTag = itemView.findViewById(R.id.bottomTag)
    private val root: ConstraintLayout = itemView.findViewById(R.id.root)
    private val circularIcon: ZCircularImageView = itemView.findViewById(R.id.circularIcon)
    private val containerView: View = itemView.findViewById(R.id.containerView)
    private val rightButton: ZButton = itemView.findViewById(R.id.rightButton)
    private val imageContainer: ConstraintLayout = itemView.findViewById(R.id.imageContainer)
    /**
     * Written into a tag's data when the tag arrives without a size of its own.
     */
    private val defaultTagSize: String = "tiny"

    fun bind(item: AutoSuggestionGenericRenderer.Data) {
        currentItem = item
        var highlightedSpan: SpannableString? = null

        // Non-null only when aditionalInfo exists and its version is LITE, so the title highlight
        // below is limited to LITE rows.
        val versionAwareADI = item.aditionalInfo?.let {
            if (it.version == Version.LITE) it else null
        }

        // ignoreHighlight being null counts as allowing the highlight; only an explicit true skips
        // it. The span is built from the name text and the query, using the name's colour or
        // sushi_black when that colour does not resolve.
        if (versionAwareADI != null && item.data.ignoreHighlight != true) {
            highlightedSpan = UiViewUtils.highlightTextFromActualString(
                itemView.context.resolveColor(item.data.name?.color) ?: ResourceUtils.getColor(R.color.sushi_black),
                item.data.name?.text,
                item.aditionalInfo?.query
            )
        }

        // Type 24 is applied first as the default, and a font in the name data then replaces it.
        title.setTextViewType(24)
        item.data.name?.font?.let {
            title.setTextViewType(it.toTextViewType())
        }
        // A highlight span is set as SPANNABLE with the name colour applied separately. Without
        // one, the name goes through applyTextData with type 23.
        if (highlightedSpan != null) {
            title.setText(highlightedSpan, TextView.BufferType.SPANNABLE)
            title.setTextColor(
                itemView.context.resolveColor(item.data.name?.color) ?: ResourceUtils.getColor(R.color.sushi_black)
            )
        } else {
            title.applyTextData(ZTextData.Companion.create(23, item.data.name))
        }

        rightButton.setButtonData(item.data.rightButton, R.dimen.dimen_0)
        // Apply suffix icon
        SushiButton.setSuffixIcon(
            rightButton,
            item.data.rightButton?.suffixIcon?.code,
            rightButton.resources.getDimensionPixelSize(
                ZTextView.getTextSizeRes(ViewUtils2.getIconFontSize(item.data.rightButton?.suffixIcon))
            ),
            rightButton.context.resolveColor(item.data.rightButton?.suffixIcon?.color)
                ?: ContextCompat.getColor(rightButton.context, R.color.sushi_black)
        )
        // Apply font weight
        item.data.rightButton?.font?.let {
            // The weight comes from the button's font when present; otherwise 500 is used.
            rightButton.setTextFontWeight(ZTextView.getFontWeight(it.toTextViewType()))
        } ?: rightButton.setTextFontWeight(500)
        // A listener is attached only when a clickAction exists. Otherwise it is cleared, so a
        // recycled row cannot fire an earlier row's action.
        item.data.rightButton?.clickAction?.let { action ->
            rightButton.setTrackedClickListener({ item.data.rightButton }) {
                autoSuggestListener?.onRightButtonClick(action)
            }
        } ?: rightButton.setOnClickListener(null)
        // An icon-only button is one whose text is null or empty but has a suffix icon. It gets
        // femto drawable padding and mini/micro insets. Any other button gets nano drawable
        // padding and femto insets on all four sides.
        if (item.data.rightButton?.text.isNullOrEmpty() && item.data.rightButton?.suffixIcon != null) {
            rightButton.setCompoundDrawablePadding(
                AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_femto)
            )
            rightButton.setPaddingDimens(
                R.dimen.sushi_spacing_mini,
                R.dimen.sushi_spacing_micro,
                R.dimen.sushi_spacing_mini,
                R.dimen.sushi_spacing_micro
            )
        } else {
            rightButton.setCompoundDrawablePadding(
                AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_nano)
            )
            rightButton.setPaddingDimens(
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto
            )
        }

        // Stays at sushi_spacing_micro unless an image with a border width replaces it. It is
        // applied to imageContainer on all four sides after the image branches.
        var padding = AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_micro)
        item.data.image?.let { image ->
            val border = image.border
            imageCard.cardElevation = ResourceUtils.getDimension(R.dimen.sushi_spacing_femto)
            // The border radius is given in dp and converted to px; without one,
            // sushi_spacing_macro is used.
            imageCard.radius = border?.radius?.dpToPxFloat() ?: ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)

            // The card background takes the first border colour and is transparent when there are
            // no border colours.
            imageCard.setCardBackgroundColor(
                itemView.context.resolveColor(border?.colors?.firstOrNull()) ?: ContextCompat.getColor(
                    itemView.context,
                    R.color.color_transparent
                )
            )
            // The padding mirrors the border width, converted from dp to px, so a wider border
            // leaves a wider inset around the image.
            padding = border?.width?.dpToPx() ?: AtomicLibGlobals.getDimensionSize(
                R.dimen.sushi_spacing_micro
            )
            UiViewUtils.setOverlayIcon(overlayView, overlayIcon, item.data.image?.overlayIcon)
            ViewUtils2.setImageData(icon, item.data.image)

        } ?: run {
            // The elvis run block supplies the image1 path: a white card with nano elevation and
            // the macro radius, using image1's overlay and image data.
            imageCard.radius = ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)
            imageCard.cardElevation = ResourceUtils.getDimension(R.dimen.sushi_spacing_nano)
            imageCard.setCardBackgroundColor(ContextCompat.getColor(imageCard.context, R.color.sushi_white))
            UiViewUtils.setOverlayIcon(overlayView, overlayIcon, item.data.image1?.overlayIcon)
            ViewUtils2.setImageData(icon, item.data.image1)
        }
        imageContainer.setViewPadding(padding, padding, padding, padding)

        // LITE rows show the rounded icon and hide circularIcon; every other version does the
        // reverse. containerView is made visible in both.
        if (item.aditionalInfo?.version == Version.LITE) {
            circularIcon.visibility = View.GONE
            icon.visibility = View.VISIBLE
            containerView.visibility = View.VISIBLE

            // The subtext is applied before the glow check because the glow animation is given the
            // subtext's current text.
            subtext.applyTextData(
                ZTextData.Companion.create(
                    11,
                    item.data.subText,
                    defaultTextColorAttr = android.R.attr.textColorSecondary
                )
            )

            // The glow starts only when the data asks for it and NitroClickFeedback.shouldShowGlow
            // allows the "as_page_cta" key. The returned animator is stored so it can be stopped
            // later.
            if (item.data.shouldAnimateSubtext == true && NitroClickFeedback.shouldShowGlow("as_page_cta")) {
                animationStartTime = System.currentTimeMillis()
                subtextAnimator = NitroClickFeedback.startGlowAnimation(
                    subtext,
                    NitroClickFeedback.repeatCount,
                    NitroClickFeedback.inactiveDelaySeconds,
                    "as_page_cta",
                    subtext.text.toString(),
                    "translationX",
                    500
                )
            } else {
                // When no glow should run, the "as_page_cta" choice is removed and any animator
                // left from an earlier bind is cancelled with its listeners removed.
                NitroClickFeedback.removeGlowingChoice("as_page_cta")
                subtextAnimator?.apply {
                    cancel()
                    removeAllListeners()
                }
            }

            infoText.applyTextData(
                ZTextData.Companion.create(
                    22,
                    item.data.infoText,
                    defaultTextColorAttr = android.R.attr.textColorSecondary
                )
            )
            item.data.image?.let { image ->
                val radius = image.border?.radius?.dpToPxFloat()?.minus(
                    image.border?.width?.dpToPxFloat() ?: 0F
                )
                // The computed radius fills both of the first two radius arguments. When it is
                // null, they fall back to size_50 and sushi_spacing_macro respectively.
                applyImageCornerRadius(
                    item.data.image, icon,
                    radius
                        ?: root.resources.getDimension(R.dimen.size_50),
                    radius
                        ?: root.resources.getDimension(R.dimen.sushi_spacing_macro),
                    root.resources.getDimension(R.dimen.size_50),
                    root.resources.getDimension(R.dimen.dimen_0)
                )

                setImageSize(image, R.dimen.auto_suggest_search_image_item_size_lite)
                root.setPadding(
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                )
                // The image's hex background colour is parsed, with transparent as the default
                // when it is missing or unparsable.
                val bgColor = parseColorOrDefault(
                    ResourceUtils.getColor(R.color.color_transparent),
                    image.backgroundColorHex
                )
                // When no border radius was given, icon.cornerRadius is read after the
                // applyImageCornerRadius call above, so whatever that call left on icon is used.
                val cornerRadius = radius ?: icon.cornerRadius
                // The stroke uses the first border colour or sushi_grey_300, and the border width
                // in px or dimen_point_five.
                val strokeColor = itemView.context.resolveColor(getItemOrNull(0, image.border?.colors))
                    ?: ResourceUtils.getColor(R.color.sushi_grey_300)
                val strokeWidth = image.border?.width?.dpToPx()
                    ?: ResourceUtils.getDimensionPixelSize(R.dimen.dimen_point_five)
                containerView.setRoundedBackground(
                    bgColor,
                    cornerRadius,
                    strokeColor,
                    strokeWidth,
                    null
                )
                ZImageLoader.loadImage(
                    icon,
                    item.data.image?.url,
                    image.crossFadeConfig?.toImageLoaderCrossFadeConfig()
                )
            } ?: run {
                // Without image, image1 drives the corners and size, and containerView gets fixed
                // defaults: a transparent fill, icon's current corner radius and a grey_300 stroke
                // of dimen_point_five.
                applyImageCornerRadius(
                    item.data.image1, icon,
                    root.resources.getDimension(R.dimen.size_50),
                    root.resources.getDimension(R.dimen.sushi_spacing_macro),
                    root.resources.getDimension(R.dimen.size_50),
                    root.resources.getDimension(R.dimen.dimen_0)
                )

                setImageSize(item.data.image1, R.dimen.auto_suggest_search_image_item_size_lite)
                root.setPadding(
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                )
                val bgColor = ResourceUtils.getColor(R.color.color_transparent)
                val cornerRadius = icon.cornerRadius
                val strokeColor = ResourceUtils.getColor(R.color.sushi_grey_300)
                val strokeWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_point_five)
                containerView.setRoundedBackground(
                    bgColor,
                    cornerRadius,
                    strokeColor,
                    strokeWidth,
                    null
                )

                ZImageLoader.loadImage(
                    icon,
                    item.data.image1?.url,
                    item.data.image1?.crossFadeConfig?.toImageLoaderCrossFadeConfig()
                )

            }
        } else {
            // Non-LITE rows load the image into circularIcon, and both subtext and info text use
            // type 13.
            circularIcon.visibility = View.VISIBLE
            icon.visibility = View.GONE
            containerView.visibility = View.VISIBLE
            subtext.applyTextData(
                ZTextData.Companion.create(
                    13,
                    item.data.subText,
                    defaultTextColorAttr = android.R.attr.textColorSecondary
                )
            )
            infoText.applyTextData(
                ZTextData.Companion.create(
                    13,
                    item.data.infoText,
                    defaultTextColorAttr = android.R.attr.textColorSecondary
                )
            )
            item.data.image?.let { image ->
                setImageSize(item.data.image, R.dimen.auto_suggest_search_image_size)
                // A missing border radius gives sushi_spacing_macro with no width subtracted.
                // Otherwise the radius is the border radius minus the width, both in px, with a
                // null width counting as 0.
                val radius = if (image.border?.radius == null) {
                    ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)
                } else {
                    (image.border?.radius?.dpToPxFloat() ?: 0F) - (image.border?.width?.dpToPxFloat() ?: 0F)
                }
                icon.cornerRadius = radius


                root.setPadding(
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                )
                // The image loads into circularIcon, with a placeholder drawable built from the
                // image's placeHolderColor.
                ZImageLoader.loadImage(
                    circularIcon,
                    item.data.image?.url,
                    getPlaceholderDrawable(item.data.image?.placeHolderColor, icon),
                    image.crossFadeConfig?.toImageLoaderCrossFadeConfig()
                )
            } ?: run {
                setImageSize(item.data.image1, R.dimen.auto_suggest_search_image_size)
                icon.cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)
                root.setPadding(
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                )

                ZImageLoader.loadImage(
                    circularIcon,
                    item.data.image1?.url,
                    getPlaceholderDrawable(item.data.image?.placeHolderColor, icon),
                    item.data.image?.crossFadeConfig?.toImageLoaderCrossFadeConfig()
                )

            }
        }
        // Only one tag is shown: rightTag wins and bottomTag is then hidden, while with no
        // rightTag bottomTag is shown or hidden.
        if (item.data.rightTag != null) {
            rightTopTag.visibility = View.VISIBLE
            bottomTag.visibility = View.GONE
            // The default size is written back into the tag data itself, so the data object keeps
            // "tiny" after this bind.
            item.data.rightTag?.tagSize = item.data.rightTag?.tagSize ?: defaultTagSize
            rightTopTag.setTagData(
                item.data.rightTag, R.color.sushi_grey_100,
                R.color.sushi_grey_400
            )
            // The right tag gets micro horizontal and nano vertical padding. The bottom tag below
            // gets femto horizontal padding and zero vertical padding.
            val horizontalPadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
            val verticalPadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
            rightTopTag.setPadding(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding
            )
        } else {
            rightTopTag.visibility = View.GONE
            if (item.data.bottomTag != null) {
                bottomTag.visibility = View.VISIBLE
                item.data.bottomTag?.tagSize = item.data.bottomTag?.tagSize ?: defaultTagSize
                bottomTag.setTagData(
                    item.data.bottomTag, R.color.sushi_grey_100,
                    R.color.sushi_grey_400
                )
                val horizontalPadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                bottomTag.setPadding(horizontalPadding, 0, horizontalPadding, 0)
            } else {
                bottomTag.visibility = View.GONE
            }
        }

        // The listener captures this item's clickAction and data at bind time, and the clickAction
        // may be null when passed on.
        val clickAction = item.data.clickAction
        itemView.setOnClickListener {
            autoSuggestListener?.onItemClick(clickAction, item.data)
        }
        // The check is on tagText, not on the tag. A rightTag with null text still leaves zero end
        // padding, while any tag text reserves macro end padding on all three text views.
        if (item.data.rightTag?.tagText == null) {
            title.updateViewPadding(endPadding = 0)
            subtext.updateViewPadding(endPadding = 0)
            infoText.updateViewPadding(endPadding = 0)
        } else {
            title.updateViewPadding(endPadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro))
            subtext.updateViewPadding(endPadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro))
            infoText.updateViewPadding(endPadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro))
        }

        // A null accessibility text clears any description left from an earlier row.
        itemView.contentDescription = currentItem?.data?.contentDescription?.accessibilityTextToRead

        // Saturation 0 renders icon in greyscale for inactive items, and saturation 1 restores
        // normal colour so a recycled row does not stay grey. Only icon receives the filter.
        if (item.data.isInActive) {
            val matrix = ColorMatrix().apply { setSaturation(0f) }
            icon.colorFilter = ColorMatrixColorFilter(matrix)
        } else {
            val matrix = ColorMatrix().apply { setSaturation(1f) }
            icon.colorFilter = ColorMatrixColorFilter(matrix)
        }

    }

    /**
     * Uses the given width and height in dp only when both are positive; otherwise both width and
     * height are the sizeRes dimension. Only icon is resized, even
     * when circularIcon shows the image.
     */
    fun setImageSize(data: ImageData?, sizeRes: Int) {
        // Without usable dimensions, the square size from sizeRes is used for both width and
        // height.
        var imageSize = ResourceUtils.getDimensionPixelSize(sizeRes)
        var aspectRatioHeight = imageSize
        // Both dimensions must be positive, and a null value counts as 0. For example, width 40
        // and height 30 give a 40×30 dp box in px, while width 40 and height 0 keep the sizeRes
        // square.
        if ((data?.height ?: 0) > 0 && (data?.width ?: 0) > 0) {
            data?.width?.let {
                imageSize = it.toPx(itemView.context)
            }
            data?.height?.let {
                aspectRatioHeight = it.toPx(itemView.context)
            }

        }
        // The new size is written into icon's existing layout params rather than new ones.
        icon.layoutParams.apply {
            width = imageSize
            height = aspectRatioHeight
        }
    }

    companion object {
        const val ZERO = 0
    }
}
