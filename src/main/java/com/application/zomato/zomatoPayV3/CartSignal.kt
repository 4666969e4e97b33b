/*
 * Defines the contract between the pay cart screen and its view model: the view observes the
 * LiveData members and calls the command methods for user actions, activity results and back
 * presses. Members typed SingleLiveEvent carry one-off signals such as toasts, navigation,
 * dismissal and keyboard hiding. MutableLiveData and MediatorLiveData members hold page state,
 * which LiveData keeps for observers that attach later. Because it extends PaymentLiveDataProvider
 * and LocationResultListener, any implementation must also serve the payment kit's live data and
 * take location results.
 */
package com.application.zomato.zomatoPayV3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.CommonSelectedPromoModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.DiningPromoInitModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.FormFieldData
import kotlin.Pair
import payments.zomato.paymentkit.basePaymentHelper.PaymentLiveDataProvider
import com.zomato.android.locationkit.fetcher.communicators.LocationResultListener

interface CartSignal : PaymentLiveDataProvider,
    LocationResultListener {
    val progressVisibleLD: SingleLiveEvent<Boolean>
    val infoLD: MutableLiveData<*>
    val selectedIdsLD: SingleLiveEvent<Set<String>>
    val subtitleLD: MutableLiveData<*>
    val bottomTextLD: MutableLiveData<*>
    val titleLD: MutableLiveData<*>
    val formLD: MutableLiveData<*>
    val placeOrderLD: MediatorLiveData<*>
    val enableButtonLD: SingleLiveEvent<Boolean?>
    /**
     * Void? payloads carry nothing; observers react only to the event firing, and the value posted
     * is null.
     */
    val retryLD: SingleLiveEvent<Void?>
    val promoInitLD: SingleLiveEvent<DiningPromoInitModel>
    val toastVisibleLD: SingleLiveEvent<Boolean?>
    val dismissLD: SingleLiveEvent<Void?>
    val navigationLD: SingleLiveEvent<Bundle?>
    val snackbarActionLD: SingleLiveEvent<ActionItemData>
    val nextActionLD: SingleLiveEvent<CartNextActionData?>
    val actionLD: SingleLiveEvent<ActionItemData?>
    val defaultButton: ButtonData?
    val combinedLD: MediatorLiveData<*>
    val orderStatusLD: MediatorLiveData<*>
    val loaderLD: SingleLiveEvent<Boolean?>
    val refreshLD: MutableLiveData<*>
    /**
     * Exposed as read-only LiveData, so the view can observe the bottom button but only the
     * implementation can change it.
     */
    val bottomButtonLD: LiveData<ButtonData>
    val hideKeyboardLD: SingleLiveEvent<Int>
    val overlayLD: SingleLiveEvent<NitroOverlayData>
    /**
     * Each emission pairs the full row list with a Boolean, so the view gets both in one update
     * instead of two separate events.
     */
    val rvItemsLD: LiveData<Pair<List<UniversalRvData>, Boolean>>
    val showToastLD: SingleLiveEvent<String>
    val startPlaceOrderProgress: SingleLiveEvent<DineActionProgressData>
    /**
     * These flags are read on demand, unlike the LiveData members, so they give the state at the
     * moment of the call.
     */
    val isCartEditable: Boolean
    val isCartEmpty: Boolean
    val isPlaceOrderInProgress: Boolean
    val isCouponApplied: Boolean
    fun onFormFieldChanged(data: FormFieldData?)
    fun showPopup(context: Context?, data: ActionItemData?, negativeData: ActionItemData? = null)
    fun onPromoSelected(promoModel: CommonSelectedPromoModel?)
    fun handleBackPress()
    fun scrollToTop()
    fun addOrderItem(itemData: OrderItem)
    fun openItemDetail(itemData: OrderItem, reqCode: Int)
    fun changeItemQuantity(itemData: OrderItem, newQty: Int, isFormData: Boolean)
    fun removeOrderItem(itemData: OrderItem)
    fun reloadCart()
    /**
     * The default is a fresh empty mutable map, so leaving out the argument still passes a
     * non-null map; callers can still pass null explicitly.
     */
    fun loadCartWithParams(bodyMap: HashMap<String, String>? = hashMapOf())
    fun showActionDialog(data: ActionItemData?, negData: ActionItemData? = null, sideInfo: String? = null)
    fun retryPayment()
    /**
     * Matches the Activity result callback's parameters, so the hosting screen can forward its
     * results unchanged.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onDetailPageAnimationCompleted()
    fun setLoading(enabled: Boolean)
    fun setRefreshing(enabled: Boolean)
    fun hasPendingPayment(): Boolean
    val ribbonData: ZomatoPayV3CartPageResponse.RibbonData?
    fun hideOverlay()
    fun setPaymentEnabled(isEnabled: Boolean)
}
