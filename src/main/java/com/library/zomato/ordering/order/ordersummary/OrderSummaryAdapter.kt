/*
 * Drives the order summary list: each row in the inherited items list is a CustomRecyclerViewData
 * whose type picks both the layout built in createViewHolder and the branch in onBindViewHolder
 * that casts the row to its concrete data class and fills the holder. Click, long-click and
 * stepper listeners are attached when a holder is created or bound, and most receive this adapter
 * or the holder so they can reach the activity through listener. The favorite row is driven by
 * shared state: showFavoriteLoader sets isFavoriteLoading and redraws the row, and toggleFavorite
 * clears it, flips the row's isFavorite and redraws it again, so the two are meant to be called in
 * that order. Bill rows are styled by a string billItemType, and the taxes row also logs a
 * one-time impression event through the presenter reached via listener.
 */
package com.library.zomato.ordering.order.ordersummary

import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.activities.ViewClickDispatcher
import com.application.zomato.gold.newgold.cart.views.MultiTypeClickListener
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.crystal.data.CrystalRefundData
import com.library.zomato.ordering.crystal.viewholder.CrystalRefundViewHolder
import com.library.zomato.ordering.data.FoodRankInfo
import com.library.zomato.ordering.deprecated.billInfo.BillInfoView
import com.library.zomato.ordering.deprecated.billInfo.BillItemData
import com.library.zomato.ordering.deprecated.loyalty.LoyaltyLedgerData
import com.library.zomato.ordering.deprecated.loyalty.LoyaltyLedgerViewHolder
import com.library.zomato.ordering.deprecated.menuBranding.MenuBrandingCallback
import com.library.zomato.ordering.deprecated.menuItem.MenuItemRvData
import com.library.zomato.ordering.deprecated.menuItem.MenuItemStepperListener
import com.library.zomato.ordering.deprecated.menuItem.MenuItemViewHolder
import com.library.zomato.ordering.menucart.rv.data.MenuBrandingData
import com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher
import com.library.zomato.ordering.order.ordersummary.data.KeyValueStringPairData
import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryCallData
import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryOrderDetailsData
import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryRestHeaderData
import com.library.zomato.ordering.order.ordersummary.data.YourOrderData
import com.library.zomato.ordering.order.ordersummary.viewholder.OrderDetailsViewHolder
import com.library.zomato.ordering.order.ordersummary.viewholder.OrderFavoriteViewHolder
import com.library.zomato.ordering.order.ordersummary.viewholder.OrderPageHeaderViewHolder
import com.library.zomato.ordering.order.ordersummary.viewholder.OrderRatingViewHolder
import com.library.zomato.ordering.order.ordersummary.viewholder.OrderSummaryCallViewHolder
import com.library.zomato.ordering.order.ordersummary.viewholder.OrderSummaryRestHeaderViewHolder
import com.library.zomato.ordering.order.ordersummary.viewholder.OrderSummaryTitleViewHolder
import com.library.zomato.ordering.order.ordersummary.viewholder.RefundTimelineViewHolder
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData
import com.zomato.ui.android.nitro.header.mvvm.viewholder.HeaderViewHolder
import com.zomato.ui.android.sexyadapter.SexyAdapter
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineDataType2
import com.zomato.zimageloader.ZImageLoader
import java.util.ArrayList

/**
 * Extends SexyAdapter, which provides the items list, inflateView and the getItemViewType that
 * both onBindViewHolder and createViewHolder rely on; the constructor argument is kept only
 * through listener.
 */
