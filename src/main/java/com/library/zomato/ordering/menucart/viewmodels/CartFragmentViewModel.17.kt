package com.library.zomato.ordering.menucart.viewmodels

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.OrderSuccessAnimationConfig
import com.library.zomato.ordering.instructions.tracker.AudioInstructionTracker
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.models.SpecialInstructionResult
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaymentMethodNotApplicableDialogData
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.OrderSuccessData
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextType15ActionListener
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonViewHolder
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.models.NoCvvDetailsData

class CartFragmentViewModel : ViewModel(), GoldActionListener, TextButtonViewHolder.TextButtonActionListener, ImageTextType15ActionListener {

    var isInstructionsVisible: Boolean = false
    lateinit var paymentKit: PaymentKit
    val cartRepo: CartRepoImpl = CartRepoImpl()
    val specialInstructionResultLiveData = MutableLiveData<Event<SpecialInstructionResult>>()
    val paymentFailureLiveData = MutableLiveData<Event<Pair<Boolean, CartPaymentFailureData?>>>()
    val paymentMethodNotApplicableDialog: SingleLiveEvent<CartPaymentMethodNotApplicableDialogData> = SingleLiveEvent()
    val actionItemLiveData = MutableLiveData<ActionItemData>()

    /**
     * Deferred work queued by this view model. Each entry is a distinct lambda, so set semantics
     * never deduplicate them.
     */
    val pendingActions: HashSet<() -> Unit> = hashSetOf()

    val stateFlagLiveData = MediatorLiveData<Boolean>()
    val flagWithTextLiveData = MediatorLiveData<Pair<Boolean, String>>()
    val tripleEventLiveData = MutableLiveData<Event<Triple<Int, String, String>>>()
    val noCvvDetailsLiveData = MediatorLiveData<NoCvvDetailsData>()

    companion object

    fun applyOrderSuccessAnimation(data:OrderSuccessData?){
        // A null result here is expected: either no calculation has been posted yet or its data is
        // not a CalculateCart. Both cases go down the "config is null" branch below.
        val info = cartRepo.calculateLiveData.value?.data as? CalculateCart
        val orderSuccessAnimationConfig:OrderSuccessAnimationConfig? = info?.orderSuccessAnimationConfig
        // When data is null, only the log runs and nothing else is touched. Past this point data
        // is non-null.
        if(data == null){
            cartRepo.logOrderSuccessData(null, "orderSuccessData is null")
            return
        } else{
            cartRepo.logOrderSuccessData(data, "orderSuccessData is not null")
        }
        if(orderSuccessAnimationConfig != null) {
            cartRepo.logOrderSuccessData(data, "orderSuccessAnimationConfig is not null")
            // With the animation cached, the server config overwrites background, anchor width and
            // animation outright, even if data already carried its own values.
            if(cartRepo.isLottieCached) {
                cartRepo.logOrderSuccessData(data, "lottie was cached")
                data.bgColorData = orderSuccessAnimationConfig.bgColorData
                data.anchorWidth = orderSuccessAnimationConfig.anchorWidth
                data.animation = orderSuccessAnimationConfig.animationData
            }else{
                cartRepo.logOrderSuccessData(data, "lottie was not cached")
                // Without the cached animation, values already on data are kept. Only missing ones
                // get defaults: anchor width 0.6 and the bundled confetti file.
                data.anchorWidth = data.anchorWidth?:0.6
                data.animation = data.animation?: AnimationData(imageName = "tick_with_confetti_v2.json")
            }
        }else{
            cartRepo.logOrderSuccessData(data, "orderSuccessAnimationConfig is null")
            val animation = data.animation
            // An animation with neither url nor imageName cannot be shown, so it counts as missing
            // and is replaced like null.
            if(animation == null ||  (animation.url.isNullOrEmpty() && animation.imageName.isNullOrEmpty())){
                data.animation = AnimationData(imageName = "tick_with_confetti_v2.json")
            }
        }
    }

