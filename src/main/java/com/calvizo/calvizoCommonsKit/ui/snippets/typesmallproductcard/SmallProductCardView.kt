/*
 * Renders one small product card: background, square image, an optional ETA tag, name, variant,
 * offer tag, selling and struck-through MRP prices, and a quantity stepper. setData copies an item
 * into the views and stores it in currentData. The click and stepper callbacks set up once in init
 * read currentData only when tapped, so they report whatever item was bound last. Every optional
 * element is hidden explicitly when its data is absent, because a recycled card may still show the
 * previous item's values.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typesmallproductcard

import android.animation.AnimatorInflater
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.interaction.BaseProductCardInteractionListener
import com.calvizo.calvizoCommonsKit.databinding.QdLayoutImageTextSnippetTypeSmallProductCardBinding
import com.calvizo.calvizoCommonsKit.utils.CartActionType
import com.calvizo.calvizoCommonsKit.utils.CartActionUtils
import com.calvizo.calvizoCommonsKit.utils.ColorResolver
import com.calvizo.calvizoCommonsKit.utils.expresseta.ExpressEtaUtils
import com.calvizo.calvizoCommonsKit.utils.extensions.resetStepperLayout
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepperV3
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * When interaction is null, the safe calls drop card clicks and stepper taps without effect.
 */
