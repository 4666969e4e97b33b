/*
 * Renders one ImageTextSnippetDataType43 item as a card with an image area and text views for a
 * title, two subtitles and a right title, plus up to two tags and a button. The image area shows
 * one of three things: a bitmap decoded from inline data, a Lottie animation loaded from a URL, or
 * an image loaded through ViewUtils2.setImage. The views are inflated once in init, and setData
 * reconfigures them on each bind, so one view can show different items over time. Clicks on the
 * whole view and on the button go to the ImageTextType43Interaction, together with the item stored
 * in snippetData. The alignment given at construction decides how the container and the button are
 * laid out.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type43

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.sushilib.utils.theme.ThemeUtils

/**
 * interaction is a var, so it can be set after construction. alignment is fixed for the life of
 * the view and applies to every item bound to it.
 */
class ImageTextType43View @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyle: Int = 0,
                                                    var interaction: ImageTextType43Interaction? = null,
                                                    val alignment: TextData.ALIGNMENT? = null) : FrameLayout(context, attrs, defStyle), DataHolder<ImageTextSnippetDataType43> {

    /**
     * Aspect ratio passed to ViewUtils2.setImage when the item gives no imageAspectRatio.
     */
    val defaultAspectRatio = 1f
    /**
     * Applied on all four sides of each tag that has data in bindTag.
     */
    private val tagPadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
    /**
     * Horizontal padding for title and subtitle1, used only when a Lottie animation is shown.
     */
    private val sideMargin = resources.getDimensionPixelOffset(R.dimen.size_24)
    /**
     * Vertical padding for title in both image modes, and the horizontal text padding when no
     * animation is shown.
     */
    private val smallSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)

    private val button: ZButton
    private val container: LinearLayout
    private val image: ZRoundedImageView
    private val imageCard: CardView
    private val rightTitle: ZTextView
    private val subtitle1: ZTextView
    private val subtitle2: ZTextView
    private val title: ZTextView
    private val tag1: ZImageTagView
    private val tag2: ZImageTagView
    private val tagLayout: LinearLayout
    private val lottieView: ZLottieAnimationView

    /**
     * Fallback width and height for the image when neither an explicit size nor an imageData size
     * is set. Half of it is also the width fallback passed to setImageDimensions.
     */
    private val defaultImageSize = resources.getDimensionPixelSize(R.dimen.size_44)

    /**
     * Assigned only at the end of setData. The click listeners read it, so a click before the
     * first bind reports a null action, button and item.
     */
    var snippetData: ImageTextSnippetDataType43? = null

    init {
        inflate(context, R.layout.layout_image_text_snippet_type_43, this)
        button = findViewById(R.id.button)
        container = findViewById(R.id.container)
        image = findViewById(R.id.image)
        imageCard = findViewById(R.id.imageCard)
        rightTitle = findViewById(R.id.rightTitle)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        title = findViewById(R.id.title)
        tag1 = findViewById(R.id.tag1)
        tag2 = findViewById(R.id.tag2)
        tagLayout = findViewById(R.id.tagLayout)
        lottieView = findViewById(R.id.lottie_view)

        // Whole-card click passes the item's action and the item itself.
        setOnClickListener {
            interaction?.onImageTextType43Click(
                snippetData?.action,
                snippetData
            )
        }

        // The button has its own listener, so its clicks report the item's ButtonData instead of
        // going through the card click.
        button.setOnClickListener {
            interaction?.onImageTextType43ButtonClick(
                snippetData?.button,
                snippetData
            )
        }

        // Lets children draw outside this frame's bounds.
        clipChildren = false
    }

    /**
     * Binds and pads the tag when data exists. With null data the tag view is set to GONE.
     */
    private fun bindTag(tagData: TagData?, tag: ZImageTagView?) {
        tagData?.let {
            tag?.bindTag(it)
            tag?.setPadding(tagPadding, tagPadding, tagPadding, tagPadding)
        } ?: tag?.run {
            visibility = View.GONE
        }
    }

    /**
     * A null item returns early and leaves the views and snippetData as the previous bind left
     * them.
     */
    override fun setData(item: ImageTextSnippetDataType43?) {
        item.let { itemData ->
            if (itemData == null) return

            // isTracked is stored on the data object, so rebinding the same item, in this view or
            // another, fires the tracking event only once.
            if (!itemData.isTracked) {
                AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(itemData)
                itemData.isTracked = true
            }

            // Only the center alignment styles the button by hand. Any other value, including
            // null, hands the ButtonData to setButtonData.
            when (alignment) {
                TextData.ALIGNMENT.center -> {
                    // Replaces the container's layout params with full width and wrap-content
                    // height, so the centered gravity spans the whole row.
                    container.layoutParams = FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    container.gravity = Gravity.CENTER

                    button.setButtonType(ViewUtils2.getButtonTypeIndex(itemData.button?.type))
                    // The text color falls back to the theme's themeColor500 when the button has
                    // no color or it cannot be resolved. The button is hidden when the item has no
                    // button.
                    ViewUtils2.setButtonTextWithDefaults(
                        button,
                        textColor = ViewUtils2.getColorFromData(context, itemData.button?.color)
                            ?: ThemeUtils.getThemeColor(R.attr.themeColor500, context),
                        text = itemData.button?.text,
                        suffixIconCode = itemData.button?.suffixIcon?.code,
                        prefixIconCode = itemData.button?.prefixIcon?.code,
                        textSizePx = ViewUtils2.getDimension(R.dimen.sushi_textsize_300, context).toFloat()
                    )
                    button.visibility = if (itemData.button != null) VISIBLE else GONE
                }
                else -> {
                    button.setButtonData(itemData.button)
                }
            }
            // An empty LayoutConfigData is passed when the item has none, so the container is
            // still configured on every bind.
            ViewUtils2.setLayoutConfig(container, itemData.layoutConfigData ?: LayoutConfigData())
            // An explicit imageWidth wins; otherwise imageData.width is converted from dp. For
            // example, imageWidth null and imageData.width 40 gives dpToPx(40).
            val width = itemData.imageWidth ?: itemData.imageData?.width?.let { ViewUtils.dpToPx(it) }
            val height = itemData.imageHeight ?: itemData.imageData?.height?.let { ViewUtils.dpToPx(it) }


            // Each dimension falls back to defaultImageSize on its own, so a known width with a
            // null height gives an image that is that width by the default size.
            image.layoutParams = LayoutParams(width?.toInt() ?: defaultImageSize, height?.toInt() ?: defaultImageSize)
            image.scaleType = itemData.imageScaleType ?: ImageView.ScaleType.FIT_CENTER
            val decodedSize = itemData.decodedData?.size
            // An inline encoded image that was already decoded takes precedence over animation and remote image
            if (itemData.imageData?.encodedData.isNullOrBlank().not() && itemData.decodedData?.isNotEmpty() == true && decodedSize != null)
            {
                // Both a non-blank encoded string and non-empty decoded bytes are required. The
                // animation view is hidden, and the whole decodedData array, from offset 0,
                // becomes the bitmap.
                lottieView.visibility = GONE
                image.visibility = VISIBLE
                image.setImageBitmap(BitmapFactory.decodeByteArray(itemData.decodedData, 0, decodedSize))
            } else {
                val animationData = itemData.imageData?.animationData
                if (animationData != null) {
                    with(lottieView.layoutParams) {
                        // Width and height strings that parse as ints are treated as dp. Otherwise
                        // the width is the screen width, and the height is the screen width
                        // divided by heightRatio, which defaults to 1. Example: no width, no
                        // height and heightRatio 2, with screenWidth() returning 1080, gives 1080
                        // by 540.
                        this.width = animationData.width?.toIntOrNull()?.let { ViewUtils2.dpToPx(it) } ?: ViewUtils2.screenWidth()
                        this.height = animationData.height?.toIntOrNull()?.let { ViewUtils2.dpToPx(it) } ?: (ViewUtils2.screenWidth() / (animationData.heightRatio ?: 1f)).toInt()
                    }
                    lottieView.visibility = VISIBLE
                    lottieView.setAnimationFromUrl(animationData.url)
                    // Each loop restarts from the first frame. A null repeatCount makes the
                    // animation loop forever.
                    lottieView.repeatMode = ValueAnimator.RESTART
                    lottieView.repeatCount = animationData.repeatCount ?: ValueAnimator.INFINITE

                    lottieView.playAnimation()
                    // With an animation, title and subtitle1 get sideMargin as horizontal padding,
                    // and the static image view is hidden.
                    ViewUtils2.setPadding(
                        title,
                        sideMargin,
                        smallSpacing,
                        sideMargin,
                        smallSpacing
                    )
                    ViewUtils2.setPadding(
                        subtitle1,
                        sideMargin,
                        smallSpacing,
                        sideMargin,
                        smallSpacing
                    )
                    image.visibility = GONE
                } else {
                    // Without an animation, the text uses smallSpacing padding, with
                    // sushi_spacing_nano as subtitle1's top padding. The image is then loaded with
                    // the item's aspect ratio or defaultAspectRatio.
                    ViewUtils2.setPadding(
                        title,
                        smallSpacing,
                        smallSpacing,
                        smallSpacing,
                        smallSpacing
                    )
                    ViewUtils2.setPadding(
                        subtitle1,
                        smallSpacing,
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano),
                        smallSpacing,
                        smallSpacing
                    )

                    lottieView.visibility = GONE

                    ViewUtils2.setImage(
                        image,
                        itemData.imageData,
                        itemData.imageAspectRatio?.toFloat() ?: defaultAspectRatio
                    )
                }
            }
            // Order of precedence for the image: the item's imageLayoutConfigData comes first.
            // Otherwise the image gets micro margins on all sides when shouldShowElevation is
            // true, and an empty LayoutConfigData when it is not.
            itemData.imageLayoutConfigData?.let {
                ViewUtils2.applyLayoutConfig(image, it)
            } ?: run {
                if(itemData.shouldShowElevation == true){
                    ViewUtils2.setMargins(image, R.dimen.sushi_spacing_micro,
                        R.dimen.sushi_spacing_micro,
                        R.dimen.sushi_spacing_micro,
                        R.dimen.sushi_spacing_micro)
                }else {
                    ViewUtils2.applyLayoutConfig(image, LayoutConfigData())
                }
            }

            itemData.imageData?.let {
                // The width argument is the resolved pixel width, or half of defaultImageSize when
                // no width was found. For example, a default of 88 px gives 44f.
                ViewUtils2.setImageDimensions(
                    it,
                    image,
                    resources.getDimension(R.dimen.sushi_spacing_femto),
                    resources.getDimension(R.dimen.sushi_spacing_macro),
                    width?.toFloat() ?: (defaultImageSize / 2).toFloat(),
                    resources.getDimension(R.dimen.sushi_spacing_femto)
                )
            }
            // Each text view gets a fixed type code and a color resource, which ZTextData.create
            // combines with the item's text data.
            ViewUtils2.setTextData(title, ZTextData.Companion.create(
                type = 23,
                textData = itemData.titleData,
                colorRes = R.color.sushi_black
            ))
            ViewUtils2.setTextData(subtitle1, ZTextData.Companion.create(
                type = 12,
                textData = itemData.subtitleData,
                colorRes = R.color.sushi_grey_600
            ))
            ViewUtils2.setTextData(subtitle2, ZTextData.Companion.create(
                type = 11,
                textData = itemData.subtitle2Data,
                colorRes = R.color.sushi_grey_500
            ))
            ViewUtils2.setTextData(rightTitle, ZTextData.Companion.create(
                type = 21,
                textData = itemData.rightTitle,
                colorRes = R.color.sushi_grey_800
            ))

            when {
                // The tag row shows when either tag exists. bindTag then hides the tag whose data
                // is null.
                itemData.tag1Data != null || itemData.tag2Data != null -> {
                    tagLayout.visibility = VISIBLE
                    bindTag(itemData.tag1Data, tag1)
                    bindTag(itemData.tag2Data, tag2)
                }

                else -> tagLayout.visibility = GONE
            }

            // Both null and false take this branch. It draws a rounded rectangle whose fill,
            // corner radius and stroke color come from the item, or else from white,
            // corner_radius_base and transparent.
            if (itemData.shouldUseDecoration != true) {
                ViewUtils2.setRoundedRectBackground(
                    container,
                    solidColor = ViewUtils2.getColorFromData(context, itemData.backgroundColor) ?: ContextCompat.getColor(context, R.color.sushi_white),
                    cornerRadius = itemData.backgroundCornerRadius ?: ViewUtils2.getDimension(R.dimen.corner_radius_base, context).toFloat(),
                    strokeColor = ViewUtils2.getColorFromData(context, itemData.borderColor) ?: ContextCompat.getColor(context, R.color.color_transparent),
                    strokeWidth = ViewUtils2.getDimension(R.dimen.dimen_point_five, context)
                )
            } else {
                // With shouldUseDecoration true, the container's background is removed.
                container.background = null
            }

            // Only the bottom margin differs: page-side spacing when a border color is set, and
            // femto spacing otherwise.
            itemData.borderColor?.let {
                ViewUtils2.setMargins(button, R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_macro,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_page_side)
            } ?: run {
                ViewUtils2.setMargins(button, R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_macro,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_femto)
            }

            // Elevated mode raises and rounds imageCard with nano elevation and a macro radius,
            // and pins the title to the top. Flat mode uses femto for elevation, radius and every
            // margin, and centers the title.
            if(itemData.shouldShowElevation == true){
                imageCard.elevation =  context.resources.getDimension(R.dimen.sushi_spacing_nano);
                imageCard.radius =  context.resources.getDimension(R.dimen.sushi_spacing_macro);
                ViewUtils2.setMargins(imageCard, R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_nano,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_nano)

                // titleMinLines is applied only when the title has text, so an empty title does
                // not reserve blank lines.
                if(itemData.titleData?.text?.isNotEmpty() == true){
                    title.minLines = itemData.titleMinLines
                }
                title.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            }else {
                imageCard.elevation =  context.resources.getDimension(R.dimen.sushi_spacing_femto);
                imageCard.radius =  context.resources.getDimension(R.dimen.sushi_spacing_femto);
                ViewUtils2.setMargins(imageCard, R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto)
                title.gravity = Gravity.CENTER
            }
            // Stored last, so snippetData refers to the new item only after every view has been
            // configured for it.
            snippetData = item
        }
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
