/*
 * Binds a V2ImageTextSnippetDataType29 into a card with a title, two subtitles, optional left and
 * right images in bordered containers, an optional background image and a top tag image. setData
 * does all the binding. It sets the texts and styles both image containers. It then picks a
 * background case and calls applyBackground with a fallback color. Finally it shows or hides each
 * image and sets a click listener that passes the item to the interaction. applyBackground also
 * sets margins and subtitle spacing, based on whether top image data exists.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type29

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

class V2ImageTextSnippetType29View @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ImageTextInteraction? = null
) : FrameLayout(ctx, set, defStyleAttr), DataHolder<V2ImageTextSnippetDataType29> {
    /**
     * Kotlin runs initializers in declaration order, so this inflation must stay above the
     * findViewById fields; moved below them, the lookups would find nothing and the non-null
     * fields would fail.
     */
    init {
        inflate(context, R.layout.layout_v2_image_text_snippet_type_29, this)
    }

    private val mainContainer: FrameLayout = findViewById(R.id.mainContainer)
    private val bgImage: ZRoundedImageView = findViewById(R.id.bgImage)
    private val leftImage: ZRoundedImageView = findViewById(R.id.leftImage)

    private val rightImage: ZRoundedImageView = findViewById(R.id.rightImage)
    private val title: ZTextView = findViewById(R.id.title)
    private val subtitle: ZTextView = findViewById(R.id.subTitle)
    private val subtitle2: ZTextView = findViewById(R.id.subTitle2)
    private val imageContainer: FrameLayout = findViewById(R.id.imageContainer)
    private val rightImageContainer: FrameLayout = findViewById(R.id.rightImageContainer)
    private val topTagImage: ZRoundedImageView = findViewById(R.id.topTagImage)
    private val rootContainer: LinearLayout = findViewById(R.id.rootContainer)

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Loads a state list animator from the scale_animator resource, so the whole card animates
        // with its view state.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)

        subtitle2.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)

        clipToPadding = false
    }

    /**
     * Paints mainContainer with the item's bgColor, or the defaultColor resource if it does not
     * resolve. The corner radius is topRadius or size_12, and the border is borderColor or grey
     * 200. With a null item every fallback applies.
     */
    fun applyBackground(item: V2ImageTextSnippetDataType29?, defaultColor: Int) {
        ViewUtils2.setBackgroundWithBorder(
            mainContainer,
            color = ViewUtils2.resolveColor(context, item?.bgColor) ?: ContextCompat.getColor(
                context,
                defaultColor
            ),
            cornerRadius = item?.topRadius ?: context.resources.getDimensionPixelOffset(R.dimen.size_12).toFloat(),
            borderColor = ViewUtils2.resolveColor(context, item?.borderColor)
                ?: ContextCompat.getColor(context,
                    R.color.sushi_grey_200),
            borderWidth = context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five),
        )

        ViewUtils2.applyLayoutConfig(mainContainer, item?.layoutConfigData)
        ViewUtils2.applyLayoutConfigMargins(mainContainer, item?.layoutConfigData)

        // When topImageData is present, rootContainer gets a macro top margin and the view itself
        // gets size_3, making room for the tag image; otherwise both get femto.
        ViewUtils2.setMarginsFromDimens(rootContainer, top = if (item?.topImageData != null) R.dimen.sushi_spacing_macro else R.dimen.sushi_spacing_femto)
        ViewUtils2.setMarginsFromDimens(this, top = if (item?.topImageData != null) R.dimen.size_3 else R.dimen.sushi_spacing_femto)

        // A subtitleConfigData sets the subtitle's margins; without one, a fixed padding is set
        // from dimens instead.
        if (item?.subtitleConfigData != null) {
            ViewUtils2.applyLayoutConfigMargins(subtitle, item.subtitleConfigData)
        } else {
            ViewUtils2.setPaddingFromDimens(
                view = subtitle,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_mini,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto
            )
        }
    }

    /**
     * Each text keeps its own fixed colour resource. The numbers 23 and 11 are passed to
     * ZTextData.create as given.
     */
    override fun setData(item: V2ImageTextSnippetDataType29?) {

        ViewUtils2.setTextData(title, ZTextData.Companion.create(
            23,
            item?.title,
            colorResId = R.color.sushi_grey_900
        ))

        ViewUtils2.setTextData(subtitle, ZTextData.Companion.create(
            11,
            item?.subtitle,
            suffixCode = item?.subtitle?.suffixIcon?.code,
            colorResId = R.color.sushi_grey_500
        ))

        ViewUtils2.setTextData(subtitle2, ZTextData.Companion.create(
            11,
            item?.subtitle2,
            suffixCode = item?.subtitle2?.suffixIcon?.code,
            colorResId = R.color.sushi_grey_500
        ))

        // If the image's bgColor does not resolve, the theme's themeColor050 attribute is used.
        val imageBackgroundColor = ViewUtils2.resolveColor(
            context,
            item?.imageData?.bgColor
        ) ?: ThemeUtils.getThemeColor(R.attr.themeColor050, context)

        val imageCornerRadius = context.resources.getDimensionPixelOffset(R.dimen.size_8).toFloat()
        // Only the first border color is used, fetched with getSafely. A null border, an empty
        // list or an unresolved color all fall back to grey 300.
        val imageBorderColor = item?.imageData?.border?.let { border ->
            ViewUtils2.resolveColor(context, border.colors?.let { ListUtils2.getSafely(0, it) })
        } ?: ContextCompat.getColor(context, R.color.sushi_grey_300)

        ViewUtils2.setBackgroundWithBorder(
            view = imageContainer,
            color = imageBackgroundColor,
            cornerRadius = imageCornerRadius,
            borderColor = imageBorderColor,
            borderWidth = context.resources.getDimensionPixelOffset(R.dimen.border_stroke_width)
        )

        // The right container resolves colours through getColorFromData, while the left one uses
        // resolveColor; both share the same fallbacks.
        val rightImageBackgroundColor = item?.rightImageData?.bgColor?.let {
            ViewUtils2.getColorFromData(context, it)
        } ?: ThemeUtils.getThemeColor(R.attr.themeColor050, context)

        val rightImageCornerRadius = context.resources.getDimensionPixelOffset(R.dimen.size_8).toFloat()
        val rightImageBorderColor = item?.rightImageData?.border?.let { border ->
            ViewUtils2.getColorFromData(context, border.colors?.let { ListUtils2.getSafely(0, it) })
        } ?: ContextCompat.getColor(context, R.color.sushi_grey_300)

        ViewUtils2.setBackgroundWithBorder(
            view = rightImageContainer,
            color = rightImageBackgroundColor,
            cornerRadius = rightImageCornerRadius,
            borderColor = rightImageBorderColor,
            borderWidth = context.resources.getDimensionPixelOffset(R.dimen.border_stroke_width)
        )

        // There are three cases. The override flag with a null or empty url hides bgImage and uses
        // a transparent fill. A non-blank url loads the image over a transparent fill. Anything
        // else, such as flag false and url "", gets a white fill.
        if (item?.shouldOverrideBgImageVisibility == true && item.bgImageData?.url.isNullOrEmpty()) {
            bgImage.visibility = GONE
            applyBackground(item, R.color.color_transparent)
        } else if (item?.bgImageData != null && !item.bgImageData.url.isNullOrBlank()) {
            ViewUtils2.setImageData(bgImage, item.bgImageData)
            applyBackground(item, R.color.color_transparent)
        } else {
            applyBackground(item, R.color.sushi_white)
        }
        // takeIf drops image data whose url is null or blank, so such data hides both leftImage
        // and its container, the same as no data.
        val imageData = item?.imageData?.takeIf { !it.url.isNullOrBlank() }
        imageData?.let {
            imageContainer.visibility = View.VISIBLE
            leftImage.visibility = View.VISIBLE
            ViewUtils2.loadImage(leftImage, it, null)
            UiViewUtils.setImageViewSize(leftImage, it,
                R.dimen.height_image_dessert_snippet_29, R.dimen.height_image_dessert_snippet_29
                )

        } ?: run {
            leftImage.visibility = View.GONE
            imageContainer.visibility = View.GONE
        }

        // This local shadows the rightImage view field, which is why the view is reached through
        // this.rightImage below.
        val rightImage = item?.rightImageData?.takeIf { !it.url.isNullOrBlank() }
        rightImage?.let {
            rightImageContainer.visibility = View.VISIBLE
            this.rightImage.visibility = View.VISIBLE
            // Size and corner radius are set on the view before the image is loaded into it.
            UiViewUtils.applyImageSizeAndRadius(this.rightImage, it,
                R.dimen.height_image_dessert_snippet_29, R.dimen.height_image_dessert_snippet_29 , context.resources.getDimension(R.dimen.size_8), true)
            ViewUtils2.loadImage(this.rightImage, it, null)

        } ?: run {
            rightImageContainer.visibility = View.GONE
            this.rightImage.visibility = View.GONE
        }

        // The top tag image is loaded with whatever topImageData holds, null included.
        ViewUtils2.loadImage(topTagImage, item?.topImageData, null)

        // The listener captures this item; each setData call replaces it, so a click always
        // reports the most recently bound item.
        setOnClickListener { interaction?.onV2ImageTextSnippetType29Clicked(item) }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