class SmallProductCardView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_INT,
    val interaction: BaseProductCardInteractionListener? = null,
) : CardView(ctx, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataTypeSmallProductCard> {

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * The third argument attaches the inflated layout as this card's child. Because it is declared
     * above init, it is ready before init runs.
     */
    private val binding =
        QdLayoutImageTextSnippetTypeSmallProductCardBinding.inflate(
            LayoutInflater.from(ctx),
            this,
            true,
        )

    // Stretches the stepper across the card once the product has a non-zero count.
    private fun setStepperConstraints(count: Int) {
        // If the stepper's params are not ConstraintLayout params, nothing changes.
        val params = binding.stepper.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (count > 0) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.startToStart = rootView.id
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // This clears the start anchor set in the other branch, so a recycled card whose count
            // falls back to 0 stops stretching.
            params.startToStart = ConstraintLayout.LayoutParams.UNSET
        }
    }

    var currentData: ImageTextSnippetDataTypeSmallProductCard? = null

    /**
     * Null data returns at once, leaving the previous item's content and currentData in place.
     */
    override fun setData(data: ImageTextSnippetDataTypeSmallProductCard?) {
        if (data == null) return
        this.currentData = data
        // If the item's bgColor cannot be resolved to a color, the background falls back to white.
        binding.container.setBackgroundColor(
            ColorResolver.resolveColor(
                context,
                data.bgColor,
            ) ?: ContextCompat.getColor(
                context,
                R.color.sushi_white,
            )
        )
        binding.image.setImageData(
            ZImageData.Companion.create(imageData = data.imageData, placeholderColor = R.color.color_transparent),
        )

        val etaTagData = data.etaTagData
        val etaText = etaTagData?.tagText?.text
        // The ETA row appears only when the tag, its text and the merchant-specific resolved text
        // all exist. Each of the three failure branches hides both the group and its icon.
        etaTagData?.let { tagData ->
            etaText?.let { text ->
                ExpressEtaUtils.resolveEtaText(data.merchantType, text, false)?.let {
                    binding.etaGroup.visibility = VISIBLE
                    binding.tvEta.setTextData(
                        ZTextData.Companion.create(
                            30,
                            text = it,
                        ),
                    )
                    // The icon depends only on the tag image URL. Without it, the ETA text stays
                    // visible and only the icon is hidden.
                    tagData.image?.url?.let { url ->
                        binding.imageEta.visibility = VISIBLE
                        binding.imageEta.setImageData(
                            ZImageData.Companion.create(
                                imageData = ImageData(url, null),
                            ),
                        )
                    } ?: run {
                        binding.imageEta.visibility = GONE
                    }
                } ?: run {
                    binding.etaGroup.visibility = GONE
                    binding.imageEta.visibility = GONE
                }
            } ?: run {
                binding.etaGroup.visibility = GONE
                binding.imageEta.visibility = GONE
            }
        } ?: run {
            binding.etaGroup.visibility = GONE
            binding.imageEta.visibility = GONE
        }

        binding.tvName.setTextData(
            ZTextData.Companion.create(
                12,
                data = data.nameData,
                color = R.color.sushi_black,
            ),
        )

        binding.tvVariant.bindTextData(
            ZTextData.Companion.create(
                12,
                data = data.variantData,
                color = R.color.sushi_grey_600,
            ),
        )
        // With no stepperData, the count and constraints keep their previous values. A null count
        // becomes 0, e.g. null gives a wrap-content stepper showing 0.
        data.stepperData?.let {
            setStepperConstraints(it.count ?: 0)
            binding.stepper.count = it.count ?: 0
        }
        val offerTagData = data.offerTagData
        // The offer tag's visibility follows whether offerTagData exists.
        offerTagData?.let {
            binding.zigzagOfferTag.visibility = VISIBLE
            binding.tvOfferTag.setTextData(
                ZTextData.Companion.create(
                    20,
                    data = it.tagText,
                    color = R.color.sushi_white,
                ),
            )
        } ?: run {
            binding.zigzagOfferTag.visibility = GONE
        }

        // When inventory is null, the stepper keeps the max count from an earlier bind.
        data.inventory?.let {
            binding.stepper.setMaxCount(it.toInt())
        }

        // The selling price is always shown, even when normalPriceData is null.
        binding.tvActualPrice.visibility = VISIBLE
        binding.tvActualPrice.setTextData(
            ZTextData.Companion.create(
                42,
                data = data.normalPriceData,
                color = R.color.sushi_black,
            ),
        )
        // The MRP is shown struck through only when it differs from the selling price.
        val mrpData = data.mrpData
        // MRP "₹120" with price "₹99" shows a struck "₹120". MRP "₹99" with price "₹99", or a null
        // MRP, hides it.
        if (mrpData != null && mrpData.text != data.normalPriceData?.text) {
            // A blank MRP hides the cut price view.
            mrpData.text?.takeIf { it.isNotBlank() }?.let { mrText ->
                binding.tvCutPrice.visibility = VISIBLE
                // This reads the same text as mrText, so the span from 0 to mrText.length strikes
                // through the whole string.
                val cutPriceText = SpannableString(data.mrpData?.text)
                cutPriceText.setSpan(StrikethroughSpan(), 0, mrText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.tvCutPrice.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_500))
                binding.tvCutPrice.setTextViewType(12)
                binding.tvCutPrice.text = cutPriceText
            } ?: run {
                binding.tvCutPrice.visibility = GONE
            }
        } else {
            binding.tvCutPrice.visibility = GONE
        }
    }

    /**
     * Kotlin runs this after the binding and currentData initializers above, so currentData is
     * still null here.
     */
    init {
        // Clipping is disabled for children, padding and outline, so nothing is cut off at the
        // card's bounds.
        setClipChildren(false)
        setClipToPadding(false)
        setClipToOutline(false)
        binding.stepper.resetStepperLayout()
        currentData?.let { localData ->
            localData.stepperData?.let { stepperData ->
                UiViewUtils.bindStepperV3(binding.stepper,
                    ZStepperData.Companion.fromStepperData(stepperData),
                )
            }
        }
        // The item is read at tap time, so a recycled card reports its current item.
        setOnClickListener {
            interaction?.onTypeBaseProductCardItemClicked(currentData)
        }
        binding.stepper.activeState = ZStepperV3.StepperActiveState.ENABLED
        binding.stepper.textData = null
        binding.stepper.refresh()

        // At count 0 the stepper uses an accent background with white text and buttons. At
        // non-zero counts the two colors swap.
        ResourceUtils
            .getColor(R.color.sushi_white)
            .let {
                val accentColor = ThemeUtils.getColorFromAttr(
                    R.attr.accentColor,
                    context,
                )
                binding.stepper.setEnabledZeroColorConfig(ZStepperV3.ColorConfig(
                    bgColor = accentColor,
                    borderColor = accentColor,
                    textColor = it,
                    positiveActionButtonColor = it,
                    negativeActionButtonColor = it,
                ))

                binding.stepper.setEnabledNonZeroColorConfig(ZStepperV3.ColorConfig(
                    bgColor = it,
                    borderColor = it,
                    textColor = accentColor,
                    positiveActionButtonColor = accentColor,
                    negativeActionButtonColor = accentColor,
                ))
            }

        // Each increment or decrement sends a one-element action list, built with ADD or REMOVE
        // from the current item's clickAction. A max-count tap is ignored.
        binding.stepper.stepperInterface = object : ZStepperV3.StepperInterface {
            override fun onDecrement() {
                interaction?.onTypeBaseProductCardProductRemoved(
                    currentData,
                    listOf(CartActionUtils.buildCartAction(CartActionType.REMOVE, currentData?.clickAction)),
                )
            }

            override fun onDisabledClick() {
                interaction?.onTypeBaseProductCardDisabledProductAdded(currentData)
            }

            override fun onIncrement() {
                interaction?.onTypeBaseProductCardProductAdded(
                    currentData,
                    listOf(CartActionUtils.buildCartAction(CartActionType.ADD, currentData?.clickAction)),
                )
            }

            override fun onMaxCountClick() {}
        }

        // The add button's background drawable, if the button exists, is cleared so only the color
        // configs above style it.
        binding.stepper.findViewById<View>(R.id.button_add)?.run {
            setBackgroundResource(0)
        }
        // This adds the scale animator on state changes. Elevation 0 removes the card shadow.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        binding.zigzagOfferTag.zigzagBackgroundColor = ResourceUtils.getColor(R.color.sushi_blue_400)
        binding.image.setCornerRadius(ResourceUtils.getDimension(R.dimen.sushi_spacing_macro))
        binding.image.setAspectRatio(1.0F)
        elevation = 0F
    }
}
