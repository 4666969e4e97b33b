/*
 * Routes clicks from many screens through one View.OnClickListener by an integer code that is
 * fixed at construction. Each code picks one of thirty private handlers and casts the two stored
 * objects to the types that handler expects. Most handlers read a click action or data item from
 * one object and pass it to a listener, interaction, resolver or fragment reached through the
 * other. Some also send tracking events, change visibility or dismiss UI. The instance keeps only
 * its three constructor values, so the code and the object types must agree when it is built; a
 * mismatch surfaces as a cast failure only at click time.
 */
package com.application.zomato.red.planpage.view

import android.view.View
import com.application.zomato.red.screens.faq.GoldFAQActivity
import com.application.zomato.trainOrdering.TrainOrderingFragment
import com.calvizo.calvizoCommonsKit.base.data.CancelOrderTimerData
import com.calvizo.calvizoCommonsKit.base.data.RiderTipSnippetData
import com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrderTimer.CancelOrderTimerView
import com.calvizo.calvizoCommonsKit.ui.snippets.ridertip.RiderTipSnippetRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.CrystalSnippetType2View
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingsSnippetView
import com.calvizo.calvizoCommonsKit.ui.snippets.typefooter.ImageTextFooterView
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.data.interaction.OpenTipCartAction
import com.daldelia.quickdelivery.ui.screens.cart.utils.CartHostAppMapper
import com.daldelia.quickdelivery.ui.screens.cart.views.CartFragment
import com.daldelia.quickdelivery.ui.widgets.BType115Meta
import com.library.zomato.ordering.data.PromoHeaderDataWrapper
import com.library.zomato.ordering.deprecated.billInfo.BillInfoView
import com.library.zomato.ordering.deprecated.billInfo.BillItemData
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.library.zomato.ordering.dine.suborderCart.view.DineSuborderCartFragment
import com.library.zomato.ordering.home.HomeListFragment
import com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemVM
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.TopSearchSnippetVM
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.rv.data.DeliveryMenuHeaderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplate1Data
import com.library.zomato.ordering.menucart.rv.viewholders.AddOnsCollapsibleViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.DiningHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.DeliveryMenuHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.PromoHeaderViewHolder2
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.AddMoreButtonViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartRemovableBillItemPopupViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartRemovableBillItemViewHolder
import com.library.zomato.ordering.menucart.views.CartOosRecommendationFragment
import com.library.zomato.ordering.newpromos.view.model.PromoVHData
import com.library.zomato.ordering.newpromos.view.viewrender.PromoViewRenderer
import com.library.zomato.ordering.order.ordersummary.OrderSummaryAdapter
import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryCallData
import com.library.zomato.ordering.order.ordersummary.viewholder.OrderSummaryCallViewHolder
import com.library.zomato.ordering.searchv14.tracking.SearchTrackingHelper
import com.library.zomato.ordering.uikit.TrackingHelper
import com.library.zomato.ordering.utils.ButtonClickListener
import com.library.zomato.ordering.utils.ClickActionResolver
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceActivity
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.viewholders.FilterItemViewHolder
import com.zomato.android.zcommons.search.viewholders.AutoSuggestButtonViewHolder
import com.zomato.android.zcommons.utils.GlowUtils
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.ZButtonFontWithBadgeCountData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibInitializer
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import kotlin.jvm.internal.Ref

/**
 * Shared click listener for several screens; [clickType] selects the handler,
 * [target] and [argument] are the objects it works on.
 */
