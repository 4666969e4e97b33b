/*
 * Binds an ImageTextSnippetDataType3 into an inflated layout: a top image, a circular image inside
 * a wrapper, a title, a subtitle with a prefix image, optional text and a bottom tag. The layout
 * also holds a second set of INVISIBLE dummy views that get the same content, so they take up
 * layout space without drawing. setData fills the visible views and queues a post on the bottom
 * tag that styles it and moves it over the image wrapper once heights are known. It then fills the
 * dummies, wires the click and only then stores the data in snippetData. Both the posted block and
 * the click listener read snippetData rather than the argument, so that field must be assigned
 * before they run. runPendingUpdate holds the same tag step for callers outside setData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type3

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView.ScaleType
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.snippets.ZFontExtraMarginTagView

/**
 * A LinearLayout that shows one snippet and is its own DataHolder; interaction receives clicks and
 * can be set after construction.
 */
class ZImageTextSnippetType3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    defStyleRes: Int = DEFAULT_VALUE,
    var interaction: ImageTextType3ClickListener? = null
) : LinearLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
),
    DataHolder<ImageTextSnippetDataType3> {

    /**
     * Last data passed to setData; it stays null until the first non-null bind, and a later null
     * bind does not clear it.
     */
    var snippetData: ImageTextSnippetDataType3? = null

    /**
     * Corner radius handed to ViewUtils.setImageData when drawing topImage.
     */
    private val topImageCornerRadius = 2.5f

    /**
     * Padding for image and imageDummy, read from resources on first access and then cached; the
     * init block is the first reader.
     */
    private val imagePaddingLazy: Lazy<Int> = lazy {
        resources.getDimensionPixelSize(
            R.dimen
                .dimen_10
        )
    }
    private val imagePadding: Int
        get() = imagePaddingLazy.value
    /**
     * Overlap used to place the bottom tag: the tag's top margin becomes the image wrapper height
     * minus this value.
     */
    private val tagPaddingLazy: Lazy<Int> = lazy {
        resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    }
    private val tagPadding: Int
        get() = tagPaddingLazy.value

    /**
     * dummySubtitleContainer and bottomTag are declared non-null, while the other children are
     * nullable and are always reached through ?. calls.
     */
    val dummySubtitleContainer: LinearLayout
    val imageWrapper: FrameLayout?
    val image: ZCircularImageView?
    val subtitleImage: ZCircularImageView?
    val title: ZTextView?
    val subtitle: ZTextView?
    val optional: ZTextView?
    val bottomTag: ZFontExtraMarginTagView
    /**
     * Hidden when topImageData is null.
     */
    val topImage: ZRoundedImageView?

    // Invisible placeholder views
    val imageDummyWrapper: FrameLayout?
    val imageDummy: ZCircularImageView?
    val titleDummy: ZTextView?
    val optionalDummy: ZTextView?
    val subtitleDummy: ZTextView?
    val subtitleImageDummy: ZCircularImageView?

    companion object {
        // Default for defStyleAttr and defStyleRes in the overloaded constructors.
        const val DEFAULT_VALUE = 0

        /** The block setData posts on the bottom tag: styles it and moves it over the image bottom. */
        @JvmStatic
        fun runPendingUpdate(view: ZImageTextSnippetType3) {
            // Inside with(view), resources, context, bottomTag, imageWrapper and tagPadding all
            // resolve against the given view.
            with(view) {
                // Gradient data takes priority over a solid tag color; with neither, the tag
                // background is cleared.
                if (this.snippetData?.tagData?.gradientColorData != null) {
                    val gd = this.snippetData?.tagData?.gradientColorData?.apply {
                        cornerRadius = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()
                    }?.getLinearGradientColorDrawable(
                        context,
                        orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    )
                    bottomTag.background = gd
                } else if (this.snippetData?.tagData?.tagColorData != null) {
                    val tagColor: Int? = bottomTag.context?.let {
                        ViewUtils.getColorFromData(
                            it,
                            this.snippetData?.tagData?.tagColorData
                        )
                    }
                    val startColor: Int = tagColor ?: ContextCompat.getColor(context, R.color.sushi_white)
                    val radius: Float = bottomTag.context?.let {
                        ViewUtils.dimen(R.dimen.corner_radius_base, it).toFloat()
                    } ?: 0f
                    val strokeColor: Int =
                        tagColor ?: ContextCompat.getColor(
                            bottomTag.context,
                            R.color.sushi_white
                        )
                    val strokeWidth: Int = bottomTag.context?.let { ViewUtils.dimen(R.dimen.dimen_0, it) } ?: 0
                    ViewUtils.setRoundedBackgroundWithStroke(
                        bottomTag,
                        startColor,
                        radius,
                        strokeColor,
                        strokeWidth,
                        null
                    )
                } else {
                    bottomTag.background = null
                }
                // Example: with a 200 px wrapper and a tagPadding of 16 px this gives 184. A null
                // wrapper, or one not yet laid out, gives 0 minus tagPadding.
                val tagTopMargin = (imageWrapper?.height ?: 0) - tagPadding
                (bottomTag.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    setMargins(marginStart, tagTopMargin, marginEnd, bottomMargin)
                    // Reassigning layoutParams requests a new layout, so the margin change takes
                    // effect.
                    bottomTag.layoutParams = this
                }
            }
        }
    }

    /**
     * Inflates into this view, attaches the scale state-list animator, then looks up the children.
     * The image setup below reads imagePadding, so that value first resolves here.
     */
    init {
        inflate(context, R.layout.layout_image_text_snippet_type_3, this)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            R.animator.scale_animator
        )

        dummySubtitleContainer = findViewById(R.id.dummySubtitleContainer)
        imageWrapper = findViewById(R.id.imageWrapper)
        image = findViewById(R.id.image)
        subtitleImage = findViewById(R.id.subtitle_image)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        optional = findViewById(R.id.optional)
        bottomTag = findViewById(R.id.bottomTag)
        topImage = findViewById(R.id.topImage)

        // Here gravity is this LinearLayout's own, because let names the image it. The image is
        // kept square and inset by imagePadding.
        image?.let {
            gravity = Gravity.CENTER_HORIZONTAL
            it.scaleType = ScaleType.FIT_CENTER
            it.aspectRatio = 1f
            it.setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
        }

        imageDummyWrapper = findViewById(R.id.imageDummyWrapper)
        imageDummy = findViewById(R.id.imageDummy)
        titleDummy = findViewById(R.id.titleDummy)
        subtitleDummy = findViewById(R.id.subtitleDummy)
        optionalDummy = findViewById(R.id.optionalDummy)
        subtitleImageDummy = findViewById(R.id.subtitle_image_dummy)

        // Gives the placeholder the same square, padded setup as image, so it measures to the same
        // size.
        imageDummy?.let {
            gravity = Gravity.CENTER_HORIZONTAL
            it.scaleType = ScaleType.FIT_CENTER
            it.aspectRatio = 1f
            it.setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
        }
    }

    override fun setData(snippetData: ImageTextSnippetDataType3?) {
        // A null argument leaves every view and snippetData as they were.
        if (snippetData == null) return

        ViewUtils.setImageData(
            image,
            ZImageData.create(
                snippetData.imageData
            )
        )
        // With a background hex, the image is fitted and padded inside a coloured wrapper with a
        // grey border; transparent is passed as the fallback colour for parseColor.
        if (snippetData.imageData?.backgroundColorHex != null) {
            image?.scaleType = ScaleType.FIT_CENTER
            image?.setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
            val backgroundColor =
                ViewUtils.parseColor(
                    ContextCompat.getColor(context, R.color.color_transparent),
                    snippetData.imageData?.backgroundColorHex
                )
            image?.setBackgroundColor(backgroundColor)

            imageWrapper?.let {
                ViewUtils.setBackgroundWithBorder(
                    it,
                    backgroundColor,
                    image?.context?.let { ctx -> ContextCompat.getColor(ctx, R.color.sushi_grey_200) },
                    image?.context?.let { ctx ->
                        ViewUtils.dimen(
                            R.dimen
                                .sushi_spacing_pico,
                            ctx
                        )
                    }
                )
            }
        } else {
            // Without a hex, the image fills the wrapper edge to edge. Both branches set scale
            // type, padding and backgrounds, so a second bind overwrites every value from the
            // first.
            image?.scaleType = ScaleType.FIT_XY
            image?.setPadding(0, 0, 0, 0)
            image?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_transparent))

            imageWrapper?.background = null
        }
        // Only an explicit true picks the smaller femto elevation; false or null keep the nano
        // shadow.
        image?.elevation =
            if (snippetData.shouldHideShadow == true) {
                resources.getDimension(
                    R
                        .dimen.sushi_spacing_femto
                )
            } else {
                resources.getDimension(R.dimen.sushi_spacing_nano)
            }

        // A null or empty title text hides the title.
        if (snippetData.titleData?.text?.isNotEmpty() == true) {
            title?.visibility = VISIBLE
            ViewUtils.setTextData(
                title,
                ZTextData.create(
                    23,
                    snippetData.titleData,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )
        } else {
            title?.visibility = GONE
        }

        // The container visibility set here is overwritten later by the dummy-subtitle step, which
        // decides its final value.
        if (snippetData.subtitleData?.text?.isNotEmpty() == true) {
            dummySubtitleContainer.visibility = VISIBLE
            subtitleImage?.let {
                ViewUtils.setImageData(
                    it,
                    ZImageData.create(
                        snippetData.subtitleData?.prefixImage
                    ),
                    null
                )
            }
            subtitle?.visibility = VISIBLE
            ViewUtils.setTextData(
                subtitle,
                ZTextData.create(
                    12,
                    snippetData.subtitleData,
                    textColorAttr = android.R.attr.textColorSecondary,
                )
            )
        } else {
            dummySubtitleContainer.visibility = GONE
            subtitleImage?.visibility = GONE
            subtitle?.visibility = GONE
        }

        if (snippetData.optionalTextData?.text?.isNotEmpty() == true) {
            optional?.visibility = VISIBLE
            ViewUtils.setTextData(
                optional,
                ZTextData.create(
                    13,
                    snippetData.optionalTextData,
                    textColorAttr = android.R.attr.textColorPrimary,
                )
            )
        } else {
            optional?.visibility = GONE
        }

        // Styles the tag and moves it over the bottom of the image once the image wrapper is laid out
        bottomTag.post {
            // Here this is the snippet view, not bottomTag. The block reads the field snippetData,
            // which setData assigns before the queued runnable gets its turn on the UI thread.
            if (this.snippetData?.tagData?.gradientColorData != null) {
                // apply writes cornerRadius into the gradient data object itself, then builds a
                // top-to-bottom drawable from it.
                val gd = this.snippetData?.tagData?.gradientColorData?.apply {
                    cornerRadius = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()
                }?.getLinearGradientColorDrawable(
                    context,
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                )
                bottomTag.background = gd
            } else if (this.snippetData?.tagData?.tagColorData != null) {
                // Fill and stroke share tagColor and fall back to white when the colour data
                // yields null.
                val tagColor: Int? = bottomTag.context?.let {
                    ViewUtils.getColorFromData(
                        it,
                        this.snippetData?.tagData?.tagColorData
                    )
                }
                val startColor: Int = tagColor ?: ContextCompat.getColor(context, R.color.sushi_white)
                val radius: Float = bottomTag.context?.let {
                    ViewUtils.dimen(R.dimen.corner_radius_base, it).toFloat()
                } ?: 0f
                val strokeColor: Int =
                    tagColor ?: ContextCompat.getColor(
                        bottomTag.context,
                        R.color.sushi_white
                    )
                val strokeWidth: Int = bottomTag.context?.let { ViewUtils.dimen(R.dimen.dimen_0, it) } ?: 0
                ViewUtils.setRoundedBackgroundWithStroke(
                    bottomTag,
                    startColor,
                    radius,
                    strokeColor,
                    strokeWidth,
                    null
                )
            } else {
                bottomTag.background = null
            }
            // imageWrapper's height is read only now, after layout, so the tag is pulled up to
            // overlap the wrapper's bottom by tagPadding.
            val tagTopMargin = (imageWrapper?.height ?: 0) - tagPadding
            (bottomTag.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                setMargins(marginStart, tagTopMargin, marginEnd, bottomMargin)
                bottomTag.layoutParams = this
            }
        }

        // The tag size code comes from the tag text's font; with no font, 23 is used.
        val fontValue: Int =
            snippetData.tagData?.tagText?.font?.let { tagFont ->
                ViewUtils.getTextSizeCode(
                    tagFont
                )
            }
                ?: 23
        bottomTag.textViewType = fontValue
        bottomTag.bindTag(
            snippetData.tagData,
            0
        )
        // Transparency maps inversely to alpha: 0.3 gives 0.7, and null gives a fully opaque 1.
        bottomTag.alpha = 1f - (snippetData.tagData?.transparency?.toFloat() ?: 0f)

        ViewUtils.setImageData(
            imageDummy,
            snippetData.imageData
        )
        // INVISIBLE keeps the measured size, whereas GONE would drop the placeholder space.
        imageDummy?.visibility = View.INVISIBLE
        imageDummyWrapper?.visibility = View.INVISIBLE

        if (snippetData.titleData?.text?.isNotEmpty() == true) {
            // Int.MIN_VALUE marks an unset titleMinLines; set values are capped at 2, so 3 becomes
            // 2 and 1 stays 1.
            if (snippetData.titleMinLines != Int.MIN_VALUE) {
                if (snippetData.titleMinLines < 2) {
                    titleDummy?.minLines = snippetData.titleMinLines
                } else {
                    titleDummy?.minLines = 2
                }
            }
            ViewUtils.setTextData(
                titleDummy,
                ZTextData.create(
                    23,
                    snippetData.titleData,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )
            titleDummy?.visibility = View.INVISIBLE
        } else {
            titleDummy?.visibility = View.GONE
        }

        // && binds before ||, so the placeholder subtitle is kept when there is subtitle text, or
        // when subtitleMinLines is set and non-zero. For example, empty text with subtitleMinLines
        // 2 still reserves two lines.
        if (snippetData.subtitleData?.text?.isNotEmpty() == true ||
            snippetData.subtitleMinLines != Int.MIN_VALUE &&
            snippetData.subtitleMinLines != 0
        ) {
            subtitleImageDummy?.let {
                ViewUtils.setImageData(
                    it,
                    ZImageData.create(
                        snippetData.subtitleData?.prefixImage
                    ),
                    null,
                )
            }

            // subtitleMinLines is applied as given, with no cap, unlike the title.
            if (snippetData.subtitleMinLines != Int.MIN_VALUE) {
                subtitleDummy?.minLines = snippetData.subtitleMinLines
            }
            ViewUtils.setTextData(
                subtitleDummy,
                ZTextData.create(
                    12,
                    snippetData.subtitleData,
                    textColorAttr = android.R.attr.textColorSecondary,
                )
            )
            dummySubtitleContainer.visibility = VISIBLE
            subtitleDummy?.visibility = INVISIBLE
            // An empty prefix image url removes the dummy icon; a null url or a null prefix image
            // leaves it INVISIBLE, so it still takes space.
            if (snippetData.subtitleData
                    ?.prefixImage?.url
                    ?.isEmpty() == true
            ) {
                subtitleImageDummy?.visibility = GONE
            } else {
                subtitleImageDummy?.visibility = INVISIBLE
            }
        } else {
            dummySubtitleContainer.visibility = GONE
            subtitleDummy?.visibility = GONE
            subtitleImageDummy?.visibility = GONE
        }

        // The optional text gets a placeholder only when it has text; otherwise its space is
        // removed.
        if (snippetData.optionalTextData?.text?.isNotEmpty() == true) {
            ViewUtils.setTextData(
                optionalDummy,
                ZTextData.create(
                    13,
                    snippetData.optionalTextData,
                    textColorAttr = android.R.attr.textColorPrimary,
                )
            )
            optionalDummy?.visibility = View.INVISIBLE
        } else {
            optionalDummy?.visibility = View.GONE
        }

        // The listener reads snippetData at click time, so it forwards whatever data is bound when
        // the view is tapped, not this call's argument.
        if (snippetData.clickAction != null) {
            setOnClickListener {
                interaction?.onImageTextType3Click(this.snippetData)
            }
        } else {
            isClickable = false
        }
        // Assigned after the tag post is queued; the posted block and the click listener both
        // depend on this field.
        this.snippetData = snippetData

        // Draws topImage with topImageCornerRadius when topImageData is present; otherwise
        // topImage is hidden.
        if (this.snippetData?.topImageData != null) {
            ViewUtils.setImageData(
                topImage,
                this.snippetData?.topImageData,
                topImageCornerRadius,
                R.dimen.dimen_12
            )
            ViewUtils.setImageData(
                topImage,
                ZImageData.create(this.snippetData?.topImageData),
                topImageCornerRadius
            )
        } else {
            topImage?.visibility = View.GONE
        }
    }
}