class OrderSummaryAdapter(
    activityListener: OrderSummaryActivity.AdapterListener
) : SexyAdapter() {

    /**
     * Holds the activity's adapter listener after init. The taxes-and-charges bill branch casts it
     * back to OrderSummaryActivity.AdapterListener to reach the presenter, so assigning any other
     * implementation would make that cast throw ClassCastException.
     */
    @JvmField
    var listener: OrderSummaryListener? = null
    @JvmField
    var selectedPosition: Int = 0
    /**
     * One shared separator row, appended by addHeader after every header; it carries no per-row
     * content and TYPE_SEPARATOR has no bind branch, so the same instance can sit at many
     * positions.
     */
    @JvmField
    val separatorData = CustomRecyclerViewData(TYPE_SEPARATOR)
    /**
     * Read only while binding the favorite row, where true draws the toggle at alpha 0.5 and false
     * at 1; showFavoriteLoader sets it and toggleFavorite clears it.
     */
    @JvmField
    var isFavoriteLoading: Boolean = false
    @JvmField
    var restaurantId: Int = 0

    /**
     * Copies the constructor parameter into the public field so bind-time code can reach the
     * activity through adapter.listener.
     */
    init {
        listener = activityListener
    }

    /**
     * Appends a header row and then the shared separator when the title has text; a null or empty
     * title adds nothing. Example: with a list of size 3, addHeader("Your order", list) leaves the
     * header at index 3, the separator at index 4 and size 5.
     */
    fun addHeader(headerTitle: String?, dataList: ArrayList<Any>) {
        if (!TextUtils.isEmpty(headerTitle)) {
            val headerRvData = HeaderRvData(headerTitle)
            // Tags the row so getType() reports TYPE_HEADER, the value matched by the header
            // branches in both createViewHolder and onBindViewHolder.
            headerRvData.setType(TYPE_HEADER)
            dataList.add(headerRvData)
            dataList.add(separatorData)
        }
    }

    /**
     * Replaces only the left and right padding with nitro_side_padding while keeping the view's
     * current top and bottom padding, so any horizontal padding from the inflated layout is
     * overwritten.
     */
    fun applySidePadding(view: View) {
        view.setPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding),
            view.paddingTop,
            ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding),
            view.paddingBottom)
    }

    /**
     * Each constant is both the getType() value a row carries and the viewType handed to
     * createViewHolder, so the values must stay distinct. TYPE_ITEM_DIFF and TYPE_SEPARATOR get
     * holders but have no bind branch, so they only show what the holder was built with.
     */
    companion object {
        private const val TYPE_PAGE_HEADER: Int = 1
        private const val TYPE_RESTAURANT_HEADER: Int = 2
        private const val TYPE_RATING: Int = 3
        private const val TYPE_FAVORITE: Int = 4
        private const val TYPE_ORDER_DETAILS: Int = 5
        private const val TYPE_CALL_HEADER: Int = 6
        private const val TYPE_CRYSTAL_REFUND: Int = 7
        private const val TYPE_ITEM_DIFF: Int = 9
        private const val TYPE_MENU_ITEM: Int = 11
        private const val TYPE_BILL_SUB_TOTAL: Int = 12
        private const val TYPE_SECONDARY_PAGE_HEADER: Int = 13
        private const val TYPE_SEPARATOR: Int = 14
        private const val TYPE_HEADER: Int = 15
        private const val TYPE_REFUND_TIMELINE_STATUS: Int = 16
        private const val TYPE_MENU_ITEM_BRANDING: Int = 17
        private const val TYPE_FOODRANK_INFO: Int = 18
        private const val TYPE_ORDER_LEDGER: Int = 25
    }

    /**
     * Callbacks the hosting screen implements. The adapter only stores an instance in listener and
     * passes itself to the click helpers built in createViewHolder.
     */
    interface OrderSummaryListener {
        fun onActionClicked(actionItemData: ActionItemData?, apiCallActionListener: ApiCallActionListener?)
        fun onIntlActionClicked(actionItemData: ActionItemData?)
        fun onOrderNumberPressed(orderNumber: String?)
        fun onCallClicked(phoneNumbers: String?, restaurantId: Int, isCallMaskingEnabled: Boolean)
        fun onFooterRightIconClicked(rightIcon: IconData)
    }

    /**
     * Marks the favorite row as loading: its toggle is drawn dimmed (still tappable, so a failed
     * request can be retried) until toggleFavorite redraws the row with the new state.
     */
    fun showFavoriteLoader() {
        // The flag is set before notifyItemChanged so the rebind it triggers already draws the
        // toggle dimmed.
        isFavoriteLoading = true
        // Only the first TYPE_FAVORITE row is redrawn. With no such row, just the flag changes,
        // and a favorite row bound later still appears dimmed until toggleFavorite runs.
        for (i in 0 until items.size) {
            // Every row is cast to CustomRecyclerViewData before its type is read; a row of
            // another class throws ClassCastException here.
            if ((items[i] as CustomRecyclerViewData).getType() == TYPE_FAVORITE) {
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Ends the loading state and flips the favorite flag stored on the row, so the row, not a
     * separate field, is the source of truth. Example: isFavorite false becomes true, and the
     * rebind shows remove_from_favorites at alpha 1. A second call flips it back. With no favorite
     * row, only the flag is cleared and nothing is redrawn.
     */
    fun toggleFavorite() {
        isFavoriteLoading = false

        for (i in 0 until items.size) {
            val customRecyclerViewData = items[i] as CustomRecyclerViewData
            if (customRecyclerViewData.getType() == TYPE_FAVORITE) {
                // Any row typed TYPE_FAVORITE must be a YourOrderData, or this cast throws.
                val yourOrderData = customRecyclerViewData as YourOrderData
                yourOrderData.isFavorite = !yourOrderData.isFavorite
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Switches on the row's view type, casts the holder and the data to the pair that type
     * expects, and writes text, colors, visibility and listeners. A holder or data object of the
     * wrong class throws ClassCastException. Because holders are recycled, a branch that sets a
     * view VISIBLE in one case also has to hide it in the other.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The nullable cast lets a null row through. The restaurant header, crystal refund, refund
        // timeline and food rank branches check for null, while the branches that cast to non-null
        // types throw on it.
        val data = items[position] as CustomRecyclerViewData?

        when (getItemViewType(position)) {
            TYPE_PAGE_HEADER -> {
                val oHolder = holder as OrderPageHeaderViewHolder
                val model = data as KeyValueStringPairData
                val keyText = model.keyText
                val value = model.valueText
                // Key and value are each shown with their text, or set to GONE when null or empty.
                // Both outcomes set visibility, so a recycled holder never keeps the previous
                // row's state.
                if (!TextUtils.isEmpty(keyText)) {
                    oHolder.keyView.text = keyText
                    oHolder.keyView.visibility = View.VISIBLE
                } else {
                    oHolder.keyView.visibility = View.GONE
                }
                if (!TextUtils.isEmpty(value)) {
                    oHolder.valueView.text = value
                    oHolder.valueView.visibility = View.VISIBLE
                } else {
                    oHolder.valueView.visibility = View.GONE
                }
            }

            TYPE_RESTAURANT_HEADER -> {
                val headerHolder = holder as OrderSummaryRestHeaderViewHolder
                val headerData = data as OrderSummaryRestHeaderData?
                if (headerData != null) {
                    headerHolder.restaurantNameView.text = headerData.titleText
                    headerHolder.restaurantAddressView.text = headerData.subtitleText

                    // Index 0 of buttonData feeds the primary button and index 1 the secondary. An
                    // index with no non-null entry hides that button. Example: a one-element list
                    // binds the primary button and hides the secondary.
                    if (!ListUtils2.isEmpty(headerData.buttonData)) {
                        val buttonData = ListUtils2.getItem(0, headerData.buttonData) as ButtonData?
                        val secondaryButtonData = ListUtils2.getItem(1, headerData.buttonData) as ButtonData?

                        if (buttonData != null) {
                            headerHolder.bindButton(headerHolder.headerButton, buttonData)
                        } else {
                            headerHolder.headerButton.visibility = View.GONE
                        }

                        if (secondaryButtonData != null) {
                            headerHolder.bindButton(headerHolder.secondaryHeaderButton, secondaryButtonData)
                        } else {
                            headerHolder.secondaryHeaderButton.visibility = View.GONE
                        }
                    }
                }
            }

            TYPE_RATING -> {
                val ratingHolder = holder as OrderRatingViewHolder
                val ratingData = data as KeyValueStringPairData
                // valueText must be a decimal integer string. Example: "4" gives setRating(4).
                val rating = Integer.parseInt(ratingData.valueText)
                ratingHolder.ratingView.setRating(rating)
            }

            TYPE_FAVORITE -> {
                val favoriteHolder = holder as OrderFavoriteViewHolder
                val dataModel = data as YourOrderData
                favoriteHolder.headerView.bind(dataModel.headerRvData)
                // The label describes the action the tap would take, so a row that is already a
                // favorite offers remove_from_favorites and any other row offers mark_as_favorite.
                val buttonText = ResourceUtils.getString(if (dataModel.isFavorite) R.string.remove_from_favorites else R.string.mark_as_favorite)
                favoriteHolder.favoriteButton.text = buttonText
                favoriteHolder.favoriteButton.updateSelectedState(dataModel.isFavorite, false)
                // Dimmed while a favorite request is pending. The listener attached in
                // createViewHolder stays in place, so the toggle still receives taps.
                favoriteHolder.favoriteButton.alpha = if (isFavoriteLoading) 0.5f else 1f
            }

            TYPE_ORDER_DETAILS -> {
                val detailsHolder = holder as OrderDetailsViewHolder
                val orderDetailsData = data as OrderSummaryOrderDetailsData

                // The section header text is always the order_details string, wrapped in a new
                // HeaderRvData on each bind.
                detailsHolder.headerView.bind(HeaderRvData(ResourceUtils.getString(R.string.order_details)))

                detailsHolder.orderNumberView.bind(orderDetailsData.orderNumberKeyValue)
                detailsHolder.paymentView.bind(orderDetailsData.paymentKeyValue)
                detailsHolder.timeView.bind(orderDetailsData.timeKeyValue)
                detailsHolder.phoneView.bind(orderDetailsData.phoneKeyValue)
                // When the address value is null or empty, the address row is looked up by id
                // inside orderDetailsView and hidden instead of being bound.
                if (!TextUtils.isEmpty(orderDetailsData.deliveryAddressKeyValue.valueText)) {
                    detailsHolder.deliveryAddressView.bind(orderDetailsData.deliveryAddressKeyValue)
                } else {
                    detailsHolder.orderDetailsView.findViewById<View>(R.id.key_value_view_delivery_address).visibility = View.GONE
                }

                // The scheduling block needs both a non-null schedulingKeyValue and non-empty
                // value text; otherwise the whole container is hidden.
                if (orderDetailsData.schedulingKeyValue != null && !TextUtils.isEmpty(orderDetailsData.schedulingKeyValue.valueText)) {
                    detailsHolder.schedulingContainer.visibility = View.VISIBLE
                    detailsHolder.schedulingView.bind(orderDetailsData.schedulingKeyValue)
                } else {
                    detailsHolder.schedulingContainer.visibility = View.GONE
                }
            }

            TYPE_CALL_HEADER -> {
                val callHolder = holder as OrderSummaryCallViewHolder
                val callData = data as OrderSummaryCallData
                callHolder.callView.text = callData.text
            }
            TYPE_CRYSTAL_REFUND -> {
                val refundHolder = holder as CrystalRefundViewHolder
                val refundData = data as CrystalRefundData?
                if (refundData != null) {
                    refundHolder.bind(refundHolder.titleView, refundData.titleText)
                    refundHolder.bind(refundHolder.subtitleView, refundData.subtitleText)
                    refundHolder.bind(refundHolder.refundSubtitleView, refundData.refundSubtitle)

                    // The refund button appears only when it has a title; otherwise it is hidden.
                    if (!TextUtils.isEmpty(refundData.refundButtonTitle)) {
                        refundHolder.refundButton.setButtonText(refundData.refundButtonTitle)
                        // A new listener is made on every bind so a recycled holder's button acts
                        // on the current refundData rather than an earlier row's.
                        refundHolder.refundButton.setOnClickListener(MultiTypeClickListener(11, refundHolder, refundData))
                        refundHolder.refundButton.visibility = View.VISIBLE
                    } else {
                        refundHolder.refundButton.visibility = View.GONE
                    }
                }
            }
            TYPE_MENU_ITEM -> {
                val itemData = data as MenuItemRvData
                val menuItemHolder = holder as MenuItemViewHolder

                menuItemHolder.titleView.text = itemData.title
                menuItemHolder.titleView.setTextColor(itemData.titleColor)

                // Separator visibility is set in both cases, since recycled holders may have
                // hidden it.
                if (itemData.isHideSeparator) {
                    menuItemHolder.separatorView.visibility = View.GONE
                } else {
                    menuItemHolder.separatorView.visibility = View.VISIBLE
                }

                if (TextUtils.isEmpty(itemData.description)) {
                    menuItemHolder.descriptionView.visibility = View.GONE
                } else {
                    menuItemHolder.descriptionView.visibility = View.VISIBLE
                    menuItemHolder.descriptionView.text = itemData.description
                }

                menuItemHolder.unitPriceView.text = itemData.unitPrice

                // The strike label is always hidden on this screen, whatever the data holds.
                menuItemHolder.strikeLabelView.visibility = View.GONE

                // The original, pre-discount total is shown struck through only when it is
                // present. The strike flag is OR'ed into the existing paint flags and never
                // cleared; when there is no original cost the view is hidden instead.
                if (!TextUtils.isEmpty(itemData.itemTotalCostWithoutDiscount)) {
                    menuItemHolder.strikeThroughPriceView.visibility = View.VISIBLE
                    menuItemHolder.strikeThroughPriceView.text = itemData.itemTotalCostWithoutDiscount
                    menuItemHolder.strikeThroughPriceView.paintFlags = menuItemHolder.strikeThroughPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    menuItemHolder.strikeThroughPriceView.visibility = View.GONE
                }
                menuItemHolder.totalCostView.text = itemData.itemTotalCost

                // INVISIBLE rather than GONE hides the tag image while keeping its space in the
                // layout.
                if (!TextUtils.isEmpty(itemData.tagImageUrl)) {
                    ZImageLoader.loadImageWithProgress(menuItemHolder.tagImageView, null, itemData.tagImageUrl, null)
                    menuItemHolder.tagImageView.visibility = View.VISIBLE
                } else {
                    menuItemHolder.tagImageView.visibility = View.INVISIBLE
                }

                // Color.parseColor takes strings such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on text it cannot parse. The same color is applied to
                // the discount and bottom text views.
                if (!TextUtils.isEmpty(itemData.bottomTextColor)) {
                    menuItemHolder.discountValueView.setTextColor(Color.parseColor(itemData.bottomTextColor))
                    menuItemHolder.bottomTextView.setTextColor(Color.parseColor(itemData.bottomTextColor))
                }

                if (!TextUtils.isEmpty(itemData.itemBottomText)) {
                    menuItemHolder.bottomTextView.text = itemData.itemBottomText
                    menuItemHolder.bottomTextView.visibility = View.VISIBLE
                } else {
                    menuItemHolder.bottomTextView.visibility = View.GONE
                }

                if (!TextUtils.isEmpty(itemData.itemDiscountValue)) {
                    menuItemHolder.discountValueView.text = itemData.itemDiscountValue
                    menuItemHolder.discountValueView.visibility = View.VISIBLE
                } else {
                    menuItemHolder.discountValueView.visibility = View.GONE
                }

                // Order summary rows show a read-only quantity label instead of the stepper, and
                // only for a positive count. Example: quantity 2 shows "2", while quantity 0 hides
                // the label.
                if (itemData.isOrderSummaryItem) {
                    menuItemHolder.stepper.visibility = View.GONE
                    if (itemData.quantity > 0) {
                        menuItemHolder.quantityView.visibility = View.VISIBLE
                        menuItemHolder.quantityView.text = itemData.quantity.toString()
                    } else {
                        menuItemHolder.quantityView.visibility = View.GONE
                    }
                } else {
                    menuItemHolder.quantityView.visibility = View.GONE
                    menuItemHolder.stepper.visibility = View.VISIBLE

                    // Stepper rows get equal padding on top and sides and none at the bottom, set
                    // on root_menu_item inside the holder's root view.
                    val padding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding)
                    menuItemHolder.rootView.findViewById<View>(R.id.root_menu_item).setPadding(padding, padding, padding, 0)

                    // The stepper floor is 0 for plan items and 1 for every other item. Example: a
                    // non-plan item at quantity 1 cannot be stepped down to 0.
                    var minCount = 0
                    if (!itemData.isPlan) {
                        itemData.isTreatsFreeDish
                        minCount = 1
                    }
                    // The stepper's existing maxCount is passed back unchanged, so only the count
                    // and the floor change here.
                    menuItemHolder.stepper.setCount(itemData.quantity, minCount, menuItemHolder.stepper.maxCount)

                    // A new MenuItemStepperListener per bind ties stepper events to this holder
                    // and the row bound now.
                    menuItemHolder.stepper.setStepperInterface(MenuItemStepperListener(menuItemHolder, itemData))
                }
            }

            // Every bill row is first reset to a plain name and value with the link view hidden.
            // The billItemType branch then sets text styles, colors, padding and which name view
            // shows. Colors go through BillInfoView.getColorOrDefault, with the resource color as
            // the first argument and the row's own color field as the second.
            TYPE_BILL_SUB_TOTAL -> {
                val billItemData = data as BillItemData
                val billHolder = holder as BillInfoView
                billHolder.itemNameView.text = billItemData.billItemName
                billHolder.itemValueView.text = billItemData.billItemValue
                // The link view gets the same name text, so a branch can swap the plain name for
                // the link without setting text again.
                billHolder.itemNameLinkView.setLinkText(billItemData.billItemName)
                billHolder.itemNameLinkView.visibility = View.GONE
                billHolder.itemNameView.visibility = View.VISIBLE
                billHolder.itemValueView.visibility = View.VISIBLE
                billHolder.prefixImageView.setImageData(
                    ZImageData.create(billItemData.prefixImageData, Int.MIN_VALUE),
                    null
                )

                // billItemType is matched by exact string; any unlisted or null type falls to the
                // else branch's grey, generic style.
                when (billItemData.billItemType) {
                    "subtotal", "item_total", "subtotal2" -> {
                        // A clickable subtotal row shows its name as a link, which gets its click
                        // listener at the end of this branch.
                        if (billItemData.getIsClickable()) {
                            billHolder.itemNameView.visibility = View.GONE
                            billHolder.itemNameLinkView.visibility = View.VISIBLE
                        } else {
                            billHolder.itemNameView.visibility = View.VISIBLE
                            billHolder.itemNameLinkView.visibility = View.GONE
                        }
                        billHolder.itemNameView.setNitroTextViewType(5)
                        billHolder.itemValueView.setNitroTextViewType(5)
                        billHolder.itemNameView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.z_text_color), billItemData.itemNameColor))
                        billHolder.itemValueView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.z_text_color), billItemData.displayCostColor))
                        billHolder.setItemPadding(billItemData)
                        // When a discounted value is present, the original billItemValue moves to
                        // the struck-through strikeValueView and the main value shows the
                        // discounted amount. Example: billItemValue "500" with
                        // billDiscountItemValue "450" shows "500" struck and "450" as the value.
                        if (!TextUtils.isEmpty(billItemData.billDiscountItemValue)) {
                            billHolder.strikeValueView.visibility = View.VISIBLE
                            billHolder.strikeValueView.setNitroTextViewType(5)
                            billHolder.strikeValueView.text = billItemData.billItemValue
                            billHolder.strikeValueView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.z_text_color), billItemData.displayCostColor))
                            billHolder.strikeValueView.paintFlags = billHolder.strikeValueView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            billHolder.itemValueView.text = billItemData.billDiscountItemValue
                        } else {
                            billHolder.strikeValueView.visibility = View.GONE
                            billHolder.itemValueView.text = billItemData.billItemValue
                        }
                        billHolder.itemNameLinkView.setOnClickListener(com.application.zomato.notification.ViewClickDispatcher(7, billHolder, billItemData))
                    }
                    "cart_info_text" -> {
                        // Info text rows show only the name, with value and strike views hidden.
                        billHolder.itemNameView.setNitroTextViewType(24)
                        billHolder.strikeValueView.visibility = View.GONE
                        billHolder.itemValueView.visibility = View.GONE
                        billHolder.itemNameView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.z_color_grey), billItemData.itemNameColor))
                        // With a separator shown, the row gets nitro_vertical_padding_4 on top and
                        // no bottom padding; otherwise BillInfoView's own padding rule applies.
                        // Several branches below repeat this with
                        // BillInfoView.getVerticalPadding() as the top padding.
                        if (billItemData.isSeparatorShown) {
                            billHolder.itemView.setPadding(billHolder.getSidePadding(),
                                ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_4), billHolder.getSidePadding(), 0)
                        } else {
                            billHolder.setItemPadding(billItemData)
                        }
                    }
                    "restaurant_total" -> {
                        billHolder.itemNameView.setNitroTextViewType(32)
                        billHolder.itemValueView.setNitroTextViewType(32)
                        billHolder.strikeValueView.visibility = View.GONE
                        billHolder.itemNameView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.z_text_color), billItemData.itemNameColor))
                        billHolder.itemValueView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.z_text_color), billItemData.displayCostColor))
                        if (billItemData.isSeparatorShown) {
                            billHolder.itemView.setPadding(billHolder.getSidePadding(),
                                BillInfoView.getVerticalPadding(), billHolder.getSidePadding(), 0)
                        } else {
                            billHolder.setItemPadding(billItemData)
                        }
                    }
                    "salt_discount" -> {
                        billHolder.itemNameView.setNitroTextViewType(17)
                        billHolder.itemValueView.setNitroTextViewType(17)
                        billHolder.strikeValueView.visibility = View.GONE
                        billHolder.itemNameView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.z_color_blue), billItemData.itemNameColor))
                        billHolder.itemValueView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.z_color_blue), billItemData.displayCostColor))
                        billHolder.setItemPadding(billItemData)
                    }
                    "grand_total" -> {
                        billHolder.itemNameView.setNitroTextViewType(2)
                        billHolder.itemValueView.setNitroTextViewType(2)
                        billHolder.strikeValueView.visibility = View.GONE
                        billHolder.itemNameView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.z_text_color), billItemData.itemNameColor))
                        billHolder.itemValueView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.z_text_color), billItemData.displayCostColor))
                        billHolder.setItemPadding(billItemData)
                    }
                    "total_cost", "total_user", "total" -> {
                        billHolder.itemNameView.setNitroTextViewType(33)
                        billHolder.itemValueView.setNitroTextViewType(33)
                        billHolder.strikeValueView.visibility = View.GONE
                        billHolder.itemNameView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.z_text_color), billItemData.itemNameColor))
                        billHolder.itemValueView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.z_text_color), billItemData.displayCostColor))
                        billHolder.setItemPadding(billItemData)
                    }
                    "loyalty_burn" -> {
                        billHolder.itemNameView.setNitroTextViewType(17)
                        billHolder.strikeValueView.visibility = View.GONE
                        billHolder.itemValueView.setNitroTextViewType(17)
                        billHolder.itemNameView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.loyalty_points_color), billItemData.itemNameColor))
                        billHolder.itemValueView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.loyalty_points_color), billItemData.displayCostColor))
                        if (billItemData.isSeparatorShown) {
                            billHolder.itemView.setPadding(billHolder.getSidePadding(),
                                BillInfoView.getVerticalPadding(), billHolder.getSidePadding(), 0)
                        } else {
                            billHolder.setItemPadding(billItemData)
                        }
                    }
                    "loyalty_earn" -> {
                        billHolder.itemNameView.setNitroTextViewType(32)
                        billHolder.strikeValueView.visibility = View.GONE
                        billHolder.itemValueView.setNitroTextViewType(32)
                        billHolder.itemNameView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.loyalty_points_color), billItemData.itemNameColor))
                        billHolder.itemValueView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.loyalty_points_color), billItemData.displayCostColor))
                        if (billItemData.isSeparatorShown) {
                            billHolder.itemView.setPadding(billHolder.getSidePadding(),
                                BillInfoView.getVerticalPadding(), billHolder.getSidePadding(), 0)
                        } else {
                            billHolder.setItemPadding(billItemData)
                        }
                    }
                    "voucher_discount", "gold_subscription_res_discount" -> {
                        billHolder.itemNameView.setNitroTextViewType(4)
                        billHolder.itemValueView.setNitroTextViewType(4)
                        billHolder.strikeValueView.visibility = View.GONE
                        billHolder.itemNameView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.z_color_blue), billItemData.itemNameColor))
                        billHolder.itemValueView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.z_color_blue), billItemData.displayCostColor))
                        if (billItemData.isSeparatorShown) {
                            billHolder.itemView.setPadding(billHolder.getSidePadding(),
                                BillInfoView.getVerticalPadding(), billHolder.getSidePadding(), 0)
                        } else {
                            billHolder.setItemPadding(billItemData)
                        }
                    }
                    "taxes_and_charges" -> {
                        // The name is shown only as a link, which opens through
                        // ViewClickDispatcher, and the value is drawn in grey by default.
                        billHolder.itemNameView.visibility = View.GONE
                        billHolder.itemNameLinkView.visibility = View.VISIBLE
                        billHolder.itemValueView.setNitroTextViewType(23)
                        billHolder.strikeValueView.visibility = View.GONE
                        billHolder.itemValueView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.z_color_grey), billItemData.displayCostColor))
                        billHolder.setItemPadding(billItemData)
                        // Logs the taxes and charges impression once for a cart item
                        if (billItemData.isCart && !billItemData.isImpressionTracked) {
                            // The holder's listener is the OrderSummaryItemHolder made for it in
                            // createViewHolder. The cast chain goes from that holder to this
                            // adapter, then to the activity listener and its presenter, so each
                            // cast must hold or the bind throws.
                            val itemListener = billHolder.listener
                            if (itemListener != null) {
                                val presenter = ((itemListener as OrderSummaryItemHolder).adapter.listener as OrderSummaryActivity.AdapterListener).activity.presenter
                                // Logging needs a restaurant with a positive id in the presenter's
                                // current tab; a null restaurant or id 0 skips it.
                                if (presenter.currentTab.getRestaurant() != null && presenter.currentTab.getRestaurant().id > 0) {
                                    // One O2TaxesAndChargesViewed event is logged for each order
                                    // item typed grand_total, with the restaurant id as value1 and
                                    // that item's display cost as value2. With no grand_total
                                    // item, nothing is logged.
                                    for (item in presenter.currentTab.order.allOrderItem) {
                                        if (item.type.equals("grand_total")) {
                                            val id = presenter.currentTab.restaurant.id
                                            val displayCost = item.display_cost
                                            val eventBuilder = EventRecord.Builder()
                                            eventBuilder.eventName = "O2TaxesAndChargesViewed"
                                            eventBuilder.value1 = id.toString()
                                            eventBuilder.value2 = displayCost
                                            Jumbo.logEvent(eventBuilder.build())
                                        }
                                    }
                                }
                            }
                            // The row is marked tracked even when nothing was logged, for example
                            // with no listener or no restaurant, so later binds of the same row
                            // never try again.
                            billItemData.isImpressionTracked = true
                        }
                        billHolder.itemNameLinkView.setOnClickListener(ViewClickDispatcher(billHolder, 20))
                    }
                    "cancellation_penalty" -> {
                        // Same layout as the taxes row, but no impression is logged and taps go
                        // through a different dispatcher.
                        billHolder.itemNameView.visibility = View.GONE
                        billHolder.itemNameLinkView.visibility = View.VISIBLE
                        billHolder.itemValueView.setNitroTextViewType(23)
                        billHolder.strikeValueView.visibility = View.GONE
                        billHolder.itemValueView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.z_color_grey), billItemData.displayCostColor))
                        billHolder.setItemPadding(billItemData)
                        billHolder.itemNameLinkView.setOnClickListener(com.application.zomato.feedingindia.cartPage.view.ClickDispatcher(billHolder, 22))
                    }
                    "savings" -> {
                        billHolder.itemNameView.setNitroTextViewType(32)
                        billHolder.itemValueView.setNitroTextViewType(32)
                        billHolder.strikeValueView.visibility = View.GONE
                        billHolder.itemNameView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.z_color_blue), billItemData.itemNameColor))
                        billHolder.itemValueView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.z_color_blue), billItemData.displayCostColor))
                        if (billItemData.isSeparatorShown) {
                            billHolder.itemView.setPadding(billHolder.getSidePadding(),
                                BillInfoView.getVerticalPadding(), billHolder.getSidePadding(), 0)
                        } else {
                            billHolder.setItemPadding(billItemData)
                        }
                        // A non-empty borderColor turns the container into a rounded box. Both
                        // fill and stroke default to sushi_white when the row's bgColor or
                        // borderColor cannot be used.
                        if (!TextUtils.isEmpty(billItemData.borderColor)) {
                            ViewUtils.setRoundedBackgroundWithStroke(
                                billHolder.itemContainer,
                                BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.sushi_white), billItemData.bgColor),
                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro).toFloat(),
                                BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.sushi_white), billItemData.borderColor),
                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                            )
                            // This padding goes on itemContainer, inside the box, separate from
                            // the itemView padding set just above.
                            billHolder.itemContainer.setPadding(billHolder.getSidePadding(),
                                ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_8), billHolder.getSidePadding(),
                                ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_8))
                        }
                    }
                    else -> {
                        // Any other bill type shows its name as a link when clickable, in grey by
                        // default.
                        if (billItemData.getIsClickable()) {
                            billHolder.itemNameView.visibility = View.GONE
                            billHolder.itemNameLinkView.visibility = View.VISIBLE
                        } else {
                            billHolder.itemNameView.visibility = View.VISIBLE
                            billHolder.itemNameLinkView.visibility = View.GONE
                        }
                        billHolder.itemNameView.setNitroTextViewType(17)
                        billHolder.itemValueView.setNitroTextViewType(17)
                        billHolder.strikeValueView.visibility = View.GONE
                        billHolder.itemNameView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.z_color_grey), billItemData.itemNameColor))
                        billHolder.itemValueView.setTextColor(BillInfoView.getColorOrDefault(ResourceUtils.getColor(R.color.z_color_grey), billItemData.displayCostColor))
                        billHolder.setItemPadding(billItemData)
                        billHolder.itemNameLinkView.setOnClickListener(com.application.zomato.red.planpage.view.ClickDispatcher(9, billHolder, billItemData))
                    }
                }
                // Both subtitles are bound after the switch, so they apply to every bill type.
                billHolder.setSubtitle(billHolder.subtitle1View, billItemData.subtitle1)
                billHolder.setSubtitle(billHolder.subtitle2View, billItemData.subtitle2)
            }

            TYPE_SECONDARY_PAGE_HEADER -> {
                // Reuses the page header layout, but the key text is shown in valueView and
                // keyView is always hidden.
                val keyHolder = holder as OrderPageHeaderViewHolder
                val model = data as KeyValueStringPairData
                val keyText = model.keyText
                val value = model.valueText
                keyHolder.keyView.visibility = View.GONE
                if (!TextUtils.isEmpty(keyText)) {
                    keyHolder.valueView.text = keyText
                    keyHolder.valueView.visibility = View.VISIBLE
                    // A non-empty value is read as an ARGB color int. Example: "-16777216" sets
                    // opaque black, while text that is not an integer falls back to
                    // setTextColorType(0). An empty value leaves the current color as it is.
                    if (!TextUtils.isEmpty(value)) {
                        try {
                            val colorRes = value.toInt()
                            keyHolder.valueView.setTextColor(colorRes)
                        } catch (nfe: NumberFormatException) {
                            keyHolder.valueView.setTextColorType(0)
                        }
                    }
                } else {
                    keyHolder.valueView.visibility = View.GONE
                }
            }

            TYPE_HEADER -> {
                (holder as HeaderViewHolder).bind(data as HeaderRvData)
            }
            TYPE_REFUND_TIMELINE_STATUS -> {
                val refundStatusHolder = holder as RefundTimelineViewHolder
                val refundStatusData = data as TimelineDataType2?
                refundStatusData?.let {
                    refundStatusHolder.timelineView.setData(refundStatusData)
                }
            }
            TYPE_MENU_ITEM_BRANDING -> (holder as MenuBrandingCallback).bind(data as MenuBrandingData)
            TYPE_ORDER_LEDGER -> {
                val vh = holder as LoyaltyLedgerViewHolder
                val ledgerData = data as LoyaltyLedgerData

                LoyaltyLedgerViewHolder.bindText(vh.titleView, ledgerData.titleText, ledgerData.titleColor)
                LoyaltyLedgerViewHolder.bindText(vh.subTitleView, ledgerData.subTitleText, ledgerData.titleColor)

                // Both containers are emptied before refilling, so a recycled holder does not pile
                // up views from earlier rows.
                vh.titleTextContainer.removeAllViews()
                vh.subTitleContainer.removeAllViews()

                var index = 0
                for (titleObj in ledgerData.titleTextList) {
                    // The third argument is true only for the first entry of each list.
                    vh.addText(titleObj, vh.titleTextContainer, index == 0)
                    index++
                }

                index = 0
                for (subtitleObj in ledgerData.subTitleTextList) {
                    vh.addText(subtitleObj, vh.subTitleContainer, index == 0)
                    index++
                }
            }
            // Food rank rows tolerate null data: the background is set only when bgColor is
            // non-null, and title and subtitle are hidden when absent.
            TYPE_FOODRANK_INFO -> {
                val viewHolder: OrderSummaryTitleViewHolder = holder as OrderSummaryTitleViewHolder
                val foodRankInfo: FoodRankInfo? =
                    data as FoodRankInfo?;
                if(foodRankInfo != null) {
                    val bgColor = foodRankInfo.bgColor;
                    if (bgColor != null) {
                        // The yellow default is used when the holder has no context or the color
                        // lookup returns null.
                        val bgColorId = viewHolder.itemView.context?.let {
                            com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(it, bgColor)
                        } ?: ResourceUtils.getColor(R.color.sushi_yellow_100);

                        ViewUtils.setRoundedBackground(
                            ResourceUtils.getDimension(R.dimen.sushi_spacing_micro),
                            bgColorId,
                            viewHolder.itemView
                        );
                    }
                }

                // The markdown version comes from the title itself, defaulting to 1 when the title
                // or its version is null.
                viewHolder.titleView.setTextData(
                    ZTextData.create(12, foodRankInfo?.title, textColor = R.color.sushi_yellow_700),
                    markdownVersion = foodRankInfo?.title?.markDownVersion ?: 1
                )

                viewHolder.titleView.visibility = if (foodRankInfo?.title != null) View.VISIBLE else View.GONE

                viewHolder.subtitleView.setTextData(
                    ZTextData.create(11, foodRankInfo?.subtitle, textColor = R.color.sushi_grey_700),
                    markdownVersion = foodRankInfo?.subtitle?.markDownVersion ?: 1
                )
                viewHolder.subtitleView.visibility = if (foodRankInfo?.subtitle != null) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Builds one holder per view type, inflating with the parent and attachToRoot false, and
     * applying side padding. Listeners set here live as long as the holder, so they are given the
     * adapter or holder and must read the current row when tapped, not when built. A viewType no
     * branch matches returns null.
     */
    override fun createViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder? {
        val view: View
        val context = parent.context

        val inflater = LayoutInflater.from(context)
        var viewHolder: RecyclerView.ViewHolder? = null

        // No layout is inflated for TYPE_ITEM_DIFF; a blank full-width View of height
        // nitro_dummy_bottom_space serves as a spacer.
        if (viewType == TYPE_ITEM_DIFF) {
            val dummy = View(parent.context)
            dummy.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_dummy_bottom_space))
            viewHolder = OrderSummaryEmptyViewHolder(dummy)

        } else if (viewType == TYPE_ORDER_LEDGER) {
            // The ledger layout is inflated through the inherited inflateView rather than the
            // local inflater.
            view = inflateView(parent, R.layout.item_cart_ledger)
            viewHolder = LoyaltyLedgerViewHolder(view)
        } else {
            when (viewType) {
                TYPE_PAGE_HEADER -> {
                    view = inflater.inflate(R.layout.order_page_header_layout, parent, false)
                    applySidePadding(view)
                    viewHolder = OrderPageHeaderViewHolder(view)
                }

                TYPE_RESTAURANT_HEADER -> {
                    view = inflater.inflate(R.layout.order_restaurant_header_layout, parent, false)

                    applySidePadding(view)

                    // The whole header row is clickable, separate from its two buttons.
                    view.setOnClickListener(com.library.zomato.ordering.menucart.gold.views.ClickDispatcher(this, 18))

                    val pButton = view.findViewById<ZButton>(R.id.restaurant_header_button)
                    val sButton = view.findViewById<ZButton>(R.id.restaurant_header_button2)
                    val pProgress = view.findViewById<ZProgressView>(R.id.restaurant_header_button_loader)
                    val sProgress = view.findViewById<ZProgressView>(R.id.restaurant_header_button_loader2)

                    val headerViewHolder = OrderSummaryRestHeaderViewHolder(view)

                    // The button index, 0 or 1, matches the buttonData index bound to that button
                    // in onBindViewHolder, and each button is paired with its own progress view.
                    pButton.setOnClickListener(OrderSummaryButtonClickListener(this, headerViewHolder, 0, pButton, pProgress))
                    sButton.setOnClickListener(OrderSummaryButtonClickListener(this, headerViewHolder, 1, sButton, sProgress))
                    viewHolder = headerViewHolder
                }

                TYPE_RATING -> {
                    view = inflater.inflate(R.layout.order_rating_layout, parent, false)
                    applySidePadding(view)
                    viewHolder = OrderRatingViewHolder(view)
                }

                TYPE_FAVORITE -> {
                    view = inflateView(parent, R.layout.order_summary_layout)
                    applySidePadding(view)
                    viewHolder = OrderFavoriteViewHolder(view)
                    // Taps on the favorite toggle go through ClickDispatcher with this adapter.
                    // The loading dim applied in onBindViewHolder does not remove this listener.
                    view.findViewById<View>(R.id.toggle_button_favorite).setOnClickListener(ClickDispatcher(this, 14))
                }

                TYPE_ORDER_DETAILS -> {
                    view = inflater.inflate(R.layout.order_details_layout, parent, false)
                    viewHolder = OrderDetailsViewHolder(view)
                    applySidePadding(view)
                    // The long press is attached to the order number key-value view, found through
                    // nested findViewById inside order_details_description.
                    view.findViewById<View>(R.id.order_details_description).findViewById<View>(R.id.key_value_view_order_number)
                        .setOnLongClickListener(OrderDetailsLongClickListener(this, viewHolder))
                }

                TYPE_CALL_HEADER -> {
                    view = inflater.inflate(R.layout.order_summary_footer_layout, parent, false)
                    viewHolder = OrderSummaryCallViewHolder(view)
                    applySidePadding(view)
                    view.setOnClickListener(com.application.zomato.red.planpage.view.ClickDispatcher(24, this, viewHolder))
                }
                TYPE_CRYSTAL_REFUND -> {
                    view = inflater.inflate(R.layout.crystal_refund_layout, parent, false)
                    applySidePadding(view)
                    (view.layoutParams as RecyclerView.LayoutParams).setMargins(
                        0,
                        0,
                        0,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_padding_10)
                    )
                    viewHolder = CrystalRefundViewHolder(view, androidx.core.content.e(13))
                }
                TYPE_MENU_ITEM -> {
                    view = inflater.inflate(R.layout.item_menu_item, parent, false)
                    applySidePadding(view)
                    viewHolder = MenuItemViewHolder(view)
                }

                TYPE_BILL_SUB_TOTAL -> {
                    // Each bill holder gets its own OrderSummaryItemHolder wrapping this adapter,
                    // which the taxes-and-charges bind casts back to.
                    val zListener = OrderSummaryItemHolder(this)
                    view = inflater.inflate(R.layout.item_subtotal_individual, parent, false)
                    viewHolder = BillInfoView(view, zListener)
                }

                TYPE_SECONDARY_PAGE_HEADER -> {
                    view = inflater.inflate(R.layout.order_page_header_layout, parent, false)
                    applySidePadding(view)
                    viewHolder = OrderPageHeaderViewHolder(view)
                }

                TYPE_SEPARATOR -> {
                    view = inflater.inflate(R.layout.item_separator_with_all_side_padding, parent, false)
                    // Separators have no bind branch, so the holder shows the inflated layout as
                    // is.
                    viewHolder = OrderSummaryPlaceholderViewHolder(view)
                }

                TYPE_HEADER -> {
                    view = inflater.inflate(R.layout.item_header_layout, parent, false)
                    (view.layoutParams as RecyclerView.LayoutParams).setMargins(
                        0,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_24),
                        0,
                        0
                    )
                    applySidePadding(view)
                    viewHolder = HeaderViewHolder(view)
                }

                TYPE_REFUND_TIMELINE_STATUS -> {
                    view = inflater.inflate(R.layout.layout_order_refund_status_v2, parent, false)
                    viewHolder = RefundTimelineViewHolder(view)
                    applySidePadding(view)
                    // Only the footer's right icon is clickable, and it is handed both this
                    // adapter and the holder.
                    view.findViewById<View>(R.id.footer_right_icon)
                        .setOnClickListener(com.application.zomato.notification.ViewClickDispatcher(24, this, viewHolder))
                }
                TYPE_MENU_ITEM_BRANDING -> {
                    view = inflater.inflate(R.layout.item_menu_footer, parent, false)
                    // The branding holder is given a MenuBrandingClickListener that wraps this
                    // adapter.
                    viewHolder = MenuBrandingCallback(view, MenuBrandingClickListener(this))
                    applySidePadding(view)
                }
                TYPE_FOODRANK_INFO -> {
                    view = inflater.inflate(R.layout.item_order_summary_foodrank, parent, false)
                    applySidePadding(view)
                    viewHolder = OrderSummaryTitleViewHolder(view)
                }
            }
        }

        // Null when viewType matched none of the branches above.
        return viewHolder
    }
}
