/*
 * Binds a ZV2ResCardData12 into an inflated card layout. setData is the single entry point: it
 * stores the data and then shows or hides each section in turn (title, subtitle, rating row,
 * subtitle button, top container, bottom container, additional-info block, background media,
 * layout config) according to which fields are present. Click listeners are registered once in the
 * second init block, and their lambdas read the data property when a click happens, so they always
 * act on the most recent binding. Lottie views are started by bindAnimation or by the top
 * container, paused on detach, and resumed on attach only when the bound data allows it. Clicks
 * and nudge visibility are reported through the optional Interaction.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type12

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.lottie.ZLottieImageTextView
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.V2TagRatingData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagHelper
import com.zomato.ui.lib.utils.LottieAnimationListener
import com.zomato.ui.lib.utils.NudgeInfoData
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.zimageloader.ZImageLoader

class ZV2ResCardType12 @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ConstraintLayout(ctx, attributeSet, defStyleAttr), DataHolder<ZV2ResCardData12>, ViewRenderer {
    /**
     * Default box size for icons, prefix images and animations. It is passed as both the fallback
     * width and the fallback height to the sizing helpers whenever the data gives no dimensions of
     * its own.
     */
    private val imageSize = AtomicLibGlobals.getDimensionSize(R.dimen.dimen_16)


    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this inflation
     * must stay above the findViewById properties below; moving it after them would make every
     * lookup run against an empty layout.
     */
    init {
        inflate(ctx, R.layout.v2_res_card_type_12, this)
    }

    private val topContainer: ZLottieImageTextView = findViewById(R.id.top_container)
    private val title: ZTextView = findViewById(R.id.title)
    private val subtitle: ZTextView = findViewById(R.id.subtitle)

    private val subtitleButton: ZButton = findViewById(R.id.subtitle_button)

    private val ratingSnippet: RatingSnippetItem = findViewById(R.id.rating_snippet)
    private val rightButton: ZButton = findViewById(R.id.right_button)
    private val bottomText: ZTextView = findViewById(R.id.bottom_text)
    private val prefixImage: ZRoundedImageView = findViewById(R.id.prefix_image)

    private val bottomContainer: LinearLayout = findViewById(R.id.bottom_container)


    /**
     * Public, unlike the other views, so that code outside the class (such as the image target
     * created in setData) can reach it.
     */
    val bgImage: ZRoundedImageView = findViewById(R.id.bg_image)
    private val bgLottie: ZLottieAnimationView = findViewById(R.id.bg_lottie)

    private val infoText: ZTextView = findViewById(R.id.info_text)
    private val additionalInfoContainer: LinearLayout = findViewById(R.id.additional_info_container)
    private val infoPrefixImage: ZRoundedImageView = findViewById(R.id.info_prefix_image)
    private val infoPrefixLottie: ZLottieAnimationView =
        findViewById(R.id.info_prefix_lottie)

    private val rightIcon: ZIconFontTextView = findViewById(R.id.right_icon)

    /**
     * Written only by setData. The click lambdas and the attach/detach hooks read it later, so it
     * must hold the card's current data and never a stale copy.
     */
    var data: ZV2ResCardData12? = null
        private set

    /**
     * Shared Lottie binder used for the info prefix and the background. A null animationData
     * clears and hides the view. When setSnippetDimensions is true, the view is resized from the
     * animation's width, height and heightRatio, with imageSize as the default for both sides.
     */
    fun bindAnimation(
        view: ZLottieAnimationView,
        animationData: AnimationData?,
        setSnippetDimensions: Boolean
    ) {
        if (animationData == null) {
            view.clearAnimation()
            view.visibility = GONE
            return
        }
        if (setSnippetDimensions) {
            val snippetDimens = SnippetTagHelper.calculateSize(
                imageSize,
                imageSize,
                animationData.width?.toInt(),
                animationData.height?.toInt(),
                animationData.heightRatio,
            )
            view.updateLayoutParams {
                width = snippetDimens.first
                height = snippetDimens.second
            }
        }
        view.visibility = VISIBLE
        view.setAnimationFromUrl(animationData.url)
        // A null repeatCount becomes 0, so the animation plays once; RESTART replays each loop
        // from the first frame.
        view.repeatCount = animationData.repeatCount ?: 0
        view.repeatMode = ValueAnimator.RESTART
        // Old listeners are removed before the new one is added, so rebinding a recycled card does
        // not stack one LottieAnimationListener per bind.
        view.removeAllAnimatorListeners()
        view.addAnimatorListener(LottieAnimationListener(animationData))
        view.playAnimation()
    }

    /**
     * Resumes only those animations whose bound data reports shouldPlayLottie. The background
     * counts only when mediaData is actually an AnimationData; an image background makes the safe
     * cast yield null, and the check fails.
     */
    override fun onAttachToWindow() {
        val bgAnimationData = data?.bgMedia?.mediaData as? AnimationData

        if (bgAnimationData?.shouldPlayLottie() == true) {
            bgLottie.resumeAnimation()
        }
        val prefixAnimationData = data?.additionalInfoData?.prefixImageData?.animationData

        if(prefixAnimationData?.shouldPlayLottie() == true)
        {
            infoPrefixLottie.resumeAnimation()
        }
        if(data?.topContainerData?.imageData?.animationData?.shouldPlayLottie() == true)
        {
            topContainer.lottieImageView.lottieAnimationView.resumeAnimation()
        }
    }

    /**
     * Pauses all three Lottie views unconditionally. Pausing a view that was never started has no
     * effect, so no data check is needed here.
     */
    override fun onDetachFromWindow() {
        bgLottie.pauseAnimation()
        infoPrefixLottie.pauseAnimation()
        topContainer.lottieImageView.lottieAnimationView.pauseAnimation()
    }

    override fun setData(data: ZV2ResCardData12?) {
        // Null data returns early and leaves the previous binding, including the stored data,
        // untouched.
        data ?: return
        this.data = data

        contentDescription = data.contentDescription?.accessibilityTextToRead

        ViewUtils.setTextData(
            title,
            data.titleData,
        )

        ViewUtils.setTextData(
            subtitle,
            data.subtitleData,
        )

        // The rating row is shown only when rating data exists. For V2TagRatingData the shared
        // object is changed in place: its tag size is forced to SIZE_300 and its title font is
        // cleared before binding.
        data.ratingContainerData?.ratingData?.let {
            ratingSnippet.visibility = VISIBLE
            (it.ratingData as? V2TagRatingData)?.tagSize = RATING_DIMEN_TYPES.SIZE_300
            (it.ratingData as? V2TagRatingData)?.titleData?.font = null
            ratingSnippet.setRatingSnippetItem(it)
        } ?: run {
            ratingSnippet.visibility = GONE
        }

        rightButton.setButtonData(data.ratingContainerData?.rightButton)
        // The button is clickable only when it carries a click action, so a button without an
        // action does not absorb taps.
        rightButton.isClickable = data.ratingContainerData?.rightButton?.clickAction != null

        subtitleButton.setButtonData(data.subtitleButtonData)
        subtitleButton.typeface =
            ViewUtils2.getTypeface(data.subtitleButtonData?.font, context)
        // With a font, the text size comes from the font's size type, falling back to 25 when no
        // type can be resolved. Without a font, size index 2 is used. Both are converted to pixels
        // through the dimension lookup.
        data.subtitleButtonData?.font?.let {
            subtitleButton.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                AtomicLibGlobals.getDimensionSize(
                    ZTextView.getTextSizeRes(ViewUtils.getTextSizeType(it) ?: 25)
                ).toFloat()
            )
        } ?: run{
           subtitleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,AtomicLibGlobals.getDimensionSize(
               ZTextView.getTextSizeRes(2)).toFloat())
        }

        subtitleButton.compoundDrawablePadding = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_micro)

        // A missing top container hides the view. Otherwise it is bound, and its image or
        // animation is sized before setChildLayout lays it out.
        val topContainerData = data.topContainerData
        topContainerData?.let {
            topContainer.setData(it)

            // A non-empty animation URL means the animation path: listeners are reset, and the
            // size comes from the animation's width, height and heightRatio. Otherwise the static
            // image is stretched with FIT_XY, and the size comes from the image's width, height
            // and aspectRatio.
            val size: Pair<Int, Int> = if (!it.imageData?.animationData?.url.isNullOrEmpty()){
                topContainer.lottieImageView.lottieAnimationView.removeAllAnimatorListeners()
                topContainer.lottieImageView.lottieAnimationView.addAnimatorListener(LottieAnimationListener(it.imageData?.animationData))
                SnippetTagHelper.calculateSize(
                    imageSize,
                    imageSize,
                    it.imageData?.animationData?.width?.toInt(),
                    it.imageData?.animationData?.height?.toInt(),
                    it.imageData?.animationData?.heightRatio,
                )
            }else{
                topContainer.lottieImageView.imageView.scaleType = (ImageView.ScaleType.FIT_XY)
                topContainer.lottieImageView.imageView.adjustViewBounds = true
                SnippetTagHelper.calculateSize(
                    imageSize,
                    imageSize,
                    it.imageData?.width,
                    it.imageData?.height,
                    it.imageData?.aspectRatio,
                )
            }


            // This cast requires the image view's parent to be a LinearLayout; any other parent
            // type throws ClassCastException here. The end margin is cleared so the image sits
            // flush against the text.
            val params: LinearLayout.LayoutParams = topContainer.lottieImageView.layoutParams as LinearLayout.LayoutParams
            params.marginEnd = 0
            topContainer.lottieImageView.layoutParams = params


            // The last argument is true exactly when the animation path above was taken, so the
            // container knows which child to lay out.
            topContainer.setChildLayout(size.first,
                                        size.second,
                    null,R.dimen.sushi_spacing_nano, !it.imageData?.animationData?.url.isNullOrEmpty())

        } ?: run {
            topContainer.visibility = GONE
        }

        // Visibility depends on titleData's text being non-blank, but the label itself is bound
        // from zTextData.
        if (data.bottomContainerData?.titleData?.text.isNullOrBlank()) {
            bottomContainer.visibility = GONE
        } else {
            bottomContainer.visibility = VISIBLE
            ViewUtils.setTextData(
                bottomText,
                data.bottomContainerData?.zTextData,
            )
            // The end drawable comes from zSuffixIconData, and its tint from suffixIconData's
            // color, defaulting to black when that color cannot be resolved.
            data.bottomContainerData?.suffixIconData?.let {
                bottomText.setTextDrawableEnd(data.bottomContainerData?.zSuffixIconData?.icon)
                bottomText.setCompoundDrawableColor(
                    ViewUtils.getColorFromData(
                        context,
                        it.color
                    ) ?: AtomicLibGlobals.getColor(R.color.sushi_black)
                )
            } ?: run {
                bottomText.setTextDrawableEnd(null)
            }

            // A background is drawn only when bgColor is present. All eight radii (the x and y
            // values for four corners) share one value converted from dp. The border uses the last
            // border colour and defaults to a width of 0.
            data.bottomContainerData?.bgColor?.let {
                val cornerRadius =
                    data.bottomContainerData?.border?.radius?.let { ViewUtils.dpToPxFloat(it) } ?: 0f
                ViewUtils.setStrokedBackground(
                    bottomContainer,
                    ViewUtils.getColorFromData(
                        context,
                        data.bottomContainerData?.bgColor
                    ) ?: AtomicLibGlobals.getColor(R.color.sushi_grey_050),
                    floatArrayOf(
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                    ),
                    ViewUtils.getColorFromData(
                        context,
                        data.bottomContainerData?.border?.colors?.last(),
                    ) ?: AtomicLibGlobals.getColor(R.color.sushi_grey_200),
                    data.bottomContainerData?.border?.width?.toInt() ?: 0
                )
                // Padding is applied only in this branch; when there is no background, the
                // container's padding is left as it was.
                ViewUtils.setPaddingDimens(
                    bottomContainer,
                    R.dimen.sushi_spacing_macro,
                    R.dimen.sushi_spacing_mini,
                    R.dimen.sushi_spacing_macro,
                    R.dimen.sushi_spacing_mini)
            } ?: run {
                bottomContainer.background = null
            }


            // The prefix image is sized from its own data, with imageSize as the default for both
            // sides, and it is hidden when absent.
            data.bottomContainerData?.prefixImageData?.let {
                ViewUtils.setImageData(prefixImage, data.bottomContainerData?.zPrefixImageData)
                val layoutDimens = SnippetTagHelper.calculateSizeFromImage(it, imageSize, imageSize)
                ViewUtils.setImageSize(prefixImage, layoutDimens.first, layoutDimens.second)
            } ?: run {
                prefixImage.visibility = GONE
            }

            // Reported on every bind that reaches this branch, so the nudge callback fires only
            // when the bottom container is visible, and again each time the card is rebound.
            data.nudgeInfoData?.let{
                interaction?.onNudgeVisible(bottomContainer,it)
            }

        }


        // This section checks for empty text, while the bottom container above checks for blank
        // text, so text made only of spaces still shows this block.
        if (data.additionalInfoData?.titleData?.text.isNullOrEmpty()) {
            additionalInfoContainer.visibility = GONE
        } else {
            additionalInfoContainer.visibility = VISIBLE

            ViewUtils.setTextData(
                infoText,
                data.additionalInfoData?.zTextData,
            )
            infoText.compoundDrawablePadding = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_macro)

            data.additionalInfoData?.suffixIconData?.let {
                ViewUtils.setIconData(rightIcon, data.additionalInfoData?.zSuffixIconData)
                // A size given in the data is converted from dp to px; without one, the icon is
                // imageSize square.
                val suffixIconDimen = it.size?.let { size -> ViewUtils.dpToPx(size) } ?: imageSize
                ViewUtils.setImageSize(rightIcon, suffixIconDimen,suffixIconDimen)
            } ?: run {
                rightIcon.visibility = GONE
            }



            // An animation with a non-empty URL wins, and the static image is hidden. Otherwise
            // the Lottie view is hidden, and the image is bound with ratio 1.0 and size_44 as its
            // fallback dimension.
            data.additionalInfoData?.prefixImageData?.animationData?.takeIf {
                !it.url.isNullOrEmpty()
            }?.let {
                infoPrefixImage.visibility = GONE
                bindAnimation(infoPrefixLottie, it, true)
            } ?: run {
                infoPrefixLottie.visibility = GONE
                ViewUtils.setImageData(infoPrefixImage, data.additionalInfoData?.zPrefixImageData, null)
                ViewUtils.setImageDimensions(infoPrefixImage, data.additionalInfoData?.prefixImageData, 1.0f, R.dimen.size_44)
            }



            // Computed once so both background branches below use the same corner radius; it is 0f
            // when no border radius is given.
            val cornerRadius =
                data.additionalInfoData?.border?.radius?.let { ViewUtils.dpToPxFloat(it) } ?: 0f
            // A solid bgColor takes precedence over gradient colours. The gradient is used only
            // when bgColor is absent and the colour list is non-empty; when neither applies, the
            // background is cleared.
            data.additionalInfoData?.bgColor?.let {
                ViewUtils.setStrokedBackground(
                    additionalInfoContainer,
                    ViewUtils.getColorFromData(
                        context,
                        data.additionalInfoData?.bgColor
                    ) ?: AtomicLibGlobals.getColor(R.color.sushi_white),
                    floatArrayOf(
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                    ),
                    ViewUtils.getColorFromData(
                        context,
                        data.additionalInfoData?.border?.colors?.last(),
                    ) ?: AtomicLibGlobals.getColor(R.color.sushi_white),
                    data.additionalInfoData?.border?.width?.toInt() ?: 0
                )

            } ?: run {
                if(!data.additionalInfoData?.gradientColorData?.colors.isNullOrEmpty()) {
                    // The non-empty check just above guarantees gradientColorData is non-null,
                    // which is what the non-null assertion depends on. The orientation defaults to
                    // LEFT_RIGHT when none can be resolved.
                    UiViewUtils.setRoundedGradientBackgroundWithStroke(
                        additionalInfoContainer,
                        data.additionalInfoData?.gradientColorData!!,
                        floatArrayOf(
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                        ),
                        ViewUtils.getGradientOrientation(data.additionalInfoData?.gradientColorData)
                            ?: GradientDrawable.Orientation.LEFT_RIGHT,
                        ViewUtils.getColorFromData(
                            context,
                            data.additionalInfoData?.border?.colors?.last(),
                        ) ?: AtomicLibGlobals.getColor(R.color.sushi_white),
                        data.additionalInfoData?.border?.width?.toInt() ?: 0,
                    )
                } else {
                    additionalInfoContainer.background = null
                }
            }

        }


        // An "image" type hides the Lottie view and loads the URL into a ResCardImageTarget built
        // around this card. A "lottie" type hides the image and binds the animation without
        // resizing it. Any other type string leaves both views as they were, and a null bgMedia
        // hides both.
        if (data.bgMedia != null) {
            when (data.bgMedia?.type) {
                "image" -> {
                    bgLottie.visibility = GONE
                    ZImageLoader.with(context)
                        .load((data.bgMedia?.mediaData as? ImageData)?.url)
                        .into(ResCardImageTarget(this))
                }

                "lottie" -> {
                    bgImage.visibility = GONE
                    bindAnimation(
                        bgLottie,
                        data.bgMedia?.mediaData as? AnimationData,
                        false
                    )
                }
            }
        } else {
            bgLottie.visibility = GONE
            bgImage.visibility = GONE
        }

        // Applied last, after all content is bound, so the layout config acts on the card's final
        // content.
        ViewUtils.setLayoutConfig(this, data.layoutConfigData)
        ViewUtils.applyLayoutConfig(this, data.layoutConfigData)



    }

    init {
        // Caps the bottom text at 70% of the screen width; on a 1080 px wide screen, for example,
        // 1080 × 0.7 = 756 px.
        bottomText.maxWidth = (ViewUtils.getScreenWidth(ctx) * 0.7f).toInt()
        // Taps on the rating snippet and on the right button both report the right button's
        // action. The data lambdas are evaluated at click time, so each click uses the current
        // binding.
        ViewUtils2.setClickTracking(ratingSnippet, { data?.ratingContainerData?.rightButton }, {
            interaction?.onZV2ResType12RightButtonClicked(data?.ratingContainerData?.rightButton?.clickAction)
        })
        ViewUtils2.setClickTracking(rightButton, { data?.ratingContainerData?.rightButton }, {
            interaction?.onZV2ResType12RightButtonClicked(data?.ratingContainerData?.rightButton?.clickAction)
        })
        ViewUtils2.setClickTracking(bottomContainer, { data?.bottomContainerData }, {
            interaction?.onZV2ResType12BottomContainerClicked(data?.bottomContainerData?.clickAction)
        })
        ViewUtils2.setClickTracking(subtitleButton, { data?.subtitleButtonData }, {
            interaction?.onZV2ResType12SubtitleClicked(data?.subtitleButtonData?.clickAction)
        })
        ViewUtils2.setClickTracking(additionalInfoContainer, { data?.additionalInfoData }, {
            interaction?.onZV2ResType12AdditionalInfoClicked(data?.additionalInfoData?.clickAction)
        })
        ViewUtils2.setClickTracking(topContainer, { data?.topContainerData }, {
            interaction?.onZV2ResType12TopContainerClicked(data?.topContainerData?.clickAction)
        })
    }

    /**
     * Callbacks for card clicks. Each click passes the tapped section's action, which may be null;
     * onNudgeVisible receives the bottom container and the nudge data when that container is bound
     * as visible.
     */
    interface Interaction {
        fun onZV2ResType12RightButtonClicked(actionItemData: ActionItemData?)
        fun onZV2ResType12SubtitleClicked(actionItemData: ActionItemData?)
        fun onZV2ResType12BottomContainerClicked(actionItemData: ActionItemData?)
        fun onZV2ResType12AdditionalInfoClicked(actionItemData: ActionItemData?)
        fun onZV2ResType12TopContainerClicked(actionItemData: ActionItemData?)
        fun onNudgeVisible( view: View, nudgeInfoData: NudgeInfoData)
    }

    companion object {
        const val DEFAULT_INT = 0
    }


}