    fun removeVoucherPromo(voucherCode: String?) {
        var promoVoucherCode = voucherCode
        // An empty code means "remove the applied promo". The first code in the voucher list is
        // used. With an empty list nothing is removed.
        if (TextUtils.isEmpty(promoVoucherCode)) {
            promoVoucherCode =
                if (!ListUtils.isNullOrEmpty(cartRepo.getCartVoucherListDataProvider().voucherCodesList)) {
                    cartRepo.getCartVoucherListDataProvider().voucherCodesList.first()
                } else null
        }
        if (!promoVoucherCode.isNullOrEmpty()) {
            val cartVoucherDataHolder = cartRepo.getCartVoucherListDataProvider().getVoucherHolder(promoVoucherCode)
            cartRepo.removeVoucher(cartVoucherDataHolder, "O2CartPromoRemoved", "cart")
        }
    }

    fun onPaymentInstrumentSelected(instrument: PaymentInstrument, fromRetryPayment: Boolean) {
        // postParams and the retry flag are stored before any applicability check. They stay set
        // even when a dialog is shown and the instrument is not committed below.
        cartRepo.postParams = instrument.postParams
        isInstructionsVisible = fromRetryPayment
        // Clears any shown payment failure before validating the new choice.
        paymentFailureLiveData.postValue(Event(false to null))
        // An allowed-method map that lacks the new instrument's type means this type is restricted
        // for the promo. The dialog text comes from the entry for the currently selected
        // instrument. If that instrument is not in the map either, no dialog is posted and the
        // selection is silently not applied.
        if (cartRepo.paymentDataProvider.paymentsData?.paymentsErrorMap?.allowedPaymentMethod != null &&
            !cartRepo.paymentDataProvider.paymentsData?.paymentsErrorMap?.allowedPaymentMethod!!.containsKey(
                instrument.paymentMethodTypeForPromo
            )
        ) {
            if (cartRepo.paymentDataProvider.paymentsData?.paymentsErrorMap?.allowedPaymentMethod?.containsKey(
                    cartRepo.paymentDataProvider.paymentInstrument?.paymentMethodTypeForPromo
                ) == true
            ) {
                val errorData =
                    cartRepo.paymentDataProvider.paymentsData?.paymentsErrorMap?.allowedPaymentMethod?.get(cartRepo.paymentDataProvider.paymentInstrument?.paymentMethodTypeForPromo)!!
                paymentMethodNotApplicableDialog.postValue(
                    CartPaymentMethodNotApplicableDialogData(
                        errorData.title,
                        errorData.message,
                        errorData.continueTitle,
                        errorData.closeTitle,
                        instrument
                    )
                )
            }
        } else {
            // A disallowed-method entry for the new type blocks it, and the dialog offers to
            // continue or close.
            if (cartRepo.paymentDataProvider.paymentsData?.paymentsErrorMap?.disallowedPaymentMethod?.containsKey(
                    instrument.paymentMethodTypeForPromo
                ) == true
            ) {
                val errorData =
                    cartRepo.paymentDataProvider.paymentsData?.paymentsErrorMap?.disallowedPaymentMethod?.get(
                        instrument.paymentMethodTypeForPromo
                    )!!
                paymentMethodNotApplicableDialog.postValue(
                    CartPaymentMethodNotApplicableDialogData(
                        errorData.title,
                        errorData.message,
                        errorData.continueTitle,
                        errorData.closeTitle,
                        instrument
                    )
                )
            } else {
                // This is the only path that commits the instrument and refetches the cart.
                cartRepo.paymentDataProvider.paymentInstrument = instrument
                cartRepo.paymentDataProvider.fromRetryPayment = fromRetryPayment
                cartRepo.fetchCartWithDefaults(fromRetryPayment)
            }
        }
    }

    fun trackCartSnackbarMessage(
        snackbarMessage: String?,
        messageFrom: String
    ) {
        // Missing display name is sent as an empty string so the event field is never null.
        AnalyticsTracker.trackCartEvent(
            "cart_snackbar_message",
            snackbarMessage,
            cartRepo.cartTotal.toString(),
            cartRepo.paymentDataProvider?.selectedPaymentDisplayName ?: "",
            messageFrom,
        )
    }


    fun trackAudioViewClickEvent(actionName: String) {
        // 0 is sent when the preference has no value.
        val resId: String = BasePreferencesManager.getInt("uid", 0).toString()
        val userLocationCode = LocationHelper.getCurrentLocation().toString()

        AudioInstructionTracker.trackAudioSnippetAction(
            resId,
            userLocationCode,
            actionName
        )
    }