class ClickDispatcher(val clickType: Int,
                      val target: Any?,
                      val argument: Any?) : View.OnClickListener {
    /**
     * Codes 0 to 28 map one-to-one to handlers, and every other value, including negatives, falls
     * to onClick29. Casts to nullable types let a null object through. For example, code 5 with a
     * null argument reaches onClick5, while a null target under code 8 fails the cast before any
     * handler runs.
     */
    override fun onClick(v: View) = when(clickType) {
        0 -> onClick0(target as GenericSignupBottomSheet.SignupViews, argument as GenericSignupBottomSheet)
        1 -> onClick1(target as ButtonData, argument as GoldFAQActivity)
        2 -> onClick2(target as ZButtonFontWithBadgeCountData, argument as TrainOrderingFragment)
        3 -> onClick3(target as CancelOrderTimerData, argument as CancelOrderTimerView)
        4 -> onClick4(target as RiderTipSnippetRenderer, argument as RiderTipSnippetData)
        5 -> onClick5(target as CrystalSnippetType2View, argument as CrystalSnippetDataType2?)
        6 -> onClick6(target as PrintSettingsSnippetView, argument as PrintSettingData.SettingData.RightSectionData.ChoiceData?)
        7 -> onClick7(target as ImageTextFooterView.OnFooterClickListener?, argument as ImageTextFooterView)
        8 -> onClick8(target as CartFragment, argument as BType115Meta)
        9 -> onClick9(target as BillInfoView, argument as BillItemData)
        10 -> onClick10(target as DineCartPaymentFailureUIData?, argument as DineSuborderCartFragment)
        11 -> onClick11(target as TagData, argument as HomeListFragment)
        12 -> onClick12(target as TopSearchSnippetVM, argument as LocationSearchAdapter)
        13 -> onClick13(target as LocationItemVM, argument as LocationSearchAdapter)
        14 -> onClick14(target as NewCartButton, argument as NewCartButton.CartButtonListener)
        15 -> onClick15(target as AddOnsCollapsibleViewHolder, argument as AddOnsCollapsibleData)
        16 -> onClick16(target as DeliveryMenuHeaderItemData, argument as DeliveryMenuHeaderViewHolder)
        17 -> onClick17(target as DiningHeaderViewHolder, argument as MenuCustomisationGroupTemplate1Data)
        18 -> onClick18(target as PromoHeaderViewHolder2, argument as PromoHeaderDataWrapper)
        19 -> onClick19(target as CartHeaderViewHolder, argument as CartHeaderData)
        20 -> onClick20(target as CartRemovableBillItemPopupViewHolder, argument as CartRemovableBillItemWithPopupData)
        21 -> onClick21(target as AddMoreButtonViewHolder, argument as AddMoreButtonViewHolder.CartTextButtonClickListener)
        22 -> onClick22(target as CartOosRecommendationFragment, argument as ButtonData?)
        23 -> onClick23(target as PromoViewRenderer, argument as PromoVHData)
        24 -> onClick24(target as OrderSummaryAdapter, argument as OrderSummaryCallViewHolder)
        25 -> onClick25(target as ButtonClickListener?, argument as ButtonData)
        26 -> onClick26(target as ButtonData, argument as GiftCardBalanceActivity)
        27 -> onClick27(target as FilterObject.FilterItem?, argument as FilterItemViewHolder)
        28 -> onClick28(target as ButtonData, argument as AutoSuggestButtonViewHolder)
        else -> onClick29(target as Ref.BooleanRef, argument as NitroTooltipHelper)
    }

    /**
     * Submits only when both fields hold text that is not blank. The button enters its loading
     * state before the listener is looked up.
     */
    private fun onClick0(target: GenericSignupBottomSheet.SignupViews, argument: GenericSignupBottomSheet) {
        val holder = target
        val context = argument
        val email = holder.emailEditText.text
        // isBlank is true for empty text and for text made only of whitespace, so either of these
        // stops the submit.
        if (!email.isBlank()) {
            val phone = holder.phoneEditText.text
            if (!phone.isBlank()) {
                holder.button.setLoading(true)
                val interaction = context.listener
                if (interaction != null) {
                    holder.emailEditText.text
                    holder.phoneEditText.text
                    context.signupSection?.country?.countryIsdCode
                    interaction.onSubmit()
                }
            }
        }
    }

    /**
     * When the button has no click action, the tap does nothing. Otherwise the action is resolved
     * against the activity using the action-item flow type.
     */
    private fun onClick1(target: ButtonData, argument: GoldFAQActivity) {
        val selectedAction = target
        val context = argument
        selectedAction.clickAction?.let {
            ClickActionResolver.resolve(it, context, flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
        }
    }

    /**
     * Hands the button's click action to the fragment's own handler, and skips the call when there
     * is no action.
     */
    private fun onClick2(target: ZButtonFontWithBadgeCountData, argument: TrainOrderingFragment) {
        val selectedAction = target
        val context = argument
        selectedAction.clickAction?.let {
            context.handleClickAction(it)
        }
    }

    /**
     * Forwards only when the snippet has a click action and the view has an interaction set.
     */
    private fun onClick3(target: CancelOrderTimerData, argument: CancelOrderTimerView) {
        val snippetData = target
        val view = argument
        snippetData.clickAction?.let {
            view.interaction?.onCancelOrderTimerSnippetClicked(it)
        }
    }

    /**
     * The default tip flag is passed only when the bottom button's action data is an
     * OpenTipCartAction. A missing button, a missing action or other action data all pass null.
     */
    private fun onClick4(target: RiderTipSnippetRenderer, argument: RiderTipSnippetData) {
        val view = target
        val snippetData = argument
        val rendererCallback = view.interaction
        val openTipCartData = (snippetData.bottomButton?.clickAction?.actionData as? OpenTipCartAction)
        rendererCallback.onTipRiderButtonClicked(openTipCartData?.defaultTipFlag)
    }

    private fun onClick5(target: CrystalSnippetType2View, argument: CrystalSnippetDataType2?) {
        val view = target
        val data = argument
        val interaction = view.interaction
        if (interaction != null) {
            // The `?: return` leaves the handler when the snippet data is null, so the callback is
            // not called with missing data.
            interaction.onLeftImageClicked(data ?: return)
        }
    }

    /**
     * The interaction must exist, but the choice type it receives is null whenever the choice data
     * is null.
     */
    private fun onClick6(target: PrintSettingsSnippetView, argument: PrintSettingData.SettingData.RightSectionData.ChoiceData?) {
        val view = target
        val choiceData = argument
        val interaction = view.interaction
        interaction?.run {
            onSideSettingClicked(choiceData?.choiceType)
        }
    }

    private fun onClick7(target: ImageTextFooterView.OnFooterClickListener?, argument: ImageTextFooterView) {
        val interaction = target
        val view = argument
        if (interaction != null) {
            // When the view has no footer data, the handler returns before the listener is called.
            interaction.onFooterClicked(view.footerData ?: return)
        }
    }

    private fun onClick8(target: CartFragment, argument: BType115Meta) {
        val view = target
        val orderSupport = argument
        // The mapper turns the meta into an action item, and that item goes through the fragment's
        // address-action path.
        view.handleAddressAction(CartHostAppMapper.buildGiftActionItem(orderSupport))
    }

    private fun onClick9(target: BillInfoView, argument: BillItemData) {
        val holder = target
        val billItemData = argument
        // Only the bill item's type reaches the listener. Nothing happens when the holder has no
        // listener.
        holder.listener?.onBillItemClicked(billItemData.billItemType)
    }

    private fun onClick10(target: DineCartPaymentFailureUIData?, argument: DineSuborderCartFragment) {
        val pgFailure = target
        val fragment = argument
        // The retry lambda runs first, if present. The failure view is then hidden in every case,
        // even when the target or its lambda is null.
        pgFailure?.retryPaymentLambda?.invoke()
        fragment.pgFailure.visibility = View.GONE
    }

    private fun onClick11(target: TagData, argument: HomeListFragment) {
        val itemData = target
        val fragment = argument
        itemData.clickAction?.let {
            // Only a tag whose action type is "scroll_to_top" has any effect; other tags and tags
            // with no action are ignored.
            if (it.actionType == "scroll_to_top") {
                // Tracks the tap, then hides the fragment's scroll button, then tells the parent
                // communicator if the fragment has one.
                SearchTrackingHelper.trackTagClick(itemData, fragment.getPageSource(), fragment.searchTrackingData)
                fragment.scrollToTopButton?.visibility = View.GONE
                fragment.getFromParent(HomeListFragment.ParentCommunicator::class.java)?.onScrollToTopClicked()
            }
        }
    }

    private fun onClick12(target: TopSearchSnippetVM, argument: LocationSearchAdapter) {
        val itemVM = target
        val callback = argument
        // "use_current_location" goes to the adapter's callback with the source "search". Any
        // other action, including a null one from a missing snippet, is handed to the resolver
        // with null for its other three arguments.
        if (itemVM.topSearchSnippet?.clickAction?.actionType == "use_current_location") {
            callback.callback?.onUseCurrentLocationClicked("search")
        } else {
            ClickActionResolver.resolve(itemVM.topSearchSnippet?.clickAction, null, null, null)
        }
    }

    private fun onClick13(target: LocationItemVM, argument: LocationSearchAdapter) {
        val locationItemVM = target
        val slectChangeHelper = argument
        // The selection listener is told only when the item carries location data.
        locationItemVM.locationItemData?.let {
            slectChangeHelper.listener?.onLocationSelected(it)
        }
        // The item-click listener is told whether or not a location was selected.
        slectChangeHelper.itemClickListener?.onItemClicked()
    }

    private fun onClick14(target: NewCartButton, argument: NewCartButton.CartButtonListener) {
        val button = target
        val interaction = argument
        // A visible progress bar means work is already in progress, and the tap is ignored
        // entirely.
        val isVisited = button.viewHolder.progressBar.visibility == View.VISIBLE
        if (!isVisited) {
            // A stored time of 0 counts as no glow without asking GlowUtils. Any other value is
            // checked with isGlowActive.
            val medal = if (button.lastUpdateTime != 0L) {
                GlowUtils.isGlowActive(button.lastUpdateTime)
            } else false
            if (medal) {
                // Resetting the time to 0 means the next tap takes the 0 branch above, so a glow
                // tap is tracked once per glow.
                button.lastUpdateTime = 0L
                // The shown and tap counters are sent as strings together with the place-order
                // text, which may be null.
                GlowUtils.trackEvent(
                    "GlowTap",
                    "cart_checkout_button",
                    button.cartButtonData?.cartButtonCheckoutData?.placeOrderText,
                    GlowUtils.glowShownCount.toString(),
                    GlowUtils.glowTapCount.toString()
                )
            }
            // onGlowTapped runs on every accepted tap, whether or not the glow was active. The
            // next action is then sent with the button's current action type and data.
            GlowUtils.onGlowTapped(button.viewHolder.cartShine, "cart_checkout_button")
            interaction.onNextAction(button.nextActionType, button.cartButtonData, button.nextActionItemData)
        }
    }

    private fun onClick15(target: AddOnsCollapsibleViewHolder, argument: AddOnsCollapsibleData) {
        val holder = target
        val data = argument
        // Reports the holder's adapter position as read at click time, together with the bound
        // data.
        holder.listener.onAddOnsCollapsibleClicked(holder.adapterPosition, data)
    }

    private fun onClick16(target: DeliveryMenuHeaderItemData, argument: DeliveryMenuHeaderViewHolder) {
        val data = target
        val holder = argument
        // The click is tracked only when the global provider and its tracking provider both exist.
        // The header button's action is forwarded afterwards either way.
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let {
            it.trackClick(data)
        }
        val listener = holder.listener
        listener?.onMenuHeaderButtonClicked(data.clickAction)
    }

    private fun onClick17(target: DiningHeaderViewHolder, argument: MenuCustomisationGroupTemplate1Data) {
        val data = target
        val holder = argument
        // The customisation group data (here named holder) is passed to the communicator of the
        // view holder (here named data).
        data.communicator.onAddClicked(holder)
    }

    private fun onClick18(target: PromoHeaderViewHolder2, argument: PromoHeaderDataWrapper) {
        val data = target
        val holder = argument
        val promoHeaderData = holder.promoHeaderData
        val buttonData = promoHeaderData?.button
        // The listener receives the header button's click action, which is null when there is no
        // header data or no button.
        data.listener?.onActionClicked(buttonData?.clickAction)
        // Tracking runs whether or not the listener exists.
        TrackingHelper.trackButtonEvent(holder.promoHeaderData?.button, "tap", null, null, null)
    }

    private fun onClick19(target: CartHeaderViewHolder, argument: CartHeaderData) {
        val data = target
        val cartHeaderData = argument
        // Forwards the header's click action as it is, possibly null, when the holder has a
        // listener.
        data.listener?.onActionClicked(cartHeaderData.clickAction)
    }

    private fun onClick20(target: CartRemovableBillItemPopupViewHolder, argument: CartRemovableBillItemWithPopupData) {
        val data = target
        val cartData = argument
        // The popup click is reported only when the item has a popup object, together with that
        // item's bill type.
        cartData.popupObject?.let { data.listener.onPopupClick(it, cartData.billItemType) }
    }

    private fun onClick21(target: AddMoreButtonViewHolder, argument: AddMoreButtonViewHolder.CartTextButtonClickListener) {
        val holder = target
        val listener = argument
        val sectionData = holder.sectionData
        // Both the section data and its click action must be present before the listener is
        // called.
        if (sectionData != null && sectionData.clickAction != null)
            listener.onItemClick(sectionData)
    }

    private fun onClick22(target: CartOosRecommendationFragment, argument: ButtonData?) {
        val fragment = target
        val buttonData = argument
        // This flag is cleared before the dismiss below, which runs on every path.
        fragment.resolveDismissAction = false
        // When the fragment has no view model, neither branch runs and the fragment is simply
        // dismissed.
        fragment.viewModel?.run {
            // When the button has an action, it is posted to the action LiveData and the cart is
            // left unchanged.
            if (buttonData?.clickAction != null) {
                buttonData?.clickAction?.let { actionItemLiveData.value = it }
            } else {
                // Otherwise every key chosen in the child model is first removed from the parent's
                // selected map, then each of its items is re-added with its quantity. For example,
                // if the parent has keys A and B and the child has A with two items, A is removed,
                // both items are added, and B stays.
                val directlyAddedItems = repo.parentSharedModel.selectedItems
                repo.childSharedModel.selectedItems.forEach {
                    if (directlyAddedItems.containsKey(it.key)) {
                        directlyAddedItems.remove(it.key)
                    }
                    it.value.forEach {
                        repo.parentSharedModel.addOrderItemInCart(it, it.quantity)
                    }
                }
                // The cart is refreshed once, after all items have been added.
                repo.parentSharedModel.refreshCart()
            }
        }
        fragment.dismiss()
    }

    private fun onClick23(target: PromoViewRenderer, argument: PromoVHData) {
        val data = target
        val promoVHData = argument
        // Applying the promo is left entirely to the renderer.
        data.handleApplyClick(promoVHData)
    }

    private fun onClick24(target: OrderSummaryAdapter, argument: OrderSummaryCallViewHolder) {
        val adapter = target
        val holder = argument
        if (adapter.listener != null) {
            // The item at the holder's current adapter position must be an OrderSummaryCallData.
            // Its numbers and masking flag are sent along with the adapter's restaurant id.
            val dialNumber = (adapter.items[holder.adapterPosition] as OrderSummaryCallData).phoneNumbers
            val isCallMaskingEnabled =
                (adapter.items[holder.adapterPosition] as OrderSummaryCallData).isCallMaskingEnabled
            adapter.listener?.onCallClicked(dialNumber, adapter.restaurantId, isCallMaskingEnabled)
        }
    }

    private fun onClick25(target: ButtonClickListener?, argument: ButtonData) {
        val listener = target
        val actionButton = argument
        // Forwards the button's action when a listener exists; a null listener makes the tap do
        // nothing.
        listener?.onButtonClicked(actionButton.clickAction)
    }

    private fun onClick26(target: ButtonData, argument: GiftCardBalanceActivity) {
        val gcButton = target
        val context = argument
        // The tap is tracked before the action is resolved.
        TrackingHelper.trackButtonEvent(gcButton, "tap", null, null, null)
        // The activity is passed only when one can be found from the context and it is not
        // reported invalid. Otherwise the resolver gets null.
        ClickActionResolver.resolve(gcButton.clickAction, ViewUtils2.getActivityFromContext(context)?.takeIf { !ListUtils2.isActivityInvalid(it) })
    }

    private fun onClick27(target: FilterObject.FilterItem?, argument: FilterItemViewHolder) {
        val data = target
        val holder = argument
        // A null filter item is ignored. Otherwise the holder's interaction, if set, receives it.
        data?.let {
            holder.interaction?.onFilterItemClicked(it)
        }
    }

    private fun onClick28(target: ButtonData, argument: AutoSuggestButtonViewHolder) {
        val buttonData = target
        val baseAutoSuggestVR = argument
        val provider = AtomicLibInitializer.provider
        val tracker = provider?.trackingProvider
        // Tracking is skipped when the initializer has no provider or no tracking provider. The
        // interaction is called either way.
        tracker?.run {
            trackClick(buttonData)
        }
        baseAutoSuggestVR.interaction?.autoSuggestActionButtonCardButtonClicked(buttonData)
    }

    private fun onClick29(target: Ref.BooleanRef, argument: NitroTooltipHelper) {
        val isDismissed = target
        val helper = argument
        // The shared flag is set before dismissing, so any holder of the same reference that runs
        // during the dismiss already reads true. It stays true even when there is no tooltip.
        isDismissed.element = true
        helper.tooltip?.dismiss()
    }
}
