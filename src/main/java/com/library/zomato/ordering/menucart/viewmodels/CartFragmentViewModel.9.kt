package com.library.zomato.ordering.menucart.viewmodels

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.data.CartSuperAddOnData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.curator.CartDataCurator
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSpecialInstructionsData
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.network.Resource
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextType15ActionListener
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonViewHolder
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest

class CartFragmentViewModel(
    val cartRepo: CartRepoImpl
) : ViewModel(), GoldActionListener, TextButtonViewHolder.TextButtonActionListener, ImageTextType15ActionListener {

    var cartChanged = false

    val cartDataCurator = CartDataCurator()

    val voidEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    val cartDataEvent: MutableLiveData<Event2<Triple<ArrayList<CartOrderItemData>, CartSpecialInstructionsData?, CartBillItemData?>>> = MutableLiveData<Event2<Triple<ArrayList<CartOrderItemData>, CartSpecialInstructionsData?, CartBillItemData?>>>()

    val itemsSourceMediator = MediatorLiveData<LiveData<List<UniversalRvData>>>()

    val intentLiveData = MediatorLiveData<Pair<Intent, Int>>()
    val flagLiveData = MediatorLiveData<Boolean>()

    lateinit var paymentKit: PaymentKit

    val horizontalPayloadData = MutableLiveData<HorizontalListVR.HorizontalVRPayload>()

    fun openPaymentMethod(requestCode: Int) {
        val data = cartRepo.paymentDataProvider.paymentsData
        val intent = paymentKit.buildPaymentIntent(paymentKit.context, PaymentMethodRequest(data?.amount?.toString(),
                data?.cityId?.toString(), data?.phone, data?.subscriptionSupport, data?.userData,
                data?.additionalParams, cartRepo.sessionKey, data?.email,
                data?.onlinePaymentFlag?.toString(), data?.businessFeatures, applyZomatoBalanceData = data?.applyZomatoBalanceData,
                amountString = data?.amountText, creditsUsedString = data?.creditsUsed?.toString(), priceString = data?.price?.toString()))
        // postValue delivers the intent asynchronously, so the analytics event below may be
        // tracked before any observer receives it.
        intentLiveData.postValue(intent to requestCode)

        AnalyticsTracker.trackEvent(
                "O2CartChangePaymentMethodTapped",
                cartRepo.resId.toString(),
                cartRepo.sessionKey,
                cartRepo.paymentDataProvider.selectedPaymentType,
                cartRepo.paymentDataProvider.selectedPaymentName,
                (cartRepo.paymentDataProvider.paymentInstrument?.run {
                    // Only a wallet instrument reports its display text; every other case,
                    // including a missing instrument, reports "0".
                    if (paymentMethodType == "wallet") {
                        displayText
                    } else "0"
                } ?: "0"),
                if (cartRepo.user?.isPhoneVerified == true) "1" else "0",
                if (cartRepo.selectedLocation.userAddress?.isRestaurantDelivers == true) "1" else "0",
                isInPickupFlow = isPickupFlow(cartRepo))
    }

    fun updateCartItem(orderItem: OrderItem, position: Int?) {
        cartChanged = true
        // The repo is updated before the super add-on and empty-cart checks, so both read the cart
        // with this change applied.
        cartRepo.addToCart(orderItem, "cart")
        if (isSuperAddOnFromSameSource(orderItem)) {
            onSuperAddOnItemChanged(orderItem, position, false)
            // Rail data is only refreshed when the item drops to quantity zero; other quantity
            // changes leave the rail as it is.
            if (orderItem.quantity == 0) {
                val responseData = cartRepo.recommendedData
                // A response with order item data is republished whole, which takes precedence
                // over the rail data path.
                if (responseData?.orderItemsData != null) {
                    cartRepo.recommendationsLiveData.value = Resource.success(responseData)
                } else if (responseData?.railData != null) {

                    //remove items from horizontal rail item if removed from add on.
                    val superAddOnList = responseData.railData?.items ?: listOf<CartSuperAddOnData>()
                    val cartCount = cartDataCurator.cartAsList(cartRepo.selectedItems, cartRepo)
                    // This is -1 when the changed item is not in the rail; the getItemAt lookup
                    // below then receives -1 as its index.
                    val checkForAddition = superAddOnList.indexOfFirst {
                        it.itemId == orderItem.item_id
                    }
                    // These counters are recomputed on every removal from a single pass over the
                    // rail list, so they reflect the cart after addToCart has run.
                    var itemPulled = false
                    var itemsBeforeCount = 0
                    var pulledCount = 0
                    var superAddOnIndex = 0
                    superAddOnList.forEach {
                        val sameItem = (it.itemId == orderItem.item_id)
                        val found = cartDataCurator.recommendationCurator.hasItem(it.itemId, cartCount)
                        // An entry counts as pulled when it is neither in the cart nor the item
                        // just changed; otherwise, if it lies before the changed item, it is
                        // counted in itemsBeforeCount.
                        if (!found && !sameItem) {
                            pulledCount++
                            itemPulled = true
                        } else if (superAddOnIndex < checkForAddition) {
                            itemsBeforeCount++
                        }
                        superAddOnIndex++
                    }
                    if (itemPulled) {
                        // Position inside the rail once the items still in the cart are left out
                        val railPosition = checkForAddition - itemsBeforeCount
                        ListUtils2.getItemAt(checkForAddition, superAddOnList)?.let { superAddOn ->
                            val railItem = cartDataCurator.recommendationCurator.buildRailItem(superAddOn, responseData)
                            // A minLines of -1 falls back to a single title line.
                            railItem?.titleMinLines = cartDataCurator.recommendationCurator.minLines.takeIf { it != -1 } ?: 1
                            railItem?.subResNameToBeShown = cartDataCurator.recommendationCurator.subResName
                            if (railItem != null) {
                                // The insert index is clamped below at 0, and any value above
                                // pulledCount becomes pulledCount - 1; a value equal to
                                // pulledCount is passed through unchanged. Example:
                                // checkForAddition 4, itemsBeforeCount 1, pulledCount 2 gives
                                // railPosition 3, which is sent as 1.
                                horizontalPayloadData.postValue(HorizontalListVR.HorizontalVRPayload.InsertItem(railItem, if (railPosition < 0) 0 else if (railPosition > pulledCount) pulledCount - 1 else railPosition))
                            }
                        }
                    } else {
                        // When no rail entry is pulled, the whole recommendation response is
                        // republished instead of inserting a single item.
                        cartRepo.recommendationsLiveData.value = Resource.success(responseData)
                    }
                }
            }
        }

        MenuTrackingImpl.instance.trackCartItemAdded(cartRepo.resId, cartRepo.restaurant?.name,
                orderItem, cartRepo.initModel.sourceText, "cart", cartRepo.initModel.orderType)

        // When the last item leaves the cart, the special instruction is cleared and a signal with
        // no payload is sent on voidEvent.
        if (cartRepo.isCartEmpty()) {
            cartRepo.specialInstruction = null
            voidEvent.value = null
        }
    }

}