    fun refreshCartCharges() {
        // Loading is posted first so the UI shows progress while cached charges are re-applied and
        // the cart refreshes.
        cartRepo.calculateLiveData.postValue(Resource.loading(null))

        // A cached charge is re-applied only when it has a non-empty item name. Missing amount
        // becomes 0.0 and a missing applied flag becomes false.
        cartRepo.headerOtOfCacheData?.let {
            if (!TextUtils.isEmpty(cartRepo.headerOtOfCacheData?.itemName)) {
                cartRepo.updateOtOfCharge(
                    (cartRepo.headerOtOfCacheData?.otOfAmount ?: 0.0),
                    cartRepo.headerOtOfCacheData?.itemName!!,
                    cartRepo.headerOtOfCacheData?.isOtOfApplied ?: false
                )
            }
        }
        cartRepo.otOfCacheData?.let {
            if (!TextUtils.isEmpty(cartRepo.otOfCacheData?.itemName)) {
                cartRepo.updateOtOfCharge(
                    otOfAmount = cartRepo.otOfCacheData?.otOfAmount ?: 0.0,
                    itemName = cartRepo.otOfCacheData?.itemName!!,
                    isOtOfApplied = (cartRepo.otOfCacheData?.isOtOfApplied ?: false)
                )
            }
        }

        cartRepo.priorityDeliveryCacheData?.let {
            if (!TextUtils.isEmpty(cartRepo.priorityDeliveryCacheData?.itemName)) {
                cartRepo.updatePriorityDeliveryCharge(
                    priorityDeliveryAmount = cartRepo.priorityDeliveryCacheData?.priortyDeliveryAmount ?: 0.0,
                    itemName = cartRepo.priorityDeliveryCacheData?.itemName!!,
                    isPriorityDeliverApplied = (cartRepo.priorityDeliveryCacheData?.isPDApplied ?: false)
                )
            }
        }

        // Recommendations are fetched only for the foreground cart and when mode is not 1.
        if (isForegroundCart() && cartRepo.mode != 1) {
            fetchRecommendationsIfNeeded()
        }

        applyRunnrTipAndRefresh(null, false)
    }


    override fun updateGoldPlan(result: GoldPlanResult?) {
        cartRepo.updateGoldPlan(result)
    }

    fun isForegroundCart(): Boolean {
        return cartRepo.getCartMode() == CartMode.FOREGROUND
    }

    /**
     * Events are skipped for items from another super add-on source, or when the cart total is
     * 0.0.
     */
    fun onSuperAddOnItemChanged(orderItem: OrderItem, position: Int?, isAdded: Boolean) {
        if (!isSuperAddOnFromSameSource(orderItem) || cartRepo.cartTotal == 0.0) return

        // Without an explicit position, the index in the recommendation rail is used. That is -1
        // if the item is absent, or null if the rail is missing, which is tracked as the string
        // "null".
        val finalPosition = position ?: cartRepo.recommendedData?.railData?.items?.indexOfFirst { it.itemId == orderItem.item_id }

        // Tracking is deferred rather than sent now. Values read from cartRepo inside the lambda,
        // such as totals and other items, are taken when the action runs, not when it is queued.
        // Each lambda is a new instance, so the set does not merge repeated taps.
        pendingActions.add {
            AnalyticsTracker.trackCartDialogEvent(
                CartDialogTrackingData(
                    eventName = "O2CartSuperaddonDishTapped",
                    resId = cartRepo.resId.toString(),
                    itemId = orderItem.item_id,
                    itemName = orderItem.parentMenuName,
                    itemPrice = orderItem.unit_cost.toString(),
                    itemQuantity = orderItem.quantity.toString(),
                    cartValue = cartRepo.cartDataProvider.utility.subTotal2?.total_cost.toString(),
                    deliveryTime = cartRepo.cartTotal.toString(),
                    otherItems = getOtherItemsTrackJson(orderItem.item_id),
                    isVeg = orderItem.isVeg.toString(),
                    dishTags = orderItem.tagSlugs?.toString(),
                    sourceItemId = orderItem.superAddOnSource,
                    position = finalPosition.toString(),
                    addedToCart =  isAdded.toString(),
                    pdApplied = (orderItem.imageUrl.isNotEmpty()).toString(),
                    isCustomisable = orderItem.isSuperAddOnThruCust.toString(),
                    orderType = isPickupFlow(cartRepo)
                )
            )
        }
    }

}
