/*
 * Binds an ImageTextSnippetDataTypePromiseTime to an inflated layout. setData shows or hides the
 * left image, the looping right animation, the title, the subtitle and a second-subtitle row with
 * an optional tag and icon. It then applies background, border, elevation, divider, margins and
 * padding to contentLayout. Clicks go to an optional TypePromiseTimeListener with the snippetData
 * held at click time, so clicks that arrive before any setData call are dropped.
 * SnippetTouchListener reads this view's binding and calls resetAlpha to give press feedback.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.LottieLayoutBinding
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ImageTextSnippetTypePromiseTime @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int = 0,
    val listener : TypePromiseTimeListener? = null,
) : LinearLayout(ctx, attrs, defStyleAttr),DataHolder<ImageTextSnippetDataTypePromiseTime> {

    /**
     * Both callbacks receive the snippet data held when the click happens, never null.
     */
    interface TypePromiseTimeListener {
        fun onTypePromiseTimeClicked(snippetDataTypePromiseTime: ImageTextSnippetDataTypePromiseTime)
        fun onTypePromiseTimeSubtitle2RightIconClicked(snippetDataTypePromiseTime: ImageTextSnippetDataTypePromiseTime)
    }

    /**
     * Set only by setData. The click lambdas read it at click time, so rebinding changes what they
     * report without registering them again.
     */
    var snippetData: ImageTextSnippetDataTypePromiseTime? = null
    /**
     * Inflated with attachToParent true, so the layout root becomes a child of this LinearLayout
     * during construction.
     */
    val binding: LottieLayoutBinding =
        LottieLayoutBinding.inflate(LayoutInflater.from(ctx), this@ImageTextSnippetTypePromiseTime, true)

    init {
        // With clipping off, children may draw outside this view's bounds, for example the
        // elevation shadow that setData gives contentLayout.
        clipChildren = false
        clipToPadding = false
        clipToOutline = false
        binding.contentLayout.setOnClickListener {
            // The elvis return leaves the lambda without calling the listener while no data has
            // been bound.
            listener?.onTypePromiseTimeClicked(snippetData ?: return@setOnClickListener)
        }

        binding.contentLayout.takeIf { snippetData?.clickAction!=null }?.apply {
            setOnTouchListener(  SnippetTouchListener(this@ImageTextSnippetTypePromiseTime, 0)
            )
        }
    }

    /**
     * Lazy, so the dimension is read on first use inside setData and not during construction.
     */
    private val lottieDimenLazy = lazy {
        ResourceUtils.getDimensionPixelSize(R.dimen.size_32)
    }
    private val lottieDimen by lottieDimenLazy

    /**
     * Called by SnippetTouchListener when a press ends, is cancelled or moves, undoing the 0.7
     * alpha set on ACTION_DOWN.
     */
    fun resetAlpha() {
        binding.contentLayout.alpha = 1f
    }

    /**
     * Null data leaves the view unchanged. Otherwise each section sets its own visibility, so a
     * reused view does not keep the previous item's content.
     */
    override fun setData(data: ImageTextSnippetDataTypePromiseTime?) {
        data?.let {
            snippetData = data

            // The == false comparison turns a null leftImageData or url into false, so the value
            // is true only for a non-blank url.
            val isCompatibleImage =
                data.leftImageData?.url?.isNullOrBlank() == false
            // The image slot also shows when the url is blank but animationData is present. The
            // footer margin is size_8 in this branch and dimen_0 in the else branch.
            if (isCompatibleImage || snippetData?.leftImageData?.animationData != null) {
                binding.lottieImage.visibility = View.VISIBLE
                ViewUtils2.setMarginsRes(
                    binding.footerLayout,
                    null,
                    null,
                    null,
                    R.dimen.size_8
                )

                val lottieImageView = binding.lottieImage.imageView

                ViewUtils2.loadImageWithAspect(
                    lottieImageView,
                    snippetData?.leftImageData
                )

                // Only the static imageView is used in this slot. The inner lottieAnimationView is
                // hidden whenever the slot shows.
                binding.lottieImage.lottieAnimationView.visibility = View.GONE
                binding.lottieImage.imageView.visibility = View.VISIBLE

                // The container and its imageView are both forced to the same square of
                // lottieDimen pixels on each side.
                val layoutParams = binding.lottieImage.layoutParams
                layoutParams.width = lottieDimen
                layoutParams.height = lottieDimen
                binding.lottieImage.layoutParams = layoutParams

                binding.lottieImage
                    .imageView
                    .layoutParams = LinearLayout.LayoutParams(lottieDimen, lottieDimen)

                // White is passed as the default colour that parseColorOrDefault uses alongside
                // backgroundColorHex.
                ViewUtils2.setCornerBackground(
                    radius =
                        ViewUtils2.dimenToPixels(R.dimen.dimen_10, binding.lottieImage.context),
                    color = ViewUtils2.parseColorOrDefault(
                        ContextCompat.getColor(
                            context,
                            R.color.sushi_white
                        ),
                        snippetData?.leftImageData?.backgroundColorHex
                    ),
                    view = binding.lottieImage
                )

            } else {
                ViewUtils2.setMarginsRes(
                    binding.footerLayout,
                    null,
                    null,
                    null,
                    R.dimen.dimen_0
                )
                binding.lottieImage.visibility = View.GONE
            }

            // The url of rightImageData is loaded as an animation into animationView, not as a
            // still image.
            val isCompatibleLottie = data.rightImageData?.url?.isNullOrBlank() == false

            if (isCompatibleLottie) {
                with(binding.animationView) {
                    visibility = View.VISIBLE
                    setAnimationFromUrl(snippetData?.rightImageData?.url)
                    // INFINITE keeps the animation looping for as long as it is shown.
                    repeatCount = ValueAnimator.INFINITE
                    playAnimation()
                }
            } else {
                binding.animationView.visibility = View.GONE
            }

            // A missing titleData gives a null text, which isNullOrBlank treats like blank, so
            // priceText is hidden.
            if (!data.titleData?.text.isNullOrBlank()) {
                binding.priceText.visibility = View.VISIBLE
                ViewUtils2.bindTextOrHide(
                    binding.priceText,
                    ZTextData.create(47, snippetData?.titleData)
                )
            } else {
                binding.priceText.visibility = View.GONE
            }
            if (!data.subtitleData?.text.isNullOrBlank()) {
                binding.subtitleText.visibility = View.VISIBLE
                ViewUtils2.bindTextOrHide(
                    binding.subtitleText,
                    ZTextData.create(13, snippetData?.subtitleData)
                )
            } else {
                binding.subtitleText.visibility = View.GONE
            }
            // The row shows only when subtitle2Data has text. The tag and the icon are then each
            // shown or hidden on their own, and neither is touched when the row is hidden.
            if (!data.subtitle2Data?.text.isNullOrBlank()) {
                binding.layoutSubtitle2.visibility = View.VISIBLE
                binding.subtitle2Text.visibility = View.VISIBLE
                ViewUtils2.bindTextOrHide(
                    binding.subtitle2Text,
                    ZTextData.create(14, snippetData?.subtitle2Data)
                )
                if (!data.subtitle2LeftTagData?.tagText?.text.isNullOrBlank()) {
                    binding.captionText.visibility = View.VISIBLE
                    ViewUtils2.bindTextOrHide(
                        binding.captionText,
                        ZTextData.create(22, snippetData?.subtitle2LeftTagData?.tagText)
                    )
                    // When the tag colour cannot be resolved, no background is set, so captionText
                    // keeps whatever background it already had.
                    val colorOrb = ViewUtils2.getColorFromData(context, snippetData?.subtitle2LeftTagData?.tagColorData)

                    // The same radius in all eight entries (x and y for each of the four corners)
                    // gives evenly rounded corners.
                    val radius =
                        this@ImageTextSnippetTypePromiseTime.resources.getDimension(R.dimen.sushi_spacing_micro)
                    if (colorOrb != null) {
                        ViewUtils2.setRoundedBackgroundWithStroke(
                            baseView = binding.captionText,
                            backgroundColor = colorOrb,
                            cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
                            strokeColor = ContextCompat.getColor(this@ImageTextSnippetTypePromiseTime.context,
                                R.color.sushi_grey_200
                            ),
                            strokeWidth = this@ImageTextSnippetTypePromiseTime.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                        )
                    }

                }
                else binding.captionText.visibility = View.GONE
                // The icon shows only when _code is non-null and non-blank.
                if (snippetData?.subtitle2RightIcon?._code?.isBlank() == false) {
                    binding.iconText.visibility = View.VISIBLE
                    ViewUtils2.bindIconData(
                        binding.iconText,
                        snippetData?.subtitle2RightIcon
                    )

                    // As with the container, a click before any data is bound is dropped.
                    binding.iconText.setOnClickListener {
                        listener?.onTypePromiseTimeSubtitle2RightIconClicked(
                            snippetData ?: return@setOnClickListener
                        )
                    }
                    binding.iconText.touchEnabled = true
                    try {
                        // Mode 1 gives the icon its colour press feedback. The listener's
                        // ACTION_UP calls performClick, which reaches the click listener set
                        // above.
                        binding.iconText
                            .setOnTouchListener(SnippetTouchListener(binding.iconText, 1))
                    } catch (e: Exception) {
                    }
                } else {
                    binding.iconText.visibility = View.GONE
                }
            } else {
                binding.layoutSubtitle2.visibility = View.GONE
            }

            when {
                // With a clickAction, the root view reports clicks in the same way as
                // contentLayout.
                snippetData?.clickAction != null -> {
                    setOnClickListener {
                        listener?.onTypePromiseTimeClicked(
                            snippetData ?: return@setOnClickListener
                        )
                    }
                }
                else -> isClickable = false
            }

            // backgroundColor wins over bgColor. For example, a null backgroundColor with a valid
            // bgColor uses bgColor, and white is used when neither resolves.
            val bgColor =
                ViewUtils2.getColorFromData(context, snippetData?.backgroundColor) ?: ViewUtils2.getColorFromData(context, snippetData?.bgColor)

            binding.contentLayout.setBackgroundColor(bgColor ?: ContextCompat.getColor(context, R.color.sushi_white))
            // Elevation falls back to 0, so a reused view does not keep the previous item's
            // shadow.
            snippetData?.elevation?.let {
                binding.contentLayout.elevation = it.toFloat()
            } ?: run {
                binding.contentLayout.elevation = 0f
            }

            val cornerRadius = resources.getDimension(R.dimen.sushi_corner_radius)
            val containerColor = bgColor ?: ContextCompat.getColor(context, R.color.sushi_white)

            // The border drawable replaces the plain colour set above. It keeps the same container
            // colour and adds a stroke, with grey_200 used when borderColor cannot be resolved.
            snippetData?.borderColor?.let { borderColor ->
                val strokeColor = ViewUtils2.getColorFromData(context, borderColor)
                ViewUtils2.setRoundedBackgroundWithStroke(
                    baseView = binding.contentLayout,
                    backgroundColor = containerColor,
                    cornerRadii = floatArrayOf(
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                    ),
                    strokeColor = strokeColor ?: ContextCompat.getColor(context, R.color.sushi_grey_200),
                    strokeWidth = resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
                )
            }
            // The divider is shown only when showBottomShadow is exactly true; null hides it.
            if (snippetData?.showBottomShadow == true)
                binding.divider.visibility = View.VISIBLE
            else binding.divider.visibility = View.GONE

            // Layout-config margins are applied first and marginTopPx second, so the top value
            // from the later call is applied last.
            ViewUtils2.setMarginsFromLayoutConfig(
                binding.contentLayout,
                snippetData?.layoutConfigData
            )
            ViewUtils2.applyMarginsWithDefaults(
                binding.contentLayout,
                top = snippetData?.marginTopPx,
            )

            ViewUtils2.setPaddingFromConfig(
                binding.contentLayout,
                snippetData?.layoutConfigData
            )
        }
    }
}
