package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.CartResHeader
import com.library.zomato.ordering.data.CartSuperAddOnData
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.curator.CartDataCurator
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.SpecialInstructionResult
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextType15ActionListener
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonViewHolder
import kotlin.Pair
import payments.zomato.paymentkit.models.NoCvvDetailsData

class CartFragmentViewModel(private val cartMode: CartMode,
                            private val paymentSDKClient: PaymentKit,
                            private val sharedModel: MenuCartRepository2) : ViewModel(), GoldActionListener, TextButtonViewHolder.TextButtonActionListener, ImageTextType15ActionListener {

    val repo: CartRepoImpl
    val cartItemEvent: MutableLiveData<Event2<CartOrderItemData>> = MutableLiveData()
    val specialInstructionResultEvent: MutableLiveData<Event2<SpecialInstructionResult>> = MutableLiveData()
    val goldActionEvent: MutableLiveData<Event2<GoldActionWithTrackingData>> = MutableLiveData()
    val cartResHeaderLiveData: MutableLiveData<CartResHeader> = MutableLiveData()
    // Keys of super add-on impressions that were already tracked
    val trackedSuperAddOnImpressions: HashSet<String> = HashSet()
    val cartDataCurator: CartDataCurator
    val booleanStateLiveData: MediatorLiveData<Boolean> = MediatorLiveData()
    val flagWithMessageLiveData: MediatorLiveData<Pair<Boolean, String>> = MediatorLiveData()
    val rvDataLiveData: MediatorLiveData<Event2<List<UniversalRvData>>> = MediatorLiveData()
    val cartDialogEvent: MediatorLiveData<Event2<CartDialogData>> = MediatorLiveData()
    val noCvvDetailsLiveData: MediatorLiveData<NoCvvDetailsData> = MediatorLiveData()
    val triggerEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    /**
     * The position is sent one-based, so index 2 is reported as "3". A null position is reported
     * as "0".
     */
    fun trackSuperAddOnImpression(orderItem: OrderItem, position: Int?, size: Int?) {
        if (!isSuperAddOnFromSameSource(orderItem)) return
        // No impression is sent while the cart total is exactly 0.0. Any non-zero total, including
        // a negative one, lets tracking proceed.
        repo.totalCartValue.takeIf { it != 0.0 }?.let {
            val trackingData = CartDialogTrackingData(
                    eventId = "O2CartSuperaddonImpression",
                    resId = repo.resId.toString(),
                    item_id = orderItem.item_id,
                    order_item_name = orderItem.parentMenuName,
                    order_unit_cost = orderItem.unit_cost.toString(),
                    order_quantity = orderItem.quantity.toString(),
                    subtotal = repo.cartInfo.utility.subTotal2?.total_cost.toString(),
                    total_cart_value = repo.totalCartValue.toString(),
                    other_items_json = getOtherItemsTrackJson(orderItem.item_id),
                    is_veg = orderItem.isVeg.toString(),
                    recommendation_type = orderItem.tagSlugs?.toString(),
                    item_added_source = orderItem.superAddOnSource,
                    item_position = (position?.plus(1))?.toString() ?: "0",
                    item_count = size?.toString(),
                    variant_available_item_added = orderItem.imageUrl.isNotEmpty().toString(),
                    isPickupFlow = isPickupFlow(repo)
            )
            // Each impression key is sent only once
            val impressionKey = trackingData.var2
            // Blank or null keys are never tracked or recorded. A key is added to the set only
            // after the track call, so every distinct key fires once for the lifetime of this view
            // model.
            if (!impressionKey.isNullOrBlank() && !trackedSuperAddOnImpressions.contains(impressionKey)) {
                AnalyticsTracker.track(trackingData)
                trackedSuperAddOnImpressions.add(impressionKey)
            }
        }
    }

    /**
     * This returns false when either argument is null. Otherwise both the type and the method id
     * must match the selected payment data, ignoring case.
     */
    fun isPaymentMethodSelected(paymentType: String?, paymentMethod: String?): Boolean {
        if (paymentType == null || paymentMethod == null) {
            return false
        } else {
            return repo.paymentDataProvider.selectedPaymentType.equals(paymentType, true) && repo.paymentDataProvider.paymentMethodId.equals(paymentMethod, true)
        }
    }

    fun trackSuperAddOnImpressionForItem(orderItem: OrderItem) {
        // The position is the index of the first rail item with the same item id, or -1 when the
        // rail, its items or a match is absent. Only a found item is tracked.
        val position: Int = repo.recommendedData?.railData?.items?.indexOfFirst { superAddOnData: CartSuperAddOnData -> superAddOnData.itemId == orderItem.item_id } ?: -1
        if (position != -1) {
            // The size stays -1 when the rail items list is null.
            var size : Int? = -1
            repo.recommendedData?.railData?.items?.let {
                   size = it.size
            }
            trackSuperAddOnImpression(orderItem, position, size)
        }
    }

    fun shouldShowDeliveryFeature(): Boolean{
        return MenuCartUIHelper.shouldShowRecommendation(repo.cartItemDisplayConfig, repo.cartDataLiveData.value?.sections)
    }




    /**
     * Every request builds a CartFragmentViewModel regardless of modelClass, and the result is
     * cast unchecked to T.
     */
    class CartViewModelFactory(private val cartMode: CartMode,
                               private val paymentSDKClient: PaymentKit,
                               private val sharedModel: MenuCartRepository2): ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CartFragmentViewModel(cartMode, paymentSDKClient, sharedModel) as T
        }

    }

    /**
     * This builds a fresh list from the currently selected items and posts it as one event, so
     * each call replaces the whole list.
     */
    fun loadSelectedItems() {
        val rvDataList = mutableListOf<UniversalRvData>()

        cartDataCurator.addCartItems(repo.selectedItems, rvDataList, null)
        rvDataLiveData.value = Event2(rvDataList)
    }

    /**
     * True when the item is flagged as a super add-on, or when its added-source equals the source
     * of the rail entry with the same item id. If no rail entry matches, the right side is null,
     * so an item whose added-source is also null counts as matching.
     */
    fun isSuperAddOnFromSameSource(orderItem: OrderItem) = orderItem.isSuperAddOn || orderItem.itemAddedSource == repo.recommendedData?.railData?.items?.find { item: CartSuperAddOnData -> item.itemId == orderItem.item_id }?.superAddonSource

    /**
     * This has the same gating as impression tracking: it needs a same-source super add-on and a
     * non-zero cart total. It has no per-key de-duplication, so every tap is sent.
     */
    fun trackSuperAddOnImageTap(orderItem: OrderItem, position: Int?) {
        if (!isSuperAddOnFromSameSource(orderItem)) return
        repo.totalCartValue.takeIf { it != 0.0 }?.let {
            AnalyticsTracker.trackEvent(
                    eventName = "O2CartSuperaddonDishImageTapped",
                    resId = repo.resId.toString(),
                    menuItemId = orderItem.item_id,
                    menuItemName = orderItem.parentMenuName,
                    menuItemCost = orderItem.unit_cost.toString(),
                    cartValue = orderItem.quantity.toString(),
                    totalCost = repo.cartInfo.utility.subTotal2?.total_cost.toString(),
                    secondaryCost = repo.totalCartValue.toString(),
                    otherItems = getOtherItemsTrackJson(orderItem.item_id),
                    isVeg = orderItem.isVeg.toString(),
                    recommendationType = orderItem.tagSlugs?.toString(),
                    itemAddedSource = orderItem.superAddOnSource,
                    itemPosition = (position?.plus(1))?.toString() ?: "0",
                    isPickupFlow = isPickupFlow(repo),
                    hasForegroundImage = orderItem.imageUrl.isNotEmpty().toString()
            )
        }
    }

    /**
     * Only groups whose first item carries a FreebieOffer are affected. Every item in such a group
     * gets its stepper disabled when the foreground is hidden and enabled when it is shown.
     */
    fun updateFreebieSteppers(displayForeground: Boolean) {
        val freebiesList = repo.selectedItems.values
                .filter { it: List<OrderItem> -> it.getOrNull(0)?.offerData != null && it.getOrNull(0)?.offerData is FreebieOffer }
                .toList()
        if (freebiesList.size > 0) {
            freebiesList.forEach {
                it.forEach { orderItem ->
                    val cartItem = cartDataCurator.getCartItem(orderItem, repo, repo)
                    // The order item and the rebuilt cart row are both updated, and one event is
                    // posted per item. Because each setValue replaces the previous one, an
                    // observer that is not yet active sees only the last item.
                    orderItem.isStepperDisabled = !displayForeground
                    cartItem.disableStepper = !displayForeground
                    cartItemEvent.value = Event2(cartItem)
                }
            }
        }
    }

    override fun refreshMenu() {

    }

    override fun onGoldActionButtonClicked(goldActionData: GoldActionData) {
        // The event carries the restaurant id and the current tracking info together with the
        // clicked action.
        goldActionEvent.value = Event2(GoldActionWithTrackingData(repo.resId, OrderSDK.getInstance().getTrackingInfo(), goldActionData))
    }

    override fun removeGoldMembership() {
        throw NullPointerException()
    }


}
