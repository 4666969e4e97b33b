/*
 * Renders one product card in a grid from an ImageTextSnippetDataTypeProductCard. The view
 * inflates StepperCartBinding into itself, and setData copies the data into the image, name, ETA,
 * badge, variant, price, tag and stepper views. Stepper callbacks, card and variant taps, and the
 * notify-me label do no cart work themselves: they update the held data (count, grid layout
 * params) and forward it to the optional BaseProductCardInteractionListener. Inventory picks
 * between two layouts. Zero or null shows an out-of-stock tag, a dimmed image and a notify-me
 * label; a positive value shows the stepper capped at that inventory and the price with a
 * struck-through MRP. Listeners and tag backgrounds are set once in init, so before setData runs
 * every tap reports null data.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeproductcard

import android.animation.AnimatorInflater
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.interaction.BaseProductCardInteractionListener
import com.calvizo.calvizoCommonsKit.base.interaction.constants.ProductTriggerActions
import com.calvizo.calvizoCommonsKit.databinding.StepperCartBinding
import com.calvizo.calvizoCommonsKit.utils.CartActionType
import com.calvizo.calvizoCommonsKit.utils.CartActionUtils
import com.calvizo.calvizoCommonsKit.utils.expresseta.ExpressEtaUtils
import com.calvizo.calvizoCommonsKit.utils.extensions.resetStepper
import com.calvizo.calvizoCommonsKit.utils.product.bindProductBadge
import com.calvizo.calvizoCommonsKit.utils.product.ProductUtils
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback

/**
 * The interaction listener is a constructor property, so it is fixed for each instance. When it is
 * null, taps and stepper changes only update local state.
 */
