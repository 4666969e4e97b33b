/*
 * Shows one product as a card: init inflates the layout, styles the tags and connects the card
 * click and the stepper to an optional listener. setData then fills the image, name, ETA row,
 * first badge, variant, offer tag and price area from one ImageTextSnippetDataTypeAspirationCard
 * and stores it in `data`. Every listener callback reads `data` when the event happens, so it
 * reports the item that setData last stored, or null before the first bind. Inventory picks the
 * layout: null or zero shows an out-of-stock tag with a notify-me text, and anything else shows
 * the stepper and the prices. The shared ProductUtils.notifyMeProductIds set decides whether the
 * notify-me text starts out already confirmed.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeaspirationcard

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.interaction.BaseProductCardInteractionListener
import com.calvizo.calvizoCommonsKit.databinding.StepperItemBinding
import com.calvizo.calvizoCommonsKit.utils.CartActionType
import com.calvizo.calvizoCommonsKit.utils.CartActionUtils
import com.calvizo.calvizoCommonsKit.utils.expresseta.ExpressEtaUtils
import com.calvizo.calvizoCommonsKit.utils.extensions.setRoundedBackgroundPlaceholder
import com.calvizo.calvizoCommonsKit.utils.product.bindProductBadge
import com.calvizo.calvizoCommonsKit.utils.product.ProductUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.getDimen
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setStepperData
import com.zomato.ui.atomiclib.utils.setTextData

/**
 * interactionListener defaults to null, so a card built through the generated one-, two- or
 * three-argument constructors, as layout inflation does, turns every click and stepper callback
 * into a no-op.
 */
