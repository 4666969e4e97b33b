/*
 * Shows an image-and-text card built from one V3ImageTextSnippetDataType19. setData does the
 * binding in a fixed order. It sizes and loads the main image into a container styled by whether a
 * background colour is given, then starts or hides a Lottie animation. Next it fills the title and
 * both subtitles with their invisible dummy copies, and shows either a bottom image or a tag.
 * Placing the bottom image and the tag is posted to run after layout, because it reads measured
 * heights. A click forwards whatever data was last bound to the optional interaction listener.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.bumptech.glide.request.Request
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.snippets.ZFontExtraMarginTagView
import com.zomato.zimageloader.ZImageLoader

/**
 * The interaction is fixed at construction and held in a val, so it cannot be swapped after the
 * view is built.
 */
class ZV3ImageTextSnippetType19 @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0, interaction: ImageTextType19Interaction? = null) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes), DataHolder<V3ImageTextSnippetDataType19> {

    /**
     * Holds the data from the last setData call, null included; the click handler and
     * bindAnimation read it rather than taking a parameter.
     */
    var snippetData: V3ImageTextSnippetDataType19? = null
    /**
     * Kept from the last image load so that the next bind can pause it before starting a new load
     * into the same view.
     */
    var imageRequest: Request? = null
    /**
     * Resolved lazily on first use; used as the image's initial padding and as the container
     * padding when a background colour is set.
     */
    private val imagePadding: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
    }
    /**
     * Used as container and image padding when no background colour is given.
     */
    private val imageNoPadding: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
    }
    /**
     * Fallback used by the margin helpers when a height or the container cannot be read.
     */
    private val dimen0: Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.dimen_0)
    }
    /**
     * Width-to-height ratio passed to both bottom-image calls, so they size the image alike.
     */
    private val bottomImageAspectRatio = 2.5f
    /**
     * Inflated once on first use and reused on every bind unless the data asks to remove the
     * animator.
     */
    private val stateListAnimation by lazy { AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator) }
    private val bottomImage: ZRoundedImageView
    private val bottomTag: ZFontExtraMarginTagView
    private val image: ZRoundedImageView
    private val imageContainer: ConstraintLayout
    val lottieView: LottieAnimationView
    private val subtitle: ZTextView
    private val subtitle2: ZTextView
    private val subtitle2Dummy: ZTextView
    private val subtitleDummy: ZTextView
    private val title: ZTextView
    private val titleDummy: ZTextView
    val snippetListener: ImageTextType19Interaction? = interaction

    init {
        // Inflation has to come first, because every view field below is assigned from the
        // inflated tree.
        View.inflate(context, R.layout.layout_v2_image_text_snippet_21_type_19, this)
        bottomImage = findViewById(R.id.bottomImage)
        bottomTag = findViewById(R.id.bottomTag)
        image = findViewById(com.appsflyer.R.id.image)
        imageContainer = findViewById(R.id.imageContainer)
        lottieView = findViewById(R.id.lottie_view)
        subtitle = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle2Dummy = findViewById(R.id.subtitle2Dummy)
        subtitleDummy = findViewById(R.id.subtitleDummy)
        title = findViewById(com.appsflyer.R.id.title)
        titleDummy = findViewById(R.id.titleDummy)
        setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        // With clipping off, children are not cut at their own bounds or at this view's padding.
        setClipToPadding(false)
        setClipChildren(false)
        // Passes snippetData as it is at click time, which may be null if setData was last called
        // with null.
        setOnClickListener { snippetListener?.onZV3ImageTextSnippetType19Clicked(snippetData) }
        // Starting state before any data: a square FIT_XY image inset by the micro padding;
        // setData overrides these values.
        image.setScaleType(ImageView.ScaleType.FIT_XY)
        image.aspectRatio = 1.0f
        image.setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
    }

    /**
     * Reads snippetData, so it only reflects data already stored by setData. Each call reloads the
     * animation from its URL and restarts playback.
     */
    fun bindAnimation() {
        val animationData = this.snippetData?.imageData?.animationData
        if (animationData != null) {
            this.lottieView.setVisibility(View.VISIBLE)
            this.lottieView.setAnimationFromUrl(animationData.url)
            // A missing repeat count becomes INFINITE, so the Lottie view repeats forever.
            this.lottieView.setRepeatCount(animationData.repeatCount ?: LottieDrawable.INFINITE)
            this.lottieView.playAnimation()
        } else {
            this.lottieView.setVisibility(View.GONE)
        }
    }

    /**
     * Null data is stored and the method returns at once, so every view keeps whatever the
     * previous bind left on it.
     */
    override fun setData(data: V3ImageTextSnippetDataType19?) {
        this.snippetData = data
        if (data == null) {
            return
        }
        val imageData = data.imageData
        if (imageData != null) {
            val aspectRatio = imageData.aspectRatio
            if (aspectRatio != null) {
                val floatValue = aspectRatio.toFloat()
                // Skips the assignment when the ratio already matches.
                if (floatValue != this.image.aspectRatio) {
                    this.image.aspectRatio = floatValue
                }
            }
        }
        // Unless both height and ratio are given, the image is made to fill the container.
        if (imageData == null || imageData.height == null || imageData.aspectRatio == null) {
            this.image.setLayoutParams(ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
        } else {
            val height = imageData.height
            val dpToPx = ViewUtils2.dpToPx(height ?: 0)
            val ratio = imageData.aspectRatio
            // Width follows from the pixel height and the ratio: if dpToPx gives 120 and the ratio
            // is 1.5, the width is 180.
            val width = (dpToPx * (ratio ?: 1.0f)).toInt()
            ViewUtils2.setViewSize(this.image, width, dpToPx)
            val layoutParams = this.image.getLayoutParams() as ConstraintLayout.LayoutParams
            // Constraining both start and end to the container centres the image horizontally
            // inside it.
            layoutParams.startToStart = this.imageContainer.getId()
            layoutParams.endToEnd = this.imageContainer.getId()
            this.image.setLayoutParams(layoutParams)
        }
        // The radius is given in dp and converted to pixels; a null radius gives the container
        // square corners.
        val cornerRadius = data.cornerRadius
        if (cornerRadius != null) {
            ViewUtils2.setCornerRadius(ViewUtils2.dpToPx(cornerRadius.toInt()).toFloat(), 0, this.imageContainer)
        } else {
            ViewUtils2.setCornerRadius(0.0f, 0, this.imageContainer)
        }
        val imageData2 = data.imageData
        val url = imageData2?.url
        // A missing or empty URL hides the image; the previous request is left untouched in this
        // case.
        if (imageData2 == null || url.isNullOrEmpty()) {
            this.image.setVisibility(View.GONE)
        } else {
            this.image.setVisibility(View.VISIBLE)
            val imageDimensionInterface = imageData2.imageDimensionInterface
            // The provider may rewrite the URL using the image dimensions; the raw URL is used
            // when there is no provider or it returns null.
            val transformString = AtomicLibGlobals.provider?.transformString(url, imageDimensionInterface)
            val imageUrl = transformString ?: url
            this.imageRequest?.pause()
            val requestBuilder = ZImageLoader.with(this.image.context).load(imageUrl).placeholder(R.drawable.bg_image_snippet_placeholder).clone() // the shrunk call's own member can't be told; clone() leaves the request as it was
            // The request is read back from the target after into() so that the next bind can
            // pause it.
            val imageDrawableTarget = ImageDrawableTarget(this.image, imageData2)
            requestBuilder.into(imageDrawableTarget)
            this.imageRequest = imageDrawableTarget.request
        }
        val backgroundColorHex = data.imageData?.backgroundColorHex
        // Without a background colour, the image fills its frame with FIT_XY, rounded corners and
        // no padding. With a colour, it is fitted at its centre inside pico padding and shown on
        // that colour.
        if (backgroundColorHex == null || backgroundColorHex.isEmpty()) {
            this.image.setScaleType(ImageView.ScaleType.FIT_XY)
            if (data.removeCornerRadius == true) {
                this.image.setCornerRadius(android.support.v4.media.a.g(this.image, "image.context", R.dimen.dimen_0))
            } else {
                this.image.setCornerRadius(android.support.v4.media.a.g(this.image, "image.context", R.dimen.dimen_10))
            }
            // The container gets femto padding here, against the micro padding used in the
            // coloured branch.
            this.imageContainer.setPadding(this.imageNoPadding, this.imageNoPadding, this.imageNoPadding, this.imageNoPadding)
            this.image.setPadding(this.imageNoPadding, this.imageNoPadding, this.imageNoPadding, this.imageNoPadding)
            ViewUtils2.setPaddingRes(this.image, R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0)
            // Without removeBorder, the container gets a white fill and border with dimen_10
            // rounding.
            if (data.removeBorder != true) {
                val backgroundColor = ContextCompat.getColor(context, R.color.sushi_white)
                val borderRadius = android.support.v4.media.a.g(this.image, "image.context", R.dimen.dimen_10)
                val borderColor = ContextCompat.getColor(this.image.context, R.color.sushi_white)
                ViewUtils2.setBorder(this.imageContainer, backgroundColor, borderRadius, borderColor, android.support.v4.media.a.g(this.image, "image.context", R.dimen.dimen_0))
            } else {
                this.imageContainer.setBackground(null)
            }
        } else {
            // Here the image's own corners are set to zero further down, and any rounding comes
            // from the container's border.
            this.image.setScaleType(ImageView.ScaleType.FIT_CENTER)
            val parseColor = ViewUtils2.parseColor(ContextCompat.getColor(context, R.color.sushi_white), backgroundColorHex)
            ViewUtils2.setPaddingRes(this.image, R.dimen.sushi_spacing_pico, R.dimen.sushi_spacing_pico, R.dimen.sushi_spacing_pico, R.dimen.sushi_spacing_pico)
            if (data.removeBorder != true) {
                val borderRadius = android.support.v4.media.a.g(this.image, "image.context", R.dimen.dimen_10)
                // A coloured backdrop gets a grey border of pico width instead of the white one.
                val borderColor = ContextCompat.getColor(this.image.context, R.color.sushi_grey_200)
                ViewUtils2.setBorder(this.imageContainer, parseColor, borderRadius, borderColor, android.support.v4.media.a.g(this.image, "image.context", R.dimen.sushi_spacing_pico))
            } else {
                this.imageContainer.setBackground(null)
            }
            this.image.setCornerRadius(android.support.v4.media.a.g(this.image, "image.context", R.dimen.dimen_0))
            this.imageContainer.setPadding(this.imagePadding, this.imagePadding, this.imagePadding, this.imagePadding)
        }
        // Run after the image is bound so the animation follows the same data.
        bindAnimation()
        // removeElevation lowers the container to femto elevation and translationZ rather than to
        // zero.
        if (data.removeElevation != true) {
            val viewContext = context
            this.imageContainer.setElevation(ViewUtils2.getDimenFloat(R.dimen.sushi_spacing_pico, viewContext))
            this.imageContainer.setTranslationZ(ViewUtils2.getDimenFloat(R.dimen.sushi_spacing_nano, viewContext))
        } else {
            val viewContext = context
            this.imageContainer.setElevation(ViewUtils2.getDimenFloat(R.dimen.sushi_spacing_femto, viewContext))
            this.imageContainer.setTranslationZ(ViewUtils2.getDimenFloat(R.dimen.sushi_spacing_femto, viewContext))
        }
        // The title uses type 23 and the subtitles use 12. The dummies below reuse the same types
        // so that they measure the same way.
        ViewUtils2.setTextData(this.title, ZTextData.Companion.create(23, data.titleData))
        ViewUtils2.setPaddingFromConfig(this.title, data.titlePaddingLayoutConfigData)
        ViewUtils2.setTextData(this.subtitle, ZTextData.Companion.create(12, data.subtitleData))
        ViewUtils2.setTextData(this.subtitle2, ZTextData.Companion.create(12, data.subtitle2Data))
        val bottomImageUrl = data.bottomImageData?.url
        // The tag wins: the bottom image is shown only when its URL is non-empty and there is no
        // tag.
        if (bottomImageUrl.isNullOrEmpty() || data.tagData != null) {
            this.bottomImage.setVisibility(View.GONE)
        } else {
            ViewUtils2.setImageWithAspect(this.bottomImage, data.bottomImageData, this.bottomImageAspectRatio, R.dimen.dimen_12)
            ViewUtils2.setZImageData(this.bottomImage, ZImageData.Companion.create(data.bottomImageData), this.bottomImageAspectRatio)
            // Posted because the margin needs the measured heights of the bottom image and the
            // container.
            this.bottomImage.post { adjustBottomImageMargins() }
        }
        val tagData = data.tagData
        val font = tagData?.tagText?.font
        // Falls back to type 23 when the tag has no font or the font does not map to a type.
        this.bottomTag.textViewType = if (font != null) ViewUtils2.getTextViewType(font) ?: 23 else 23
        if (tagData != null) {
            val bottomTagMultiTagViewTagType = data.bottomTagMultiTagViewTagType
            this.bottomTag.bindTag(tagData, bottomTagMultiTagViewTagType ?: 0)
        } else {
            // shouldTagInvisible keeps the tag's space in the layout; otherwise the tag takes no
            // space.
            this.bottomTag.setVisibility(if (data.shouldTagInvisible) View.INVISIBLE else View.GONE)
        }
        // Alpha is one minus transparency, so a transparency of 0.3 gives alpha 0.7, and no tag
        // gives full opacity.
        this.bottomTag.setAlpha(1.0f - (tagData?.transparency?.toFloat() ?: 0.0f))
        // Posted even when there is no tag, so that a stale gradient background is cleared once
        // layout is done.
        this.bottomTag.post { updateTagLayout(data) }
        // A dummy is kept INVISIBLE, taking space without being drawn, when there is text or a
        // positive min-lines value. Otherwise it is GONE.
        val hasTitle = !data.titleData?.text.isNullOrEmpty()
        if (hasTitle || data.titleMinLines > 0) {
            // Int.MIN_VALUE can reach here only when text exists, and it becomes zero min lines.
            // For example, text with titleMinLines Int.MIN_VALUE gives setMinLines(0).
            if (data.titleMinLines != Int.MIN_VALUE) {
                this.titleDummy.setMinLines(data.titleMinLines)
            } else {
                this.titleDummy.setMinLines(0)
            }
            // The dummy is given the primary text colour attribute, while the subtitle dummies
            // below are given the secondary one.
            ViewUtils2.setTextData(this.titleDummy, ZTextData.Companion.create(23, data.titleData, textColorAttr = android.R.attr.textColorPrimary))
            this.titleDummy.setVisibility(View.INVISIBLE)
        } else {
            this.titleDummy.setVisibility(View.GONE)
        }
        val hasSubtitle = !data.subtitleData?.text.isNullOrEmpty()
        // Same rule as the title dummy, applied to the first subtitle.
        if (hasSubtitle || data.subtitleMinLines > 0) {
            if (data.subtitleMinLines != Int.MIN_VALUE) {
                this.subtitleDummy.setMinLines(data.subtitleMinLines)
            } else {
                this.subtitleDummy.setMinLines(0)
            }
            ViewUtils2.setTextData(this.subtitleDummy, ZTextData.Companion.create(12, data.subtitleData, textColorAttr = android.R.attr.textColorSecondary))
            this.subtitleDummy.setVisibility(View.INVISIBLE)
        } else {
            this.subtitleDummy.setVisibility(View.GONE)
        }
        val hasSubtitle2 = !data.subtitle2Data?.text.isNullOrEmpty()
        // Same rule again, for the second subtitle.
        if (hasSubtitle2 || data.subtitle2MinLines > 0) {
            if (data.subtitle2MinLines != Int.MIN_VALUE) {
                this.subtitle2Dummy.setMinLines(data.subtitle2MinLines)
            } else {
                this.subtitle2Dummy.setMinLines(0)
            }
            ViewUtils2.setTextData(this.subtitle2Dummy, ZTextData.Companion.create(12, data.subtitle2Data, textColorAttr = android.R.attr.textColorSecondary))
            this.subtitle2Dummy.setVisibility(View.INVISIBLE)
        } else {
            this.subtitle2Dummy.setVisibility(View.GONE)
        }
        // Removing sets the animator to null; otherwise the shared inflated scale animator is
        // attached on every bind.
        if (data.shouldRemoveStateListAnimator) {
            setStateListAnimator(null)
        } else {
            setStateListAnimator(this.stateListAnimation)
        }
    }

    // Moves the bottom image so that its vertical centre sits on the lower edge of the image container
    private fun adjustBottomImageMargins() {
        // For example, a container 200 high and a bottom image 40 high give a top margin of 180.
        val height = this.bottomImage?.getHeight() ?: this.dimen0
        val topMargin = this.imageContainer?.let { it.getHeight() - (height / 2) } ?: this.dimen0
        val marginLayoutParams = this.bottomImage?.getLayoutParams() as? ViewGroup.MarginLayoutParams
        if (marginLayoutParams != null) {
            // Only the top margin is replaced; start, end and bottom margins are kept.
            marginLayoutParams.setMargins(marginLayoutParams.getMarginStart(), topMargin, marginLayoutParams.getMarginEnd(), marginLayoutParams.bottomMargin)
            this.bottomImage?.setLayoutParams(marginLayoutParams)
        }
    }

    // Moves the bottom tag onto the lower edge of the image container and draws its gradient background
    internal fun updateTagLayout(data: V3ImageTextSnippetDataType19) {
        // Same margin rule as the bottom image: a container 200 high and a tag 24 high give a top
        // margin of 188.
        val height = this.bottomTag?.getHeight() ?: this.dimen0
        val topMargin = this.imageContainer?.let { it.getHeight() - (height / 2) } ?: this.dimen0
        val marginLayoutParams = this.bottomTag?.getLayoutParams() as? ViewGroup.MarginLayoutParams
        if (marginLayoutParams != null) {
            marginLayoutParams.setMargins(marginLayoutParams.getMarginStart(), topMargin, marginLayoutParams.getMarginEnd(), marginLayoutParams.bottomMargin)
            this.bottomTag?.setLayoutParams(marginLayoutParams)
        }
        if (this.bottomTag != null) {
            var background: GradientDrawable? = null
            val gradientColorData = data.tagData?.gradientColorData
            if (gradientColorData != null) {
                val dimension = resources.getDimension(R.dimen.sushi_spacing_micro)
                // This writes the radius into the data's own gradient object. When the flag is
                // set, the radius is half the tag height, 12 for a height of 24; otherwise it is
                // the micro spacing.
                gradientColorData.cornerRadius = if (data.bottomTagRadiusEqualToHeight == true) height / 2.0f else dimension
                background = gradientColorData.getLinearGradientColorDrawable(context, orientation = GradientDrawable.Orientation.TOP_BOTTOM)
            }
            // With no gradient data the background is null, which removes any background left by
            // an earlier bind.
            this.bottomTag.setBackground(background)
        }
    }

    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }

}
