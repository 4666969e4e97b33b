/*
 * Renders one line of a cart bill: a title with an optional subtitle, a price with an optional
 * struck-through original price, an optional image, an optional leading icon and a dropdown run by
 * CartBillItemDropdownHelper. Holders are recycled, so bind first resets per-row state (dropdown
 * holder flags, tooltip triangles, background, paddings) and then applies the new
 * CartBillItemData. The billItemType string picks the text view type for the title, price and bill
 * icon size. The savings type also gets a sticky band, or else a rounded or gradient card with a
 * tooltip triangle and a bounce animation. Tapping the container toggles the dropdown for the last
 * bound item, and detaching removes the glow feedback registered under classTag.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.animation.AnimatorSet
import android.graphics.Paint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.Space

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.zomato.android.zcommons.utils.NitroClickFeedback
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.lottie.ZLottieImageView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.snippets.ZTriangle
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * listener may be null; its only use here is being passed to the dropdown helper, which is built
 * during construction.
 */
class CartBillItemViewHolder(
    itemView: View,
    listener: CartBillItemInteraction? = null
) : ViewRenderer, RecyclerView.ViewHolder(itemView) {

    var titleText: ZTextView = itemView.findViewById(R.id.title)
    var subtitleText: ZTextView = itemView.findViewById(R.id.subtitle)
    var originalPriceText: ZTextView = itemView.findViewById(R.id.original_price)
    var priceText: ZTextView = itemView.findViewById(R.id.price)
    var contentLayout: ConstraintLayout = itemView.findViewById(R.id.content)
    var billItemContainer: ConstraintLayout = itemView.findViewById(R.id.bill_item_container)
    var tooltipContainer: View = itemView.findViewById(R.id.tooltip_container)
    /**
     * These three views are nullable and reached only through safe calls, so a layout without
     * these ids still binds.
     */
    var tooltipTriangle: ZTriangle? = itemView.findViewById(R.id.tooltip_triangle)
    var tooltipTriangle2: ZTriangle? = itemView.findViewById(R.id.tooltip_triangle2)
    var saveIcon: ZIconFontTextView? = itemView.findViewById(R.id.save_icon)
    var billIcon: ZIconFontTextView = itemView.findViewById(R.id.bill_icon)
    var dropdownContainer: LinearLayout = itemView.findViewById(R.id.dropdownContainer)
    var dashView: View = itemView.findViewById(R.id.dashView)
    var lottieImageView: ZLottieImageView = itemView.findViewById(R.id.lottie_image_view)
    var space: Space = itemView.findViewById(R.id.space)

    /**
     * Last bound item. The container click reads it, so a tap before the first bind toggles with
     * null.
     */
    var billItem: CartBillItemData? = null
    /**
     * Built from billIcon and dropdownContainer during construction, so this initializer must stay
     * below those two properties.
     */
    val dropdownHelper: CartBillItemDropdownHelper =
        CartBillItemDropdownHelper(billIcon, dropdownContainer, listener)
    /**
     * Kept so that a bounce which is still running is not started again.
     */
    var bounceAnimator: AnimatorSet? = null
    /**
     * Key for registering and removing the glow animation. It is the runtime class string, so
     * every instance of the same class shares one key.
     */
    var classTag: String = this::class.java.toString()

    /**
     * Removes the glow feedback registered under classTag once the row leaves the window.
     */
    override fun onDetachFromWindow() {
        NitroClickFeedback.removeGlowingChoice(classTag)
    }

    override fun onAttachToWindow() {
    }

    init {
        // billItem is read when the tap happens, so a recycled holder toggles the item it
        // currently shows.
        billItemContainer.setOnClickListener {
            dropdownHelper.toggleDropdown(billItem)
        }
    }

    /**
     * Combines the three bill-row listener types so that one object can be passed through to the
     * dropdown helper.
     */
    interface CartBillItemInteraction : CartClickableBillItemViewHolder.CartClickableBillItemClickListener,
        CartRemovableBillItemViewHolder.OnBillItemRemoveListener,
        CartRemovableBillItemPopupViewHolder.OnBillItemInteractionListener

    companion object {
        /**
         * Values that billItemType is compared against in getTextViewType and bind.
         */
        const val SUBTOTAL2_TYPE = "subtotal2"
        const val SUBTOTAL_TYPE = "subtotal"
        const val RESTAURANT_TOTAL_TYPE = "restaurant_total"
        const val ITEM_TOTAL_TYPE = "item_total"
        const val SAVINGS_TYPE = "savings"
        const val CANCELLATION_PENALTY_TYPE = "cancellation_penalty"
        const val TAXES_AND_CHARGES_TYPE = "taxes_and_charges"
        const val VOUCHER_DISCOUNT_TYPE = "voucher_discount"
        const val TIP_TYPE = "tip"
        const val SUBTOTAL_SUMMARY_TYPE = "subtotal_summary"
        const val GRAND_TOTAL_TYPE = "grand_total"
        const val TOTAL_TYPE = "total"
        const val TOTAL_USER_TYPE = "total_user"
        const val ZOMATO_CREDITS_TYPE = "zomato_credits"
        const val USER_SALT_DISCOUNT_TYPE = "user_salt_discount"
        const val TYPE_POPUP_ITEMS = "popup_items"
        const val TYPE_CUSTOM_POPUP = "custom_popup"
        const val TYPE_DISCOUNT_ITEM = "discount_item"
        const val TYPE_DISCOUNTED_CHARGE = "discounted_charge"
        const val TYPE_DISCOUNTED_FEE = "discounted_fee"
        const val TYPE_TOTAL_PAYABLE = "total_payable"

        @JvmStatic
        fun getTextViewType(billItemData: CartBillItemData): Int {
            with(billItemData) {
                return when (billItemType) {
                    SUBTOTAL_TYPE, SUBTOTAL2_TYPE -> 23
                    SAVINGS_TYPE -> 44
                    TOTAL_TYPE -> 23
                    GRAND_TOTAL_TYPE -> 35
                    TOTAL_USER_TYPE -> 23
                    "generic_items" -> 22
                    ITEM_TOTAL_TYPE -> 23
                    TIP_TYPE, VOUCHER_DISCOUNT_TYPE, USER_SALT_DISCOUNT_TYPE -> 23
                    else -> 22
                }
            }
        }
    }

    fun bind(cartBillItem: CartBillItemData) {
        // Unlock every pooled dropdown view holder before rebinding
        dropdownHelper.viewHoldersByClassName.entries.forEach { it.value.entries.forEach { entry -> entry.setValue(false) } }
        // Both triangles start hidden on each bind. Only the non-sticky savings branch with
        // triangleData shows one of them.
        tooltipTriangle?.visibility = View.GONE
        tooltipTriangle2?.visibility = View.GONE

        itemView.contentDescription = cartBillItem.accessibilityText
        dashView.visibility = if (cartBillItem.showDash) View.VISIBLE else View.GONE

        // Stored before any view work so the click listener sees the new item.
        billItem = cartBillItem

        val itemType = cartBillItem.billItemType
        // Repeats the table in getTextViewType and is used for the plain title and the icon size.
        // Both tables must change together, or the title size and the price size will drift apart
        // for a type.
        val defaultTextViewType: Int = when {
            itemType == ITEM_TOTAL_TYPE ||
                itemType == SUBTOTAL_TYPE ||
                itemType == SUBTOTAL2_TYPE -> 23
            itemType == SAVINGS_TYPE -> 44
            itemType == TOTAL_TYPE -> 23
            itemType == GRAND_TOTAL_TYPE -> 35
            itemType == TOTAL_USER_TYPE -> 23
            itemType == "generic_items" -> 22
            itemType == TIP_TYPE ||
                itemType == VOUCHER_DISCOUNT_TYPE ||
                itemType == USER_SALT_DISCOUNT_TYPE -> 23
            else -> 22
        }

        // Non-empty markdown titleData takes precedence over the plain title. The markdown path
        // always uses type 23 and grey 900 and ignores defaultTextViewType and titleColor.
        if (!cartBillItem.titleData?.text.isNullOrEmpty()) {
            ViewUtils2.bindMarkdownTextWithDefaults(
                textView = titleText,
                data = ZTextData.create(
                    viewType = 23,
                    markdownTextData = cartBillItem.titleData,
                    docColorId = R.color.sushi_grey_900,
                )
            )
        } else {
            with(titleText) {
                text = cartBillItem.title
                setTextColor(cartBillItem.titleColor)
                setTextViewType(defaultTextViewType)
            }
        }

        // bindTextOrHide hides the subtitle when it has no text. The subtitle reuses titleColor
        // because there is no separate subtitle color.
        ViewUtils2.bindTextOrHide(
            subtitleText,
            ZTextData.create(
                viewType = 21,
                text = cartBillItem.subtitle
            )
        )
        subtitleText.setTextColor(cartBillItem.titleColor)

        // Sizes the bill icon in pixels to the text size of defaultTextViewType so it matches the
        // plain title. A grand_total row, for example, gets the size of type 35.
        billIcon.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            PopupUtils.run { ZTextView.sizeHelper.getTextViewDimensionOffset(defaultTextViewType, billIcon.resources) }
        )

        // Gives the title its own spoken text built from title and cost. This is separate from the
        // row description taken from accessibilityText.
        titleText.contentDescription = ResourceUtils.getString(
            R.string.brunch_price,
            cartBillItem.title,
            cartBillItem.cost
        )

        // Both branches set the price the same way. The only difference is whether
        // originalPriceText is shown; a null or empty originalCost hides it.
        if (TextUtils.isEmpty(cartBillItem.originalCost)) {
            with(priceText) {
                text = cartBillItem.cost
                setTextColor(cartBillItem.costColor)
                setTextViewType(getTextViewType(cartBillItem))
            }
            originalPriceText.visibility = View.GONE
        } else {
            with(priceText) {
                text = cartBillItem.cost
                setTextColor(cartBillItem.costColor)
                setTextViewType(getTextViewType(cartBillItem))
            }
            with(originalPriceText) {
                visibility = View.VISIBLE
                // The strike flag is added with a bitwise or, which keeps the paint's other flags.
                // It is not cleared on the hiding path, so a recycled view keeps the flag while it
                // is hidden.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                setTextColor(cartBillItem.originalCostColor)
                text = cartBillItem.originalCost
                setTextViewType(getTextViewType(cartBillItem))
            }
        }

        // With imageData, the lottie view receives the image and the spacer is shown. Without it,
        // both are hidden.
        cartBillItem.imageData?.let {
            lottieImageView.setData(ZImageData.create(it))
            space.visibility = View.VISIBLE
        } ?: run {
            space.visibility = View.GONE
            lottieImageView.visibility = View.GONE
        }

        // Rebinds the dropdown after the flags were reset at the top of bind.
        dropdownHelper.bindDropdown(cartBillItem, false, false)

        // Background and content padding are reset on every bind because the savings branch below
        // may replace them with a gradient, a rounded border or a transparent color.
        billItemContainer.setBackgroundColor(cartBillItem.bgColor)
        contentLayout.background = null
        contentLayout.setPadding(0, 0, 0, 0)

        // removeBottomPadding only changes the bottom padding from micro to femto. The savings
        // branch may still overwrite the padding afterwards.
        if (cartBillItem.removeBottomPadding) {
            with(billItemContainer) {
                ViewUtils2.setPaddingFromResources(
                    this,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_micro,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_femto
                )
            }
        } else {
            with(billItemContainer) {
                ViewUtils2.setPaddingFromResources(
                    this,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_micro,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_micro
                )
            }
        }

        // Type-specific styling runs after the defaults so that it can override them. Types with
        // no branch keep the defaults.
        when (cartBillItem.billItemType) {
            ITEM_TOTAL_TYPE -> with(contentLayout) {
                // An item_total row adds top padding inside the content layout, on top of the
                // container padding.
                ViewUtils2.setPaddingWithDefaults(this, top = R.dimen.sushi_spacing_micro)
            }
            // A sticky savings row with no borderColor becomes a flat band with base padding and a
            // gradient or plain background. Every other savings row becomes a rounded card with an
            // optional triangle and an optional bounce.
            SAVINGS_TYPE -> if (cartBillItem.borderColor == null && cartBillItem.isSticky) {
                with(billItemContainer) {
                    ViewUtils2.setPaddingWithDefaults(
                        this,
                        top = R.dimen.sushi_spacing_base,
                        bottom = R.dimen.sushi_spacing_base
                    )
                }

                cartBillItem.gradientColorData?.let {
                    UiViewUtils.setGradientBackgroundWithRadius(billItemContainer, it, 0f)
                } ?: run {
                    billItemContainer.setBackgroundColor(cartBillItem.bgColor)
                }
            } else {
                // The card starts transparent, and the rounded border or gradient drawn below
                // supplies its look. Padding falls back to extra top and bottom with page-side
                // start and end when the item sends no config.
                billItemContainer.setBackgroundColor(ResourceUtils.getColor(R.color.color_transparent))
                ViewUtils2.setPaddingFromConfig(
                    billItemContainer,
                    cartBillItem.paddingLayoutConfigData ?: LayoutConfigData(
                        topPadding = R.dimen.sushi_spacing_extra,
                        bottomPadding = R.dimen.sushi_spacing_extra,
                        startPadding = R.dimen.sushi_spacing_page_side,
                        endPadding = R.dimen.sushi_spacing_page_side
                    )
                )

                val bgColor = cartBillItem.bgColor
                cartBillItem.triangleData?.let {
                    val position = it.position

                    // The triangle color comes from the triangle's own colorData and falls back to
                    // the row bgColor so the triangle blends with the card.
                    val colorSelector = ViewUtils.resolveColor(
                        ResourceUtils.context,
                        it.colorData,
                        bgColor
                    )

                    tooltipTriangle?.setColor(colorSelector)
                    tooltipTriangle2?.setColor(colorSelector)

                    // Cloning keeps the container's other constraints so that only the triangle's
                    // horizontal anchor changes. Top positions move tooltip_triangle and bottom
                    // positions move tooltip_triangle2.
                    val set = ConstraintSet()
                    set.clone(billItemContainer)

                    when (position) {
                        "top_right" -> {
                            // For "top_right", the START link is cleared so it cannot fight the
                            // END link. The END link is then tied to the container's END with a
                            // loose margin.
                            set.clear(R.id.tooltip_triangle, ConstraintSet.START)
                            set.connect(
                                R.id.tooltip_triangle,
                                ConstraintSet.END,
                                R.id.bill_item_container,
                                ConstraintSet.END,
                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
                            )
                            set.applyTo(billItemContainer)
                            tooltipTriangle?.visibility = View.VISIBLE
                            tooltipTriangle2?.visibility = View.GONE
                        }

                        "top_left" -> {
                            // For "top_left", the opposite side is cleared and the triangle is
                            // pinned to the container's START.
                            set.clear(R.id.tooltip_triangle, ConstraintSet.END)
                            set.connect(
                                R.id.tooltip_triangle,
                                ConstraintSet.START,
                                R.id.bill_item_container,
                                ConstraintSet.START,
                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
                            )
                            set.applyTo(billItemContainer)
                            tooltipTriangle?.visibility = View.VISIBLE
                            tooltipTriangle2?.visibility = View.GONE
                        }

                        "bottom_right" -> {
                            // For "bottom_right", the lower triangle is used and anchored to the
                            // container's END.
                            set.clear(R.id.tooltip_triangle2, ConstraintSet.START)
                            set.connect(
                                R.id.tooltip_triangle2,
                                ConstraintSet.END,
                                R.id.bill_item_container,
                                ConstraintSet.END,
                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
                            )
                            set.applyTo(billItemContainer)
                            tooltipTriangle?.visibility = View.GONE
                            tooltipTriangle2?.visibility = View.VISIBLE
                        }

                        else -> {
                            // Any other position, including null or an unknown string, is treated
                            // as bottom-left.
                            set.clear(R.id.tooltip_triangle2, ConstraintSet.END)
                            set.connect(
                                R.id.tooltip_triangle2,
                                ConstraintSet.START,
                                R.id.bill_item_container,
                                ConstraintSet.START,
                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
                            )
                            set.applyTo(billItemContainer)
                            tooltipTriangle?.visibility = View.GONE
                            tooltipTriangle2?.visibility = View.VISIBLE
                        }
                    }
                } ?: run {
                    // Without triangleData, both triangles stay hidden.
                    tooltipTriangle?.visibility = View.GONE
                    tooltipTriangle2?.visibility = View.GONE
                }

                val title = cartBillItem.title
                cartBillItem.animation?.let {
                    // isBouncing is true only while the previous animator is running, so a rebind
                    // during a bounce does not start a second one.
                    val isBouncing = bounceAnimator?.let { b -> b.isRunning } ?: false
                    if (!isBouncing && it.type == "bounce") {
                        // Falls back to 5 repeats and 500 per step when the item leaves these
                        // values null. durationPerStep is truncated by toInt. The animation
                        // targets translationY on tooltipContainer.
                        bounceAnimator = NitroClickFeedback.startGlowAnimation(
                            tooltipContainer,
                            it.repeatCount ?: 5,
                            0L,
                            classTag,
                            title,
                            "translationY",
                            (it.durationPerStep?.toInt() ?: 500)
                        )
                    }
                }

                // A gradient takes precedence over the border. The card gradient uses a dimen_16
                // corner radius, while the sticky band above uses 0.
                cartBillItem.gradientColorData?.let {
                    UiViewUtils.setGradientBackgroundWithRadius(
                        billItemContainer,
                        it,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_16).toFloat()
                    )
                } ?: with(billItemContainer) {
                    // Without a gradient the card uses borderColor for its border. When borderColor
                    // is null, the border is drawn in bgColor.
                    ViewUtils2.setRoundedBorderBackground(
                        this,
                        bgColor,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra).toFloat(),
                        cartBillItem.borderColor ?: bgColor,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                    )
                }
            }
            else -> {}
        }

        // With a prefixIcon, the text column is attached to the end of save_icon with a mini
        // margin and the icon is bound. Without one, the text starts at dashView and the icon is
        // hidden. Both paths reconnect text_ll, so a recycled row never keeps the previous item's
        // anchor.
        cartBillItem.prefixIcon?.let {
            val set = ConstraintSet()
            set.clone(contentLayout)
            // dashView's END constraint is cleared only when an icon is present.
            set.clear(R.id.dashView, ConstraintSet.END)
            set.connect(
                R.id.text_ll,
                ConstraintSet.START,
                R.id.save_icon,
                ConstraintSet.END,
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
            )
            set.applyTo(contentLayout)

            ViewUtils2.bindIconData(saveIcon, it)
        } ?: run {
            val set = ConstraintSet()
            set.clone(contentLayout)
            // Text_ll's START is tied to dashView's END with no margin.
            set.connect(R.id.text_ll, ConstraintSet.START, R.id.dashView, ConstraintSet.END)
            set.applyTo(contentLayout)
            saveIcon?.visibility = View.GONE
        }
    }
}