class TypeProductCardView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    val interaction: BaseProductCardInteractionListener? = null
) : CardView(ctx, set, defStyleAttr), DataHolder<ImageTextSnippetDataTypeProductCard> {
    /**
     * This inflates with attachToParent true, so the layout's views become children of this
     * CardView. Property initializers run before the init block below, so binding is ready there.
     */
    private val binding: StepperCartBinding = StepperCartBinding.inflate(LayoutInflater.from(ctx), this, true)

    companion object {
        // Zero serves as the default style attribute, the fallback stepper count, the out-of-stock
        // inventory value and the strike-through span start.
        const val DEFAULT_VALUE = 0
    }

    /**
     * The Java setter is renamed so it does not clash with the DataHolder override setData, which
     * would otherwise have the same JVM signature.
     */
    @set:JvmName("setDataValue")
    var data: ImageTextSnippetDataTypeProductCard? = null

    init {
        clipChildren = false
        clipToPadding = false
        clipToOutline = false
        // The stepper is reset before its listener is attached. Counts shown later come from
        // setData.
        binding.stepper.resetStepper()
        data?.stepperData?.let { stepperData ->
            ViewUtils2.setStepperData(binding.stepper, ZStepperData.fromStepperDataDefault(stepperData))
        }

        // Both the whole card and the variant row go through visit(), which reports a plain item
        // click.
        setOnClickListener { it.visit() }
        binding.llVariantContainer.setOnClickListener { it.visit() }
        binding.stepper.initStepper()
        binding.stepper.setStepperInterface(object : ZStepper.StepperInterface {
            // The card's grid layout params are recorded on the data before notifying, so the
            // listener receives this card's grid position with the item. A null count falls back
            // to 0, and a count of 3 becomes 2. Unlike onIncrement, this path writes the new count
            // into stepperData itself. It then sends a one-item list holding a REMOVE action built
            // from clickAction.
            override fun onDecrement() {
                data?.gridLayoutParams = this@TypeProductCardView.layoutParams as? GridLayoutManager.LayoutParams
                val count = data?.stepperData?.count
                val updatedCount = if (count != null) count.minus(1) else DEFAULT_VALUE
                data?.stepperData?.count = updatedCount
                binding.stepper.setCount(updatedCount)

                interaction?.onTypeBaseProductCardProductRemoved(
                    data,
                    arrayListOf(CartActionUtils.buildCartAction(CartActionType.REMOVE, data?.clickAction)))
            }

            // This is forwarded as a disabled-product add and carries no cart actions.
            override fun onIncrementFail() {
                interaction?.onTypeBaseProductCardDisabledProductAdded(data)
            }

            override fun onIncrement() {
                data?.gridLayoutParams = this@TypeProductCardView.layoutParams as? GridLayoutManager.LayoutParams
                val valueActionList = arrayListOf(
                    CartActionUtils.buildCartAction(CartActionType.ADD, data?.clickAction)
                )

                // The ADD trigger actions are appended only when the stepper reads 0 at callback
                // time. For example, count 0 with triggers [a, b] sends [ADD, a, b], while count 2
                // sends only [ADD]. Both branches make the same listener call and differ only in
                // the list contents.
                if (binding.stepper.getCount() == DEFAULT_VALUE &&
                    data?.triggerActions?.get(ProductTriggerActions.ADD.trigger) != null) {
                    valueActionList.addAll(
                        data?.triggerActions?.get(ProductTriggerActions.ADD.trigger) ?: emptyList()
                    )
                    interaction?.onTypeBaseProductCardProductAdded(data, valueActionList)
                } else {
                    interaction?.onTypeBaseProductCardProductAdded(data, valueActionList)
                }
            }
        })
        // Resource id 0 removes the background of the stepper's add button.
        binding.stepper.findViewById<View>(R.id.button_add)?.setBackgroundResource(0)

        // The eight values are four x/y corner pairs. Only the middle two pairs are rounded with
        // the mini spacing radius; the first and last corners stay square.
        val radius : Float = ViewUtils2.getDimension(R.dimen.sushi_spacing_mini, context)
        ViewUtils2.setBackgroundWithCornerRadii(
            binding.tvOfferTag,
            ResourceUtils.getColor(R.color.sushi_blue_500),
            floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f),
            ResourceUtils.getColor(R.color.tag_background_transparency),
            ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_femto, context)
        )

        // The out-of-stock tag is rounded on all four corners with the micro radius.
        val microRadius = ViewUtils2.getDimension(R.dimen.sushi_spacing_micro, context)
        ViewUtils2.setBackgroundWithCornerRadii(
            binding.tvOutOfStockTag,
            ResourceUtils.getColor(R.color.sushi_grey_500),
            floatArrayOf(microRadius, microRadius, microRadius, microRadius, microRadius, microRadius, microRadius, microRadius),
            ResourceUtils.getColor(R.color.tag_background_transparency),
            ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_femto, context)
        )

        // The image is square by default. setData may replace its size with explicit dimensions.
        binding.image.setAspectRatio(1f)
    }

    /**
     * This is an extension on View only so it fits click lambdas. It ignores its receiver and
     * always reports the card's data together with this card's grid params.
     */
    private fun View.visit() {
        data?.gridLayoutParams = this@TypeProductCardView.layoutParams as? GridLayoutManager.LayoutParams
        interaction?.onTypeBaseProductCardItemClicked(data)
    }

    /**
     * This does not show a toast. It only swaps tvText2's label to the confirmation text and
     * disables the label.
     */
    private fun showNotifyMeToast() {
        // calvizoCommonsKitCallback may return null, and null counts as false, so the label is left unchanged.
        if (calvizoCommonsKitCallback.shouldShowNotifyMe() == true) {
            ViewUtils2.setData(
                binding.tvText2,
                ZTextData.create(
                    21,
                    TextData(ResourceUtils.getString(R.string.qd_notify_me_toast_text)),
                    colorResId = R.color.sushi_grey_500
                )
            )
            binding.tvText2.isEnabled = false
        }
    }

    /**
     * A null argument returns at once, so the view keeps whatever it last showed. Most views get
     * their visibility set in both directions because a recycled card keeps state from its
     * previous item.
     */
    override fun setData(data: ImageTextSnippetDataTypeProductCard?) {
        data ?: return
        this.data = data
        // The animator is loaded only when the flag is true. A false or null flag does not remove
        // an animator loaded for an earlier item.
        if (data.showClickAnimation == true)
            stateListAnimator = AnimatorInflater.loadStateListAnimator(context,
                R.animator.scale_animator
            )

        // A radius of 0 uses the right/bottom border drawable when showBorder is true, or no
        // background otherwise. Any other radius draws a white background with that radius on all
        // corners; for example 8f fills all eight values. Its stroke is grey_200 with showBorder
        // and transparent without.
        val cornerRadius = this.data?.cornerRadius ?: 0f
        binding.image.setCornerRadius(cornerRadius)
        if (cornerRadius == 0f) {
            background = if (this.data?.showBorder == true) {
                ResourceUtils.getDrawable(R.drawable.right_bottom_border)
            } else {
                null
            }
        } else {
            ViewUtils2.setBackgroundWithCornerRadii(
                this,
                ResourceUtils.getColor(R.color.sushi_white),
                floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius),
                ResourceUtils.getColor(if (this.data?.showBorder == true) R.color.sushi_grey_200 else R.color.color_transparent),
                ViewUtils2.getDimensionPixelSize(R.dimen.qd_margin_0_5, context)
            )
        }
        // A null elevation resets cardElevation to 0 rather than keeping the previous item's
        // value.
        this.data?.elevation?.let { cardElevation = it.toFloat() } ?: run { cardElevation = 0f }

        ViewUtils2.setImageData(
            binding.image,
            ZImageData.create(
                imageData = this.data?.imageData,
                placeholderColor = R.color.color_transparent
            )
        )

        // An explicit size is applied only when both width and height exist. Otherwise the image
        // spans the full width with wrap-content height.
        val imageHeight = this.data?.imageData?.height
        val imageWidth = this.data?.imageData?.width
        if (imageHeight != null && imageWidth != null) {
            ViewUtils2.setImageSize(binding.image, imageWidth, imageHeight)
        } else {
            binding.image.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        ViewUtils2.setData(
            binding.tvName,
            ZTextData.create(
                43,
                data = this.data?.nameData,
                colorResId = R.color.sushi_black
            )
        )
        // The layout config and its margins are applied only when nameLayoutConfigData is present.
        // Without it, earlier settings are left unchanged.
        this.data?.nameLayoutConfigData?.let {
            ViewUtils2.applyLayoutConfig(binding.tvName, it)
            ViewUtils2.applyLayoutConfigMargins(binding.tvName, it)
        }

        // The ETA row shows only when the tag, its text and the resolved text are all non-null;
        // any null hides the whole row. Inside the row, the icon is hidden when the tag has no
        // image url.
        val etaTagData = this.data?.etaTagData
        val etaText = this.data?.etaTagData?.tagText?.text
        if (etaTagData != null && etaText != null) {
            val formattedEta = ExpressEtaUtils.resolveEtaText(this.data?.merchantType, etaText, false)
            if (formattedEta != null) {
                binding.etaLinearLayout.visibility = View.VISIBLE
                ViewUtils2.setData(
                    binding.etaLayout.etaText,
                    ZTextData.create(
                        30,
                        text = ExpressEtaUtils.resolveEtaText(this.data?.merchantType, formattedEta, false)
                    )
                )
                val imageUrl = etaTagData.image?.url

                if (imageUrl != null) {
                    binding.etaLayout.etaImage.visibility = View.VISIBLE
                    ViewUtils2.setImageData(
                        binding.etaLayout.etaImage,
                        ZImageData.create(
                            imageData = ImageData(url = imageUrl)
                        )
                    )
                } else {
                    binding.etaLayout.etaImage.visibility = View.GONE
                }
            } else {
                binding.etaLinearLayout.visibility = View.GONE
            }
        } else {
            binding.etaLinearLayout.visibility = View.GONE
        }

        // Only the parent product's first badge is bound. A missing parentProduct or badge list
        // passes null.
        binding.includePrimaryBadge.bindProductBadge(
            this.data?.parentProduct?.productBadges?.let { ListUtils2.getItemAt(0, it) }
        )

        ViewUtils2.setTextData(
            binding.tvVariant,
            ZTextData.create(
                12,
                data = this.data?.variantData,
                colorResId = R.color.sushi_grey_800
            ),
            4,
            null
        )
        this.data?.variantLayoutConfigData?.let {
            ViewUtils2.applyLayoutConfig(binding.llVariantContainer, it)
            ViewUtils2.applyLayoutConfigMargins(binding.llVariantContainer, it)
        }
        // The icon colour comes from the theme's themeColorName attribute, used as a colour name
        // with tint 600, so it follows the active theme.
        if (this.data?.showVariantDropdown == true) {
            binding.icVariantDropdown.visibility = View.VISIBLE
            val iconFont = ResourceUtils.getString(R.string.qd_icon_font_down)
            val typedValue = TypedValue()
            context.theme.resolveAttribute(R.attr.themeColorName, typedValue, true)
            ViewUtils2.setIconData(
                binding.icVariantDropdown,
                IconData(
                    _code = iconFont,
                    size = R.dimen.icon_font_size_small,
                    color = ColorData(type = typedValue.string.toString(), tint = "600")
                )
            )
        } else {
            binding.icVariantDropdown.visibility = View.GONE
        }
        // A null count shows 0. A null stepperData leaves the previous count on the stepper.
        data.stepperData?.let { filledData -> binding.stepper.setCount(filledData.count ?: 0) }

        // The offer tag set here is then overridden below: the out-of-stock branch hides it, and
        // the in-stock branch sets it again.
        if (data.offerTagData != null) {
            binding.tvOfferTag.visibility = View.VISIBLE
            ViewUtils2.setData(
                binding.tvOfferTag,
                ZTextData.create(
                    21,
                    data = data.offerTagData?.tagText,
                    colorResId = R.color.sushi_white
                )
            )
        } else {
            binding.tvOfferTag.visibility = View.GONE
        }
        // This is the out-of-stock branch, taken for null inventory or inventory 0.
        if (data.inventory == null || data.inventory == DEFAULT_VALUE) {
            binding.stepper.visibility = View.GONE
            binding.tvOfferTag.visibility = View.GONE
            // With no ETA row visible, the tag is centred on the image by constraining all four of
            // its sides to the image, and the ETA row is anchored below the image. Otherwise the
            // ETA row is hidden, so out-of-stock cards never show ETA.
            if (binding.etaLinearLayout.visibility == View.GONE) {
                (binding.tvOutOfStockTag.layoutParams as ConstraintLayout.LayoutParams).let {
                    it.startToStart = binding.image.id
                    it.topToTop = binding.image.id
                    it.endToEnd = binding.image.id
                    it.bottomToBottom = binding.image.id
                    binding.tvOutOfStockTag.layoutParams = it
                }
                (binding.etaLinearLayout.layoutParams as ConstraintLayout.LayoutParams).let {
                    it.topToBottom = binding.image.id
                    binding.etaLinearLayout.layoutParams = it
                }
            } else {
                binding.etaLinearLayout.visibility = View.GONE
            }
            // The image is dimmed to 40 percent. The in-stock branch restores full alpha.
            binding.image.alpha = 0.4f
            binding.tvOutOfStockTag.visibility = View.VISIBLE
            ViewUtils2.setData(
                binding.tvOutOfStockTag,
                ZTextData.create(
                    40,
                    data = TextData(ResourceUtils.getString(R.string.qd_out_of_stock)),
                    colorResId = R.color.sushi_white
                )
            )
            // Without nextAvailableAtData, tvText1 is hidden. The in-stock branch makes it visible
            // again.
            if (data.nextAvailableAtData != null) {
                ViewUtils2.setData(
                    binding.tvText1,
                    ZTextData.create(
                        11,
                        data = data.nextAvailableAtData,
                        colorResId = R.color.sushi_grey_500
                    )
                )
            } else {
                binding.tvText1.visibility = View.GONE
            }
            binding.tvText2.visibility = View.VISIBLE

            // The id is parsed as an Int, and a missing or non-numeric id counts as not yet
            // requested. For example, id "123" found in notifyMeProductIds shows the disabled
            // confirmation label. Otherwise the enabled notify-me prompt is shown.
            val isNotifyMeIsAlreadyClick = data.identificationData?.id?.toIntOrNull()
                ?.let { ProductUtils.notifyMeProductIds.contains(it) } ?: false
            if (isNotifyMeIsAlreadyClick) {
                showNotifyMeToast()
            } else {
                ViewUtils2.setData(
                    binding.tvText2,
                    ZTextData.create(
                        21,
                        data = TextData(ResourceUtils.getString(R.string.qd_notify_me)),
                        colorAttributeId = R.attr.themeColor500
                    )
                )
                binding.tvText2.isEnabled = true
            }
            // This listener is set on every out-of-stock bind and removed for in-stock items,
            // so the strike-through MRP view does not fire notify-me after recycling.
            binding.tvText2.setOnClickListener {
                // This captures the non-null data argument, not the property, so it reports the
                // item bound at this call.
                data.gridLayoutParams = this@TypeProductCardView.layoutParams as? GridLayoutManager.LayoutParams
                interaction?.onTypeBaseProductCardNotifyMeClicked(data)
            }
        } else {
            // This is the in-stock branch, taken for any non-zero inventory.
            binding.stepper.visibility = View.VISIBLE
            binding.tvText2.setOnClickListener(null)
            if (data.offerTagData != null) {
                binding.tvOfferTag.visibility = View.VISIBLE
                ViewUtils2.setData(
                    binding.tvOfferTag,
                    ZTextData.create(
                        21,
                        data = data.offerTagData?.tagText,
                        colorResId = R.color.sushi_white
                    )
                )
            } else {
                binding.tvOfferTag.visibility = View.GONE
            }

            // The stepper is re-initialised on every in-stock bind, then capped at the inventory;
            // inventory 5 gives a maximum of 5.
            binding.stepper.initStepper()
            data.inventory?.let { binding.stepper.setMaxCount(it) }

            binding.image.alpha = 1f
            binding.tvOutOfStockTag.visibility = View.GONE
            binding.tvText1.visibility = View.VISIBLE
            ViewUtils2.setData(
                binding.tvText1,
                ZTextData.create(
                    32,
                    data = data.normalPriceData,
                    colorResId = R.color.sushi_black
                )
            )

            // MRP is struck through only when it differs from the selling price and is not blank.
            // When MRP is present but blank, tvText2 is hidden.
            if (data.mrpData != null && data.mrpData?.text != data.normalPriceData?.text) {
                // For example, with MRP "120" and price "99", tvText2 shows "120" in grey type 11,
                // struck through from index 0 to its full length. With MRP "99" matching the
                // price, tvText2 is hidden.
                data.mrpData?.text?.takeIf { it.isNotBlank() }?.let {
                    binding.tvText2.visibility = View.VISIBLE
                    val spanText = SpannableString(data.mrpData?.text)
                    spanText.setSpan(
                        StrikethroughSpan(),
                        DEFAULT_VALUE,
                        it.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvText2.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_600))
                    binding.tvText2.setTextViewType(11)
                    binding.tvText2.text = spanText
                } ?: run { binding.tvText2.visibility = View.GONE }
            } else {
                binding.tvText2.visibility = View.GONE
            }
        }
        // The stepper's CTA data is set after both branches, so it applies whatever the stock
        // state.
        binding.stepper.setBCtaData(data.bCtaData)
    }
}
