/*
 * A card view that inflates its layout once and fills a title, a subtitle, two buttons, a
 * background image, a top image, a top-right toggle animation and a center visual from one data
 * object, over a gradient overlay. The constructor wires the click and animation listeners a
 * single time. The button listeners get the data through lambdas, and the package's toggle and
 * animation listeners reach snippetData through this view, so all of them see whatever setData
 * bound last. The center area shows the animation when the data has one and the static image
 * otherwise, and the overlay falls back to a fixed three-colour gradient.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type22

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetType5ClickListener
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.ImageTextType46ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.SnippetClickDispatcher
import com.library.zomato.ordering.home.delightflow.CompositionLoadedListener

/**
 * The toggle listener passes interaction on only when it is also a SnippetInteraction2; otherwise
 * it passes null.
 */
class ZV3ImageTextSnippetType24 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    val interaction: V3ImageTextSnippetType24Listener? = null
) : FrameLayout(ctx, attrs, defStyleAttr),
    DataHolder<V3ImageTextSnippetDataType24> {
    private val title: ZTextView
    private val subtitle: ZTextView
    private val rightButton: ZButton
    private val leftButton: ZButton
    private val imageContainer: FrameLayout
    private val bgImage: ZRoundedImageView
    private val topImage: ZRoundedImageView
    val topRightLottie: ZLottieAnimationView
    private val gradientOverlay: FrameLayout
    val centerLottie: ZLottieAnimationView
    val centerImage: ZRoundedImageView
    /**
     * setData writes this field and AnimationStateListener writes its animation state, so it must
     * stay the object the views were bound from.
     */
    var snippetData: V3ImageTextSnippetDataType24? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        // The layout must be inflated before the lookups below, because every view field is taken
        // from it.
        inflate(context, R.layout.layout_v3_image_text_snippet_type_24, this)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        rightButton = findViewById(R.id.right_button)
        leftButton = findViewById(R.id.left_button)
        imageContainer = findViewById(R.id.imageContainer)
        bgImage = findViewById(R.id.bg_image)
        topImage = findViewById(R.id.top_image)
        topRightLottie = findViewById(R.id.top_right_lottie)
        gradientOverlay = findViewById(R.id.gradient_overlay)
        centerLottie = findViewById(R.id.center_lottie)
        centerImage = findViewById(R.id.center_image)

        val color = ContextCompat.getColor(context, R.color.color_transparent)
        ViewUtils2.applyRoundedBackground(
            context.resources.getDimension(R.dimen.sushi_spacing_extra),
            color, imageContainer
        )
        // Clipping to the rounded background's outline is what gives the images inside the
        // container rounded corners.
        imageContainer.setClipToOutline(true)

        setOnClickListener(
            CrystalSnippetType5ClickListener(
                this,
                27
            )
        )

        // The lambda reads snippetData when the button is clicked, not when the listener is set,
        // so rebinding needs no new listener.
        ViewUtils2.setTrackedClickListener(
            leftButton,
            { snippetData?.leftButton },
            SnippetClickDispatcher(
                this,
                1
            )
        )

        ViewUtils2.setTrackedClickListener(
            rightButton,
            { snippetData?.rightButton },
            ImageTextType46ClickListener(
                this,
                11
            )
        )

        topRightLottie.setOnClickListener(
            RightToggleClickListener(
                this,
            )
        )

        // This listener stores start, end and cancel of the toggle animation in snippetData, which
        // bindLottieState later receives.
        topRightLottie.addAnimatorListener(AnimationStateListener(this@ZV3ImageTextSnippetType24))

        centerLottie.setFailureListener(CompositionLoadedListener(this, 2))
    }

    override fun setData(data: V3ImageTextSnippetDataType24?) {
        // The data is stored before the null check, so binding null clears what the listeners read
        // while the views keep their previous content.
        snippetData = data
        data ?: return

        // A border colour that cannot be resolved falls back to a transparent stroke. Without
        // border data, the plain rounded background is applied again, which replaces any stroke
        // left from an earlier binding.
        data.borderColorData?.let {
            ViewUtils2.setRoundedBackgroundWithStroke(
                imageContainer,
                backgroundColor = ContextCompat.getColor(
                    context,
                    R.color.color_transparent,
                ),
                cornerRadius = context.resources.getDimension(R.dimen.sushi_spacing_extra),
                strokeColor = ViewUtils2.getColorFromData(context, it)
                    ?: ContextCompat.getColor(
                        context,
                        R.color.color_transparent,
                    ),
                strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five),
                null
            )
        } ?: run {
            ViewUtils2.applyRoundedBackground(
                radius = context.resources.getDimension(R.dimen.sushi_spacing_extra),
                color = ContextCompat.getColor(
                    context,
                    R.color.color_transparent,
                ),
                view = imageContainer
            )
        }

        ViewUtils2.setTextData(
            title,
            ZTextData.create(48, data.titleData, defaultTextColor = R.color.sushi_white)
        )
        ViewUtils2.setTextData(
            subtitle,
            ZTextData.create(14, data.subtitleData, defaultTextColor = R.color.sushi_white)
        )

        rightButton.setButtonData(data.rightButton, R.dimen.sushi_spacing_micro)
        leftButton.setButtonData(data.leftButton, R.dimen.sushi_spacing_micro)

        // Only ImageData media is shown here; any other media type casts to null.
        ViewUtils2.setImageWithAlpha(
            bgImage, data.mediaContent?.mediaData as? ImageData,
            placeholderAlpha = 0.75f,
        )

        // The size is applied before the image is set, so the image loads into its final bounds.
        com.zomato.ui.lib.utils.UiViewUtils.setImageSize(
            topImage,
            data.topImage,
            R.dimen.size_220,
            R.dimen.size_39
        )

        ViewUtils2.setImage(topImage, data.topImage)

        // A leading offset in the top image data is in dp and converted, e.g. 8 becomes 24 px at
        // density 3; without one, the mini spacing is used.
        ViewUtils2.updateMargins(
            imageContainer,
            startMargin = data.topImage?.imageLeadingOffset?.let(ViewUtils2::dpToPx)
                ?: ViewUtils2.getDimenPx(R.dimen.sushi_spacing_mini, context)
        )

        // The whole snippetData is passed, including the animation state that
        // AnimationStateListener records.
        SnippetHelper.bindLottieState(topRightLottie, snippetData)

        // An animated center visual takes precedence over the static center image
        data.image?.animationData?.let { lottieData ->
            centerImage.visibility = GONE
            com.zomato.ui.lib.utils.UiViewUtils.setLottieSize(
                centerLottie, lottieData,
                R.dimen.size_68,
                R.dimen.size_68
            )
            centerLottie.setAnimationData(lottieData)
        } ?: run {
            // Only the unused view is hidden here; setImage decides how the static image itself is
            // shown.
            centerLottie.visibility = GONE
            com.zomato.ui.lib.utils.UiViewUtils.setImageSize(
                centerImage, snippetData?.image, R.dimen.size_68,
                R.dimen.size_68
            )
            ViewUtils2.setImage(centerImage, snippetData?.image)
        }

        // Without a snippet gradient, a default dark-to-transparent overlay is used
        snippetData?.snippetGradient?.let {
            // The server gradient is drawn from bottom to top.
            ViewUtils2.setGradientBackground(
                gradientOverlay, it,
                orientation = GradientDrawable.Orientation.BOTTOM_TOP
            )
        } ?: run {
            // With BOTTOM_TOP the first colour sits at the bottom, so the overlay runs from black
            // at the bottom through transparent in the middle to the third colour at the top.
            com.zomato.ui.lib.utils.UiViewUtils.setGradientColors(
                gradientOverlay,
                intArrayOf(
                    AtomicLibGlobals.getColor(R.color.color_black),
                    AtomicLibGlobals.getColor(R.color.color_transparent),
                    AtomicLibGlobals.getColor(R.color.color_black_alpha_twenty_five)
                ),
                orientation = GradientDrawable.Orientation.BOTTOM_TOP,
            )
        }
    }
}