class ImageTextAspirationCardView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interactionListener: BaseProductCardInteractionListener? = null
) : CardView(ctx, set, defStyleAttr), DataHolder<ImageTextSnippetDataTypeAspirationCard> {

    /**
     * Bound once in init to the inflated child layout. The companion helpers reach the views
     * through it from outside the instance.
     */
    val binding: StepperItemBinding

    /**
     * The JVM name of the setter is changed because a plain property setter would have the same
     * JVM signature as the setData(item) override. Assigning `data` directly only stores it and
     * does not refresh any view.
     */
    @set:JvmName("setDataValue")
    var data: ImageTextSnippetDataTypeAspirationCard? = null

    init {
        // Inflated with attachToRoot false and then added by hand, so the layout's root becomes
        // the card's only direct child.
        val view = LayoutInflater.from(ctx).inflate(R.layout.qd_layout_aspiration_card, this, false)
        addView(view)

        binding = StepperItemBinding.bind(view)

        // Clipping is switched off so that children and their backgrounds may draw past the card's
        // bounds and padding.
        clipChildren = false
        clipToPadding = false
        clipToOutline = false

        binding.stepper.setRoundedBackgroundPlaceholder()
        data?.stepperData?.let { binding.stepper.setStepperData(ZStepperData.fromStepperData(it)) }

        // A click before any setData passes null as the item.
        setOnClickListener { interactionListener?.onTypeBaseProductCardItemClicked(data) }

        binding.stepper.enable()

        // Each increment or decrement sends the listener a one-element list of cart action data,
        // built from the current item's clickAction with ADD or REMOVE.
        binding.stepper.setStepperInterface(object : ZStepper.StepperInterface {
            override fun onIncrement() {
                interactionListener?.onTypeBaseProductCardProductAdded(
                    data,
                    arrayOf(
                        CartActionUtils.getCartActionData(
                            CartActionType.ADD,
                            data?.clickAction
                        )
                    ).asList()
                )
            }

            // An increment the stepper refuses is reported as a tap on a disabled product, not as
            // an add.
            override fun onIncrementFail() {
                interactionListener?.onTypeBaseProductCardDisabledProductAdded(data)
            }

            override fun onDecrement() {
                interactionListener?.onTypeBaseProductCardProductRemoved(
                    data,
                    arrayOf(
                        CartActionUtils.getCartActionData(
                            CartActionType.REMOVE,
                            data?.clickAction
                        )
                    ).asList()
                )
            }
        })

        // Clears the background of the stepper's child with id button_add, if that child exists.
        binding.stepper.findViewById<View>(R.id.button_add)?.setBackgroundResource(0)

        // Of the eight radii, the first two and last two are zero and the middle four use the mini
        // spacing, so the offer tag is rounded on only some corners.
        val offerTagRadius = getDimen(R.dimen.sushi_spacing_mini, context).toFloat()
        binding.tvOfferTag.setRoundedBackground(
            ResourceUtils.getColor(R.color.sushi_blue_500),
            floatArrayOf(
                0f,
                0f,
                offerTagRadius,
                offerTagRadius,
                offerTagRadius,
                offerTagRadius,
                0f,
                0f
            ),
            ResourceUtils.getColor(R.color.tag_background_transparency),
            getDimen(R.dimen.sushi_spacing_femto, context)
        )

        // All eight radii are equal, so the out-of-stock tag is rounded evenly on every corner.
        val outOfStockTagRadius = getDimen(R.dimen.sushi_spacing_micro, context).toFloat()
        binding.tvOutOfStockTag.setRoundedBackground(
            ResourceUtils.getColor(R.color.sushi_grey_500),
            floatArrayOf(
                outOfStockTagRadius,
                outOfStockTagRadius,
                outOfStockTagRadius,
                outOfStockTagRadius,
                outOfStockTagRadius,
                outOfStockTagRadius,
                outOfStockTagRadius,
                outOfStockTagRadius
            ),
            ResourceUtils.getColor(R.color.tag_background_transparency),
            getDimen(R.dimen.sushi_spacing_femto, context)
        )

        // Fixed once here, and setData never changes it.
        binding.image.aspectRatio = 0.75f
    }

    /*
    * Sets new data to the view; existing data is replaced completely.
    */
    override fun setData(item: ImageTextSnippetDataTypeAspirationCard?) {
        // A null item leaves both the previous content and `data` untouched.
        if (item == null) {
            return
        }
        data = item

        // One radius drives both the image corners and the card background, so the two curves
        // match.
        val bgRadius: Float = ResourceUtils.getDimension(R.dimen.radius_16dp)

        binding.image.cornerRadius = bgRadius

        setRoundedBackground(
            ResourceUtils.getColor(R.color.sushi_white),
            floatArrayOf(
                bgRadius,
                bgRadius,
                bgRadius,
                bgRadius,
                bgRadius,
                bgRadius,
                bgRadius,
                bgRadius
            ),
            ResourceUtils.getColor(R.color.sushi_grey_200),
            getDimen(R.dimen.qd_margin_0_5, context)
        )

        cardElevation = ResourceUtils.getDimension(R.dimen.elevation_regular)
        binding.image.setImageData(
            ZImageData.create(
                data?.imageData,
                placeholderColor = R.color.color_transparent
            )
        )

        binding.tvName.setTextData(
            ZTextData.create(
                textType = 22,
                textData = data?.nameData,
                textColor = R.color.sushi_white
            )
        )

        // The ETA group is visible only when etaTagData and its tagText.text are both present; a
        // missing level at either step hides it. The text is passed through ExpressEtaUtils
        // together with the item's merchantType.
        data?.etaTagData?.apply {
            tagText?.text?.let {
                binding.group.visibility = View.VISIBLE
                binding.eta.setTextData(
                    ZTextData.create(
                        30,
                        null,
                        ExpressEtaUtils.resolveEtaText(
                            data?.merchantType,
                            it,
                            false
                        ),
                        textColor = R.color.sushi_white
                    )
                )
            } ?: binding.group.setVisibility(View.GONE)
        } ?: binding.group.setVisibility(View.GONE)

        // The ETA icon is decided separately from the ETA text: only the image URL counts, so the
        // icon can show without the text, or the text without the icon.
        data?.etaTagData?.apply {
            image?.url?.let {
                binding.imageEta.visibility = View.VISIBLE
                val zImageData: ZImageData? =
                    ZImageData.fromImageData(ImageData(it, null))
                binding.imageEta.setImageData(zImageData)
            } ?: binding.imageEta.setVisibility(View.GONE)
        } ?: binding.imageEta.setVisibility(View.GONE)

        // Only the first product badge is bound; an empty or missing list passes null.
        binding.includePrimaryBadge.bindProductBadge(
            data?.parentProduct?.productBadges?.let { ListUtils.getItemOrNull(0, it) }
        )

        binding.tvVariant.setTextData(
            ZTextData.create(
                textType = 12,
                textData = data?.variantData,
                textColor = R.color.sushi_white,
                maxLines = 4
            )
        )

        // A missing count sets the stepper to 0. A missing stepperData leaves the previous count,
        // which a reused card may still hold.
        data?.stepperData?.let { binding.stepper.setCount(it.count ?: 0) }

        // The offer tag is set here before the inventory check; the out-of-stock branch then hides
        // it again.
        data?.offerTagData?.apply {
            binding.tvOfferTag.visibility = View.VISIBLE

            binding.tvOfferTag.setTextData(
                ZTextData.create(
                    textType = 21,
                    textData = tagText,
                    textColor = R.color.sushi_white
                )
            )
        } ?: binding.tvOfferTag.setVisibility(View.GONE)

        // Out of stock: hide the stepper and offer a notify-me action instead
        if (data?.inventory == null || data?.inventory == 0) {
            // Both null and 0 inventory count as out of stock, for example a product whose
            // inventory was never sent.
            binding.stepper.visibility = View.GONE

            binding.tvOfferTag.visibility = View.GONE
            // Dimmed to 40 percent opacity. The in-stock branch sets it back to 1, so a card bound
            // again with stock does not stay faded.
            binding.image.alpha = 0.4f

            binding.tvOutOfStockTag.visibility = View.VISIBLE
            binding.tvOutOfStockTag.setTextData(
                ZTextData.create(
                    textType = 22,
                    textData = TextData(ResourceUtils.getString(R.string.qd_out_of_stock)),
                    textColor = R.color.sushi_white
                )
            )


            binding.tvText2.visibility = View.VISIBLE

            // A missing or non-numeric id gives null, and that product always starts with the
            // plain notify-me text.
            val productId  = data?.identificationData?.id?.toIntOrNull()

            // An id already in the shared notifyMeProductIds set shows the disabled confirmation
            // text instead of the request.
            if (productId != null && ProductUtils.notifyMeProductIds.contains(productId)) {
                setDataOnNotifyMeClick(this)
            } else {
                binding.tvText2.setTextData(
                    ZTextData.create(
                        textType = 21,
                        textData = TextData(ResourceUtils.getString(R.string.qd_notify_me)),
                        textColorAttr = R.attr.themeColor500
                    )
                )
                // Enabled again because this view may have been disabled by an earlier notify-me
                // on a different item.
                binding.tvText2.isEnabled = true
            }

            // Tapping switches the text to the confirmation and reports the click through the
            // companion helper.
            binding.tvText2.setOnClickListener { notifyMeClick(this) }
        } else {
            binding.stepper.visibility = View.VISIBLE

            data?.offerTagData?.apply {
                binding.tvOfferTag.visibility = View.VISIBLE
                binding.tvOfferTag.setTextData(
                    ZTextData.create(
                        textType = 21,
                        textData = tagText,
                        textColor = R.color.sushi_white
                    )
                )
            } ?: binding.tvOfferTag.setVisibility(View.GONE)


            // Enabled again, matching init, so stock returning after an out-of-stock bind makes
            // the stepper usable.
            binding.stepper.enable()

            data?.inventory?.let {
                // Caps the stepper at the stock level; with an inventory of 3 the count cannot go
                // past 3.
                binding.stepper.setMaxCount(data?.inventory!!)
            }

            binding.image.alpha = 1f
            binding.tvOutOfStockTag.visibility = View.GONE
            // Removes the notify-me listener and clickability that an earlier out-of-stock bind
            // may have left on tvText2.
            binding.tvText2.setOnClickListener(null)
            binding.tvText2.isClickable = false
            binding.tvText1.visibility = View.VISIBLE

            binding.tvText1.setTextData(
                ZTextData.create(
                    textType = 43,
                    textData = data?.normalPriceData,
                    textColor = R.color.sushi_black
                )
            )
            // The strikethrough MRP is shown only when it differs from the selling price text and
            // is non-blank; a null, equal or blank MRP hides tvText2.
            if ((data?.mrpData != null) && (data?.mrpData?.text != data?.normalPriceData?.text)) {
                // Blank text such as spaces falls through to the run block and hides tvText2, even
                // though the outer check passed.
                data?.mrpData?.text
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        binding.tvText2.visibility = View.VISIBLE
                        // The span runs from 0 to the text length, so the whole MRP is struck
                        // through; for "120" that is 0 to 3.
                        val spannableString = SpannableString(data?.mrpData?.text)
                        val strikethroughSpan = StrikethroughSpan()
                        spannableString.setSpan(
                            strikethroughSpan,
                            0,
                            it.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Colour and type are set again here because the notify-me path may have
                        // restyled tvText2 on this view earlier.
                        binding.tvText2.setTextColor(ResourceUtils.getColor(R.color.sushi_white))
                        binding.tvText2.setTextViewType(13)
                        binding.tvText2.text = spannableString
                    } ?: run { binding.tvText2.visibility = View.GONE }
            } else {
                binding.tvText2.visibility = View.GONE
            }
        }

        // Passed in both branches, so a null bCtaData also reaches the stepper.
        binding.stepper.setBCtaData(data?.bCtaData)

    }

    companion object {

        const val couponView: Int = 0

        /**
         * Shows the notify-me confirmation text in grey and disables tvText2, so the request is
         * not offered again on this bind.
         */
        private fun setDataOnNotifyMeClick(card: ImageTextAspirationCardView) {
            card.binding.tvText2.setTextData(
                ZTextData.create(
                    textType = 21,
                    textData = TextData(ResourceUtils.getString(R.string.qd_notify_me_toast_text)),
                    textColor = R.color.sushi_grey_500
                )
            )
            card.binding.tvText2.isEnabled = false
        }

        /**
         * Updates the views first and then tells the listener with the card's current data. With
         * no listener, only the text changes.
         */
        fun notifyMeClick(card: ImageTextAspirationCardView) {
            setDataOnNotifyMeClick(card)
            card.interactionListener?.onTypeBaseProductCardNotifyMeClicked(card.data)
        }
    }

}
